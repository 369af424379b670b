/*
 * Binds the views of the layer_landscape_view layout into typed final fields. The inflate methods
 * inflate the layout detached, optionally add it to a parent, and then call bind, which can also
 * be called directly on an existing root. bind looks up each child in a fixed order and throws a
 * NullPointerException naming the first one that is absent, so a returned binding has all fields
 * set. The root itself serves both as getRoot and as the clRoot field, so it must be a
 * ConstraintLayout.
 */
package com.bralalor.motoplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalor.motoplay.R;
import com.bralalor.motoplay.widget.ShadowLayout;
import com.google.android.libraries.navigation.NavigationView;

/**
 * The private constructor means only bind creates instances, and the final public fields stay
 * bound to one root for the binding's lifetime.
 */
public final class LayerLandscapeViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clInNavigation;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ConstraintLayout clRoutingInfo;

  @NonNull
  public final ImageView ivTurnImage;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final NavigationView mapNav;

  @NonNull
  public final ShadowLayout sl;

  @NonNull
  public final ShadowLayout slBottom;

  @NonNull
  public final TextView tvArriveTime;

  @NonNull
  public final TextView tvArriveTimeUnit;

  @NonNull
  public final TextView tvLeftDistance;

  @NonNull
  public final TextView tvLeftDistanceUnit;

  @NonNull
  public final TextView tvLeftTime;

  @NonNull
  public final TextView tvLeftTimeUnit;

  @NonNull
  public final TextView tvNextStepRouteName;

  @NonNull
  public final TextView tvSegmentDistance;

  /**
   * The argument list in bind must follow this exact parameter order; many neighbours share a
   * type, so a swap would compile and silently mix up views.
   */
  private LayerLandscapeViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clInNavigation, @NonNull ConstraintLayout clRoot,
      @NonNull ConstraintLayout clRoutingInfo, @NonNull ImageView ivTurnImage,
      @NonNull LinearLayout ll, @NonNull NavigationView mapNav, @NonNull ShadowLayout sl,
      @NonNull ShadowLayout slBottom, @NonNull TextView tvArriveTime,
      @NonNull TextView tvArriveTimeUnit, @NonNull TextView tvLeftDistance,
      @NonNull TextView tvLeftDistanceUnit, @NonNull TextView tvLeftTime,
      @NonNull TextView tvLeftTimeUnit, @NonNull TextView tvNextStepRouteName,
      @NonNull TextView tvSegmentDistance) {
    this.rootView = rootView;
    this.clInNavigation = clInNavigation;
    this.clRoot = clRoot;
    this.clRoutingInfo = clRoutingInfo;
    this.ivTurnImage = ivTurnImage;
    this.ll = ll;
    this.mapNav = mapNav;
    this.sl = sl;
    this.slBottom = slBottom;
    this.tvArriveTime = tvArriveTime;
    this.tvArriveTimeUnit = tvArriveTimeUnit;
    this.tvLeftDistance = tvLeftDistance;
    this.tvLeftDistanceUnit = tvLeftDistanceUnit;
    this.tvLeftTime = tvLeftTime;
    this.tvLeftTimeUnit = tvLeftTimeUnit;
    this.tvNextStepRouteName = tvNextStepRouteName;
    this.tvSegmentDistance = tvSegmentDistance;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayerLandscapeViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for a root that has no parent and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayerLandscapeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater give the root layout params from that parent
    // while still returning the root itself, which bind needs; attaching happens separately below.
    View root = inflater.inflate(R.layout.layer_landscape_view, parent, false);
    // Only valid with a non-null parent; the short overload always passes false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayerLandscapeViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is updated before every lookup, so a break leaves it holding the first missing view's id.
    // If cl_routing_info were absent, for instance, id would be R.id.cl_routing_info and nothing
    // after it would be searched.
    missingId: {
      id = R.id.cl_in_navigation;
      ConstraintLayout clInNavigation = ViewBindings.findChildViewById(rootView, id);
      if (clInNavigation == null) {
        break missingId;
      }

      // clRoot is the root itself, taken by a cast rather than a lookup because findChildViewById
      // only searches below rootView. clRoot and getRoot() are therefore the same object. A root
      // of another type throws ClassCastException here, but only after cl_in_navigation was found,
      // because that lookup runs first.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.cl_routing_info;
      ConstraintLayout clRoutingInfo = ViewBindings.findChildViewById(rootView, id);
      if (clRoutingInfo == null) {
        break missingId;
      }

      id = R.id.iv_turn_image;
      ImageView ivTurnImage = ViewBindings.findChildViewById(rootView, id);
      if (ivTurnImage == null) {
        break missingId;
      }

      id = R.id.ll;
      // findChildViewById returns null on no match, which sends control to the failure path with
      // id still set to R.id.ll.
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.map_nav;
      NavigationView mapNav = ViewBindings.findChildViewById(rootView, id);
      if (mapNav == null) {
        break missingId;
      }

      id = R.id.sl;
      ShadowLayout sl = ViewBindings.findChildViewById(rootView, id);
      if (sl == null) {
        break missingId;
      }

      id = R.id.sl_bottom;
      ShadowLayout slBottom = ViewBindings.findChildViewById(rootView, id);
      if (slBottom == null) {
        break missingId;
      }

      id = R.id.tv_arrive_time;
      TextView tvArriveTime = ViewBindings.findChildViewById(rootView, id);
      if (tvArriveTime == null) {
        break missingId;
      }

      id = R.id.tv_arrive_time_unit;
      TextView tvArriveTimeUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvArriveTimeUnit == null) {
        break missingId;
      }

      id = R.id.tv_left_distance;
      TextView tvLeftDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftDistance == null) {
        break missingId;
      }

      id = R.id.tv_left_distance_unit;
      TextView tvLeftDistanceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftDistanceUnit == null) {
        break missingId;
      }

      id = R.id.tv_left_time;
      TextView tvLeftTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftTime == null) {
        break missingId;
      }

      id = R.id.tv_left_time_unit;
      TextView tvLeftTimeUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftTimeUnit == null) {
        break missingId;
      }

      id = R.id.tv_next_step_route_name;
      TextView tvNextStepRouteName = ViewBindings.findChildViewById(rootView, id);
      if (tvNextStepRouteName == null) {
        break missingId;
      }

      id = R.id.tv_segment_distance;
      TextView tvSegmentDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvSegmentDistance == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast again for the private rootView
      // field.
      return new LayerLandscapeViewBinding((ConstraintLayout) rootView, clInNavigation, clRoot,
          clRoutingInfo, ivTurnImage, ll, mapNav, sl, slBottom, tvArriveTime, tvArriveTimeUnit,
          tvLeftDistance, tvLeftDistanceUnit, tvLeftTime, tvLeftTimeUnit, tvNextStepRouteName,
          tvSegmentDistance);
    }
    // Converts the missing id into its package:type/entry resource name so the thrown message
    // identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
