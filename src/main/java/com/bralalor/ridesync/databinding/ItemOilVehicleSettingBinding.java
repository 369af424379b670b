/*
 * Gives typed access to the item_oil_vehicle_setting layout: a FrameLayout root holding a
 * RelativeLayout group, a SeekBar, an included settings row and four TextViews. bind checks these
 * views in declaration order. It binds the included row through ItemNoticeSettingBinding.bind as
 * soon as the row is found, and reuses the root as lowOilSwitchGrp. A missing view aborts with a
 * NullPointerException that carries its resource name, and nothing is constructed until every
 * lookup passes.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalor.ridesync.R;

public final class ItemOilVehicleSettingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout grp01;

  @NonNull
  public final SeekBar lowOilSeekBar;

  /**
   * A nested binding for the included row. Its inner views are reached through this object, not
   * through this class.
   */
  @NonNull
  public final ItemNoticeSettingBinding lowOilSwitch;

  /**
   * The same object as rootView, because bind assigns both from the root.
   */
  @NonNull
  public final FrameLayout lowOilSwitchGrp;

  @NonNull
  public final TextView oil1;

  @NonNull
  public final TextView oil2;

  @NonNull
  public final TextView oil3;

  @NonNull
  public final TextView oil4;

  private ItemOilVehicleSettingBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout grp01, @NonNull SeekBar lowOilSeekBar,
      @NonNull ItemNoticeSettingBinding lowOilSwitch, @NonNull FrameLayout lowOilSwitchGrp,
      @NonNull TextView oil1, @NonNull TextView oil2, @NonNull TextView oil3,
      @NonNull TextView oil4) {
    this.rootView = rootView;
    this.grp01 = grp01;
    this.lowOilSeekBar = lowOilSeekBar;
    this.lowOilSwitch = lowOilSwitch;
    this.lowOilSwitchGrp = lowOilSwitchGrp;
    this.oil1 = oil1;
    this.oil2 = oil2;
    this.oil3 = oil3;
    this.oil4 = oil4;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOilVehicleSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOilVehicleSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as this layout's own root. A true attachToParent then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_oil_vehicle_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOilVehicleSettingBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id in "id".
    int id;
    // id is updated before each lookup, and the search stops at the first miss. If grp01 and oil3
    // were both absent, only grp01 would be named.
    missingId: {
      id = R.id.grp01;
      RelativeLayout grp01 = ViewBindings.findChildViewById(rootView, id);
      if (grp01 == null) {
        break missingId;
      }

      id = R.id.lowOilSeekBar;
      SeekBar lowOilSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (lowOilSeekBar == null) {
        break missingId;
      }

      id = R.id.lowOilSwitch;
      View lowOilSwitch = ViewBindings.findChildViewById(rootView, id);
      if (lowOilSwitch == null) {
        break missingId;
      }
      // The row is bound here, before oil1 to oil4 are checked, so its nested binding already
      // exists if a later lookup breaks out.
      ItemNoticeSettingBinding binding_lowOilSwitch = ItemNoticeSettingBinding.bind(lowOilSwitch);

      // The group is the root itself, so it is taken by a cast instead of a child lookup.
      FrameLayout lowOilSwitchGrp = (FrameLayout) rootView;

      id = R.id.oil1;
      TextView oil1 = ViewBindings.findChildViewById(rootView, id);
      if (oil1 == null) {
        break missingId;
      }

      id = R.id.oil2;
      TextView oil2 = ViewBindings.findChildViewById(rootView, id);
      if (oil2 == null) {
        break missingId;
      }

      id = R.id.oil3;
      TextView oil3 = ViewBindings.findChildViewById(rootView, id);
      if (oil3 == null) {
        break missingId;
      }

      id = R.id.oil4;
      TextView oil4 = ViewBindings.findChildViewById(rootView, id);
      if (oil4 == null) {
        break missingId;
      }

      // The given view must be a FrameLayout, or the cast throws ClassCastException.
      return new ItemOilVehicleSettingBinding((FrameLayout) rootView, grp01, lowOilSeekBar,
          binding_lowOilSwitch, lowOilSwitchGrp, oil1, oil2, oil3, oil4);
    }
    // Reports the id left by the failing step as a resource name rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
