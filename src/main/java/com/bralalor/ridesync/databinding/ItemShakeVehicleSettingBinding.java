/*
 * Gives typed access to the item_shake_vehicle_setting layout: a ConstraintLayout root with an
 * included settings row, two TextViews and a SeekBar. bind finds the row and binds it through
 * ItemNoticeSettingBinding.bind, reuses the root as shakeSwitchGrp, and then checks the two notes
 * and the SeekBar in order. Any absent view aborts with a NullPointerException naming that view's
 * resource id, and nothing is constructed until all lookups pass.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalor.ridesync.R;

public final class ItemShakeVehicleSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding for the included row. Its inner views are reached through this object.
   */
  @NonNull
  public final ItemNoticeSettingBinding shakeSwitch;

  /**
   * The same object as rootView, because bind assigns both from the root.
   */
  @NonNull
  public final ConstraintLayout shakeSwitchGrp;

  @NonNull
  public final TextView shakeSwitchNote;

  @NonNull
  public final TextView shaleVehicleProgressNote;

  @NonNull
  public final SeekBar shockSeekBar;

  private ItemShakeVehicleSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemNoticeSettingBinding shakeSwitch, @NonNull ConstraintLayout shakeSwitchGrp,
      @NonNull TextView shakeSwitchNote, @NonNull TextView shaleVehicleProgressNote,
      @NonNull SeekBar shockSeekBar) {
    this.rootView = rootView;
    this.shakeSwitch = shakeSwitch;
    this.shakeSwitchGrp = shakeSwitchGrp;
    this.shakeSwitchNote = shakeSwitchNote;
    this.shaleVehicleProgressNote = shaleVehicleProgressNote;
    this.shockSeekBar = shockSeekBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShakeVehicleSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShakeVehicleSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as this layout's own root. A true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_shake_vehicle_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShakeVehicleSettingBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id in "id".
    int id;
    missingId: {
      id = R.id.shakeSwitch;
      View shakeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (shakeSwitch == null) {
        break missingId;
      }
      // The row is bound before the notes and the SeekBar are checked, so its nested binding
      // already exists if a later lookup breaks out.
      ItemNoticeSettingBinding binding_shakeSwitch = ItemNoticeSettingBinding.bind(shakeSwitch);

      // The root must be a ConstraintLayout for this cast, or it throws ClassCastException before
      // the remaining lookups run.
      ConstraintLayout shakeSwitchGrp = (ConstraintLayout) rootView;

      // id is updated before each lookup. If both notes were absent, only shake_switch_note would
      // be reported, because the search stops at the first miss.
      id = R.id.shake_switch_note;
      TextView shakeSwitchNote = ViewBindings.findChildViewById(rootView, id);
      if (shakeSwitchNote == null) {
        break missingId;
      }

      id = R.id.shale_vehicle_progress_note;
      TextView shaleVehicleProgressNote = ViewBindings.findChildViewById(rootView, id);
      if (shaleVehicleProgressNote == null) {
        break missingId;
      }

      id = R.id.shockSeekBar;
      SeekBar shockSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (shockSeekBar == null) {
        break missingId;
      }

      // The same root is cast again here, so shakeSwitchGrp and getRoot() return one object.
      return new ItemShakeVehicleSettingBinding((ConstraintLayout) rootView, binding_shakeSwitch,
          shakeSwitchGrp, shakeSwitchNote, shaleVehicleProgressNote, shockSeekBar);
    }
    // Converts whichever id broke out of the block into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
