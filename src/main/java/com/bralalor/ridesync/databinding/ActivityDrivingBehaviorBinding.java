/*
 * Gives typed access to the views of the activity_driving_behavior layout. inflate turns the
 * layout into a view tree and passes its root to bind, which looks up every required child by ID,
 * wraps each included sub-layout in a binding of its own and passes everything to the private
 * constructor. The lookups run in a fixed order, and the first ID not found ends the method with a
 * NullPointerException naming that ID. Every field is final and non-null once construction
 * finishes, so callers can read any of them without checks.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalor.ridesync.R;
import com.telmenex.powerchart.PowerChartView;

public final class ActivityDrivingBehaviorBinding implements ViewBinding {
  /**
   * Top of the layout, held as a LinearLayout after bind's cast; getRoot returns this object.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * accelerate, averageDailyMileage, bend, emergencyBrake, topspeed, totalDistance and totalTime
   * all share this type, each bound separately from its own ID's view.
   */
  @NonNull
  public final ViewInBottomTravelDetailBinding accelerate;

  @NonNull
  public final LinearLayout activityTopBar;

  @NonNull
  public final ViewInBottomTravelDetailBinding averageDailyMileage;

  @NonNull
  public final ViewInBottomTravelDetailBinding bend;

  @NonNull
  public final ViewInBottomTravelDetailBinding emergencyBrake;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final LinearLayout linearErrorContainer;

  /**
   * Holds a PowerChartView; the layout must declare that exact class, or a subclass of it, under
   * power_chart_view, or the typed lookup in bind throws ClassCastException.
   */
  @NonNull
  public final PowerChartView powerChartView;

  @NonNull
  public final IncludeGoSwitchMonthBinding switchMonthContainer;

  @NonNull
  public final ViewTitlebarTextBinding titleBar;

  @NonNull
  public final ViewInBottomTravelDetailBinding topspeed;

  @NonNull
  public final ViewInBottomTravelDetailBinding totalDistance;

  @NonNull
  public final ViewInBottomTravelDetailBinding totalTime;

  @NonNull
  public final TextView tvReload;

  /**
   * Only bind calls this, and bind passes only references it has checked against null.
   */
  private ActivityDrivingBehaviorBinding(@NonNull LinearLayout rootView,
      @NonNull ViewInBottomTravelDetailBinding accelerate,
      @NonNull LinearLayout activityTopBar,
      @NonNull ViewInBottomTravelDetailBinding averageDailyMileage,
      @NonNull ViewInBottomTravelDetailBinding bend,
      @NonNull ViewInBottomTravelDetailBinding emergencyBrake, @NonNull FrameLayout flContent,
      @NonNull LinearLayout linearErrorContainer, @NonNull PowerChartView powerChartView,
      @NonNull IncludeGoSwitchMonthBinding switchMonthContainer,
      @NonNull ViewTitlebarTextBinding titleBar,
      @NonNull ViewInBottomTravelDetailBinding topspeed,
      @NonNull ViewInBottomTravelDetailBinding totalDistance,
      @NonNull ViewInBottomTravelDetailBinding totalTime, @NonNull TextView tvReload) {
    this.rootView = rootView;
    this.accelerate = accelerate;
    this.activityTopBar = activityTopBar;
    this.averageDailyMileage = averageDailyMileage;
    this.bend = bend;
    this.emergencyBrake = emergencyBrake;
    this.flContent = flContent;
    this.linearErrorContainer = linearErrorContainer;
    this.powerChartView = powerChartView;
    this.switchMonthContainer = switchMonthContainer;
    this.titleBar = titleBar;
    this.topspeed = topspeed;
    this.totalDistance = totalDistance;
    this.totalTime = totalTime;
    this.tvReload = tvReload;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment; the root carries no container layout
   * params until a caller adds it somewhere.
   */
  @NonNull
  public static ActivityDrivingBehaviorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDrivingBehaviorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root, which bind
    // needs; parent only shapes the layout params.
    View root = inflater.inflate(R.layout.activity_driving_behavior, parent, false);
    if (attachToParent) {
      // Attached before bind runs, so if a required view is absent the exception is thrown with
      // root already inside parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout whose descendants include all fourteen IDs looked up below.
   */
  @NonNull
  public static ActivityDrivingBehaviorBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's ID.
    int id;
    // Only one ID is reported per failure: the earliest in this order, so a layout without both
    // fl_content and tv_reload reports fl_content.
    missingId: {
      id = R.id.accelerate;
      View accelerate = ViewBindings.findChildViewById(rootView, id);
      if (accelerate == null) {
        break missingId;
      }
      // The nested binding is made right after its view is found, so its own checks run before the
      // next lookup here.
      ViewInBottomTravelDetailBinding accelerateBinding = ViewInBottomTravelDetailBinding.bind(accelerate);

      id = R.id.activity_top_bar;
      LinearLayout activityTopBar = ViewBindings.findChildViewById(rootView, id);
      if (activityTopBar == null) {
        break missingId;
      }

      id = R.id.averageDailyMileage;
      View averageDailyMileage = ViewBindings.findChildViewById(rootView, id);
      if (averageDailyMileage == null) {
        break missingId;
      }
      ViewInBottomTravelDetailBinding averageDailyMileageBinding = ViewInBottomTravelDetailBinding.bind(averageDailyMileage);

      id = R.id.bend;
      View bend = ViewBindings.findChildViewById(rootView, id);
      if (bend == null) {
        break missingId;
      }
      ViewInBottomTravelDetailBinding bendBinding = ViewInBottomTravelDetailBinding.bind(bend);

      id = R.id.emergencyBrake;
      View emergencyBrake = ViewBindings.findChildViewById(rootView, id);
      if (emergencyBrake == null) {
        break missingId;
      }
      ViewInBottomTravelDetailBinding emergencyBrakeBinding = ViewInBottomTravelDetailBinding.bind(emergencyBrake);

      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.linear_error_container;
      LinearLayout linearErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearErrorContainer == null) {
        break missingId;
      }

      id = R.id.power_chart_view;
      PowerChartView powerChartView = ViewBindings.findChildViewById(rootView, id);
      if (powerChartView == null) {
        break missingId;
      }

      id = R.id.switch_month_container;
      View switchMonthContainer = ViewBindings.findChildViewById(rootView, id);
      if (switchMonthContainer == null) {
        break missingId;
      }
      // A failure inside this nested bind is not caught here and passes to the caller unchanged.
      IncludeGoSwitchMonthBinding switchMonthContainerBinding = IncludeGoSwitchMonthBinding.bind(switchMonthContainer);

      id = R.id.titleBar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      ViewTitlebarTextBinding titleBarBinding = ViewTitlebarTextBinding.bind(titleBar);

      id = R.id.topspeed;
      View topspeed = ViewBindings.findChildViewById(rootView, id);
      if (topspeed == null) {
        break missingId;
      }
      ViewInBottomTravelDetailBinding topspeedBinding = ViewInBottomTravelDetailBinding.bind(topspeed);

      id = R.id.totalDistance;
      View totalDistance = ViewBindings.findChildViewById(rootView, id);
      if (totalDistance == null) {
        break missingId;
      }
      ViewInBottomTravelDetailBinding totalDistanceBinding = ViewInBottomTravelDetailBinding.bind(totalDistance);

      id = R.id.totalTime;
      View totalTime = ViewBindings.findChildViewById(rootView, id);
      if (totalTime == null) {
        break missingId;
      }
      ViewInBottomTravelDetailBinding totalTimeBinding = ViewInBottomTravelDetailBinding.bind(totalTime);

      id = R.id.tv_reload;
      TextView tvReload = ViewBindings.findChildViewById(rootView, id);
      if (tvReload == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top view is not a LinearLayout, which is only
      // found after all lookups pass.
      return new ActivityDrivingBehaviorBinding((LinearLayout) rootView, accelerateBinding,
          activityTopBar, averageDailyMileageBinding, bendBinding, emergencyBrakeBinding,
          flContent, linearErrorContainer, powerChartView, switchMonthContainerBinding,
          titleBarBinding, topspeedBinding, totalDistanceBinding, totalTimeBinding, tvReload);
    }
    // The message holds the resource name, for example "com.bralalor.ridesync:id/power_chart_view",
    // rather than the raw int.
    String missingId = rootView.getResources().getResourceName(id);
    // Only reached by breaking out of the labelled block, so a binding is never returned with a
    // field left empty.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
