/*
 * Collects the thirteen required views of the activity_vehicle_speed_limit layout into typed final
 * fields. The inflate overloads inflate the layout and delegate to bind. bind looks up each id in
 * order and wraps the one included title bar in its own binding. It returns the finished object,
 * or throws with the resource name of the first id that was not found.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalor.ridesync.R;
import com.bralalor.ridesync.widget.MultiStatePage;

/**
 * The private constructor means bind is the only way to an instance, so no field can be null once
 * one exists.
 */
public final class ActivityVehicleSpeedLimitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout activityTopBar;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final MultiStatePage multiStatePage;

  @NonNull
  public final TextView name;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout speedLimitContainer;

  @NonNull
  public final RelativeLayout speedLimitSwitch;

  @NonNull
  public final TextView speedLimitSwitchNote;

  @NonNull
  public final TextView speedLimitTip;

  @NonNull
  public final Switch switchBt;

  /**
   * The only sub-layout in this layout, held as a nested binding whose fields expose the title
   * bar's own children.
   */
  @NonNull
  public final ViewTitlebarTextBinding titleBar;

  @NonNull
  public final TextView tvGetPin;

  /**
   * Plain assignment; all lookup and validation is done in bind.
   */
  private ActivityVehicleSpeedLimitBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityTopBar, @NonNull View line1, @NonNull View line2,
      @NonNull MultiStatePage multiStatePage, @NonNull TextView name,
      @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout speedLimitContainer,
      @NonNull RelativeLayout speedLimitSwitch, @NonNull TextView speedLimitSwitchNote,
      @NonNull TextView speedLimitTip, @NonNull Switch switchBt,
      @NonNull ViewTitlebarTextBinding titleBar, @NonNull TextView tvGetPin) {
    this.rootView = rootView;
    this.activityTopBar = activityTopBar;
    this.line1 = line1;
    this.line2 = line2;
    this.multiStatePage = multiStatePage;
    this.name = name;
    this.recyclerView = recyclerView;
    this.speedLimitContainer = speedLimitContainer;
    this.speedLimitSwitch = speedLimitSwitch;
    this.speedLimitSwitchNote = speedLimitSwitchNote;
    this.speedLimitTip = speedLimitTip;
    this.switchBt = switchBt;
    this.titleBar = titleBar;
    this.tvGetPin = tvGetPin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVehicleSpeedLimitBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVehicleSpeedLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so root is always the inflated layout, never
    // parent; attachment is done separately below.
    View root = inflater.inflate(R.layout.activity_vehicle_speed_limit, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVehicleSpeedLimitBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported below.
    int id;
    // Each failed null check breaks out of this block to the throw; only a full pass reaches the
    // return inside it.
    missingId: {
      id = R.id.activity_top_bar;
      ConstraintLayout activityTopBar = ViewBindings.findChildViewById(rootView, id);
      if (activityTopBar == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.multiStatePage;
      MultiStatePage multiStatePage = ViewBindings.findChildViewById(rootView, id);
      if (multiStatePage == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.speed_limit_container;
      ConstraintLayout speedLimitContainer = ViewBindings.findChildViewById(rootView, id);
      if (speedLimitContainer == null) {
        break missingId;
      }

      id = R.id.speedLimitSwitch;
      RelativeLayout speedLimitSwitch = ViewBindings.findChildViewById(rootView, id);
      if (speedLimitSwitch == null) {
        break missingId;
      }

      id = R.id.speed_limit_switch_note;
      TextView speedLimitSwitchNote = ViewBindings.findChildViewById(rootView, id);
      if (speedLimitSwitchNote == null) {
        break missingId;
      }

      id = R.id.speed_limit_tip;
      TextView speedLimitTip = ViewBindings.findChildViewById(rootView, id);
      if (speedLimitTip == null) {
        break missingId;
      }

      id = R.id.switchBt;
      Switch switchBt = ViewBindings.findChildViewById(rootView, id);
      if (switchBt == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Built right after its root passes the check, so tv_get_pin is looked up only after this
      // nested binding exists.
      ViewTitlebarTextBinding binding_titleBar = ViewTitlebarTextBinding.bind(titleBar);

      // Last of the thirteen ids. If only this one is missing, the twelve before it pass and the
      // break leaves id equal to R.id.tv_get_pin for the message.
      id = R.id.tv_get_pin;
      TextView tvGetPin = ViewBindings.findChildViewById(rootView, id);
      if (tvGetPin == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityVehicleSpeedLimitBinding((ConstraintLayout) rootView, activityTopBar,
          line1, line2, multiStatePage, name, recyclerView, speedLimitContainer, speedLimitSwitch,
          speedLimitSwitchNote, speedLimitTip, switchBt, binding_titleBar, tvGetPin);
    }
    // Maps the numeric id held at the break back to its package:type/entry resource name, so the
    // exception names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
