/*
 * Gives typed access to the partial_top_my_vehicle2 layout, whose LinearLayout root holds a
 * Banner, eight text views, four image views, and a ConstraintLayout and a LinearLayout group.
 * bind walks fifteen ids in a fixed sequence and reaches the private constructor only if all of
 * them resolve, so no public field is null on a built instance. The inflate overloads only create
 * the view tree and then defer to bind.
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
import com.youth.banner.Banner;

public final class PartialTopMyVehicle2Binding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as LinearLayout to match the cast done in
   * bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final TextView battery;

  @NonNull
  public final ImageView dotBattery;

  @NonNull
  public final ImageView dotOil;

  @NonNull
  public final ImageView dotSignal;

  @NonNull
  public final TextView oilCapacity;

  /**
   * Container views are required just like leaf views: bind fails if this id or tbox2Info is
   * absent from the layout.
   */
  @NonNull
  public final ConstraintLayout oilInfoGrp;

  @NonNull
  public final TextView signal;

  @NonNull
  public final TextView sku;

  @NonNull
  public final LinearLayout tbox2Info;

  @NonNull
  public final TextView tv01;

  @NonNull
  public final TextView tv02;

  @NonNull
  public final TextView tv03;

  @NonNull
  public final TextView vehicleNameV;

  @NonNull
  public final ImageView vehicleSetIv;

  /**
   * Takes views that bind has already checked and stores them as they are; several adjacent
   * parameters share a type, so a swapped argument here or in bind would still compile but bind
   * the wrong view.
   */
  private PartialTopMyVehicle2Binding(@NonNull LinearLayout rootView, @NonNull Banner banner,
      @NonNull TextView battery, @NonNull ImageView dotBattery, @NonNull ImageView dotOil,
      @NonNull ImageView dotSignal, @NonNull TextView oilCapacity,
      @NonNull ConstraintLayout oilInfoGrp, @NonNull TextView signal, @NonNull TextView sku,
      @NonNull LinearLayout tbox2Info, @NonNull TextView tv01, @NonNull TextView tv02,
      @NonNull TextView tv03, @NonNull TextView vehicleNameV, @NonNull ImageView vehicleSetIv) {
    this.rootView = rootView;
    this.banner = banner;
    this.battery = battery;
    this.dotBattery = dotBattery;
    this.dotOil = dotOil;
    this.dotSignal = dotSignal;
    this.oilCapacity = oilCapacity;
    this.oilInfoGrp = oilInfoGrp;
    this.signal = signal;
    this.sku = sku;
    this.tbox2Info = tbox2Info;
    this.tv01 = tv01;
    this.tv02 = tv02;
    this.tv03 = tv03;
    this.vehicleNameV = vehicleNameV;
    this.vehicleSetIv = vehicleSetIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartialTopMyVehicle2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartialTopMyVehicle2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the returned view is the layout root rather than parent,
    // which the cast in bind needs; parent only supplies layout params, and addView below needs it
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.partial_top_my_vehicle2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartialTopMyVehicle2Binding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, reported if it is missing.
    int id;
    // Each lookup records its id first; on the first null the break skips the return and leaves id
    // pointing at that view. If dotOil were absent, banner, battery and dotBattery would already
    // be found, and the message would name the dotOil resource.
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.battery;
      TextView battery = ViewBindings.findChildViewById(rootView, id);
      if (battery == null) {
        break missingId;
      }

      id = R.id.dotBattery;
      ImageView dotBattery = ViewBindings.findChildViewById(rootView, id);
      if (dotBattery == null) {
        break missingId;
      }

      id = R.id.dotOil;
      ImageView dotOil = ViewBindings.findChildViewById(rootView, id);
      if (dotOil == null) {
        break missingId;
      }

      id = R.id.dotSignal;
      ImageView dotSignal = ViewBindings.findChildViewById(rootView, id);
      if (dotSignal == null) {
        break missingId;
      }

      id = R.id.oilCapacity;
      TextView oilCapacity = ViewBindings.findChildViewById(rootView, id);
      if (oilCapacity == null) {
        break missingId;
      }

      id = R.id.oilInfoGrp;
      ConstraintLayout oilInfoGrp = ViewBindings.findChildViewById(rootView, id);
      if (oilInfoGrp == null) {
        break missingId;
      }

      id = R.id.signal;
      TextView signal = ViewBindings.findChildViewById(rootView, id);
      if (signal == null) {
        break missingId;
      }

      id = R.id.sku;
      TextView sku = ViewBindings.findChildViewById(rootView, id);
      if (sku == null) {
        break missingId;
      }

      id = R.id.tbox2Info;
      LinearLayout tbox2Info = ViewBindings.findChildViewById(rootView, id);
      if (tbox2Info == null) {
        break missingId;
      }

      id = R.id.tv01;
      TextView tv01 = ViewBindings.findChildViewById(rootView, id);
      if (tv01 == null) {
        break missingId;
      }

      id = R.id.tv02;
      TextView tv02 = ViewBindings.findChildViewById(rootView, id);
      if (tv02 == null) {
        break missingId;
      }

      id = R.id.tv03;
      TextView tv03 = ViewBindings.findChildViewById(rootView, id);
      if (tv03 == null) {
        break missingId;
      }

      id = R.id.vehicleNameV;
      TextView vehicleNameV = ViewBindings.findChildViewById(rootView, id);
      if (vehicleNameV == null) {
        break missingId;
      }

      // The id resource is vehicle_set_iv while the field is vehicleSetIv, so a search of the
      // layout must use the snake_case name.
      id = R.id.vehicle_set_iv;
      ImageView vehicleSetIv = ViewBindings.findChildViewById(rootView, id);
      if (vehicleSetIv == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException
      // instead of the missing-view exception below.
      return new PartialTopMyVehicle2Binding((LinearLayout) rootView, banner, battery, dotBattery,
          dotOil, dotSignal, oilCapacity, oilInfoGrp, signal, sku, tbox2Info, tv01, tv02, tv03,
          vehicleNameV, vehicleSetIv);
    }
    // Runs only after a break; getResourceName turns the numeric id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
