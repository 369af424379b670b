/*
 * Holds the views of the offline-map download screen after one lookup pass. inflate expands
 * R.layout.activity_offline_map_download, and bind resolves the top bar, a plain View line, a
 * swipeable recycler list, an included image title bar and two text views. Each lookup is checked
 * for null before the next one starts, and a miss ends the pass with a NullPointerException that
 * carries the missing resource name. Every field is final and filled in the private constructor,
 * so an instance exists only when all six views were found.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalor.ridesync.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class ActivityOfflineMapDownloadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout activityTopBar;

  /**
   * Declared as a plain View, so callers reach only View methods such as setVisibility on it.
   */
  @NonNull
  public final View lineDownloadedMap;

  /**
   * Returned unconfigured; the caller must attach an adapter and a layout manager before the list
   * shows any rows.
   */
  @NonNull
  public final SwipeRecyclerView offlineRecyclerView;

  @NonNull
  public final ViewTitlebarImageBinding titleBar;

  @NonNull
  public final TextView tvDownloadedMap;

  @NonNull
  public final TextView tvSelectRegion;

  private ActivityOfflineMapDownloadBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout activityTopBar, @NonNull View lineDownloadedMap,
      @NonNull SwipeRecyclerView offlineRecyclerView, @NonNull ViewTitlebarImageBinding titleBar,
      @NonNull TextView tvDownloadedMap, @NonNull TextView tvSelectRegion) {
    this.rootView = rootView;
    this.activityTopBar = activityTopBar;
    this.lineDownloadedMap = lineDownloadedMap;
    this.offlineRecyclerView = offlineRecyclerView;
    this.titleBar = titleBar;
    this.tvDownloadedMap = tvDownloadedMap;
    this.tvSelectRegion = tvSelectRegion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOfflineMapDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOfflineMapDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and, if requested, added afterwards, so bind always receives
    // the bare root.
    View root = inflater.inflate(R.layout.activity_offline_map_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOfflineMapDownloadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.activity_top_bar;
      LinearLayout activityTopBar = ViewBindings.findChildViewById(rootView, id);
      if (activityTopBar == null) {
        break missingId;
      }

      id = R.id.line_downloaded_map;
      View lineDownloadedMap = ViewBindings.findChildViewById(rootView, id);
      if (lineDownloadedMap == null) {
        break missingId;
      }

      id = R.id.offline_recycler_view;
      SwipeRecyclerView offlineRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (offlineRecyclerView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The title bar is bound before the two text views are checked, so a missing
      // tv_downloaded_map still costs this nested bind first.
      ViewTitlebarImageBinding binding_titleBar = ViewTitlebarImageBinding.bind(titleBar);

      id = R.id.tv_downloaded_map;
      TextView tvDownloadedMap = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadedMap == null) {
        break missingId;
      }

      id = R.id.tv_select_region;
      TextView tvSelectRegion = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectRegion == null) {
        break missingId;
      }

      // Argument order must match the constructor: the nested binding, not the raw titleBar view,
      // goes in fifth place.
      return new ActivityOfflineMapDownloadBinding((ConstraintLayout) rootView, activityTopBar,
          lineDownloadedMap, offlineRecyclerView, binding_titleBar, tvDownloadedMap, tvSelectRegion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For a layout that lacks only tv_select_region, the message ends with id/tv_select_region,
    // since all the earlier checks passed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
