/*
 * Binds the item_nocharge_notice_setting layout, whose FrameLayout root holds a seek bar, a
 * progress TextView and a nested notice-setting row. bind finds the seek bar and the row's view,
 * then binds the row through ItemNoticeSettingBinding.bind so the row's own four children are
 * checked too. It then finds the progress TextView. chargeSwitchGrp is the root itself, so it and
 * getRoot return the same FrameLayout.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalor.ridesync.R;
import com.warkiz.widget.IndicatorSeekBar;

public final class ItemNochargeNoticeSettingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final IndicatorSeekBar chargeSeekbar;

  /**
   * A nested binding rather than a plain view: its fields reach the row's name, rl, switchBt and
   * tvRight views.
   */
  @NonNull
  public final ItemNoticeSettingBinding chargeSwitch;

  @NonNull
  public final FrameLayout chargeSwitchGrp;

  @NonNull
  public final TextView progress;

  private ItemNochargeNoticeSettingBinding(@NonNull FrameLayout rootView,
      @NonNull IndicatorSeekBar chargeSeekbar, @NonNull ItemNoticeSettingBinding chargeSwitch,
      @NonNull FrameLayout chargeSwitchGrp, @NonNull TextView progress) {
    this.rootView = rootView;
    this.chargeSeekbar = chargeSeekbar;
    this.chargeSwitch = chargeSwitch;
    this.chargeSwitchGrp = chargeSwitchGrp;
    this.progress = progress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNochargeNoticeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNochargeNoticeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so the FrameLayout root is what bind receives and casts; a
    // true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_nocharge_notice_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNochargeNoticeSettingBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id when leaving the block.
    int id;
    missingId: {
      id = R.id.chargeSeekbar;
      IndicatorSeekBar chargeSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (chargeSeekbar == null) {
        break missingId;
      }

      id = R.id.chargeSwitch;
      View chargeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (chargeSwitch == null) {
        break missingId;
      }
      // The nested bind throws its own missing-view error for the row's children before progress
      // is checked, and it needs the row's root to be a RelativeLayout.
      ItemNoticeSettingBinding binding_chargeSwitch = ItemNoticeSettingBinding.bind(chargeSwitch);

      // No lookup: the root doubles as chargeSwitchGrp.
      FrameLayout chargeSwitchGrp = (FrameLayout) rootView;

      id = R.id.progress;
      TextView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      return new ItemNochargeNoticeSettingBinding((FrameLayout) rootView, chargeSeekbar,
          binding_chargeSwitch, chargeSwitchGrp, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
