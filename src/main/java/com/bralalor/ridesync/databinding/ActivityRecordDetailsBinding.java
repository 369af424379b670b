/*
 * Gives the activity_record_details layout's views as one object, with a final field for each of
 * forty child views plus the root. Among them are a Mapbox MapView, a MarkerInfoPanel, three
 * ShadowLayout views, several ImageViews and LinearLayouts, and mostly TextViews. Both inflate
 * overloads build the tree from the layout and hand its root to bind, and bind also accepts a tree
 * inflated elsewhere. bind looks up the forty views in a fixed order and stops at the first one
 * that is missing, throwing a NullPointerException that names it, so a returned binding never has
 * a null field.
 */
package com.bralalor.ridesync.databinding;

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

import com.bralalor.ridesync.R;
import com.bralalor.ridesync.teamride.view.MarkerInfoPanel;
import com.bralalor.ridesync.widget.shadow.ShadowLayout;
import com.mapbox.maps.MapView;

public final class ActivityRecordDetailsBinding implements ViewBinding {
  /**
   * bind casts the view it receives to ConstraintLayout, so the layout's top element must be a
   * ConstraintLayout or a subclass. Otherwise bind throws ClassCastException before it builds
   * anything.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each field's type must match the class declared at that id in the layout. The lookup result is
   * cast on assignment in bind, so a mismatch fails there with ClassCastException, not later on
   * use.
   */
  @NonNull
  public final ConstraintLayout clData;

  @NonNull
  public final ConstraintLayout clDataTbox;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivEnd;

  @NonNull
  public final ImageView ivHide;

  @NonNull
  public final ImageView ivStart;

  @NonNull
  public final LinearLayout llDistance;

  @NonNull
  public final LinearLayout llLean;

  @NonNull
  public final LinearLayout llRapidAccelera;

  @NonNull
  public final LinearLayout llRapidDecelera;

  @NonNull
  public final LinearLayout llSpeed;

  @NonNull
  public final LinearLayout llTripTime;

  /**
   * The map view is found the same way as the other views. This class never starts, stops or
   * configures it, so whatever holds the binding has to look after the map.
   */
  @NonNull
  public final MapView mapView;

  /**
   * MarkerInfoPanel and ShadowLayout are the app's own view classes. The layout must declare these
   * classes, or subclasses of them, at the matching ids.
   */
  @NonNull
  public final MarkerInfoPanel markerInfoPanel;

  @NonNull
  public final ShadowLayout slBack;

  @NonNull
  public final ShadowLayout slRideTrack;

  @NonNull
  public final ShadowLayout slSettings;

  /**
   * Every TextView field from here to the end follows the same rule: a lookup miss stops bind, so
   * screen code can set text on any of them without a null check.
   */
  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvDistanceTitle;

  @NonNull
  public final TextView tvEndAddress;

  @NonNull
  public final TextView tvLean;

  @NonNull
  public final TextView tvLeanTitle;

  @NonNull
  public final TextView tvLeanUnit;

  @NonNull
  public final TextView tvRapidAccelera;

  @NonNull
  public final TextView tvRapidAcceleraTitle;

  @NonNull
  public final TextView tvRapidAcceleraUnit;

  @NonNull
  public final TextView tvRapidDecelera;

  @NonNull
  public final TextView tvRapidDeceleraTitle;

  @NonNull
  public final TextView tvRapidDeceleraUnit;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvSpeedTitle;

  @NonNull
  public final TextView tvSpeedUnit;

  @NonNull
  public final TextView tvStartAddress;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTotalTrapUnit;

  @NonNull
  public final TextView tvTripTime;

  @NonNull
  public final TextView tvTripTimeTitle;

  @NonNull
  public final TextView tvTripTimeUnit;

  /**
   * The parameters are in the same order as the lookups in bind and the arguments passed there.
   * Many neighbours share a type, so swapping two TextViews or LinearLayouts would still compile
   * but bind the wrong views. Keep the field list, this signature and the call in bind in step.
   */
  private ActivityRecordDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clData, @NonNull ConstraintLayout clDataTbox,
      @NonNull ImageView ivBack, @NonNull ImageView ivDelete, @NonNull ImageView ivEnd,
      @NonNull ImageView ivHide, @NonNull ImageView ivStart, @NonNull LinearLayout llDistance,
      @NonNull LinearLayout llLean, @NonNull LinearLayout llRapidAccelera,
      @NonNull LinearLayout llRapidDecelera, @NonNull LinearLayout llSpeed,
      @NonNull LinearLayout llTripTime, @NonNull MapView mapView,
      @NonNull MarkerInfoPanel markerInfoPanel, @NonNull ShadowLayout slBack,
      @NonNull ShadowLayout slRideTrack, @NonNull ShadowLayout slSettings,
      @NonNull TextView tvDistance, @NonNull TextView tvDistanceTitle,
      @NonNull TextView tvEndAddress, @NonNull TextView tvLean, @NonNull TextView tvLeanTitle,
      @NonNull TextView tvLeanUnit, @NonNull TextView tvRapidAccelera,
      @NonNull TextView tvRapidAcceleraTitle, @NonNull TextView tvRapidAcceleraUnit,
      @NonNull TextView tvRapidDecelera, @NonNull TextView tvRapidDeceleraTitle,
      @NonNull TextView tvRapidDeceleraUnit, @NonNull TextView tvSpeed,
      @NonNull TextView tvSpeedTitle, @NonNull TextView tvSpeedUnit,
      @NonNull TextView tvStartAddress, @NonNull TextView tvTime, @NonNull TextView tvTips,
      @NonNull TextView tvTotalTrapUnit, @NonNull TextView tvTripTime,
      @NonNull TextView tvTripTimeTitle, @NonNull TextView tvTripTimeUnit) {
    this.rootView = rootView;
    this.clData = clData;
    this.clDataTbox = clDataTbox;
    this.ivBack = ivBack;
    this.ivDelete = ivDelete;
    this.ivEnd = ivEnd;
    this.ivHide = ivHide;
    this.ivStart = ivStart;
    this.llDistance = llDistance;
    this.llLean = llLean;
    this.llRapidAccelera = llRapidAccelera;
    this.llRapidDecelera = llRapidDecelera;
    this.llSpeed = llSpeed;
    this.llTripTime = llTripTime;
    this.mapView = mapView;
    this.markerInfoPanel = markerInfoPanel;
    this.slBack = slBack;
    this.slRideTrack = slRideTrack;
    this.slSettings = slSettings;
    this.tvDistance = tvDistance;
    this.tvDistanceTitle = tvDistanceTitle;
    this.tvEndAddress = tvEndAddress;
    this.tvLean = tvLean;
    this.tvLeanTitle = tvLeanTitle;
    this.tvLeanUnit = tvLeanUnit;
    this.tvRapidAccelera = tvRapidAccelera;
    this.tvRapidAcceleraTitle = tvRapidAcceleraTitle;
    this.tvRapidAcceleraUnit = tvRapidAcceleraUnit;
    this.tvRapidDecelera = tvRapidDecelera;
    this.tvRapidDeceleraTitle = tvRapidDeceleraTitle;
    this.tvRapidDeceleraUnit = tvRapidDeceleraUnit;
    this.tvSpeed = tvSpeed;
    this.tvSpeedTitle = tvSpeedTitle;
    this.tvSpeedUnit = tvSpeedUnit;
    this.tvStartAddress = tvStartAddress;
    this.tvTime = tvTime;
    this.tvTips = tvTips;
    this.tvTotalTrapUnit = tvTotalTrapUnit;
    this.tvTripTime = tvTripTime;
    this.tvTripTimeTitle = tvTripTimeTitle;
    this.tvTripTimeUnit = tvTripTimeUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that was passed to bind, which is the view to hand to
    // setContentView or to add to a parent.
    return rootView;
  }

  @NonNull
  public static ActivityRecordDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload never attaches, and because the parent is null, the root's own layout params
    // from the layout are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always declined here, so the inflater returns the layout root itself and not
    // the parent. A non-null parent is still used to generate layout params for that root.
    View root = inflater.inflate(R.layout.activity_record_details, parent, false);
    if (attachToParent) {
      // Attaching after inflation keeps the returned view the layout root. When attachToParent is
      // true, parent must be non-null for this call.
      parent.addView(root);
    }
    // Both inflate paths end here, so the same missing-view check runs whether the tree was just
    // inflated or came from elsewhere.
    return bind(root);
  }

  @NonNull
  public static ActivityRecordDetailsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labeled block holds every lookup. A null result breaks out with id still set to the
    // failed lookup; running to the end returns the binding. For example, if cl_data and
    // cl_data_tbox are found but iv_back is not, the loop breaks with id equal to R.id.iv_back and
    // later ids are never tried.
    missingId: {
      // The lookups search under rootView for each id in turn. Their order sets which missing view
      // is reported when several are absent.
      id = R.id.cl_data;
      ConstraintLayout clData = ViewBindings.findChildViewById(rootView, id);
      if (clData == null) {
        break missingId;
      }

      id = R.id.cl_data_tbox;
      ConstraintLayout clDataTbox = ViewBindings.findChildViewById(rootView, id);
      if (clDataTbox == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_end;
      ImageView ivEnd = ViewBindings.findChildViewById(rootView, id);
      if (ivEnd == null) {
        break missingId;
      }

      id = R.id.iv_hide;
      ImageView ivHide = ViewBindings.findChildViewById(rootView, id);
      if (ivHide == null) {
        break missingId;
      }

      id = R.id.iv_start;
      ImageView ivStart = ViewBindings.findChildViewById(rootView, id);
      if (ivStart == null) {
        break missingId;
      }

      // The six LinearLayouts are looked up next. A layout without ll_distance fails here even if
      // every later view exists.
      id = R.id.ll_distance;
      LinearLayout llDistance = ViewBindings.findChildViewById(rootView, id);
      if (llDistance == null) {
        break missingId;
      }

      id = R.id.ll_lean;
      LinearLayout llLean = ViewBindings.findChildViewById(rootView, id);
      if (llLean == null) {
        break missingId;
      }

      id = R.id.ll_rapid_accelera;
      LinearLayout llRapidAccelera = ViewBindings.findChildViewById(rootView, id);
      if (llRapidAccelera == null) {
        break missingId;
      }

      id = R.id.ll_rapid_decelera;
      LinearLayout llRapidDecelera = ViewBindings.findChildViewById(rootView, id);
      if (llRapidDecelera == null) {
        break missingId;
      }

      id = R.id.ll_speed;
      LinearLayout llSpeed = ViewBindings.findChildViewById(rootView, id);
      if (llSpeed == null) {
        break missingId;
      }

      id = R.id.ll_trip_time;
      LinearLayout llTripTime = ViewBindings.findChildViewById(rootView, id);
      if (llTripTime == null) {
        break missingId;
      }

      // The map and the app's custom views are looked up by id like any other child, with no
      // special handling.
      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.marker_info_panel;
      MarkerInfoPanel markerInfoPanel = ViewBindings.findChildViewById(rootView, id);
      if (markerInfoPanel == null) {
        break missingId;
      }

      id = R.id.sl_back;
      ShadowLayout slBack = ViewBindings.findChildViewById(rootView, id);
      if (slBack == null) {
        break missingId;
      }

      id = R.id.sl_ride_track;
      ShadowLayout slRideTrack = ViewBindings.findChildViewById(rootView, id);
      if (slRideTrack == null) {
        break missingId;
      }

      id = R.id.sl_settings;
      ShadowLayout slSettings = ViewBindings.findChildViewById(rootView, id);
      if (slSettings == null) {
        break missingId;
      }

      // The twenty-two TextView lookups follow. With every earlier view present, the first missing
      // one among these is the one named in the exception.
      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_distance_title;
      TextView tvDistanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceTitle == null) {
        break missingId;
      }

      id = R.id.tv_end_address;
      TextView tvEndAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvEndAddress == null) {
        break missingId;
      }

      id = R.id.tv_lean;
      TextView tvLean = ViewBindings.findChildViewById(rootView, id);
      if (tvLean == null) {
        break missingId;
      }

      id = R.id.tv_lean_title;
      TextView tvLeanTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLeanTitle == null) {
        break missingId;
      }

      id = R.id.tv_lean_unit;
      TextView tvLeanUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvLeanUnit == null) {
        break missingId;
      }

      id = R.id.tv_rapid_accelera;
      TextView tvRapidAccelera = ViewBindings.findChildViewById(rootView, id);
      if (tvRapidAccelera == null) {
        break missingId;
      }

      id = R.id.tv_rapid_accelera_title;
      TextView tvRapidAcceleraTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRapidAcceleraTitle == null) {
        break missingId;
      }

      id = R.id.tv_rapid_accelera_unit;
      TextView tvRapidAcceleraUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvRapidAcceleraUnit == null) {
        break missingId;
      }

      id = R.id.tv_rapid_decelera;
      TextView tvRapidDecelera = ViewBindings.findChildViewById(rootView, id);
      if (tvRapidDecelera == null) {
        break missingId;
      }

      id = R.id.tv_rapid_decelera_title;
      TextView tvRapidDeceleraTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRapidDeceleraTitle == null) {
        break missingId;
      }

      id = R.id.tv_rapid_decelera_unit;
      TextView tvRapidDeceleraUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvRapidDeceleraUnit == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tv_speed_title;
      TextView tvSpeedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedTitle == null) {
        break missingId;
      }

      id = R.id.tv_speed_unit;
      TextView tvSpeedUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedUnit == null) {
        break missingId;
      }

      id = R.id.tv_start_address;
      TextView tvStartAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvStartAddress == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_total_trap_unit;
      TextView tvTotalTrapUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTrapUnit == null) {
        break missingId;
      }

      id = R.id.tv_trip_time;
      TextView tvTripTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTripTime == null) {
        break missingId;
      }

      id = R.id.tv_trip_time_title;
      TextView tvTripTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTripTimeTitle == null) {
        break missingId;
      }

      // This is the last lookup. Getting past it means all forty views were found.
      id = R.id.tv_trip_time_unit;
      TextView tvTripTimeUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvTripTimeUnit == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups have succeeded. The arguments run in the
      // same order as the constructor parameters.
      return new ActivityRecordDetailsBinding((ConstraintLayout) rootView, clData, clDataTbox,
          ivBack, ivDelete, ivEnd, ivHide, ivStart, llDistance, llLean, llRapidAccelera,
          llRapidDecelera, llSpeed, llTripTime, mapView, markerInfoPanel, slBack, slRideTrack,
          slSettings, tvDistance, tvDistanceTitle, tvEndAddress, tvLean, tvLeanTitle, tvLeanUnit,
          tvRapidAccelera, tvRapidAcceleraTitle, tvRapidAcceleraUnit, tvRapidDecelera,
          tvRapidDeceleraTitle, tvRapidDeceleraUnit, tvSpeed, tvSpeedTitle, tvSpeedUnit,
          tvStartAddress, tvTime, tvTips, tvTotalTrapUnit, tvTripTime, tvTripTimeTitle,
          tvTripTimeUnit);
    }
    // Only reached by a break, so id is the one view that was not found. getResourceName gives a
    // name of the form package:id/entry, so a missing tv_tips shows up as an entry name of tv_tips
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning a partly filled binding keeps every public field non-null for
    // callers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
