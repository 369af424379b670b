/*
 * Binds the activity_my_ride layout, rooted in a LinearLayout, to three fields: a top bar, a
 * FrameLayout container and a nested title bar binding. inflate passes the new root to bind. bind
 * checks the ids in order and throws a NullPointerException naming the first one it cannot find.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalor.ridesync.R;

public final class ActivityMyRideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activityTopBar;

  @NonNull
  public final FrameLayout container;

  /**
   * This title bar is held as the image variant of the title bar binding, unlike the text variant
   * used by other layouts, so the included layout must match what that binding expects.
   */
  @NonNull
  public final ViewTitlebarImageBinding titleBar;

  private ActivityMyRideBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityTopBar, @NonNull FrameLayout container,
      @NonNull ViewTitlebarImageBinding titleBar) {
    this.rootView = rootView;
    this.activityTopBar = activityTopBar;
    this.container = container;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyRideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyRideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation, so true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_my_ride, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyRideBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.activity_top_bar;
      LinearLayout activityTopBar = ViewBindings.findChildViewById(rootView, id);
      if (activityTopBar == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.titleBar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The nested binding is created only after the include root is found, and its own bind runs
      // before this instance is built.
      ViewTitlebarImageBinding binding_titleBar = ViewTitlebarImageBinding.bind(titleBar);

      return new ActivityMyRideBinding((LinearLayout) rootView, activityTopBar, container,
          binding_titleBar);
    }
    // If container is absent, the loop breaks with id equal to R.id.container, and the message
    // reads in the form package:id/container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
