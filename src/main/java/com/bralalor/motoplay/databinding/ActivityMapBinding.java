/*
 * Holds typed, final references to the views of the map activity layout, resolved once so callers
 * need no repeated lookups. Both inflate overloads lead to bind. bind looks up each required child
 * by id in a fixed sequence. It throws a NullPointerException naming the first id it cannot find;
 * otherwise it passes every view to the private constructor. The root is exposed through getRoot
 * and must be a ConstraintLayout, and because every field is final a binding stays tied to the one
 * view tree it was built from.
 */
package com.bralalor.motoplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.bralalor.motoplay.R;
import com.bralalor.motoplay.widget.ShadowLayout;
import com.google.android.libraries.navigation.NavigationView;

public final class ActivityMapBinding implements ViewBinding {
  /**
   * Private and typed as ConstraintLayout; getRoot is its only accessor and narrows the return
   * type declared by ViewBinding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ConstraintLayout clMarkerInfo;

  @NonNull
  public final ConstraintLayout clRoute;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivConnectionStatus;

  @NonNull
  public final ImageView ivDistance;

  @NonNull
  public final ImageView ivEndPoint;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final ImageView ivNav;

  @NonNull
  public final ImageView ivNav1;

  @NonNull
  public final ImageView ivSearchBack;

  @NonNull
  public final ImageView ivShowRoute;

  @NonNull
  public final ImageView ivStart;

  @NonNull
  public final ImageView ivStartPoint;

  @NonNull
  public final LinearLayout llRidesHeader;

  @NonNull
  public final LottieAnimationView lottieConn;

  /**
   * The binding only records this instance as found in the tree; it forwards no lifecycle calls to
   * it, so whatever owns the binding has to drive the view.
   */
  @NonNull
  public final NavigationView mapNav;

  @NonNull
  public final RelativeLayout rlNav;

  @NonNull
  public final RelativeLayout rlRoute;

  @NonNull
  public final RelativeLayout rlStart;

  @NonNull
  public final Button simulated;

  @NonNull
  public final ShadowLayout slBottom;

  @NonNull
  public final ShadowLayout slInNavigation;

  @NonNull
  public final ShadowLayout slRecenter;

  @NonNull
  public final ShadowLayout slRideSearch;

  @NonNull
  public final ShadowLayout slRoute;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvArriveTime;

  @NonNull
  public final TextView tvDestination;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvLeftDistance;

  @NonNull
  public final TextView tvLeftTime;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNav;

  @NonNull
  public final TextView tvQuit;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvStart1;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTripDistance;

  @NonNull
  public final TextView tvTripTime;

  /**
   * Declared as plain View, so bind accepts any view class carrying this id, and callers must cast
   * before using anything type-specific.
   */
  @NonNull
  public final View viewStub;

  private ActivityMapBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull ConstraintLayout clMarkerInfo, @NonNull ConstraintLayout clRoute,
      @NonNull ImageView ivBack, @NonNull ImageView ivClose, @NonNull ImageView ivConnectionStatus,
      @NonNull ImageView ivDistance, @NonNull ImageView ivEndPoint, @NonNull ImageView ivLocation,
      @NonNull ImageView ivNav, @NonNull ImageView ivNav1, @NonNull ImageView ivSearchBack,
      @NonNull ImageView ivShowRoute, @NonNull ImageView ivStart, @NonNull ImageView ivStartPoint,
      @NonNull LinearLayout llRidesHeader, @NonNull LottieAnimationView lottieConn,
      @NonNull NavigationView mapNav, @NonNull RelativeLayout rlNav, @NonNull RelativeLayout rlRoute,
      @NonNull RelativeLayout rlStart, @NonNull Button simulated, @NonNull ShadowLayout slBottom,
      @NonNull ShadowLayout slInNavigation, @NonNull ShadowLayout slRecenter,
      @NonNull ShadowLayout slRideSearch, @NonNull ShadowLayout slRoute, @NonNull TextView tvAddress,
      @NonNull TextView tvArriveTime, @NonNull TextView tvDestination, @NonNull TextView tvDistance,
      @NonNull TextView tvLeftDistance, @NonNull TextView tvLeftTime, @NonNull TextView tvName,
      @NonNull TextView tvNav, @NonNull TextView tvQuit, @NonNull TextView tvSearch,
      @NonNull TextView tvStart, @NonNull TextView tvStart1, @NonNull TextView tvTips,
      @NonNull TextView tvTripDistance, @NonNull TextView tvTripTime, @NonNull View viewStub) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.clMarkerInfo = clMarkerInfo;
    this.clRoute = clRoute;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.ivConnectionStatus = ivConnectionStatus;
    this.ivDistance = ivDistance;
    this.ivEndPoint = ivEndPoint;
    this.ivLocation = ivLocation;
    this.ivNav = ivNav;
    this.ivNav1 = ivNav1;
    this.ivSearchBack = ivSearchBack;
    this.ivShowRoute = ivShowRoute;
    this.ivStart = ivStart;
    this.ivStartPoint = ivStartPoint;
    this.llRidesHeader = llRidesHeader;
    this.lottieConn = lottieConn;
    this.mapNav = mapNav;
    this.rlNav = rlNav;
    this.rlRoute = rlRoute;
    this.rlStart = rlStart;
    this.simulated = simulated;
    this.slBottom = slBottom;
    this.slInNavigation = slInNavigation;
    this.slRecenter = slRecenter;
    this.slRideSearch = slRideSearch;
    this.slRoute = slRoute;
    this.tvAddress = tvAddress;
    this.tvArriveTime = tvArriveTime;
    this.tvDestination = tvDestination;
    this.tvDistance = tvDistance;
    this.tvLeftDistance = tvLeftDistance;
    this.tvLeftTime = tvLeftTime;
    this.tvName = tvName;
    this.tvNav = tvNav;
    this.tvQuit = tvQuit;
    this.tvSearch = tvSearch;
    this.tvStart = tvStart;
    this.tvStart1 = tvStart1;
    this.tvTips = tvTips;
    this.tvTripDistance = tvTripDistance;
    this.tvTripTime = tvTripTime;
    this.viewStub = viewStub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the returned tree is detached, and the layout attributes of its root get
    // no parent to build LayoutParams from; it suits a caller that will hand getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, even when attaching, so inflate returns the layout root rather
    // than the parent; passing parent still lets the root receive LayoutParams of the parent's
    // type, and attaching is done by hand next.
    View root = inflater.inflate(R.layout.activity_map, parent, false);
    // Precondition: attachToParent true needs a non-null parent, otherwise addView is called on
    // null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityMapBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Labeled block: a break skips the return and falls through to the exception code, so the
    // block is left only by returning a binding or by breaking. For example, if barrier is found
    // but cl_marker_info is not, id is left at R.id.cl_marker_info and the exception names that
    // resource.
    missingId: {
      id = R.id.barrier;
      // The generic result is cast to the declared local type, so a view of another class under
      // this id fails here with ClassCastException instead of taking the missing-id path.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.cl_marker_info;
      ConstraintLayout clMarkerInfo = ViewBindings.findChildViewById(rootView, id);
      if (clMarkerInfo == null) {
        break missingId;
      }

      id = R.id.cl_route;
      ConstraintLayout clRoute = ViewBindings.findChildViewById(rootView, id);
      if (clRoute == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_connection_status;
      ImageView ivConnectionStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivConnectionStatus == null) {
        break missingId;
      }

      id = R.id.iv_distance;
      ImageView ivDistance = ViewBindings.findChildViewById(rootView, id);
      if (ivDistance == null) {
        break missingId;
      }

      id = R.id.iv_end_point;
      ImageView ivEndPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivEndPoint == null) {
        break missingId;
      }

      id = R.id.iv_location;
      ImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.iv_nav;
      ImageView ivNav = ViewBindings.findChildViewById(rootView, id);
      if (ivNav == null) {
        break missingId;
      }

      id = R.id.iv_nav1;
      ImageView ivNav1 = ViewBindings.findChildViewById(rootView, id);
      if (ivNav1 == null) {
        break missingId;
      }

      id = R.id.iv_search_back;
      ImageView ivSearchBack = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchBack == null) {
        break missingId;
      }

      id = R.id.iv_show_route;
      ImageView ivShowRoute = ViewBindings.findChildViewById(rootView, id);
      if (ivShowRoute == null) {
        break missingId;
      }

      id = R.id.iv_start;
      ImageView ivStart = ViewBindings.findChildViewById(rootView, id);
      if (ivStart == null) {
        break missingId;
      }

      id = R.id.iv_start_point;
      ImageView ivStartPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivStartPoint == null) {
        break missingId;
      }

      id = R.id.ll_rides_header;
      LinearLayout llRidesHeader = ViewBindings.findChildViewById(rootView, id);
      if (llRidesHeader == null) {
        break missingId;
      }

      id = R.id.lottie_conn;
      LottieAnimationView lottieConn = ViewBindings.findChildViewById(rootView, id);
      if (lottieConn == null) {
        break missingId;
      }

      // The order of these checks only decides which id gets reported when several are missing;
      // the first absent one in this sequence wins, and the checks after it never run.
      id = R.id.map_nav;
      NavigationView mapNav = ViewBindings.findChildViewById(rootView, id);
      if (mapNav == null) {
        break missingId;
      }

      id = R.id.rl_nav;
      RelativeLayout rlNav = ViewBindings.findChildViewById(rootView, id);
      if (rlNav == null) {
        break missingId;
      }

      id = R.id.rl_route;
      RelativeLayout rlRoute = ViewBindings.findChildViewById(rootView, id);
      if (rlRoute == null) {
        break missingId;
      }

      id = R.id.rl_start;
      RelativeLayout rlStart = ViewBindings.findChildViewById(rootView, id);
      if (rlStart == null) {
        break missingId;
      }

      id = R.id.simulated;
      Button simulated = ViewBindings.findChildViewById(rootView, id);
      if (simulated == null) {
        break missingId;
      }

      id = R.id.sl_bottom;
      ShadowLayout slBottom = ViewBindings.findChildViewById(rootView, id);
      if (slBottom == null) {
        break missingId;
      }

      id = R.id.sl_in_navigation;
      ShadowLayout slInNavigation = ViewBindings.findChildViewById(rootView, id);
      if (slInNavigation == null) {
        break missingId;
      }

      id = R.id.sl_recenter;
      ShadowLayout slRecenter = ViewBindings.findChildViewById(rootView, id);
      if (slRecenter == null) {
        break missingId;
      }

      id = R.id.sl_ride_search;
      ShadowLayout slRideSearch = ViewBindings.findChildViewById(rootView, id);
      if (slRideSearch == null) {
        break missingId;
      }

      id = R.id.sl_route;
      ShadowLayout slRoute = ViewBindings.findChildViewById(rootView, id);
      if (slRoute == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_arrive_time;
      TextView tvArriveTime = ViewBindings.findChildViewById(rootView, id);
      if (tvArriveTime == null) {
        break missingId;
      }

      id = R.id.tv_destination;
      TextView tvDestination = ViewBindings.findChildViewById(rootView, id);
      if (tvDestination == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_left_distance;
      TextView tvLeftDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftDistance == null) {
        break missingId;
      }

      id = R.id.tv_left_time;
      TextView tvLeftTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftTime == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_nav;
      TextView tvNav = ViewBindings.findChildViewById(rootView, id);
      if (tvNav == null) {
        break missingId;
      }

      id = R.id.tv_quit;
      TextView tvQuit = ViewBindings.findChildViewById(rootView, id);
      if (tvQuit == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tv_start1;
      TextView tvStart1 = ViewBindings.findChildViewById(rootView, id);
      if (tvStart1 == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_trip_distance;
      TextView tvTripDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvTripDistance == null) {
        break missingId;
      }

      id = R.id.tv_trip_time;
      TextView tvTripTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTripTime == null) {
        break missingId;
      }

      // Only the presence of a view with this id is verified here, not its class.
      id = R.id.view_stub;
      View viewStub = ViewBindings.findChildViewById(rootView, id);
      if (viewStub == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The cast of rootView happens only here, so a root
      // of another type fails with ClassCastException after every child was already found.
      return new ActivityMapBinding((ConstraintLayout) rootView, barrier, clMarkerInfo, clRoute,
          ivBack, ivClose, ivConnectionStatus, ivDistance, ivEndPoint, ivLocation, ivNav, ivNav1,
          ivSearchBack, ivShowRoute, ivStart, ivStartPoint, llRidesHeader, lottieConn, mapNav, rlNav,
          rlRoute, rlStart, simulated, slBottom, slInNavigation, slRecenter, slRideSearch, slRoute,
          tvAddress, tvArriveTime, tvDestination, tvDistance, tvLeftDistance, tvLeftTime, tvName,
          tvNav, tvQuit, tvSearch, tvStart, tvStart1, tvTips, tvTripDistance, tvTripTime, viewStub);
    }
    // getResourceName gives the full name in package:type/entry form, e.g. one ending in
    // id/tv_trip_time. It throws Resources.NotFoundException if id is not among rootView's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The label and this local are both named missingId; Java keeps labels and variables in
    // separate namespaces, so they do not clash. Throwing instead of returning null means callers
    // never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
