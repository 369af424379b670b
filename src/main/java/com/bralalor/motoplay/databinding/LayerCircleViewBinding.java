/*
 * Binds the views of the layer_circle_view layout into typed final fields, so callers can reach
 * them without their own lookups. A caller either uses one of the two inflate methods, which
 * inflate the layout and then delegate to bind, or passes an already inflated root straight to
 * bind. bind resolves the sixteen child views in a fixed order and stops at the first one that is
 * absent, throwing with that view's resource name. A returned instance therefore always has every
 * field set, and its root must be a ConstraintLayout because bind casts it.
 */
package com.bralalor.motoplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalor.motoplay.R;
import com.bralalor.motoplay.widget.ShadowLayout;
import com.google.android.libraries.navigation.NavigationView;

/**
 * Instances come only from bind, since the constructor is private. Each public field is final and
 * assigned once, so a binding keeps pointing at the views of the root it was built from.
 */
public final class LayerCircleViewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which the ViewBinding interface requires; getRoot
   * narrows the interface's View return type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final ConstraintLayout clInNavigation;

  @NonNull
  public final ConstraintLayout clRoutingInfo;

  @NonNull
  public final ImageView ivTurnImage;

  @NonNull
  public final NavigationView mapNav;

  @NonNull
  public final ShadowLayout slBottom;

  @NonNull
  public final TextView tvArriveTime;

  @NonNull
  public final TextView tvLeftDistance;

  @NonNull
  public final TextView tvLeftDistanceUnit;

  @NonNull
  public final TextView tvLeftTimeHour;

  @NonNull
  public final TextView tvLeftTimeHourUnit;

  @NonNull
  public final TextView tvLeftTimeMinute;

  @NonNull
  public final TextView tvLeftTimeMinuteUnit;

  @NonNull
  public final TextView tvNextStepRouteName;

  @NonNull
  public final TextView tvSegmentDistance;

  /**
   * Parameters are positional and many share the TextView type, so their order must match the
   * argument order in bind exactly; a swap still compiles but wires a field to the wrong view.
   */
  private LayerCircleViewBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull ConstraintLayout cl, @NonNull ConstraintLayout clInNavigation,
      @NonNull ConstraintLayout clRoutingInfo, @NonNull ImageView ivTurnImage,
      @NonNull NavigationView mapNav, @NonNull ShadowLayout slBottom,
      @NonNull TextView tvArriveTime, @NonNull TextView tvLeftDistance,
      @NonNull TextView tvLeftDistanceUnit, @NonNull TextView tvLeftTimeHour,
      @NonNull TextView tvLeftTimeHourUnit, @NonNull TextView tvLeftTimeMinute,
      @NonNull TextView tvLeftTimeMinuteUnit, @NonNull TextView tvNextStepRouteName,
      @NonNull TextView tvSegmentDistance) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.cl = cl;
    this.clInNavigation = clInNavigation;
    this.clRoutingInfo = clRoutingInfo;
    this.ivTurnImage = ivTurnImage;
    this.mapNav = mapNav;
    this.slBottom = slBottom;
    this.tvArriveTime = tvArriveTime;
    this.tvLeftDistance = tvLeftDistance;
    this.tvLeftDistanceUnit = tvLeftDistanceUnit;
    this.tvLeftTimeHour = tvLeftTimeHour;
    this.tvLeftTimeHourUnit = tvLeftTimeHourUnit;
    this.tvLeftTimeMinute = tvLeftTimeMinute;
    this.tvLeftTimeMinuteUnit = tvLeftTimeMinuteUnit;
    this.tvNextStepRouteName = tvNextStepRouteName;
    this.tvSegmentDistance = tvSegmentDistance;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayerCircleViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root: there is no parent and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayerCircleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and false
    // keeps the inflater from attaching it. Attaching is done below instead, so bind always
    // receives the layout's own root rather than the parent, which LayoutInflater returns when it
    // attaches by itself.
    View root = inflater.inflate(R.layout.layer_circle_view, parent, false);
    // Attaching needs a non-null parent; the one-argument overload passes false, so it never
    // reaches parent here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayerCircleViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step assigns id before its lookup, so when a lookup returns null and the block is left,
    // id names exactly that view. For example, if the first seven views are found and
    // tv_arrive_time is absent, id holds R.id.tv_arrive_time and the later views are never
    // searched.
    missingId: {
      id = R.id.barrier;
      // findChildViewById searches the views beneath rootView, not rootView itself, and yields
      // null when nothing matches.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.cl;
      ConstraintLayout cl = ViewBindings.findChildViewById(rootView, id);
      if (cl == null) {
        break missingId;
      }

      id = R.id.cl_in_navigation;
      ConstraintLayout clInNavigation = ViewBindings.findChildViewById(rootView, id);
      if (clInNavigation == null) {
        break missingId;
      }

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

      id = R.id.map_nav;
      NavigationView mapNav = ViewBindings.findChildViewById(rootView, id);
      if (mapNav == null) {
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

      id = R.id.tv_left_time_hour;
      TextView tvLeftTimeHour = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftTimeHour == null) {
        break missingId;
      }

      id = R.id.tv_left_time_hour_unit;
      TextView tvLeftTimeHourUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftTimeHourUnit == null) {
        break missingId;
      }

      id = R.id.tv_left_time_minute;
      TextView tvLeftTimeMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftTimeMinute == null) {
        break missingId;
      }

      id = R.id.tv_left_time_minute_unit;
      TextView tvLeftTimeMinuteUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftTimeMinuteUnit == null) {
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

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new LayerCircleViewBinding((ConstraintLayout) rootView, barrier, cl, clInNavigation,
          clRoutingInfo, ivTurnImage, mapNav, slBottom, tvArriveTime, tvLeftDistance,
          tvLeftDistanceUnit, tvLeftTimeHour, tvLeftTimeHourUnit, tvLeftTimeMinute,
          tvLeftTimeMinuteUnit, tvNextStepRouteName, tvSegmentDistance);
    }
    // getResourceName turns the numeric id into a name of the form package:type/entry, so the
    // exception message names the view rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
