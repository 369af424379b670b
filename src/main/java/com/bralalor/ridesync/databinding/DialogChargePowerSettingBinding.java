/*
 * Binds the dialog_charge_power_setting layout, a LinearLayout root with cancel and save TextViews
 * and a WheelView. Both inflate overloads inflate the resource without attaching and pass the root
 * to bind. bind looks up tv_cancel, tv_save and wv_power in that order, and the binding exists
 * only when all three are found. The first absent id ends binding with a NullPointerException that
 * names it.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalor.ridesync.R;
import com.bralalor.ridesync.widget.wheel.WheelView;

public final class DialogChargePowerSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final WheelView wvPower;

  private DialogChargePowerSettingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCancel, @NonNull TextView tvSave, @NonNull WheelView wvPower) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvSave = tvSave;
    this.wvPower = wvPower;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChargePowerSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChargePowerSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attach false lets the inflater build layout params from the
    // container yet still return the layout root for bind.
    View root = inflater.inflate(R.layout.dialog_charge_power_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChargePowerSettingBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.wv_power;
      // The assignment casts to WheelView, so a different view class under wv_power throws
      // ClassCastException rather than the missing-view error.
      WheelView wvPower = ViewBindings.findChildViewById(rootView, id);
      if (wvPower == null) {
        break missingId;
      }

      return new DialogChargePowerSettingBinding((LinearLayout) rootView, tvCancel, tvSave,
          wvPower);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
