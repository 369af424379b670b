/*
 * Binds the vehicle details layout. Apart from a few plain views, most of its children are
 * included sub-layouts, each wrapped in its own nested binding. bind finds each child by id in a
 * fixed order. For the included ones, it passes the found view to that layout's own static bind
 * and keeps the returned binding as a public field. Eight fields use PartialMyVehicleItemBinding,
 * and one each uses the Red item variant and the top title binding. The first missing id, at this
 * level, ends in a NullPointerException naming it.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalor.ridesync.R;

public final class PartialMyVehicle2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The included row is exposed as its binding, so its inner views are reached through this object
   * rather than as direct fields.
   */
  @NonNull
  public final PartialMyVehicleItemBinding createTimeItem;

  @NonNull
  public final PartialMyVehicleItemBinding engineItem;

  @NonNull
  public final PartialMyVehicleItemBinding instructionItem;

  @NonNull
  public final PartialMyVehicleItemBinding nameItem;

  @NonNull
  public final PartialMyVehicleItemBinding oileItem;

  @NonNull
  public final PartialMyVehicleItemRedBinding otaItem;

  @NonNull
  public final ImageView tipsIv;

  @NonNull
  public final TextView tipsOfflineTv;

  @NonNull
  public final ConstraintLayout topBindTips;

  @NonNull
  public final PartialMyVehicleItemBinding totalMileageItem;

  @NonNull
  public final PartialTopMyVehicle2Binding vehicleInfoTitle;

  @NonNull
  public final PartialMyVehicleItemBinding vehicleSim;

  /**
   * Found directly as a view rather than through a nested binding.
   */
  @NonNull
  public final LinearLayoutCompat viewVehicleLl;

  @NonNull
  public final PartialMyVehicleItemBinding vinItem;

  /**
   * Private, so only bind builds instances, after every nested bind has returned.
   */
  private PartialMyVehicle2Binding(@NonNull ConstraintLayout rootView,
      @NonNull PartialMyVehicleItemBinding createTimeItem,
      @NonNull PartialMyVehicleItemBinding engineItem,
      @NonNull PartialMyVehicleItemBinding instructionItem,
      @NonNull PartialMyVehicleItemBinding nameItem, @NonNull PartialMyVehicleItemBinding oileItem,
      @NonNull PartialMyVehicleItemRedBinding otaItem, @NonNull ImageView tipsIv,
      @NonNull TextView tipsOfflineTv, @NonNull ConstraintLayout topBindTips,
      @NonNull PartialMyVehicleItemBinding totalMileageItem,
      @NonNull PartialTopMyVehicle2Binding vehicleInfoTitle,
      @NonNull PartialMyVehicleItemBinding vehicleSim, @NonNull LinearLayoutCompat viewVehicleLl,
      @NonNull PartialMyVehicleItemBinding vinItem) {
    this.rootView = rootView;
    this.createTimeItem = createTimeItem;
    this.engineItem = engineItem;
    this.instructionItem = instructionItem;
    this.nameItem = nameItem;
    this.oileItem = oileItem;
    this.otaItem = otaItem;
    this.tipsIv = tipsIv;
    this.tipsOfflineTv = tipsOfflineTv;
    this.topBindTips = topBindTips;
    this.totalMileageItem = totalMileageItem;
    this.vehicleInfoTitle = vehicleInfoTitle;
    this.vehicleSim = vehicleSim;
    this.viewVehicleLl = viewVehicleLl;
    this.vinItem = vinItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartialMyVehicle2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartialMyVehicle2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates partial_my_vehicle2; the parent only shapes the root's LayoutParams unless
    // attachToParent adds the view below.
    View root = inflater.inflate(R.layout.partial_my_vehicle2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartialMyVehicle2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each null lookup breaks here, leaving id set to the missing child's id; a nested bind that
    // throws instead exits the method at once.
    missingId: {
      id = R.id.create_time_item;
      View createTimeItem = ViewBindings.findChildViewById(rootView, id);
      if (createTimeItem == null) {
        break missingId;
      }
      // The nested bind runs against the included root just found. If it throws, the exception
      // leaves this method directly, skipping the missing-id message at the end.
      PartialMyVehicleItemBinding binding_createTimeItem = PartialMyVehicleItemBinding.bind(createTimeItem);

      id = R.id.engine_item;
      View engineItem = ViewBindings.findChildViewById(rootView, id);
      if (engineItem == null) {
        break missingId;
      }
      PartialMyVehicleItemBinding binding_engineItem = PartialMyVehicleItemBinding.bind(engineItem);

      id = R.id.instruction_item;
      View instructionItem = ViewBindings.findChildViewById(rootView, id);
      if (instructionItem == null) {
        break missingId;
      }
      PartialMyVehicleItemBinding binding_instructionItem = PartialMyVehicleItemBinding.bind(instructionItem);

      id = R.id.name_item;
      View nameItem = ViewBindings.findChildViewById(rootView, id);
      if (nameItem == null) {
        break missingId;
      }
      PartialMyVehicleItemBinding binding_nameItem = PartialMyVehicleItemBinding.bind(nameItem);

      id = R.id.oile_item;
      View oileItem = ViewBindings.findChildViewById(rootView, id);
      if (oileItem == null) {
        break missingId;
      }
      PartialMyVehicleItemBinding binding_oileItem = PartialMyVehicleItemBinding.bind(oileItem);

      id = R.id.ota_item;
      View otaItem = ViewBindings.findChildViewById(rootView, id);
      if (otaItem == null) {
        break missingId;
      }
      // This row uses the Red variant of the item binding, so it exposes whatever views that
      // layout declares, which can differ from the other rows.
      PartialMyVehicleItemRedBinding binding_otaItem = PartialMyVehicleItemRedBinding.bind(otaItem);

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

      id = R.id.top_bind_tips;
      ConstraintLayout topBindTips = ViewBindings.findChildViewById(rootView, id);
      if (topBindTips == null) {
        break missingId;
      }

      id = R.id.total_mileage_item;
      View totalMileageItem = ViewBindings.findChildViewById(rootView, id);
      if (totalMileageItem == null) {
        break missingId;
      }
      PartialMyVehicleItemBinding binding_totalMileageItem = PartialMyVehicleItemBinding.bind(totalMileageItem);

      id = R.id.vehicle_info_title;
      View vehicleInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (vehicleInfoTitle == null) {
        break missingId;
      }
      // The title area uses its own binding type, distinct from the item rows.
      PartialTopMyVehicle2Binding binding_vehicleInfoTitle = PartialTopMyVehicle2Binding.bind(vehicleInfoTitle);

      // Unlike its neighbours, this id is written in camel case, so R.id.vehicleSim must match the
      // layout exactly.
      id = R.id.vehicleSim;
      View vehicleSim = ViewBindings.findChildViewById(rootView, id);
      if (vehicleSim == null) {
        break missingId;
      }
      PartialMyVehicleItemBinding binding_vehicleSim = PartialMyVehicleItemBinding.bind(vehicleSim);

      id = R.id.view_vehicle_ll;
      LinearLayoutCompat viewVehicleLl = ViewBindings.findChildViewById(rootView, id);
      if (viewVehicleLl == null) {
        break missingId;
      }

      id = R.id.vin_item;
      View vinItem = ViewBindings.findChildViewById(rootView, id);
      if (vinItem == null) {
        break missingId;
      }
      PartialMyVehicleItemBinding binding_vinItem = PartialMyVehicleItemBinding.bind(vinItem);

      // Nested rows are passed as their bindings; tipsIv, tipsOfflineTv, topBindTips and
      // viewVehicleLl are passed as views. The root is cast to ConstraintLayout without a check.
      return new PartialMyVehicle2Binding((ConstraintLayout) rootView, binding_createTimeItem,
          binding_engineItem, binding_instructionItem, binding_nameItem, binding_oileItem,
          binding_otaItem, tipsIv, tipsOfflineTv, topBindTips, binding_totalMileageItem,
          binding_vehicleInfoTitle, binding_vehicleSim, viewVehicleLl, binding_vinItem);
    }
    // Only lookups at this level reach here, so the name is always one of this layout's own ids,
    // never one inside an included row.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
