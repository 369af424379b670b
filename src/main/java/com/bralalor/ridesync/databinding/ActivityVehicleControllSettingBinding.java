/*
 * Wraps the vehicle control settings layout as one object whose public final fields reach each of
 * its required views. The inflate overloads create the view tree, optionally add it to a parent,
 * and pass the root to bind. bind looks up every required child by id under that root. Plain views
 * are stored as found, while included rows and the title bar are handed to their own binding
 * classes and stored as those bindings. If any id is not found, no binding is built and a
 * NullPointerException names the first id that was missing.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalor.ridesync.R;
import com.bralalor.ridesync.widget.MultiStatePage;

/**
 * Instances come only from bind, which passes views it has already checked against null, so every
 * public field stays non-null for the life of the binding.
 */
public final class ActivityVehicleControllSettingBinding implements ViewBinding {
  /**
   * Root of the inflated layout, typed as LinearLayout because bind casts the given root to that
   * class before constructing; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activityTopBar;

  /**
   * Nested binding for the included row found under auto_power_off; that row's own child views are
   * reached through this object, not through fields of this class.
   */
  @NonNull
  public final ItemSwitchSettingBinding autoPowerOff;

  @NonNull
  public final ItemSwitchSettingBinding autoWakeUp;

  @NonNull
  public final LinearLayoutCompat beginnerGrp;

  @NonNull
  public final ItemSwitchSettingBinding beginnerMode;

  @NonNull
  public final ItemNormalSettingBinding chargePowerSetting;

  @NonNull
  public final ItemSwitchSettingBinding closeToUnlock;

  @NonNull
  public final ItemSwitchSettingBinding delayedLightsOff;

  @NonNull
  public final ItemSwitchSettingBinding easyRide;

  @NonNull
  public final LinearLayout electronicFence;

  @NonNull
  public final ImageView electronicFenceIcon;

  @NonNull
  public final ItemSwitchSettingBinding holidayMusic;

  @NonNull
  public final ItemNormalSettingBinding indicatorLightSettings;

  @NonNull
  public final ItemNormalSettingBinding limitSpeedSettings;

  @NonNull
  public final ItemSwitchSettingBinding memory;

  @NonNull
  public final ItemNormalSettingBinding meterSetting;

  @NonNull
  public final LinearLayoutCompat motoPlayGrp;

  /**
   * The only row here bound with ItemSwitchSettingWithoutBgBinding instead of
   * ItemSwitchSettingBinding, so its child fields follow that other class.
   */
  @NonNull
  public final ItemSwitchSettingWithoutBgBinding motoPlayMode;

  /**
   * App widget from the widget package; findChildViewById's generic return is cast to this type
   * when bind assigns it.
   */
  @NonNull
  public final MultiStatePage multiStatePage;

  @NonNull
  public final ItemNormalSettingBinding noticeSetting;

  @NonNull
  public final ItemNormalSettingBinding remainingMileage;

  @NonNull
  public final ItemSwitchSettingBinding reportLocation;

  @NonNull
  public final ItemNormalSettingBinding serviceSetting;

  /**
   * Title bar bound as ViewTitlebarTextBinding; the garage screen binds its title bar with
   * ViewTitlebarImageBinding instead.
   */
  @NonNull
  public final ViewTitlebarTextBinding titleBar;

  @NonNull
  public final ItemNormalSettingBinding turnOff;

  @NonNull
  public final LinearLayoutCompat unitGrp;

  /**
   * Private, so bind is the only caller. Many parameters share a type (eight
   * ItemSwitchSettingBinding and eight ItemNormalSettingBinding), so swapping two arguments of the
   * same type would still compile but attach each field to the wrong row.
   */
  private ActivityVehicleControllSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityTopBar, @NonNull ItemSwitchSettingBinding autoPowerOff,
      @NonNull ItemSwitchSettingBinding autoWakeUp, @NonNull LinearLayoutCompat beginnerGrp,
      @NonNull ItemSwitchSettingBinding beginnerMode,
      @NonNull ItemNormalSettingBinding chargePowerSetting,
      @NonNull ItemSwitchSettingBinding closeToUnlock,
      @NonNull ItemSwitchSettingBinding delayedLightsOff, @NonNull ItemSwitchSettingBinding easyRide,
      @NonNull LinearLayout electronicFence, @NonNull ImageView electronicFenceIcon,
      @NonNull ItemSwitchSettingBinding holidayMusic,
      @NonNull ItemNormalSettingBinding indicatorLightSettings,
      @NonNull ItemNormalSettingBinding limitSpeedSettings, @NonNull ItemSwitchSettingBinding memory,
      @NonNull ItemNormalSettingBinding meterSetting, @NonNull LinearLayoutCompat motoPlayGrp,
      @NonNull ItemSwitchSettingWithoutBgBinding motoPlayMode,
      @NonNull MultiStatePage multiStatePage, @NonNull ItemNormalSettingBinding noticeSetting,
      @NonNull ItemNormalSettingBinding remainingMileage,
      @NonNull ItemSwitchSettingBinding reportLocation,
      @NonNull ItemNormalSettingBinding serviceSetting, @NonNull ViewTitlebarTextBinding titleBar,
      @NonNull ItemNormalSettingBinding turnOff, @NonNull LinearLayoutCompat unitGrp) {
    this.rootView = rootView;
    this.activityTopBar = activityTopBar;
    this.autoPowerOff = autoPowerOff;
    this.autoWakeUp = autoWakeUp;
    this.beginnerGrp = beginnerGrp;
    this.beginnerMode = beginnerMode;
    this.chargePowerSetting = chargePowerSetting;
    this.closeToUnlock = closeToUnlock;
    this.delayedLightsOff = delayedLightsOff;
    this.easyRide = easyRide;
    this.electronicFence = electronicFence;
    this.electronicFenceIcon = electronicFenceIcon;
    this.holidayMusic = holidayMusic;
    this.indicatorLightSettings = indicatorLightSettings;
    this.limitSpeedSettings = limitSpeedSettings;
    this.memory = memory;
    this.meterSetting = meterSetting;
    this.motoPlayGrp = motoPlayGrp;
    this.motoPlayMode = motoPlayMode;
    this.multiStatePage = multiStatePage;
    this.noticeSetting = noticeSetting;
    this.remainingMileage = remainingMileage;
    this.reportLocation = reportLocation;
    this.serviceSetting = serviceSetting;
    this.titleBar = titleBar;
    this.turnOff = turnOff;
    this.unitGrp = unitGrp;
  }

  /**
   * Satisfies the ViewBinding contract by handing back the same LinearLayout that bind received.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the layout params on the XML root are
   * not resolved against any container.
   */
  @NonNull
  public static ActivityVehicleControllSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVehicleControllSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so LayoutInflater can build layout params from it; attachToRoot is
    // always false, and attaching is done by the explicit addView below.
    View root = inflater.inflate(R.layout.activity_vehicle_controll_setting, parent, false);
    // When attachToParent is true, parent must not be null or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a missing-id failure leaves the new view already
    // attached to the parent.
    return bind(root);
  }

  /**
   * Required ids are checked in the fixed order listed below, and the method stops at the first
   * one that cannot be found.
   */
  @NonNull
  public static ActivityVehicleControllSettingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // A break leaves this labeled block and skips the return, landing on the throw with id still
    // set to the id whose lookup failed.
    missingId: {
      // id is reassigned before every lookup so that, after a break, it names exactly the view
      // that was not found.
      id = R.id.activity_top_bar;
      // The found view is cast to the type of the local variable, so a view of some other class
      // under this id throws ClassCastException here instead of reaching the missing-id path.
      LinearLayout activityTopBar = ViewBindings.findChildViewById(rootView, id);
      if (activityTopBar == null) {
        break missingId;
      }

      id = R.id.auto_power_off;
      // Included rows are fetched as plain View and, once found, passed to the row binding's bind;
      // this class stores only the resulting binding.
      View autoPowerOff = ViewBindings.findChildViewById(rootView, id);
      if (autoPowerOff == null) {
        break missingId;
      }
      ItemSwitchSettingBinding binding_autoPowerOff = ItemSwitchSettingBinding.bind(autoPowerOff);

      id = R.id.auto_wake_up;
      View autoWakeUp = ViewBindings.findChildViewById(rootView, id);
      if (autoWakeUp == null) {
        break missingId;
      }
      ItemSwitchSettingBinding binding_autoWakeUp = ItemSwitchSettingBinding.bind(autoWakeUp);

      id = R.id.beginnerGrp;
      LinearLayoutCompat beginnerGrp = ViewBindings.findChildViewById(rootView, id);
      if (beginnerGrp == null) {
        break missingId;
      }

      id = R.id.beginnerMode;
      View beginnerMode = ViewBindings.findChildViewById(rootView, id);
      if (beginnerMode == null) {
        break missingId;
      }
      ItemSwitchSettingBinding binding_beginnerMode = ItemSwitchSettingBinding.bind(beginnerMode);

      id = R.id.chargePowerSetting;
      View chargePowerSetting = ViewBindings.findChildViewById(rootView, id);
      if (chargePowerSetting == null) {
        break missingId;
      }
      // Rows with a plain setting item use ItemNormalSettingBinding rather than the switch row
      // binding.
      ItemNormalSettingBinding binding_chargePowerSetting = ItemNormalSettingBinding.bind(chargePowerSetting);

      id = R.id.close_to_unlock;
      View closeToUnlock = ViewBindings.findChildViewById(rootView, id);
      if (closeToUnlock == null) {
        break missingId;
      }
      ItemSwitchSettingBinding binding_closeToUnlock = ItemSwitchSettingBinding.bind(closeToUnlock);

      id = R.id.delayed_lights_off;
      View delayedLightsOff = ViewBindings.findChildViewById(rootView, id);
      if (delayedLightsOff == null) {
        break missingId;
      }
      ItemSwitchSettingBinding binding_delayedLightsOff = ItemSwitchSettingBinding.bind(delayedLightsOff);

      id = R.id.easy_ride;
      View easyRide = ViewBindings.findChildViewById(rootView, id);
      if (easyRide == null) {
        break missingId;
      }
      ItemSwitchSettingBinding binding_easyRide = ItemSwitchSettingBinding.bind(easyRide);

      id = R.id.electronicFence;
      LinearLayout electronicFence = ViewBindings.findChildViewById(rootView, id);
      if (electronicFence == null) {
        break missingId;
      }

      id = R.id.electronicFence_icon;
      ImageView electronicFenceIcon = ViewBindings.findChildViewById(rootView, id);
      if (electronicFenceIcon == null) {
        break missingId;
      }

      id = R.id.holiday_music;
      View holidayMusic = ViewBindings.findChildViewById(rootView, id);
      if (holidayMusic == null) {
        break missingId;
      }
      ItemSwitchSettingBinding binding_holidayMusic = ItemSwitchSettingBinding.bind(holidayMusic);

      id = R.id.indicator_light_settings;
      View indicatorLightSettings = ViewBindings.findChildViewById(rootView, id);
      if (indicatorLightSettings == null) {
        break missingId;
      }
      ItemNormalSettingBinding binding_indicatorLightSettings = ItemNormalSettingBinding.bind(indicatorLightSettings);

      id = R.id.limit_speed_settings;
      View limitSpeedSettings = ViewBindings.findChildViewById(rootView, id);
      if (limitSpeedSettings == null) {
        break missingId;
      }
      ItemNormalSettingBinding binding_limitSpeedSettings = ItemNormalSettingBinding.bind(limitSpeedSettings);

      id = R.id.memory;
      View memory = ViewBindings.findChildViewById(rootView, id);
      if (memory == null) {
        break missingId;
      }
      ItemSwitchSettingBinding binding_memory = ItemSwitchSettingBinding.bind(memory);

      id = R.id.meter_setting;
      View meterSetting = ViewBindings.findChildViewById(rootView, id);
      if (meterSetting == null) {
        break missingId;
      }
      ItemNormalSettingBinding binding_meterSetting = ItemNormalSettingBinding.bind(meterSetting);

      id = R.id.motoPlayGrp;
      LinearLayoutCompat motoPlayGrp = ViewBindings.findChildViewById(rootView, id);
      if (motoPlayGrp == null) {
        break missingId;
      }

      id = R.id.motoPlayMode;
      View motoPlayMode = ViewBindings.findChildViewById(rootView, id);
      if (motoPlayMode == null) {
        break missingId;
      }
      ItemSwitchSettingWithoutBgBinding binding_motoPlayMode = ItemSwitchSettingWithoutBgBinding.bind(motoPlayMode);

      id = R.id.multiStatePage;
      // Looked up directly as MultiStatePage, with no nested binding, unlike the included rows
      // around it.
      MultiStatePage multiStatePage = ViewBindings.findChildViewById(rootView, id);
      if (multiStatePage == null) {
        break missingId;
      }

      id = R.id.notice_setting;
      View noticeSetting = ViewBindings.findChildViewById(rootView, id);
      if (noticeSetting == null) {
        break missingId;
      }
      ItemNormalSettingBinding binding_noticeSetting = ItemNormalSettingBinding.bind(noticeSetting);

      id = R.id.remaining_mileage;
      View remainingMileage = ViewBindings.findChildViewById(rootView, id);
      if (remainingMileage == null) {
        break missingId;
      }
      ItemNormalSettingBinding binding_remainingMileage = ItemNormalSettingBinding.bind(remainingMileage);

      id = R.id.reportLocation;
      View reportLocation = ViewBindings.findChildViewById(rootView, id);
      if (reportLocation == null) {
        break missingId;
      }
      ItemSwitchSettingBinding binding_reportLocation = ItemSwitchSettingBinding.bind(reportLocation);

      id = R.id.service_setting;
      View serviceSetting = ViewBindings.findChildViewById(rootView, id);
      if (serviceSetting == null) {
        break missingId;
      }
      ItemNormalSettingBinding binding_serviceSetting = ItemNormalSettingBinding.bind(serviceSetting);

      id = R.id.titleBar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The title bar id here is titleBar; the message settings screen looks its title bar up as
      // title_bar.
      ViewTitlebarTextBinding binding_titleBar = ViewTitlebarTextBinding.bind(titleBar);

      id = R.id.turn_off;
      View turnOff = ViewBindings.findChildViewById(rootView, id);
      if (turnOff == null) {
        break missingId;
      }
      ItemNormalSettingBinding binding_turnOff = ItemNormalSettingBinding.bind(turnOff);

      id = R.id.unit_grp;
      LinearLayoutCompat unitGrp = ViewBindings.findChildViewById(rootView, id);
      if (unitGrp == null) {
        break missingId;
      }

      // The root is cast only after all 26 children are found, so a root that is not a
      // LinearLayout throws ClassCastException even when every id is present.
      return new ActivityVehicleControllSettingBinding((LinearLayout) rootView, activityTopBar,
          binding_autoPowerOff, binding_autoWakeUp, beginnerGrp, binding_beginnerMode,
          binding_chargePowerSetting, binding_closeToUnlock, binding_delayedLightsOff,
          binding_easyRide, electronicFence, electronicFenceIcon, binding_holidayMusic,
          binding_indicatorLightSettings, binding_limitSpeedSettings, binding_memory,
          binding_meterSetting, motoPlayGrp, binding_motoPlayMode, multiStatePage, binding_noticeSetting,
          binding_remainingMileage, binding_reportLocation, binding_serviceSetting, binding_titleBar,
          binding_turnOff, unitGrp);
    }
    // getResourceName turns the numeric id back into its package:type/entry name. If memory is
    // absent, the 14 lookups before it succeed, id holds R.id.memory, and the message ends in
    // id/memory.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported; any later ones are never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
