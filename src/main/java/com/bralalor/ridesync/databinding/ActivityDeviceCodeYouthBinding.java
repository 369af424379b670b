/*
 * Binds the activity_device_code_youth layout, whose root is a LinearLayout, to a LinearLayout
 * child and an included title bar kept as its nested binding. inflate builds the tree and passes
 * its root to bind. bind looks up both ids and throws, naming whichever is missing first.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalor.ridesync.R;

public final class ActivityDeviceCodeYouthBinding implements ViewBinding {
  /**
   * Has the same class as activityTopBar, but the two are separate fields: getRoot returns this
   * root, while activityTopBar is the child looked up by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activityTopBar;

  @NonNull
  public final ViewTitlebarTextBinding titleBar;

  private ActivityDeviceCodeYouthBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityTopBar, @NonNull ViewTitlebarTextBinding titleBar) {
    this.rootView = rootView;
    this.activityTopBar = activityTopBar;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceCodeYouthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceCodeYouthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_device_code_youth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceCodeYouthBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // activity_top_bar is checked before titleBar, so if both are missing, only activity_top_bar
    // is reported.
    missingId: {
      id = R.id.activity_top_bar;
      LinearLayout activityTopBar = ViewBindings.findChildViewById(rootView, id);
      if (activityTopBar == null) {
        break missingId;
      }

      id = R.id.titleBar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      ViewTitlebarTextBinding binding_titleBar = ViewTitlebarTextBinding.bind(titleBar);

      // The root is cast to LinearLayout only after both lookups succeed; a root of another class
      // throws ClassCastException here.
      return new ActivityDeviceCodeYouthBinding((LinearLayout) rootView, activityTopBar,
          binding_titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
