/*
 * Binds the bottom_sheet_moto_setting layout to nine typed views: a content container, a dismiss
 * icon, a title, a save text, a SeekBar, three more text views and a divider line. Both inflate
 * overloads load the layout and end in bind. bind looks up each id beneath the ConstraintLayout
 * root in field order and passes them all to the private constructor. Any id missing from the
 * layout stops bind with a NullPointerException that names it, so code holding an instance can use
 * every field without null checks.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalor.ridesync.R;

public final class BottomSheetMotoSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout nested in the ConstraintLayout root; getRoot returns the outer view.
   */
  @NonNull
  public final ConstraintLayout bottomContentParent;

  @NonNull
  public final TextView endSeekBarTv;

  @NonNull
  public final ImageView ivDismiss;

  /**
   * Declared as TextView despite its prefix, and looked up with that type in bind.
   */
  @NonNull
  public final TextView ivTitle;

  @NonNull
  public final TextView save;

  @NonNull
  public final TextView startSeekBarTv;

  /**
   * Plain View with no narrower type, so only View members are reachable without casting.
   */
  @NonNull
  public final View vLine;

  @NonNull
  public final SeekBar vehicleSeekBar;

  @NonNull
  public final TextView vehilceSeekBarTv;

  private BottomSheetMotoSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomContentParent, @NonNull TextView endSeekBarTv,
      @NonNull ImageView ivDismiss, @NonNull TextView ivTitle, @NonNull TextView save,
      @NonNull TextView startSeekBarTv, @NonNull View vLine, @NonNull SeekBar vehicleSeekBar,
      @NonNull TextView vehilceSeekBarTv) {
    this.rootView = rootView;
    this.bottomContentParent = bottomContentParent;
    this.endSeekBarTv = endSeekBarTv;
    this.ivDismiss = ivDismiss;
    this.ivTitle = ivTitle;
    this.save = save;
    this.startSeekBarTv = startSeekBarTv;
    this.vLine = vLine;
    this.vehicleSeekBar = vehicleSeekBar;
    this.vehilceSeekBarTv = vehilceSeekBarTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetMotoSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetMotoSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. parent, when given, only supplies layout params, and the
    // addView below is the only place the root joins a parent.
    View root = inflater.inflate(R.layout.bottom_sheet_moto_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetMotoSettingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Nine lookups run in sequence. For example, if save is missing, id holds R.id.save at the
    // break, and start_seek_bar_tv, v_line, vehicle_seek_bar and vehilce_seek_bar_tv are never
    // searched.
    missingId: {
      id = R.id.bottom_content_parent;
      ConstraintLayout bottomContentParent = ViewBindings.findChildViewById(rootView, id);
      if (bottomContentParent == null) {
        break missingId;
      }

      id = R.id.end_seek_bar_tv;
      TextView endSeekBarTv = ViewBindings.findChildViewById(rootView, id);
      if (endSeekBarTv == null) {
        break missingId;
      }

      id = R.id.iv_dismiss;
      ImageView ivDismiss = ViewBindings.findChildViewById(rootView, id);
      if (ivDismiss == null) {
        break missingId;
      }

      id = R.id.iv_title;
      TextView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.start_seek_bar_tv;
      TextView startSeekBarTv = ViewBindings.findChildViewById(rootView, id);
      if (startSeekBarTv == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.vehicle_seek_bar;
      SeekBar vehicleSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (vehicleSeekBar == null) {
        break missingId;
      }

      id = R.id.vehilce_seek_bar_tv;
      TextView vehilceSeekBarTv = ViewBindings.findChildViewById(rootView, id);
      if (vehilceSeekBarTv == null) {
        break missingId;
      }

      return new BottomSheetMotoSettingBinding((ConstraintLayout) rootView, bottomContentParent,
          endSeekBarTv, ivDismiss, ivTitle, save, startSeekBarTv, vLine, vehicleSeekBar,
          vehilceSeekBarTv);
    }
    // Resolves the int id to its resource name so the exception text names the view, such as a
    // name ending in id/save.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
