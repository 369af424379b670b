/*
 * Binds the activity_demo layout to a LinearLayout, a CaptchaView and an included title bar, which
 * is held as its nested ViewTitlebarTextBinding. inflate builds the tree without attaching it
 * during inflation, adds it to the parent only when asked, and then passes it to bind. bind
 * resolves the ids in order and throws, naming the first absent one.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalor.ridesync.R;
import com.bralalor.ridesync.widget.captcha.CaptchaView;

public final class ActivityDemoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout activityTopBar;

  /**
   * Declared as CaptchaView, so the view at iv_view must be that class or a subclass; otherwise
   * the cast during lookup throws ClassCastException.
   */
  @NonNull
  public final CaptchaView ivView;

  @NonNull
  public final ViewTitlebarTextBinding titleBar;

  private ActivityDemoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout activityTopBar, @NonNull CaptchaView ivView,
      @NonNull ViewTitlebarTextBinding titleBar) {
    this.rootView = rootView;
    this.activityTopBar = activityTopBar;
    this.ivView = ivView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDemoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_demo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDemoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.activity_top_bar;
      LinearLayout activityTopBar = ViewBindings.findChildViewById(rootView, id);
      if (activityTopBar == null) {
        break missingId;
      }

      id = R.id.iv_view;
      CaptchaView ivView = ViewBindings.findChildViewById(rootView, id);
      if (ivView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The nested binding is built only after the include root is confirmed present, and the raw
      // View is not kept.
      ViewTitlebarTextBinding binding_titleBar = ViewTitlebarTextBinding.bind(titleBar);

      // The root is cast to ConstraintLayout here, after the three lookups have passed.
      return new ActivityDemoBinding((ConstraintLayout) rootView, activityTopBar, ivView,
          binding_titleBar);
    }
    // id still holds the lookup that failed; for example, it is R.id.titleBar when the include is
    // absent, so the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
