/*
 * Gives typed access to the item_shake_notice_setting2 layout: a FrameLayout root with an included
 * settings row and a SeekBar. bind first finds the row and binds it through
 * ItemNoticeSettingBinding.bind, then reuses the root as shakeSwitchGrp, and then finds the
 * SeekBar. A missing view ends in a NullPointerException naming its id, and nothing is constructed
 * until every lookup passes.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalor.ridesync.R;

public final class ItemShakeNoticeSetting2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A nested binding for the included row. Its inner views are reached through this object.
   */
  @NonNull
  public final ItemNoticeSettingBinding shakeSwitch;

  @NonNull
  public final FrameLayout shakeSwitchGrp;

  @NonNull
  public final SeekBar shockSeekBar2;

  private ItemShakeNoticeSetting2Binding(@NonNull FrameLayout rootView,
      @NonNull ItemNoticeSettingBinding shakeSwitch, @NonNull FrameLayout shakeSwitchGrp,
      @NonNull SeekBar shockSeekBar2) {
    this.rootView = rootView;
    this.shakeSwitch = shakeSwitch;
    this.shakeSwitchGrp = shakeSwitchGrp;
    this.shockSeekBar2 = shockSeekBar2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShakeNoticeSetting2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShakeNoticeSetting2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as this layout's root. A true attachToParent requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_shake_notice_setting2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShakeNoticeSetting2Binding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id in "id".
    int id;
    missingId: {
      id = R.id.shakeSwitch;
      View shakeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (shakeSwitch == null) {
        break missingId;
      }
      // The row is bound before the SeekBar is checked, so its nested binding already exists even
      // when the SeekBar lookup later fails.
      ItemNoticeSettingBinding binding_shakeSwitch = ItemNoticeSettingBinding.bind(shakeSwitch);

      // The group is the root itself, taken by a cast, so shakeSwitchGrp and getRoot() return the
      // same object.
      FrameLayout shakeSwitchGrp = (FrameLayout) rootView;

      id = R.id.shockSeekBar2;
      SeekBar shockSeekBar2 = ViewBindings.findChildViewById(rootView, id);
      if (shockSeekBar2 == null) {
        break missingId;
      }

      // The given view must be a FrameLayout, or the cast throws ClassCastException.
      return new ItemShakeNoticeSetting2Binding((FrameLayout) rootView, binding_shakeSwitch,
          shakeSwitchGrp, shockSeekBar2);
    }
    // id names either the row or the SeekBar, whichever lookup broke out first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
