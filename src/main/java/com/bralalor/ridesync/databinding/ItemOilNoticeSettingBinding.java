/*
 * Gives typed access to the item_oil_notice_setting layout, a FrameLayout root that wraps one
 * included settings row. bind finds that row by id, hands it to ItemNoticeSettingBinding.bind to
 * get a nested binding, and keeps the root twice, as rootView and as lowOilSwitchGrp.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalor.ridesync.R;

public final class ItemOilNoticeSettingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A nested binding for the included row, not a plain view. The row's own views are reached
   * through this object.
   */
  @NonNull
  public final ItemNoticeSettingBinding lowOilSwitch;

  @NonNull
  public final FrameLayout lowOilSwitchGrp;

  private ItemOilNoticeSettingBinding(@NonNull FrameLayout rootView,
      @NonNull ItemNoticeSettingBinding lowOilSwitch, @NonNull FrameLayout lowOilSwitchGrp) {
    this.rootView = rootView;
    this.lowOilSwitch = lowOilSwitch;
    this.lowOilSwitchGrp = lowOilSwitchGrp;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOilNoticeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOilNoticeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root and not the parent. A
    // true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.item_oil_notice_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOilNoticeSettingBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id in "id".
    int id;
    missingId: {
      id = R.id.lowOilSwitch;
      View lowOilSwitch = ViewBindings.findChildViewById(rootView, id);
      if (lowOilSwitch == null) {
        break missingId;
      }
      // The included row is bound on its own, so its inner views are resolved by that binding's
      // bind.
      ItemNoticeSettingBinding binding_lowOilSwitch = ItemNoticeSettingBinding.bind(lowOilSwitch);

      // The group is the root view itself and is taken by a cast rather than a lookup, so
      // lowOilSwitchGrp and getRoot() return the same object.
      FrameLayout lowOilSwitchGrp = (FrameLayout) rootView;

      return new ItemOilNoticeSettingBinding((FrameLayout) rootView, binding_lowOilSwitch,
          lowOilSwitchGrp);
    }
    // The row lookup is the only break in this block, so the name reported here is always that
    // row's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
