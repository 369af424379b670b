/*
 * Gathers the views of the activity_vehicle_setting_youth layout into one object of typed fields,
 * so callers reach them without their own lookups. Either inflate overload inflates the layout and
 * passes its root to bind, or callers hand bind a root they already inflated. bind walks sixteen
 * ids in a fixed order and wraps the six that are included sub-layouts in their own binding
 * classes. It then either builds the object or throws, naming the first id it could not find. The
 * finished object holds only final references.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalor.ridesync.R;
import com.bralalor.ridesync.widget.InterceptEventConstraintLayout;

/**
 * Instances come only from bind, because the constructor is private, so every view field has
 * already passed bind's null check when an instance exists.
 */
public final class ActivityVehicleSettingYouthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activityTopBar;

  @NonNull
  public final LinearLayoutCompat electricContainer;

  @NonNull
  public final View electricLine;

  @NonNull
  public final TextView electricRange;

  @NonNull
  public final ImageView electricRangeArrow;

  /**
   * Typed as a binding rather than a View because this id marks an included sub-layout; its
   * children are reached through the nested binding's fields, as with highSpeedMode, maxSpeed,
   * mileageUnitSetting, powerMode and titleBar.
   */
  @NonNull
  public final ItemSwitchSettingWithoutBgBinding electricSwitchContainer;

  @NonNull
  public final InterceptEventConstraintLayout electricTipContainer;

  @NonNull
  public final ItemSwitchSettingWithoutBgBinding highSpeedMode;

  @NonNull
  public final LinearLayoutCompat highSpeedModeContainer;

  @NonNull
  public final ItemNormalSettingWithoutBgBinding maxSpeed;

  @NonNull
  public final LinearLayoutCompat maxSpeedContainer;

  @NonNull
  public final ItemMeterSettingWithoutBgBinding mileageUnitSetting;

  @NonNull
  public final LinearLayoutCompat mileageUnitSettingContainer;

  @NonNull
  public final ItemSwitchSettingWithoutBgBinding powerMode;

  @NonNull
  public final LinearLayoutCompat powerModeContainer;

  @NonNull
  public final ViewTitlebarTextBinding titleBar;

  /**
   * Only stores its arguments; every lookup and check has already happened in bind.
   */
  private ActivityVehicleSettingYouthBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityTopBar, @NonNull LinearLayoutCompat electricContainer,
      @NonNull View electricLine, @NonNull TextView electricRange,
      @NonNull ImageView electricRangeArrow,
      @NonNull ItemSwitchSettingWithoutBgBinding electricSwitchContainer,
      @NonNull InterceptEventConstraintLayout electricTipContainer,
      @NonNull ItemSwitchSettingWithoutBgBinding highSpeedMode,
      @NonNull LinearLayoutCompat highSpeedModeContainer,
      @NonNull ItemNormalSettingWithoutBgBinding maxSpeed,
      @NonNull LinearLayoutCompat maxSpeedContainer,
      @NonNull ItemMeterSettingWithoutBgBinding mileageUnitSetting,
      @NonNull LinearLayoutCompat mileageUnitSettingContainer,
      @NonNull ItemSwitchSettingWithoutBgBinding powerMode,
      @NonNull LinearLayoutCompat powerModeContainer, @NonNull ViewTitlebarTextBinding titleBar) {
    this.rootView = rootView;
    this.activityTopBar = activityTopBar;
    this.electricContainer = electricContainer;
    this.electricLine = electricLine;
    this.electricRange = electricRange;
    this.electricRangeArrow = electricRangeArrow;
    this.electricSwitchContainer = electricSwitchContainer;
    this.electricTipContainer = electricTipContainer;
    this.highSpeedMode = highSpeedMode;
    this.highSpeedModeContainer = highSpeedModeContainer;
    this.maxSpeed = maxSpeed;
    this.maxSpeedContainer = maxSpeedContainer;
    this.mileageUnitSetting = mileageUnitSetting;
    this.mileageUnitSettingContainer = mileageUnitSettingContainer;
    this.powerMode = powerMode;
    this.powerModeContainer = powerModeContainer;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the very view bind received, so putting it on screen shows the layout the fields
    // point into.
    return rootView;
  }

  @NonNull
  public static ActivityVehicleSettingYouthBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root gets no layout parameters
    // derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVehicleSettingYouthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout parameters for the root against
    // parent without adding it, so the call returns the layout root itself and bind gets that root
    // rather than the parent.
    View root = inflater.inflate(R.layout.activity_vehicle_setting_youth, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVehicleSettingYouthBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported below.
    int id;
    // Every failed check breaks to the code after this block, while a full pass returns from
    // inside it, so the lines after the block run only on failure.
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the id that came back
      // null.
      id = R.id.activity_top_bar;
      LinearLayout activityTopBar = ViewBindings.findChildViewById(rootView, id);
      if (activityTopBar == null) {
        break missingId;
      }

      id = R.id.electric_container;
      LinearLayoutCompat electricContainer = ViewBindings.findChildViewById(rootView, id);
      if (electricContainer == null) {
        break missingId;
      }

      id = R.id.electric_line;
      View electricLine = ViewBindings.findChildViewById(rootView, id);
      if (electricLine == null) {
        break missingId;
      }

      id = R.id.electric_range;
      TextView electricRange = ViewBindings.findChildViewById(rootView, id);
      if (electricRange == null) {
        break missingId;
      }

      id = R.id.electric_range_arrow;
      ImageView electricRangeArrow = ViewBindings.findChildViewById(rootView, id);
      if (electricRangeArrow == null) {
        break missingId;
      }

      id = R.id.electric_switch_container;
      View electricSwitchContainer = ViewBindings.findChildViewById(rootView, id);
      if (electricSwitchContainer == null) {
        break missingId;
      }
      // The nested binding is built as soon as its root is found, before any later id is checked.
      ItemSwitchSettingWithoutBgBinding binding_electricSwitchContainer = ItemSwitchSettingWithoutBgBinding.bind(electricSwitchContainer);

      id = R.id.electric_tip_container;
      InterceptEventConstraintLayout electricTipContainer = ViewBindings.findChildViewById(rootView, id);
      if (electricTipContainer == null) {
        break missingId;
      }

      id = R.id.high_speed_mode;
      View highSpeedMode = ViewBindings.findChildViewById(rootView, id);
      if (highSpeedMode == null) {
        break missingId;
      }
      ItemSwitchSettingWithoutBgBinding binding_highSpeedMode = ItemSwitchSettingWithoutBgBinding.bind(highSpeedMode);

      id = R.id.high_speed_mode_container;
      LinearLayoutCompat highSpeedModeContainer = ViewBindings.findChildViewById(rootView, id);
      if (highSpeedModeContainer == null) {
        break missingId;
      }

      id = R.id.max_speed;
      View maxSpeed = ViewBindings.findChildViewById(rootView, id);
      if (maxSpeed == null) {
        break missingId;
      }
      ItemNormalSettingWithoutBgBinding binding_maxSpeed = ItemNormalSettingWithoutBgBinding.bind(maxSpeed);

      id = R.id.max_speed_container;
      LinearLayoutCompat maxSpeedContainer = ViewBindings.findChildViewById(rootView, id);
      if (maxSpeedContainer == null) {
        break missingId;
      }

      id = R.id.mileage_unit_setting;
      View mileageUnitSetting = ViewBindings.findChildViewById(rootView, id);
      if (mileageUnitSetting == null) {
        break missingId;
      }
      ItemMeterSettingWithoutBgBinding binding_mileageUnitSetting = ItemMeterSettingWithoutBgBinding.bind(mileageUnitSetting);

      id = R.id.mileage_unit_setting_container;
      LinearLayoutCompat mileageUnitSettingContainer = ViewBindings.findChildViewById(rootView, id);
      if (mileageUnitSettingContainer == null) {
        break missingId;
      }

      id = R.id.power_mode;
      View powerMode = ViewBindings.findChildViewById(rootView, id);
      if (powerMode == null) {
        break missingId;
      }
      ItemSwitchSettingWithoutBgBinding binding_powerMode = ItemSwitchSettingWithoutBgBinding.bind(powerMode);

      id = R.id.power_mode_container;
      LinearLayoutCompat powerModeContainer = ViewBindings.findChildViewById(rootView, id);
      if (powerModeContainer == null) {
        break missingId;
      }

      id = R.id.titleBar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      ViewTitlebarTextBinding binding_titleBar = ViewTitlebarTextBinding.bind(titleBar);

      // The cast needs the layout root to be a LinearLayout; a root of another class fails here
      // with ClassCastException, not through the missing-view path.
      return new ActivityVehicleSettingYouthBinding((LinearLayout) rootView, activityTopBar,
          electricContainer, electricLine, electricRange, electricRangeArrow,
          binding_electricSwitchContainer, electricTipContainer, binding_highSpeedMode,
          highSpeedModeContainer, binding_maxSpeed, maxSpeedContainer, binding_mileageUnitSetting,
          mileageUnitSettingContainer, binding_powerMode, powerModeContainer, binding_titleBar);
    }
    // getResourceName gives the id in package:type/entry form. For example, if electric_range is
    // absent, the first three lookups pass and the fourth breaks with id still
    // R.id.electric_range. The message then ends with the app package followed by
    // ":id/electric_range".
    String missingId = rootView.getResources().getResourceName(id);
    // No partial object is returned: the caller gets either all sixteen views or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
