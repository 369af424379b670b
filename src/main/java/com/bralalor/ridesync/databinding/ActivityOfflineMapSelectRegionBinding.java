/*
 * Wraps the offline-map region picker layout, rooted at a FrameLayout, into an object that exposes
 * eleven views: a top bar, a back button, a title, a bottom container, a name field, a map view, a
 * region selection box, a download progress bar with text, and three download texts. inflate
 * builds the tree from R.layout.activity_offline_map_select_region, and bind fetches each view by
 * id in a fixed sequence, stopping at the first absent one with a NullPointerException. No
 * listeners or data are set here; the caller configures each returned view.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalor.map_module.MapBoxView;
import com.bralalor.ridesync.R;
import com.bralalor.ridesync.module.map.view.MapDownloadProgressBarWithText;
import com.bralalor.ridesync.module.map.view.RegionSelectBox;

/**
 * Implements ViewBinding so generic code can call getRoot without knowing this screen's views.
 */
public final class ActivityOfflineMapSelectRegionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout activityTopBar;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final ConstraintLayout clBottomContainer;

  @NonNull
  public final EditText editName;

  /**
   * Map view from the project's map module; the binding only finds it, so any lifecycle forwarding
   * it needs is left to the caller.
   */
  @NonNull
  public final MapBoxView mapView;

  /**
   * Project-specific progress view; bind requires its id but sets no progress value.
   */
  @NonNull
  public final MapDownloadProgressBarWithText progressBar;

  @NonNull
  public final RegionSelectBox regionSelectBox;

  @NonNull
  public final TextView titleV;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvDownloadCancel;

  @NonNull
  public final TextView tvDownloadSize;

  /**
   * Private, so instances come only from bind, which supplies all twelve arguments non-null.
   */
  private ActivityOfflineMapSelectRegionBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout activityTopBar, @NonNull AppCompatImageView back,
      @NonNull ConstraintLayout clBottomContainer, @NonNull EditText editName,
      @NonNull MapBoxView mapView, @NonNull MapDownloadProgressBarWithText progressBar,
      @NonNull RegionSelectBox regionSelectBox, @NonNull TextView titleV,
      @NonNull TextView tvDownload, @NonNull TextView tvDownloadCancel,
      @NonNull TextView tvDownloadSize) {
    this.rootView = rootView;
    this.activityTopBar = activityTopBar;
    this.back = back;
    this.clBottomContainer = clBottomContainer;
    this.editName = editName;
    this.mapView = mapView;
    this.progressBar = progressBar;
    this.regionSelectBox = regionSelectBox;
    this.titleV = titleV;
    this.tvDownload = tvDownload;
    this.tvDownloadCancel = tvDownloadCancel;
    this.tvDownloadSize = tvDownloadSize;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOfflineMapSelectRegionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOfflineMapSelectRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is consulted for layout params only; attaching with a null parent would throw at
    // parent.addView.
    View root = inflater.inflate(R.layout.activity_offline_map_select_region, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOfflineMapSelectRegionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.activity_top_bar;
      // findChildViewById is generic, so a view with this id but another type fails with a
      // ClassCastException at this assignment instead of returning null.
      FrameLayout activityTopBar = ViewBindings.findChildViewById(rootView, id);
      if (activityTopBar == null) {
        break missingId;
      }

      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.cl_bottom_container;
      ConstraintLayout clBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (clBottomContainer == null) {
        break missingId;
      }

      id = R.id.edit_name;
      EditText editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.mapView;
      // A layout that lacks only mapView fails here after four successful lookups, with id left at
      // R.id.mapView for the message below.
      MapBoxView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      MapDownloadProgressBarWithText progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.region_select_box;
      RegionSelectBox regionSelectBox = ViewBindings.findChildViewById(rootView, id);
      if (regionSelectBox == null) {
        break missingId;
      }

      id = R.id.titleV;
      TextView titleV = ViewBindings.findChildViewById(rootView, id);
      if (titleV == null) {
        break missingId;
      }

      id = R.id.tv_download;
      TextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tv_download_cancel;
      TextView tvDownloadCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadCancel == null) {
        break missingId;
      }

      id = R.id.tv_download_size;
      TextView tvDownloadSize = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadSize == null) {
        break missingId;
      }

      // Arguments follow the constructor's order; the four TextViews share a type, so swapping any
      // of them would still compile but bind the wrong view to a field.
      return new ActivityOfflineMapSelectRegionBinding((FrameLayout) rootView, activityTopBar, back,
          clBottomContainer, editName, mapView, progressBar, regionSelectBox, titleV, tvDownload,
          tvDownloadCancel, tvDownloadSize);
    }
    // Yields the full resource name, for example com.bralalor.ridesync:id/mapView when the map view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
