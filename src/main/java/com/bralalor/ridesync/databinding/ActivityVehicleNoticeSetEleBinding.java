/*
 * Binds the notice settings screen, whose root is a LinearLayout, to 29 required children: plain
 * views, a custom state page, a scroll container, and nested bindings over included layouts.
 * Eleven of those nested bindings share the ItemNoticeSettingBinding type, one per included switch
 * row, and three rows use their own binding types. Both inflate methods end in bind, which walks
 * the ids in a fixed order, builds each nested binding as soon as its view is found, and throws a
 * NullPointerException naming the first missing id. An instance therefore exists only once every
 * lookup has succeeded, and its fields never change after construction.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalor.ridesync.R;
import com.bralalor.ridesync.widget.MultiStatePage;

public final class ActivityVehicleNoticeSetEleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Unlike the other screens in this package, the top bar here is a FrameLayout, so the layout's
   * view for this id must be a FrameLayout.
   */
  @NonNull
  public final FrameLayout activityTopBar;

  /**
   * One of eleven fields typed ItemNoticeSettingBinding. Each wraps a different included view
   * found under its own id, so one row binding type serves every switch row, and callers reach a
   * row's inner views through its binding.
   */
  @NonNull
  public final ItemNoticeSettingBinding engineSpeedHighSwitch;

  @NonNull
  public final ItemNoticeSettingBinding engineeTemperatureHighSwitch;

  @NonNull
  public final ItemNoticeSettingBinding equipmentRemovalSwitch;

  /**
   * Wraps an included layout with its own binding type, unlike the shared switch-row type used by
   * most rows.
   */
  @NonNull
  public final ItemNochargeNoticeSettingBinding itemNochargeNoticeSetting;

  @NonNull
  public final ItemOilVehicleSettingBinding itemOilVehicleSetting;

  @NonNull
  public final ItemShakeNoticeSetting2Binding itemShakeNoticeSetting2;

  @NonNull
  public final ItemNoticeSettingBinding longUnuseSwitch;

  /**
   * A plain LinearLayout kept beside the longUnuseSwitch row binding; the two come from separate
   * ids and are separate references.
   */
  @NonNull
  public final LinearLayout longUnuseSwitchGrp;

  @NonNull
  public final TextView longUnuseText;

  @NonNull
  public final ItemNoticeSettingBinding lowPressureSwitch;

  @NonNull
  public final LinearLayout lowPressureSwitchGrp;

  /**
   * A project widget bound like a plain view, with no nested binding around it.
   */
  @NonNull
  public final MultiStatePage multiStatePage;

  @NonNull
  public final ItemNoticeSettingBinding tiredDrivingSwitch;

  @NonNull
  public final LinearLayout tiredSwitchGrp;

  @NonNull
  public final TextView tiredText;

  @NonNull
  public final ViewTitlebarTextBinding titleBar;

  @NonNull
  public final ItemNoticeSettingBinding unlockSwitch;

  @NonNull
  public final LinearLayout unlockSwitchGrp;

  @NonNull
  public final TextView unlockText;

  @NonNull
  public final ItemNoticeSettingBinding unnormalMoveSwitch;

  @NonNull
  public final LinearLayout unnormalMoveSwitchGrp;

  @NonNull
  public final ItemNoticeSettingBinding unnormalTimeLaunchSwitch;

  @NonNull
  public final LinearLayout unnormalTimeLaunchSwitchGrp;

  @NonNull
  public final TextView unnormalTimeText;

  @NonNull
  public final ItemNoticeSettingBinding useVehicleSwitch;

  @NonNull
  public final LinearLayout useVehicleSwitchGrp;

  @NonNull
  public final ItemNoticeSettingBinding vehicleAlarmSwitch;

  /**
   * The scroll container is bound last, so a layout missing both it and an earlier id reports the
   * earlier one.
   */
  @NonNull
  public final NestedScrollView vehicleSwitchGrp;

  /**
   * Only bind calls this constructor, after every lookup has succeeded, so none of the 30
   * arguments is null when it runs.
   */
  private ActivityVehicleNoticeSetEleBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout activityTopBar, @NonNull ItemNoticeSettingBinding engineSpeedHighSwitch,
      @NonNull ItemNoticeSettingBinding engineeTemperatureHighSwitch,
      @NonNull ItemNoticeSettingBinding equipmentRemovalSwitch,
      @NonNull ItemNochargeNoticeSettingBinding itemNochargeNoticeSetting,
      @NonNull ItemOilVehicleSettingBinding itemOilVehicleSetting,
      @NonNull ItemShakeNoticeSetting2Binding itemShakeNoticeSetting2,
      @NonNull ItemNoticeSettingBinding longUnuseSwitch, @NonNull LinearLayout longUnuseSwitchGrp,
      @NonNull TextView longUnuseText, @NonNull ItemNoticeSettingBinding lowPressureSwitch,
      @NonNull LinearLayout lowPressureSwitchGrp, @NonNull MultiStatePage multiStatePage,
      @NonNull ItemNoticeSettingBinding tiredDrivingSwitch,
      @NonNull LinearLayout tiredSwitchGrp, @NonNull TextView tiredText,
      @NonNull ViewTitlebarTextBinding titleBar, @NonNull ItemNoticeSettingBinding unlockSwitch,
      @NonNull LinearLayout unlockSwitchGrp, @NonNull TextView unlockText,
      @NonNull ItemNoticeSettingBinding unnormalMoveSwitch,
      @NonNull LinearLayout unnormalMoveSwitchGrp,
      @NonNull ItemNoticeSettingBinding unnormalTimeLaunchSwitch,
      @NonNull LinearLayout unnormalTimeLaunchSwitchGrp, @NonNull TextView unnormalTimeText,
      @NonNull ItemNoticeSettingBinding useVehicleSwitch,
      @NonNull LinearLayout useVehicleSwitchGrp,
      @NonNull ItemNoticeSettingBinding vehicleAlarmSwitch,
      @NonNull NestedScrollView vehicleSwitchGrp) {
    this.rootView = rootView;
    this.activityTopBar = activityTopBar;
    this.engineSpeedHighSwitch = engineSpeedHighSwitch;
    this.engineeTemperatureHighSwitch = engineeTemperatureHighSwitch;
    this.equipmentRemovalSwitch = equipmentRemovalSwitch;
    this.itemNochargeNoticeSetting = itemNochargeNoticeSetting;
    this.itemOilVehicleSetting = itemOilVehicleSetting;
    this.itemShakeNoticeSetting2 = itemShakeNoticeSetting2;
    this.longUnuseSwitch = longUnuseSwitch;
    this.longUnuseSwitchGrp = longUnuseSwitchGrp;
    this.longUnuseText = longUnuseText;
    this.lowPressureSwitch = lowPressureSwitch;
    this.lowPressureSwitchGrp = lowPressureSwitchGrp;
    this.multiStatePage = multiStatePage;
    this.tiredDrivingSwitch = tiredDrivingSwitch;
    this.tiredSwitchGrp = tiredSwitchGrp;
    this.tiredText = tiredText;
    this.titleBar = titleBar;
    this.unlockSwitch = unlockSwitch;
    this.unlockSwitchGrp = unlockSwitchGrp;
    this.unlockText = unlockText;
    this.unnormalMoveSwitch = unnormalMoveSwitch;
    this.unnormalMoveSwitchGrp = unnormalMoveSwitchGrp;
    this.unnormalTimeLaunchSwitch = unnormalTimeLaunchSwitch;
    this.unnormalTimeLaunchSwitchGrp = unnormalTimeLaunchSwitchGrp;
    this.unnormalTimeText = unnormalTimeText;
    this.useVehicleSwitch = useVehicleSwitch;
    this.useVehicleSwitchGrp = useVehicleSwitchGrp;
    this.vehicleAlarmSwitch = vehicleAlarmSwitch;
    this.vehicleSwitchGrp = vehicleSwitchGrp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVehicleNoticeSetEleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVehicleNoticeSetEleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params; adding to parent
    // happens just below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_vehicle_notice_set_ele, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVehicleNoticeSetEleBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.activity_top_bar;
      FrameLayout activityTopBar = ViewBindings.findChildViewById(rootView, id);
      if (activityTopBar == null) {
        break missingId;
      }

      // An included row is fetched as a plain View first, and its nested bind runs only after the
      // null check, so a missing include is reported under this outer id.
      id = R.id.engineSpeedHighSwitch;
      View engineSpeedHighSwitch = ViewBindings.findChildViewById(rootView, id);
      if (engineSpeedHighSwitch == null) {
        break missingId;
      }
      ItemNoticeSettingBinding binding_engineSpeedHighSwitch = ItemNoticeSettingBinding.bind(engineSpeedHighSwitch);

      id = R.id.engineeTemperatureHighSwitch;
      View engineeTemperatureHighSwitch = ViewBindings.findChildViewById(rootView, id);
      if (engineeTemperatureHighSwitch == null) {
        break missingId;
      }
      ItemNoticeSettingBinding binding_engineeTemperatureHighSwitch = ItemNoticeSettingBinding.bind(engineeTemperatureHighSwitch);

      id = R.id.equipmentRemovalSwitch;
      View equipmentRemovalSwitch = ViewBindings.findChildViewById(rootView, id);
      if (equipmentRemovalSwitch == null) {
        break missingId;
      }
      ItemNoticeSettingBinding binding_equipmentRemovalSwitch = ItemNoticeSettingBinding.bind(equipmentRemovalSwitch);

      // This id constant is snake_case while the field is camelCase; the constant must match the
      // layout's id exactly, whatever the field is called.
      id = R.id.item_nocharge_notice_setting;
      View itemNochargeNoticeSetting = ViewBindings.findChildViewById(rootView, id);
      if (itemNochargeNoticeSetting == null) {
        break missingId;
      }
      ItemNochargeNoticeSettingBinding binding_itemNochargeNoticeSetting = ItemNochargeNoticeSettingBinding.bind(itemNochargeNoticeSetting);

      id = R.id.item_oil_vehicle_setting;
      View itemOilVehicleSetting = ViewBindings.findChildViewById(rootView, id);
      if (itemOilVehicleSetting == null) {
        break missingId;
      }
      ItemOilVehicleSettingBinding binding_itemOilVehicleSetting = ItemOilVehicleSettingBinding.bind(itemOilVehicleSetting);

      id = R.id.item_shake_notice_setting2;
      View itemShakeNoticeSetting2 = ViewBindings.findChildViewById(rootView, id);
      if (itemShakeNoticeSetting2 == null) {
        break missingId;
      }
      ItemShakeNoticeSetting2Binding binding_itemShakeNoticeSetting2 = ItemShakeNoticeSetting2Binding.bind(itemShakeNoticeSetting2);

      // Each row that has a companion group and text is looked up in the order row, group, text,
      // so a missing text view is reported only after its row and group were found.
      id = R.id.longUnuseSwitch;
      View longUnuseSwitch = ViewBindings.findChildViewById(rootView, id);
      if (longUnuseSwitch == null) {
        break missingId;
      }
      ItemNoticeSettingBinding binding_longUnuseSwitch = ItemNoticeSettingBinding.bind(longUnuseSwitch);

      id = R.id.longUnuseSwitchGrp;
      LinearLayout longUnuseSwitchGrp = ViewBindings.findChildViewById(rootView, id);
      if (longUnuseSwitchGrp == null) {
        break missingId;
      }

      id = R.id.longUnuseText;
      TextView longUnuseText = ViewBindings.findChildViewById(rootView, id);
      if (longUnuseText == null) {
        break missingId;
      }

      id = R.id.lowPressureSwitch;
      View lowPressureSwitch = ViewBindings.findChildViewById(rootView, id);
      if (lowPressureSwitch == null) {
        break missingId;
      }
      ItemNoticeSettingBinding binding_lowPressureSwitch = ItemNoticeSettingBinding.bind(lowPressureSwitch);

      id = R.id.lowPressureSwitchGrp;
      LinearLayout lowPressureSwitchGrp = ViewBindings.findChildViewById(rootView, id);
      if (lowPressureSwitchGrp == null) {
        break missingId;
      }

      // Looked up by its exact widget type, so the layout must declare a MultiStatePage, or a
      // subclass of it, under this id.
      id = R.id.multiStatePage;
      MultiStatePage multiStatePage = ViewBindings.findChildViewById(rootView, id);
      if (multiStatePage == null) {
        break missingId;
      }

      id = R.id.tiredDrivingSwitch;
      View tiredDrivingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tiredDrivingSwitch == null) {
        break missingId;
      }
      ItemNoticeSettingBinding binding_tiredDrivingSwitch = ItemNoticeSettingBinding.bind(tiredDrivingSwitch);

      id = R.id.tiredSwitchGrp;
      LinearLayout tiredSwitchGrp = ViewBindings.findChildViewById(rootView, id);
      if (tiredSwitchGrp == null) {
        break missingId;
      }

      id = R.id.tiredText;
      TextView tiredText = ViewBindings.findChildViewById(rootView, id);
      if (tiredText == null) {
        break missingId;
      }

      // The same ViewTitlebarTextBinding type also wraps the title bars of the other two screens
      // in this package.
      id = R.id.titleBar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      ViewTitlebarTextBinding binding_titleBar = ViewTitlebarTextBinding.bind(titleBar);

      id = R.id.unlockSwitch;
      View unlockSwitch = ViewBindings.findChildViewById(rootView, id);
      if (unlockSwitch == null) {
        break missingId;
      }
      ItemNoticeSettingBinding binding_unlockSwitch = ItemNoticeSettingBinding.bind(unlockSwitch);

      id = R.id.unlockSwitchGrp;
      LinearLayout unlockSwitchGrp = ViewBindings.findChildViewById(rootView, id);
      if (unlockSwitchGrp == null) {
        break missingId;
      }

      id = R.id.unlockText;
      TextView unlockText = ViewBindings.findChildViewById(rootView, id);
      if (unlockText == null) {
        break missingId;
      }

      id = R.id.unnormalMoveSwitch;
      View unnormalMoveSwitch = ViewBindings.findChildViewById(rootView, id);
      if (unnormalMoveSwitch == null) {
        break missingId;
      }
      ItemNoticeSettingBinding binding_unnormalMoveSwitch = ItemNoticeSettingBinding.bind(unnormalMoveSwitch);

      id = R.id.unnormalMoveSwitchGrp;
      LinearLayout unnormalMoveSwitchGrp = ViewBindings.findChildViewById(rootView, id);
      if (unnormalMoveSwitchGrp == null) {
        break missingId;
      }

      id = R.id.unnormalTimeLaunchSwitch;
      View unnormalTimeLaunchSwitch = ViewBindings.findChildViewById(rootView, id);
      if (unnormalTimeLaunchSwitch == null) {
        break missingId;
      }
      ItemNoticeSettingBinding binding_unnormalTimeLaunchSwitch = ItemNoticeSettingBinding.bind(unnormalTimeLaunchSwitch);

      id = R.id.unnormalTimeLaunchSwitchGrp;
      LinearLayout unnormalTimeLaunchSwitchGrp = ViewBindings.findChildViewById(rootView, id);
      if (unnormalTimeLaunchSwitchGrp == null) {
        break missingId;
      }

      id = R.id.unnormalTimeText;
      TextView unnormalTimeText = ViewBindings.findChildViewById(rootView, id);
      if (unnormalTimeText == null) {
        break missingId;
      }

      id = R.id.useVehicleSwitch;
      View useVehicleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (useVehicleSwitch == null) {
        break missingId;
      }
      ItemNoticeSettingBinding binding_useVehicleSwitch = ItemNoticeSettingBinding.bind(useVehicleSwitch);

      id = R.id.useVehicleSwitchGrp;
      LinearLayout useVehicleSwitchGrp = ViewBindings.findChildViewById(rootView, id);
      if (useVehicleSwitchGrp == null) {
        break missingId;
      }

      id = R.id.vehicleAlarmSwitch;
      View vehicleAlarmSwitch = ViewBindings.findChildViewById(rootView, id);
      if (vehicleAlarmSwitch == null) {
        break missingId;
      }
      ItemNoticeSettingBinding binding_vehicleAlarmSwitch = ItemNoticeSettingBinding.bind(vehicleAlarmSwitch);

      // The last lookup; passing it means all 29 children were found.
      id = R.id.vehicleSwitchGrp;
      NestedScrollView vehicleSwitchGrp = ViewBindings.findChildViewById(rootView, id);
      if (vehicleSwitchGrp == null) {
        break missingId;
      }

      // Arguments are positional, and many share a type (eleven ItemNoticeSettingBinding, seven
      // LinearLayout, four TextView), so swapping two of the same type still compiles but wires
      // the fields to the wrong views.
      return new ActivityVehicleNoticeSetEleBinding((LinearLayout) rootView, activityTopBar,
          binding_engineSpeedHighSwitch, binding_engineeTemperatureHighSwitch,
          binding_equipmentRemovalSwitch, binding_itemNochargeNoticeSetting,
          binding_itemOilVehicleSetting, binding_itemShakeNoticeSetting2, binding_longUnuseSwitch,
          longUnuseSwitchGrp, longUnuseText, binding_lowPressureSwitch, lowPressureSwitchGrp,
          multiStatePage, binding_tiredDrivingSwitch, tiredSwitchGrp, tiredText, binding_titleBar,
          binding_unlockSwitch, unlockSwitchGrp, unlockText, binding_unnormalMoveSwitch,
          unnormalMoveSwitchGrp, binding_unnormalTimeLaunchSwitch, unnormalTimeLaunchSwitchGrp,
          unnormalTimeText, binding_useVehicleSwitch, useVehicleSwitchGrp, binding_vehicleAlarmSwitch,
          vehicleSwitchGrp);
    }
    // Reached only through a break, so id holds the first id whose lookup failed. For example, if
    // only tiredText is absent, every lookup before it passes and the message names tiredText,
    // even though later ids were never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
