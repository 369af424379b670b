/*
 * Binds the item_vehicle_progress_set_view layout: a SeekBar with three TextViews under a
 * ConstraintLayout root. inflate builds the view tree from the layout and passes its root to bind.
 * bind resolves end_seek_bar_tv, start_seek_bar_tv, vehicle_seek_bar and vehilce_seek_bar_tv in
 * that order. It returns the binding when each exists and throws with the name of the first
 * missing id otherwise.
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

public final class ItemVehicleProgressSetViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView endSeekBarTv;

  @NonNull
  public final TextView startSeekBarTv;

  @NonNull
  public final SeekBar vehicleSeekBar;

  /**
   * The field name follows the layout id vehilce_seek_bar_tv. Renaming either one requires
   * changing the other and this class.
   */
  @NonNull
  public final TextView vehilceSeekBarTv;

  private ItemVehicleProgressSetViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView endSeekBarTv, @NonNull TextView startSeekBarTv,
      @NonNull SeekBar vehicleSeekBar, @NonNull TextView vehilceSeekBarTv) {
    this.rootView = rootView;
    this.endSeekBarTv = endSeekBarTv;
    this.startSeekBarTv = startSeekBarTv;
    this.vehicleSeekBar = vehicleSeekBar;
    this.vehilceSeekBarTv = vehilceSeekBarTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVehicleProgressSetViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVehicleProgressSetViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the parent gives only layout parameters. The flag below controls
    // adding the view and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_vehicle_progress_set_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVehicleProgressSetViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each search, so a break reports exactly the first id that had no
    // matching view.
    missingId: {
      id = R.id.end_seek_bar_tv;
      TextView endSeekBarTv = ViewBindings.findChildViewById(rootView, id);
      if (endSeekBarTv == null) {
        break missingId;
      }

      id = R.id.start_seek_bar_tv;
      TextView startSeekBarTv = ViewBindings.findChildViewById(rootView, id);
      if (startSeekBarTv == null) {
        break missingId;
      }

      id = R.id.vehicle_seek_bar;
      // The view with this id must be a SeekBar or a subclass of it.
      SeekBar vehicleSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (vehicleSeekBar == null) {
        break missingId;
      }

      id = R.id.vehilce_seek_bar_tv;
      TextView vehilceSeekBarTv = ViewBindings.findChildViewById(rootView, id);
      if (vehilceSeekBarTv == null) {
        break missingId;
      }

      // All four lookups succeeded. The root cast needs a ConstraintLayout, or it throws
      // ClassCastException.
      return new ItemVehicleProgressSetViewBinding((ConstraintLayout) rootView, endSeekBarTv,
          startSeekBarTv, vehicleSeekBar, vehilceSeekBarTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
