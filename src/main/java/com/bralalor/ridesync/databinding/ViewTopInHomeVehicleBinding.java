/*
 * Holds typed references to nineteen views of one layout tree: text views, images, nested
 * ConstraintLayouts, a LinearLayout, a BatView and a SegmentProgressBar. inflate produces the
 * tree, and bind resolves eighteen of those views by id in a fixed order, throwing on the first
 * that is missing. The nineteenth, clVehicleTop, is the root itself rather than a looked-up child.
 * The binding only stores references, so callers still set text, images and progress themselves.
 * Every field stays tied to the view tree bound at construction.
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
import com.bralalor.ridesync.widget.SegmentProgressBar;
import com.telmenex.powerchart.BatView;

public final class ViewTopInHomeVehicleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout batteryBg;

  /**
   * Typed as BatView, so the view under R.id.batteryProgress must be of that class.
   * findChildViewById returns whatever view has the id, and assigning it here throws
   * ClassCastException on a mismatch rather than the missing-view exception.
   */
  @NonNull
  public final BatView batteryProgress;

  @NonNull
  public final ImageView bleImage;

  @NonNull
  public final ConstraintLayout clOilGrp;

  /**
   * Unlike the other fields, clVehicleTop needs no id lookup and so can never be the cause of the
   * missing-view exception.
   */
  @NonNull
  public final ConstraintLayout clVehicleTop;

  /**
   * Uses the app's own SegmentProgressBar type, so the layout must declare that class at this id
   * for the assignment in bind to succeed.
   */
  @NonNull
  public final SegmentProgressBar fuelProgressBar;

  @NonNull
  public final TextView oilBoxPercent;

  @NonNull
  public final TextView oilBoxPercent2;

  @NonNull
  public final TextView oilBoxType;

  @NonNull
  public final ImageView oilBoxTypeArrow;

  @NonNull
  public final ConstraintLayout oilGrp;

  @NonNull
  public final ConstraintLayout oilGrp2;

  @NonNull
  public final ImageView rechargeImgae;

  @NonNull
  public final TextView surplusDis2;

  @NonNull
  public final TextView surplusDisUnit2;

  @NonNull
  public final TextView tvTemperature;

  @NonNull
  public final TextView tvTemperatureUnit;

  @NonNull
  public final ImageView vehicleBagImg;

  @NonNull
  public final ImageView vehicleImg;

  /**
   * Each argument is stored as is and the constructor does no checks. Because it is private, bind
   * is the only caller and the only place where the presence of every view is verified.
   */
  private ViewTopInHomeVehicleBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout batteryBg, @NonNull BatView batteryProgress,
      @NonNull ImageView bleImage, @NonNull ConstraintLayout clOilGrp,
      @NonNull ConstraintLayout clVehicleTop, @NonNull SegmentProgressBar fuelProgressBar,
      @NonNull TextView oilBoxPercent, @NonNull TextView oilBoxPercent2,
      @NonNull TextView oilBoxType, @NonNull ImageView oilBoxTypeArrow,
      @NonNull ConstraintLayout oilGrp, @NonNull ConstraintLayout oilGrp2,
      @NonNull ImageView rechargeImgae, @NonNull TextView surplusDis2,
      @NonNull TextView surplusDisUnit2, @NonNull TextView tvTemperature,
      @NonNull TextView tvTemperatureUnit, @NonNull ImageView vehicleBagImg,
      @NonNull ImageView vehicleImg) {
    this.rootView = rootView;
    this.batteryBg = batteryBg;
    this.batteryProgress = batteryProgress;
    this.bleImage = bleImage;
    this.clOilGrp = clOilGrp;
    this.clVehicleTop = clVehicleTop;
    this.fuelProgressBar = fuelProgressBar;
    this.oilBoxPercent = oilBoxPercent;
    this.oilBoxPercent2 = oilBoxPercent2;
    this.oilBoxType = oilBoxType;
    this.oilBoxTypeArrow = oilBoxTypeArrow;
    this.oilGrp = oilGrp;
    this.oilGrp2 = oilGrp2;
    this.rechargeImgae = rechargeImgae;
    this.surplusDis2 = surplusDis2;
    this.surplusDisUnit2 = surplusDisUnit2;
    this.tvTemperature = tvTemperature;
    this.tvTemperatureUnit = tvTemperatureUnit;
    this.vehicleBagImg = vehicleBagImg;
    this.vehicleImg = vehicleImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTopInHomeVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTopInHomeVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the panel root, which bind casts to
    // ConstraintLayout. Attaching inside the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.view_top_in_home_vehicle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTopInHomeVehicleBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    // Lookups run in the order listed, so a layout missing several ids reports only the first.
    // With both oil_box_type and vehicleImg absent, for example, the message names oil_box_type.
    missingId: {
      id = R.id.batteryBg;
      LinearLayout batteryBg = ViewBindings.findChildViewById(rootView, id);
      if (batteryBg == null) {
        break missingId;
      }

      id = R.id.batteryProgress;
      BatView batteryProgress = ViewBindings.findChildViewById(rootView, id);
      if (batteryProgress == null) {
        break missingId;
      }

      id = R.id.bleImage;
      ImageView bleImage = ViewBindings.findChildViewById(rootView, id);
      if (bleImage == null) {
        break missingId;
      }

      id = R.id.cl_oilGrp;
      ConstraintLayout clOilGrp = ViewBindings.findChildViewById(rootView, id);
      if (clOilGrp == null) {
        break missingId;
      }

      // No lookup for the root, because findChildViewById only searches below it. The root is cast
      // and used directly, which also requires the root to be a ConstraintLayout.
      ConstraintLayout clVehicleTop = (ConstraintLayout) rootView;

      id = R.id.fuelProgressBar;
      SegmentProgressBar fuelProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (fuelProgressBar == null) {
        break missingId;
      }

      id = R.id.oil_box_percent;
      TextView oilBoxPercent = ViewBindings.findChildViewById(rootView, id);
      if (oilBoxPercent == null) {
        break missingId;
      }

      id = R.id.oil_box_percent2;
      TextView oilBoxPercent2 = ViewBindings.findChildViewById(rootView, id);
      if (oilBoxPercent2 == null) {
        break missingId;
      }

      id = R.id.oil_box_type;
      TextView oilBoxType = ViewBindings.findChildViewById(rootView, id);
      if (oilBoxType == null) {
        break missingId;
      }

      id = R.id.oil_box_type_arrow;
      ImageView oilBoxTypeArrow = ViewBindings.findChildViewById(rootView, id);
      if (oilBoxTypeArrow == null) {
        break missingId;
      }

      id = R.id.oilGrp;
      ConstraintLayout oilGrp = ViewBindings.findChildViewById(rootView, id);
      if (oilGrp == null) {
        break missingId;
      }

      id = R.id.oilGrp2;
      ConstraintLayout oilGrp2 = ViewBindings.findChildViewById(rootView, id);
      if (oilGrp2 == null) {
        break missingId;
      }

      id = R.id.rechargeImgae;
      ImageView rechargeImgae = ViewBindings.findChildViewById(rootView, id);
      if (rechargeImgae == null) {
        break missingId;
      }

      id = R.id.surplus_dis2;
      TextView surplusDis2 = ViewBindings.findChildViewById(rootView, id);
      if (surplusDis2 == null) {
        break missingId;
      }

      id = R.id.surplus_dis_unit2;
      TextView surplusDisUnit2 = ViewBindings.findChildViewById(rootView, id);
      if (surplusDisUnit2 == null) {
        break missingId;
      }

      id = R.id.tv_temperature;
      TextView tvTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperature == null) {
        break missingId;
      }

      id = R.id.tv_temperature_unit;
      TextView tvTemperatureUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperatureUnit == null) {
        break missingId;
      }

      id = R.id.vehicleBagImg;
      ImageView vehicleBagImg = ViewBindings.findChildViewById(rootView, id);
      if (vehicleBagImg == null) {
        break missingId;
      }

      id = R.id.vehicleImg;
      ImageView vehicleImg = ViewBindings.findChildViewById(rootView, id);
      if (vehicleImg == null) {
        break missingId;
      }

      // clVehicleTop fills both the root slot and the clVehicleTop slot. The remaining arguments
      // follow the constructor's parameter order, where same-typed neighbours such as oilGrp and
      // oilGrp2 could be swapped without a compile error.
      return new ViewTopInHomeVehicleBinding(clVehicleTop, batteryBg, batteryProgress, bleImage,
          clOilGrp, clVehicleTop, fuelProgressBar, oilBoxPercent, oilBoxPercent2, oilBoxType,
          oilBoxTypeArrow, oilGrp, oilGrp2, rechargeImgae, surplusDis2, surplusDisUnit2,
          tvTemperature, tvTemperatureUnit, vehicleBagImg, vehicleImg);
    }
    // Only the break paths reach here. id names the view that failed, and getResourceName turns it
    // into the package:id/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
