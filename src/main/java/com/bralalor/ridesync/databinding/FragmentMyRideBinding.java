/*
 * Binds the fragment_my_ride layout into one object that mixes direct view references with nested
 * binding objects for included sub-layouts. bind walks twenty-four IDs in a fixed order. For a
 * plain view it keeps the typed lookup result. For an include it finds the include's root as a
 * View and immediately wraps it with that sub-layout's own bind, so seven fields hold
 * ViewInBottomTravelDetailBinding objects and one holds an IncludeGoSwitchMonthBinding. The
 * private constructor runs only after every lookup and nested bind has completed.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.bralalor.ridesync.R;
import com.bralalor.ridesync.widget.MultiStatePage;
import com.bralalor.ridesync.widget.RotateLoadingView;

public final class FragmentMyRideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding object, not a view. Six other fields share this type, and each is built
   * from the view found under its own ID.
   */
  @NonNull
  public final ViewInBottomTravelDetailBinding bend;

  @NonNull
  public final TextView btnLookMonthData;

  @NonNull
  public final TextView btnReload;

  @NonNull
  public final ViewInBottomTravelDetailBinding consumption;

  @NonNull
  public final ViewInBottomTravelDetailBinding emergencyBrake;

  @NonNull
  public final FrameLayout flChartContainer;

  @NonNull
  public final ImageView ivNextMonthGuide;

  @NonNull
  public final ImageView ivPrevMonthGuide;

  @NonNull
  public final LinearLayout linearReloadContainer;

  @NonNull
  public final RotateLoadingView loadingView;

  @NonNull
  public final MultiStatePage multiStatePage;

  /**
   * Declared as plain View, so any widget class carrying ride_line_1 is accepted without a cast
   * failure.
   */
  @NonNull
  public final View rideLine1;

  @NonNull
  public final LinearLayout rideLl1;

  @NonNull
  public final ConstraintLayout rideNote;

  @NonNull
  public final ViewInBottomTravelDetailBinding speedUp;

  /**
   * A nested binding of a different type from the travel detail fields, built from the view under
   * switch_month_container.
   */
  @NonNull
  public final IncludeGoSwitchMonthBinding switchMonthContainer;

  @NonNull
  public final ImageView tipsIv;

  @NonNull
  public final TextView tipsOfflineTv;

  @NonNull
  public final ViewInBottomTravelDetailBinding topSpeed;

  @NonNull
  public final ViewInBottomTravelDetailBinding totalDistance;

  @NonNull
  public final ViewInBottomTravelDetailBinding totalTime;

  @NonNull
  public final TextView tvCurrentVehicle;

  @NonNull
  public final TextView tvVehicleMileage;

  @NonNull
  public final ViewPager vpChart;

  /**
   * The parameter order must match the call at the end of bind. Seven parameters share the
   * ViewInBottomTravelDetailBinding type, so two of them swapped in that call would still compile
   * but would put the wrong nested binding into the wrong field.
   */
  private FragmentMyRideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewInBottomTravelDetailBinding bend, @NonNull TextView btnLookMonthData,
      @NonNull TextView btnReload, @NonNull ViewInBottomTravelDetailBinding consumption,
      @NonNull ViewInBottomTravelDetailBinding emergencyBrake, @NonNull FrameLayout flChartContainer,
      @NonNull ImageView ivNextMonthGuide, @NonNull ImageView ivPrevMonthGuide,
      @NonNull LinearLayout linearReloadContainer, @NonNull RotateLoadingView loadingView,
      @NonNull MultiStatePage multiStatePage, @NonNull View rideLine1,
      @NonNull LinearLayout rideLl1, @NonNull ConstraintLayout rideNote,
      @NonNull ViewInBottomTravelDetailBinding speedUp,
      @NonNull IncludeGoSwitchMonthBinding switchMonthContainer, @NonNull ImageView tipsIv,
      @NonNull TextView tipsOfflineTv, @NonNull ViewInBottomTravelDetailBinding topSpeed,
      @NonNull ViewInBottomTravelDetailBinding totalDistance,
      @NonNull ViewInBottomTravelDetailBinding totalTime, @NonNull TextView tvCurrentVehicle,
      @NonNull TextView tvVehicleMileage, @NonNull ViewPager vpChart) {
    this.rootView = rootView;
    this.bend = bend;
    this.btnLookMonthData = btnLookMonthData;
    this.btnReload = btnReload;
    this.consumption = consumption;
    this.emergencyBrake = emergencyBrake;
    this.flChartContainer = flChartContainer;
    this.ivNextMonthGuide = ivNextMonthGuide;
    this.ivPrevMonthGuide = ivPrevMonthGuide;
    this.linearReloadContainer = linearReloadContainer;
    this.loadingView = loadingView;
    this.multiStatePage = multiStatePage;
    this.rideLine1 = rideLine1;
    this.rideLl1 = rideLl1;
    this.rideNote = rideNote;
    this.speedUp = speedUp;
    this.switchMonthContainer = switchMonthContainer;
    this.tipsIv = tipsIv;
    this.tipsOfflineTv = tipsOfflineTv;
    this.topSpeed = topSpeed;
    this.totalDistance = totalDistance;
    this.totalTime = totalTime;
    this.tvCurrentVehicle = tvCurrentVehicle;
    this.tvVehicleMileage = tvVehicleMileage;
    this.vpChart = vpChart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout given to bind. It is the same view that inflate produced when
    // the binding came from inflate.
    return rootView;
  }

  @NonNull
  public static FragmentMyRideBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root has no parent and no parent-generated layout parameters until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyRideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes layout parameters here. Attaching happens in the separate
    // step below.
    View root = inflater.inflate(R.layout.fragment_my_ride, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyRideBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its ID is reported after the block.
    int id;
    // Every break leaves id at the failed lookup's ID. The error path after the block turns that
    // ID into the reported name.
    missingId: {
      id = R.id.bend;
      // Looked up as a plain View because only the nested binding needs the include's contents.
      // The view's own class does not matter here.
      View bend = ViewBindings.findChildViewById(rootView, id);
      if (bend == null) {
        break missingId;
      }
      // The nested bind runs before any later ID is checked. Whatever it throws leaves this method
      // at once, even when views further down this layout are also absent.
      ViewInBottomTravelDetailBinding bind_bend = ViewInBottomTravelDetailBinding.bind(bend);

      id = R.id.btn_look_month_data;
      TextView btnLookMonthData = ViewBindings.findChildViewById(rootView, id);
      if (btnLookMonthData == null) {
        break missingId;
      }

      id = R.id.btn_reload;
      TextView btnReload = ViewBindings.findChildViewById(rootView, id);
      if (btnReload == null) {
        break missingId;
      }

      id = R.id.consumption;
      View consumption = ViewBindings.findChildViewById(rootView, id);
      if (consumption == null) {
        break missingId;
      }
      // Same pattern as bend: a null check on the include root, then its own nested bind, so each
      // include of this type yields a separate binding object.
      ViewInBottomTravelDetailBinding bind_consumption = ViewInBottomTravelDetailBinding.bind(consumption);

      id = R.id.emergencyBrake;
      View emergencyBrake = ViewBindings.findChildViewById(rootView, id);
      if (emergencyBrake == null) {
        break missingId;
      }
      // The result of the lookup under emergencyBrake becomes the emergencyBrake field. Passing a
      // different variable would bind the wrong include without any compile error.
      ViewInBottomTravelDetailBinding bind_emergencyBrake = ViewInBottomTravelDetailBinding.bind(emergencyBrake);

      id = R.id.fl_chart_container;
      FrameLayout flChartContainer = ViewBindings.findChildViewById(rootView, id);
      if (flChartContainer == null) {
        break missingId;
      }

      id = R.id.iv_next_month_guide;
      ImageView ivNextMonthGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivNextMonthGuide == null) {
        break missingId;
      }

      id = R.id.iv_prev_month_guide;
      ImageView ivPrevMonthGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivPrevMonthGuide == null) {
        break missingId;
      }

      id = R.id.linear_reload_container;
      LinearLayout linearReloadContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearReloadContainer == null) {
        break missingId;
      }

      id = R.id.loading_view;
      RotateLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.multiStatePage;
      // The declared type forces a cast at assignment. A view under multiStatePage of another
      // class throws ClassCastException instead of the missing-view message.
      MultiStatePage multiStatePage = ViewBindings.findChildViewById(rootView, id);
      if (multiStatePage == null) {
        break missingId;
      }

      id = R.id.ride_line_1;
      View rideLine1 = ViewBindings.findChildViewById(rootView, id);
      if (rideLine1 == null) {
        break missingId;
      }

      id = R.id.ride_ll1;
      LinearLayout rideLl1 = ViewBindings.findChildViewById(rootView, id);
      if (rideLl1 == null) {
        break missingId;
      }

      id = R.id.ride_note;
      ConstraintLayout rideNote = ViewBindings.findChildViewById(rootView, id);
      if (rideNote == null) {
        break missingId;
      }

      id = R.id.speedUp;
      View speedUp = ViewBindings.findChildViewById(rootView, id);
      if (speedUp == null) {
        break missingId;
      }
      ViewInBottomTravelDetailBinding bind_speedUp = ViewInBottomTravelDetailBinding.bind(speedUp);

      id = R.id.switch_month_container;
      View switchMonthContainer = ViewBindings.findChildViewById(rootView, id);
      if (switchMonthContainer == null) {
        break missingId;
      }
      // Bound right after its null check, like the travel detail includes. Its failures therefore
      // surface before tips_iv and the later IDs are checked.
      IncludeGoSwitchMonthBinding bind_switchMonthContainer = IncludeGoSwitchMonthBinding.bind(switchMonthContainer);

      id = R.id.tips_iv;
      ImageView tipsIv = ViewBindings.findChildViewById(rootView, id);
      if (tipsIv == null) {
        break missingId;
      }

      id = R.id.tips_offline_tv;
      TextView tipsOfflineTv = ViewBindings.findChildViewById(rootView, id);
      if (tipsOfflineTv == null) {
        break missingId;
      }

      id = R.id.topSpeed;
      View topSpeed = ViewBindings.findChildViewById(rootView, id);
      if (topSpeed == null) {
        break missingId;
      }
      ViewInBottomTravelDetailBinding bind_topSpeed = ViewInBottomTravelDetailBinding.bind(topSpeed);

      id = R.id.totalDistance;
      View totalDistance = ViewBindings.findChildViewById(rootView, id);
      if (totalDistance == null) {
        break missingId;
      }
      ViewInBottomTravelDetailBinding bind_totalDistance = ViewInBottomTravelDetailBinding.bind(totalDistance);

      id = R.id.totalTime;
      View totalTime = ViewBindings.findChildViewById(rootView, id);
      if (totalTime == null) {
        break missingId;
      }
      ViewInBottomTravelDetailBinding bind_totalTime = ViewInBottomTravelDetailBinding.bind(totalTime);

      id = R.id.tv_current_vehicle;
      TextView tvCurrentVehicle = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentVehicle == null) {
        break missingId;
      }

      id = R.id.tv_vehicle_mileage;
      TextView tvVehicleMileage = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleMileage == null) {
        break missingId;
      }

      id = R.id.vp_chart;
      // This is the last lookup. Only once vp_chart is found does the code reach construction.
      ViewPager vpChart = ViewBindings.findChildViewById(rootView, id);
      if (vpChart == null) {
        break missingId;
      }

      // The bind_ variables are passed instead of the raw include roots, which is why those fields
      // are binding objects. The root cast happens last and throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new FragmentMyRideBinding((ConstraintLayout) rootView, bind_bend, btnLookMonthData,
          btnReload, bind_consumption, bind_emergencyBrake, flChartContainer, ivNextMonthGuide,
          ivPrevMonthGuide, linearReloadContainer, loadingView, multiStatePage, rideLine1, rideLl1,
          rideNote, bind_speedUp, bind_switchMonthContainer, tipsIv, tipsOfflineTv, bind_topSpeed,
          bind_totalDistance, bind_totalTime, tvCurrentVehicle, tvVehicleMileage, vpChart);
    }
    // For example, if both btn_reload and vp_chart are absent, the message names btn_reload,
    // because it is checked third and vp_chart last.
    String missingId = rootView.getResources().getResourceName(id);
    // The unchecked exception propagates to the caller of bind or inflate, so no binding object is
    // returned when any required view is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
