/*
 * Gives typed access to the views of the activity_electronic_fence_detail layout. inflate builds
 * the view tree and passes its root to bind, which finds each of fourteen required children by ID
 * and hands them to the private constructor. Only titleBar is wrapped in a nested binding; the
 * rest are kept as the view types the layout declares, including an EditText, a ConstraintLayout
 * and a MapBoxView. The first ID that bind cannot find ends the method with a NullPointerException
 * naming it.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalor.map_module.MapBoxView;
import com.bralalor.ridesync.R;

public final class ActivityElectronicFenceDetailBinding implements ViewBinding {
  /**
   * The layout's top view; bind casts it to LinearLayout and getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activityTopBar;

  /**
   * Held only as View, so no widget type is required for centerLine or centerLine1 and any view
   * under those IDs passes the lookup.
   */
  @NonNull
  public final View centerLine;

  @NonNull
  public final View centerLine1;

  @NonNull
  public final ImageView closeClick;

  @NonNull
  public final EditText fenceName;

  @NonNull
  public final TextView fenceRadio;

  @NonNull
  public final LinearLayout grp02;

  @NonNull
  public final ImageView ivCover;

  /**
   * bind assigns the found view to MapBoxView, so a different class under mapView causes
   * ClassCastException rather than the missing-view message.
   */
  @NonNull
  public final MapBoxView mapView;

  @NonNull
  public final TextView radiusTv;

  @NonNull
  public final TextView saveElecFence;

  @NonNull
  public final ConstraintLayout tipsGrp;

  /**
   * The only field here held as a nested binding, made from the view found under titleBar.
   */
  @NonNull
  public final ViewTitlebarImageBinding titleBar;

  @NonNull
  public final TextView tv01;

  /**
   * Private, so objects come only from bind after each argument has passed its null check.
   */
  private ActivityElectronicFenceDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityTopBar, @NonNull View centerLine, @NonNull View centerLine1,
      @NonNull ImageView closeClick, @NonNull EditText fenceName, @NonNull TextView fenceRadio,
      @NonNull LinearLayout grp02, @NonNull ImageView ivCover, @NonNull MapBoxView mapView,
      @NonNull TextView radiusTv, @NonNull TextView saveElecFence,
      @NonNull ConstraintLayout tipsGrp, @NonNull ViewTitlebarImageBinding titleBar,
      @NonNull TextView tv01) {
    this.rootView = rootView;
    this.activityTopBar = activityTopBar;
    this.centerLine = centerLine;
    this.centerLine1 = centerLine1;
    this.closeClick = closeClick;
    this.fenceName = fenceName;
    this.fenceRadio = fenceRadio;
    this.grp02 = grp02;
    this.ivCover = ivCover;
    this.mapView = mapView;
    this.radiusTv = radiusTv;
    this.saveElecFence = saveElecFence;
    this.tipsGrp = tipsGrp;
    this.titleBar = titleBar;
    this.tv01 = tv01;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityElectronicFenceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityElectronicFenceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout's own root comes back; a non-null parent still gives
    // it layout params.
    View root = inflater.inflate(R.layout.activity_electronic_fence_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing view throws with root already placed in parent.
    return bind(root);
  }

  @NonNull
  public static ActivityElectronicFenceDetailBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's ID.
    int id;
    // The first absent ID in this order is the one reported, so a layout lacking both closeClick
    // and tv01 reports closeClick.
    missingId: {
      id = R.id.activity_top_bar;
      LinearLayout activityTopBar = ViewBindings.findChildViewById(rootView, id);
      if (activityTopBar == null) {
        break missingId;
      }

      id = R.id.centerLine;
      View centerLine = ViewBindings.findChildViewById(rootView, id);
      if (centerLine == null) {
        break missingId;
      }

      id = R.id.centerLine1;
      View centerLine1 = ViewBindings.findChildViewById(rootView, id);
      if (centerLine1 == null) {
        break missingId;
      }

      id = R.id.closeClick;
      ImageView closeClick = ViewBindings.findChildViewById(rootView, id);
      if (closeClick == null) {
        break missingId;
      }

      id = R.id.fenceName;
      EditText fenceName = ViewBindings.findChildViewById(rootView, id);
      if (fenceName == null) {
        break missingId;
      }

      id = R.id.fenceRadio;
      TextView fenceRadio = ViewBindings.findChildViewById(rootView, id);
      if (fenceRadio == null) {
        break missingId;
      }

      id = R.id.grp02;
      LinearLayout grp02 = ViewBindings.findChildViewById(rootView, id);
      if (grp02 == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapBoxView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.radiusTv;
      TextView radiusTv = ViewBindings.findChildViewById(rootView, id);
      if (radiusTv == null) {
        break missingId;
      }

      id = R.id.saveElecFence;
      TextView saveElecFence = ViewBindings.findChildViewById(rootView, id);
      if (saveElecFence == null) {
        break missingId;
      }

      id = R.id.tipsGrp;
      ConstraintLayout tipsGrp = ViewBindings.findChildViewById(rootView, id);
      if (tipsGrp == null) {
        break missingId;
      }

      id = R.id.titleBar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // An exception inside this nested bind reaches the caller unchanged, as nothing here catches
      // it.
      ViewTitlebarImageBinding titleBarBinding = ViewTitlebarImageBinding.bind(titleBar);

      id = R.id.tv01;
      TextView tv01 = ViewBindings.findChildViewById(rootView, id);
      if (tv01 == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the top view is not a LinearLayout, which is found
      // only after every lookup has passed.
      return new ActivityElectronicFenceDetailBinding((LinearLayout) rootView, activityTopBar,
          centerLine, centerLine1, closeClick, fenceName, fenceRadio, grp02, ivCover, mapView,
          radiusTv, saveElecFence, tipsGrp, titleBarBinding, tv01);
    }
    // For example "com.bralalor.ridesync:id/mapView" becomes part of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
