/*
 * Binds the vehicle message settings layout, whose root is a ConstraintLayout, to an object that
 * exposes its required views through public final fields. inflate creates the tree, optionally
 * adds it to a parent, then calls bind. bind looks up twelve ids in a fixed order; six of them are
 * included items wrapped in their own binding classes, and the rest are stored as the views found.
 * A NullPointerException names the first id not present.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalor.ridesync.R;

public final class ActivityVehicleMsgSetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed ConstraintLayout here, while the other screens shown find activity_top_bar as a
   * LinearLayout; the layout must match this type or the lookup throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout activityTopBar;

  /**
   * Four fields share ItemVehicleSettingView1Binding (carNoRideItem, powerAlter1,
   * tirePressureItem, useCarItem), so they are told apart only by the order of the constructor
   * arguments.
   */
  @NonNull
  public final ItemVehicleSettingView1Binding carNoRideItem;

  @NonNull
  public final ConstraintLayout msgParent;

  @NonNull
  public final ItemOilVehicleSettingBinding oilItem;

  @NonNull
  public final NestedScrollView parentSc;

  /**
   * Held as a raw container, while power_alter_1 and power_alter_2 are wrapped in item bindings.
   */
  @NonNull
  public final ConstraintLayout powerAlertItem;

  @NonNull
  public final ItemVehicleSettingView1Binding powerAlter1;

  /**
   * Bound with the progress item binding, not with the ItemVehicleSettingView1Binding used for
   * powerAlter1.
   */
  @NonNull
  public final ItemVehicleProgressSetViewBinding powerAlter2;

  @NonNull
  public final ItemShakeVehicleSettingBinding shakeItem;

  @NonNull
  public final ItemVehicleSettingView1Binding tirePressureItem;

  @NonNull
  public final ViewTitlebarTextBinding titleBar;

  @NonNull
  public final ItemVehicleSettingView1Binding useCarItem;

  /**
   * Private and called only from bind; the four arguments of the same binding type must stay in
   * field order, since swapping them would still compile.
   */
  private ActivityVehicleMsgSetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityTopBar,
      @NonNull ItemVehicleSettingView1Binding carNoRideItem, @NonNull ConstraintLayout msgParent,
      @NonNull ItemOilVehicleSettingBinding oilItem, @NonNull NestedScrollView parentSc,
      @NonNull ConstraintLayout powerAlertItem, @NonNull ItemVehicleSettingView1Binding powerAlter1,
      @NonNull ItemVehicleProgressSetViewBinding powerAlter2,
      @NonNull ItemShakeVehicleSettingBinding shakeItem,
      @NonNull ItemVehicleSettingView1Binding tirePressureItem,
      @NonNull ViewTitlebarTextBinding titleBar, @NonNull ItemVehicleSettingView1Binding useCarItem) {
    this.rootView = rootView;
    this.activityTopBar = activityTopBar;
    this.carNoRideItem = carNoRideItem;
    this.msgParent = msgParent;
    this.oilItem = oilItem;
    this.parentSc = parentSc;
    this.powerAlertItem = powerAlertItem;
    this.powerAlter1 = powerAlter1;
    this.powerAlter2 = powerAlter2;
    this.shakeItem = shakeItem;
    this.tirePressureItem = tirePressureItem;
    this.titleBar = titleBar;
    this.useCarItem = useCarItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVehicleMsgSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVehicleMsgSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params; adding to it happens below, and a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_vehicle_msg_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVehicleMsgSetBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // Each lookup assigns id first, so a break out of this block leaves id naming the view that
    // was not found.
    missingId: {
      id = R.id.activity_top_bar;
      ConstraintLayout activityTopBar = ViewBindings.findChildViewById(rootView, id);
      if (activityTopBar == null) {
        break missingId;
      }

      id = R.id.car_no_ride_item;
      View carNoRideItem = ViewBindings.findChildViewById(rootView, id);
      if (carNoRideItem == null) {
        break missingId;
      }
      ItemVehicleSettingView1Binding binding_carNoRideItem = ItemVehicleSettingView1Binding.bind(carNoRideItem);

      id = R.id.msg_parent;
      ConstraintLayout msgParent = ViewBindings.findChildViewById(rootView, id);
      if (msgParent == null) {
        break missingId;
      }

      id = R.id.oil_item;
      View oilItem = ViewBindings.findChildViewById(rootView, id);
      if (oilItem == null) {
        break missingId;
      }
      ItemOilVehicleSettingBinding binding_oilItem = ItemOilVehicleSettingBinding.bind(oilItem);

      id = R.id.parent_sc;
      // The cast to NestedScrollView happens at this assignment, so a view of another class under
      // parent_sc throws ClassCastException rather than taking the missing-id path.
      NestedScrollView parentSc = ViewBindings.findChildViewById(rootView, id);
      if (parentSc == null) {
        break missingId;
      }

      id = R.id.power_alert_item;
      ConstraintLayout powerAlertItem = ViewBindings.findChildViewById(rootView, id);
      if (powerAlertItem == null) {
        break missingId;
      }

      id = R.id.power_alter_1;
      View powerAlter1 = ViewBindings.findChildViewById(rootView, id);
      if (powerAlter1 == null) {
        break missingId;
      }
      ItemVehicleSettingView1Binding binding_powerAlter1 = ItemVehicleSettingView1Binding.bind(powerAlter1);

      id = R.id.power_alter_2;
      View powerAlter2 = ViewBindings.findChildViewById(rootView, id);
      if (powerAlter2 == null) {
        break missingId;
      }
      ItemVehicleProgressSetViewBinding binding_powerAlter2 = ItemVehicleProgressSetViewBinding.bind(powerAlter2);

      id = R.id.shake_item;
      View shakeItem = ViewBindings.findChildViewById(rootView, id);
      if (shakeItem == null) {
        break missingId;
      }
      ItemShakeVehicleSettingBinding binding_shakeItem = ItemShakeVehicleSettingBinding.bind(shakeItem);

      id = R.id.tire_pressure_item;
      View tirePressureItem = ViewBindings.findChildViewById(rootView, id);
      if (tirePressureItem == null) {
        break missingId;
      }
      ItemVehicleSettingView1Binding binding_tirePressureItem = ItemVehicleSettingView1Binding.bind(tirePressureItem);

      // Looked up as title_bar; the other screens use a titleBar id, so the two names are separate
      // resources.
      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      ViewTitlebarTextBinding binding_titleBar = ViewTitlebarTextBinding.bind(titleBar);

      id = R.id.use_car_item;
      View useCarItem = ViewBindings.findChildViewById(rootView, id);
      if (useCarItem == null) {
        break missingId;
      }
      ItemVehicleSettingView1Binding binding_useCarItem = ItemVehicleSettingView1Binding.bind(useCarItem);

      // The root is cast to ConstraintLayout only after all twelve lookups succeed.
      return new ActivityVehicleMsgSetBinding((ConstraintLayout) rootView, activityTopBar,
          binding_carNoRideItem, msgParent, binding_oilItem, parentSc, powerAlertItem,
          binding_powerAlter1, binding_powerAlter2, binding_shakeItem, binding_tirePressureItem,
          binding_titleBar, binding_useCarItem);
    }
    // For example, if shake_item is absent, the eight lookups before it succeed and the message
    // ends in id/shake_item; ids after it are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
