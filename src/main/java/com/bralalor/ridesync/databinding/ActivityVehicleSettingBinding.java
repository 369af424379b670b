/*
 * Binds the vehicle settings screen, whose root is a LinearLayout, to eight required children:
 * layout groups, a SIM row made of two images, a text view and a ConstraintLayout, plus a nested
 * title bar binding. Both inflate methods end in bind, which looks the ids up in a fixed order and
 * throws a NullPointerException naming the first one missing. A returned instance therefore has
 * every field set, and the fields are final.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalor.ridesync.R;

public final class ActivityVehicleSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activityTopBar;

  @NonNull
  public final LinearLayout pannelGrp;

  /**
   * The three sim fields are separate lookups, each with its own id, so the layout needs all three
   * present even though they sit inside one row.
   */
  @NonNull
  public final ImageView simArrow;

  @NonNull
  public final ImageView simLogo;

  @NonNull
  public final TextView simValue;

  /**
   * Holds a nested binding over the included title bar rather than the view itself.
   */
  @NonNull
  public final ViewTitlebarTextBinding titleBar;

  @NonNull
  public final LinearLayout vehicleGrp;

  /**
   * Bound as a ConstraintLayout, so the layout's view under vehicleSim must be that type, or the
   * typed lookup fails before construction.
   */
  @NonNull
  public final ConstraintLayout vehicleSim;

  private ActivityVehicleSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityTopBar, @NonNull LinearLayout pannelGrp,
      @NonNull ImageView simArrow, @NonNull ImageView simLogo, @NonNull TextView simValue,
      @NonNull ViewTitlebarTextBinding titleBar, @NonNull LinearLayout vehicleGrp,
      @NonNull ConstraintLayout vehicleSim) {
    this.rootView = rootView;
    this.activityTopBar = activityTopBar;
    this.pannelGrp = pannelGrp;
    this.simArrow = simArrow;
    this.simLogo = simLogo;
    this.simValue = simValue;
    this.titleBar = titleBar;
    this.vehicleGrp = vehicleGrp;
    this.vehicleSim = vehicleSim;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVehicleSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVehicleSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false, so parent only supplies layout params; the view is added
    // afterwards, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_vehicle_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVehicleSettingBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.activity_top_bar;
      LinearLayout activityTopBar = ViewBindings.findChildViewById(rootView, id);
      if (activityTopBar == null) {
        break missingId;
      }

      id = R.id.pannelGrp;
      LinearLayout pannelGrp = ViewBindings.findChildViewById(rootView, id);
      if (pannelGrp == null) {
        break missingId;
      }

      id = R.id.sim_arrow;
      ImageView simArrow = ViewBindings.findChildViewById(rootView, id);
      if (simArrow == null) {
        break missingId;
      }

      id = R.id.sim_logo;
      ImageView simLogo = ViewBindings.findChildViewById(rootView, id);
      if (simLogo == null) {
        break missingId;
      }

      id = R.id.sim_value;
      TextView simValue = ViewBindings.findChildViewById(rootView, id);
      if (simValue == null) {
        break missingId;
      }

      id = R.id.titleBar;
      // The title bar is fetched as a plain View and checked for null before its nested bind runs,
      // so a missing include is reported under titleBar.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      ViewTitlebarTextBinding binding_titleBar = ViewTitlebarTextBinding.bind(titleBar);

      id = R.id.vehicleGrp;
      LinearLayout vehicleGrp = ViewBindings.findChildViewById(rootView, id);
      if (vehicleGrp == null) {
        break missingId;
      }

      id = R.id.vehicleSim;
      ConstraintLayout vehicleSim = ViewBindings.findChildViewById(rootView, id);
      if (vehicleSim == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; a root of another type passed to
      // bind fails here with a ClassCastException.
      return new ActivityVehicleSettingBinding((LinearLayout) rootView, activityTopBar, pannelGrp,
          simArrow, simLogo, simValue, binding_titleBar, vehicleGrp, vehicleSim);
    }
    // Reached only through a break, so id holds the first failed lookup. For example, if sim_logo
    // is missing, activity_top_bar, pannelGrp and sim_arrow pass, and the message names sim_logo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
