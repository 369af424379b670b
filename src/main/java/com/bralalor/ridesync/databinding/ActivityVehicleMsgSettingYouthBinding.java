/*
 * Binds one inflated settings screen whose root is a LinearLayoutCompat and exposes its six
 * required child views as final fields. Callers either inflate the layout through one of the two
 * inflate methods, both of which end in bind, or hand an existing view straight to bind. bind
 * looks each child up by id, wraps the included title bar in its own binding, and throws a
 * NullPointerException naming the first id it cannot find, so a returned instance never holds a
 * null field.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalor.ridesync.R;
import com.bralalor.ridesync.widget.SeekBarWithText1;

public final class ActivityVehicleMsgSettingYouthBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayout activityTopBar;

  @NonNull
  public final SeekBarWithText1 powerSeekBar;

  @NonNull
  public final RelativeLayout powerSwitch;

  @NonNull
  public final TextView powerSwitchNote;

  @NonNull
  public final Switch switchBt;

  /**
   * Holds a nested binding over the included title bar view rather than the view itself, so
   * callers reach the title bar's children through it.
   */
  @NonNull
  public final ViewTitlebarTextBinding titleBar;

  private ActivityVehicleMsgSettingYouthBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayout activityTopBar, @NonNull SeekBarWithText1 powerSeekBar,
      @NonNull RelativeLayout powerSwitch, @NonNull TextView powerSwitchNote,
      @NonNull Switch switchBt, @NonNull ViewTitlebarTextBinding titleBar) {
    this.rootView = rootView;
    this.activityTopBar = activityTopBar;
    this.powerSeekBar = powerSeekBar;
    this.powerSwitch = powerSwitch;
    this.powerSwitchNote = powerSwitchNote;
    this.switchBt = switchBt;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVehicleMsgSettingYouthBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVehicleMsgSettingYouthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater build layout params
    // from parent without adding the view; adding happens only in the next step, and only when
    // attachToParent asks for it.
    View root = inflater.inflate(R.layout.activity_vehicle_msg_setting_youth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVehicleMsgSettingYouthBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.activity_top_bar;
      LinearLayout activityTopBar = ViewBindings.findChildViewById(rootView, id);
      if (activityTopBar == null) {
        break missingId;
      }

      id = R.id.powerSeekBar;
      SeekBarWithText1 powerSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (powerSeekBar == null) {
        break missingId;
      }

      id = R.id.powerSwitch;
      RelativeLayout powerSwitch = ViewBindings.findChildViewById(rootView, id);
      if (powerSwitch == null) {
        break missingId;
      }

      id = R.id.power_switch_note;
      TextView powerSwitchNote = ViewBindings.findChildViewById(rootView, id);
      if (powerSwitchNote == null) {
        break missingId;
      }

      id = R.id.switchBt;
      Switch switchBt = ViewBindings.findChildViewById(rootView, id);
      if (switchBt == null) {
        break missingId;
      }

      id = R.id.titleBar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      ViewTitlebarTextBinding binding_titleBar = ViewTitlebarTextBinding.bind(titleBar);

      // The cast assumes the layout's root is a LinearLayoutCompat; a view of any other type
      // passed to bind fails here with a ClassCastException.
      return new ActivityVehicleMsgSettingYouthBinding((LinearLayoutCompat) rootView,
          activityTopBar, powerSeekBar, powerSwitch, powerSwitchNote, switchBt, binding_titleBar);
    }
    // Reached only through a break, so id still holds the first id whose lookup returned null. For
    // example, if powerSwitch is absent, the lookups for activity_top_bar and powerSeekBar pass,
    // and the message ends with the full resource name of powerSwitch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
