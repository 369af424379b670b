/*
 * Maps the activity_change_language layout onto typed fields. inflate builds the view tree and
 * hands its root to bind, which finds activity_top_bar as a LinearLayout and wraps the titleBar
 * and view_re_layout views in their own binding classes. bind throws, naming the first id it did
 * not find, and it requires the root to be a ConstraintLayout.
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

public final class ActivityChangeLanguageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout activityTopBar;

  /**
   * A nested binding, not a View; the title bar's inner views are reached through it.
   */
  @NonNull
  public final ViewTitlebarTextBinding titleBar;

  @NonNull
  public final ViewRecyclerviewBinding viewReLayout;

  /**
   * Called only from bind once all three lookups have succeeded.
   */
  private ActivityChangeLanguageBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout activityTopBar, @NonNull ViewTitlebarTextBinding titleBar,
      @NonNull ViewRecyclerviewBinding viewReLayout) {
    this.rootView = rootView;
    this.activityTopBar = activityTopBar;
    this.titleBar = titleBar;
    this.viewReLayout = viewReLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static ActivityChangeLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that root is the layout root; attachment, if requested,
    // happens on the next lines.
    View root = inflater.inflate(R.layout.activity_change_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the ids in field order and stops at the first one missing; the root is cast to
   * ConstraintLayout at the end.
   */
  @NonNull
  public static ActivityChangeLanguageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.activity_top_bar;
      LinearLayout activityTopBar = ViewBindings.findChildViewById(rootView, id);
      if (activityTopBar == null) {
        break missingId;
      }

      id = R.id.titleBar;
      // Found as a plain View and passed to the nested binding, which is stored in its place.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      ViewTitlebarTextBinding binding_titleBar = ViewTitlebarTextBinding.bind(titleBar);

      id = R.id.view_re_layout;
      View viewReLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewReLayout == null) {
        break missingId;
      }
      ViewRecyclerviewBinding binding_viewReLayout = ViewRecyclerviewBinding.bind(viewReLayout);

      // Reached only when all lookups succeeded; a root of another type fails here with
      // ClassCastException.
      return new ActivityChangeLanguageBinding((ConstraintLayout) rootView, activityTopBar,
          binding_titleBar, binding_viewReLayout);
    }
    // id holds the first missing view's id; getResourceName turns it into the package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
