/*
 * Gives typed access to the activity_electronic_fence_list layout, whose three required children
 * are a top bar and two included sub-layouts. inflate builds the tree and passes it to bind, which
 * looks up each ID in order, wraps both includes in nested bindings and throws a
 * NullPointerException naming the first ID it cannot find.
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

public final class ActivityElectronicFenceListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activityTopBar;

  @NonNull
  public final ViewTitlebarImageBinding titleBar;

  /**
   * Made from the view under view_refresh_recyclerview; any further views are reached through this
   * nested binding.
   */
  @NonNull
  public final ViewRefreshRecyclerviewBinding viewRefreshRecyclerview;

  private ActivityElectronicFenceListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityTopBar, @NonNull ViewTitlebarImageBinding titleBar,
      @NonNull ViewRefreshRecyclerviewBinding viewRefreshRecyclerview) {
    this.rootView = rootView;
    this.activityTopBar = activityTopBar;
    this.titleBar = titleBar;
    this.viewRefreshRecyclerview = viewRefreshRecyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityElectronicFenceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityElectronicFenceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root comes back; parent, when given, only supplies
    // layout params.
    View root = inflater.inflate(R.layout.activity_electronic_fence_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any addView, so a failed lookup leaves the root already in parent.
    return bind(root);
  }

  @NonNull
  public static ActivityElectronicFenceListBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's ID.
    int id;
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
      ViewTitlebarImageBinding titleBarBinding = ViewTitlebarImageBinding.bind(titleBar);

      id = R.id.view_refresh_recyclerview;
      View viewRefreshRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (viewRefreshRecyclerview == null) {
        break missingId;
      }
      ViewRefreshRecyclerviewBinding viewRefreshRecyclerviewBinding = ViewRefreshRecyclerviewBinding.bind(viewRefreshRecyclerview);

      // The cast throws ClassCastException if the top view is not a LinearLayout.
      return new ActivityElectronicFenceListBinding((LinearLayout) rootView, activityTopBar,
          titleBarBinding, viewRefreshRecyclerviewBinding);
    }
    // Turns the numeric ID into its resource name, such as "com.bralalor.ridesync:id/titleBar",
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
