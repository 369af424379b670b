/*
 * Binds the activity_watch_abnormal layout: a LinearLayout root holding a top bar and two included
 * layouts, a recycler view block and a text title bar. bind finds each child by id below the root
 * in the order top bar, recyclerView, titleBar. It turns the two included views into their own
 * bindings before calling the private constructor. Both inflate overloads end in bind, so every
 * path to an instance runs these checks.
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

public final class ActivityWatchAbnormalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activityTopBar;

  /**
   * This is the binding of the included layout with id recyclerView, not a RecyclerView itself;
   * its inner views are reached through this object.
   */
  @NonNull
  public final ViewRecyclerviewBinding recyclerView;

  @NonNull
  public final ViewTitlebarTextBinding titleBar;

  private ActivityWatchAbnormalBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityTopBar, @NonNull ViewRecyclerviewBinding recyclerView,
      @NonNull ViewTitlebarTextBinding titleBar) {
    this.rootView = rootView;
    this.activityTopBar = activityTopBar;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWatchAbnormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWatchAbnormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_watch_abnormal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWatchAbnormalBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.activity_top_bar;
      LinearLayout activityTopBar = ViewBindings.findChildViewById(rootView, id);
      if (activityTopBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      View recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      // The nested bind runs before titleBar is looked up, so a failure inside the included
      // layout's bind surfaces before titleBar is checked.
      ViewRecyclerviewBinding binding_recyclerView = ViewRecyclerviewBinding.bind(recyclerView);

      id = R.id.titleBar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      ViewTitlebarTextBinding binding_titleBar = ViewTitlebarTextBinding.bind(titleBar);

      return new ActivityWatchAbnormalBinding((LinearLayout) rootView, activityTopBar,
          binding_recyclerView, binding_titleBar);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows the
    // layout's id (for example one ending in id/titleBar) instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
