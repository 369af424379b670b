/*
 * Gives typed access to the item_shake_notice_setting layout, a FrameLayout root that wraps one
 * included settings row. bind finds the row by id, builds its nested binding with
 * ItemNoticeSettingBinding.bind, and keeps the root both as rootView and as shakeSwitchGrp.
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

public final class ItemShakeNoticeSettingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A nested binding for the included row, not a plain view. The row's views are reached through
   * it.
   */
  @NonNull
  public final ItemNoticeSettingBinding shakeSwitch;

  @NonNull
  public final FrameLayout shakeSwitchGrp;

  private ItemShakeNoticeSettingBinding(@NonNull FrameLayout rootView,
      @NonNull ItemNoticeSettingBinding shakeSwitch, @NonNull FrameLayout shakeSwitchGrp) {
    this.rootView = rootView;
    this.shakeSwitch = shakeSwitch;
    this.shakeSwitchGrp = shakeSwitchGrp;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShakeNoticeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShakeNoticeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root. A true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_shake_notice_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShakeNoticeSettingBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id in "id".
    int id;
    missingId: {
      id = R.id.shakeSwitch;
      View shakeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (shakeSwitch == null) {
        break missingId;
      }
      // The included row gets its own binding object, which is stored as shakeSwitch.
      ItemNoticeSettingBinding binding_shakeSwitch = ItemNoticeSettingBinding.bind(shakeSwitch);

      // The group is the root view itself, taken by a cast rather than a lookup, so shakeSwitchGrp
      // and getRoot() are the same object.
      FrameLayout shakeSwitchGrp = (FrameLayout) rootView;

      return new ItemShakeNoticeSettingBinding((FrameLayout) rootView, binding_shakeSwitch,
          shakeSwitchGrp);
    }
    // The row lookup is the only break here, so the reported name is always that row's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
