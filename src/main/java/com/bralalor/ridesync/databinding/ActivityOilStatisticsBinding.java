/*
 * Collects the fuel statistics screen's views into one object. inflate expands
 * R.layout.activity_oil_statistics, and bind resolves twelve ids under the ConstraintLayout root.
 * Four of these ids name included layouts, which are wrapped in their own binding classes: two
 * ViewInBottomTravelDetailBinding instances, an IncludeGoSwitchMonthBinding and a
 * ViewTitlebarTextBinding. The rest are plain widgets such as a chart ViewPager, two month guide
 * images, a reload button and a loading view. Lookups run in field order, and the first miss
 * aborts with a NullPointerException naming that id.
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
import com.bralalor.ridesync.widget.RotateLoadingView;

/**
 * Implements ViewBinding, whose contract here is getRoot returning the ConstraintLayout.
 */
public final class ActivityOilStatisticsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout activityTopBar;

  /**
   * averageFuel and fuelConsumption share one binding type, so each is a separate instance over
   * its own included root.
   */
  @NonNull
  public final ViewInBottomTravelDetailBinding averageFuel;

  @NonNull
  public final TextView btnReload;

  @NonNull
  public final FrameLayout flChartContainer;

  @NonNull
  public final ViewInBottomTravelDetailBinding fuelConsumption;

  @NonNull
  public final ImageView ivNextMonthGuide;

  @NonNull
  public final ImageView ivPrevMonthGuide;

  @NonNull
  public final LinearLayout linearReloadContainer;

  @NonNull
  public final RotateLoadingView loadingView;

  /**
   * Exposed as a nested binding, so its inner views are reached through this object rather than by
   * id lookups on the root.
   */
  @NonNull
  public final IncludeGoSwitchMonthBinding switchMonthContainer;

  @NonNull
  public final ViewTitlebarTextBinding titleBar;

  @NonNull
  public final ViewPager vpChart;

  /**
   * Private; bind is the only way in, and it passes the four nested bindings instead of their raw
   * roots.
   */
  private ActivityOilStatisticsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout activityTopBar,
      @NonNull ViewInBottomTravelDetailBinding averageFuel, @NonNull TextView btnReload,
      @NonNull FrameLayout flChartContainer, @NonNull ViewInBottomTravelDetailBinding fuelConsumption,
      @NonNull ImageView ivNextMonthGuide, @NonNull ImageView ivPrevMonthGuide,
      @NonNull LinearLayout linearReloadContainer, @NonNull RotateLoadingView loadingView,
      @NonNull IncludeGoSwitchMonthBinding switchMonthContainer,
      @NonNull ViewTitlebarTextBinding titleBar, @NonNull ViewPager vpChart) {
    this.rootView = rootView;
    this.activityTopBar = activityTopBar;
    this.averageFuel = averageFuel;
    this.btnReload = btnReload;
    this.flChartContainer = flChartContainer;
    this.fuelConsumption = fuelConsumption;
    this.ivNextMonthGuide = ivNextMonthGuide;
    this.ivPrevMonthGuide = ivPrevMonthGuide;
    this.linearReloadContainer = linearReloadContainer;
    this.loadingView = loadingView;
    this.switchMonthContainer = switchMonthContainer;
    this.titleBar = titleBar;
    this.vpChart = vpChart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOilStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false), so the root gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOilStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; bind runs the same way on the detached root or on the
    // manually attached one.
    View root = inflater.inflate(R.layout.activity_oil_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOilStatisticsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.activity_top_bar;
      FrameLayout activityTopBar = ViewBindings.findChildViewById(rootView, id);
      if (activityTopBar == null) {
        break missingId;
      }

      id = R.id.averageFuel;
      View averageFuel = ViewBindings.findChildViewById(rootView, id);
      if (averageFuel == null) {
        break missingId;
      }
      // The nested bind runs as soon as its root is found, before btn_reload is checked, so this
      // work is discarded if a later id is missing.
      ViewInBottomTravelDetailBinding binding_averageFuel = ViewInBottomTravelDetailBinding.bind(averageFuel);

      id = R.id.btn_reload;
      TextView btnReload = ViewBindings.findChildViewById(rootView, id);
      if (btnReload == null) {
        break missingId;
      }

      id = R.id.fl_chart_container;
      FrameLayout flChartContainer = ViewBindings.findChildViewById(rootView, id);
      if (flChartContainer == null) {
        break missingId;
      }

      id = R.id.fuelConsumption;
      View fuelConsumption = ViewBindings.findChildViewById(rootView, id);
      if (fuelConsumption == null) {
        break missingId;
      }
      ViewInBottomTravelDetailBinding binding_fuelConsumption = ViewInBottomTravelDetailBinding.bind(fuelConsumption);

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
      // RotateLoadingView is a project widget; the lookup only needs the id, and throws a
      // ClassCastException if the view there has another type.
      RotateLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.switch_month_container;
      View switchMonthContainer = ViewBindings.findChildViewById(rootView, id);
      if (switchMonthContainer == null) {
        break missingId;
      }
      IncludeGoSwitchMonthBinding binding_switchMonthContainer = IncludeGoSwitchMonthBinding.bind(switchMonthContainer);

      id = R.id.titleBar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      ViewTitlebarTextBinding binding_titleBar = ViewTitlebarTextBinding.bind(titleBar);

      // vp_chart is the last check; this is the older androidx ViewPager, distinct from the
      // ViewPager2 used in the notice binding.
      id = R.id.vp_chart;
      ViewPager vpChart = ViewBindings.findChildViewById(rootView, id);
      if (vpChart == null) {
        break missingId;
      }

      // Thirteen arguments in constructor order: the root cast to ConstraintLayout, then the
      // twelve views, with the four wrapped ones passed as bindings.
      return new ActivityOilStatisticsBinding((ConstraintLayout) rootView, activityTopBar,
          binding_averageFuel, btnReload, flChartContainer, binding_fuelConsumption,
          ivNextMonthGuide, ivPrevMonthGuide, linearReloadContainer, loadingView,
          binding_switchMonthContainer, binding_titleBar, vpChart);
    }
    // Only the first missing id is reported, for example com.bralalor.ridesync:id/vp_chart when only
    // the pager is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins a fixed prefix and the resource name, so logs show which layout id is
    // missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
