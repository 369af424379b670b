/*
 * Binds the vehicle garage layout, whose root is a RelativeLayout, to an object holding its seven
 * required child views as public final fields. inflate creates the tree, optionally adds it to a
 * parent, then calls bind. bind looks up each id under the root, wraps the title bar and vehicle
 * info section in their own bindings, and throws a NullPointerException naming the first id it
 * cannot find.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalor.ridesync.R;
import com.bralalor.ridesync.widget.MultiStatePage;

public final class ActivityVehicleGarageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout activityTopBar;

  @NonNull
  public final LinearLayoutCompat btnAddVehicle;

  @NonNull
  public final TextView btnUnbind;

  @NonNull
  public final LinearLayoutCompat btnUnbindlay;

  @NonNull
  public final MultiStatePage multiStatePage;

  /**
   * Title bar bound as ViewTitlebarImageBinding, a different class from the text title bar used on
   * the other two screens shown here.
   */
  @NonNull
  public final ViewTitlebarImageBinding titleBar;

  /**
   * Nested binding for the included section found under vehicle_info_view.
   */
  @NonNull
  public final PartialMyVehicle2Binding vehicleInfoView;

  private ActivityVehicleGarageBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout activityTopBar, @NonNull LinearLayoutCompat btnAddVehicle,
      @NonNull TextView btnUnbind, @NonNull LinearLayoutCompat btnUnbindlay,
      @NonNull MultiStatePage multiStatePage, @NonNull ViewTitlebarImageBinding titleBar,
      @NonNull PartialMyVehicle2Binding vehicleInfoView) {
    this.rootView = rootView;
    this.activityTopBar = activityTopBar;
    this.btnAddVehicle = btnAddVehicle;
    this.btnUnbind = btnUnbind;
    this.btnUnbindlay = btnUnbindlay;
    this.multiStatePage = multiStatePage;
    this.titleBar = titleBar;
    this.vehicleInfoView = vehicleInfoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVehicleGarageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVehicleGarageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; attaching happens through addView, which requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_vehicle_garage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVehicleGarageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // Break jumps past the return to the throw, keeping id at the lookup that failed.
    missingId: {
      id = R.id.activity_top_bar;
      LinearLayout activityTopBar = ViewBindings.findChildViewById(rootView, id);
      if (activityTopBar == null) {
        break missingId;
      }

      id = R.id.btnAddVehicle;
      LinearLayoutCompat btnAddVehicle = ViewBindings.findChildViewById(rootView, id);
      if (btnAddVehicle == null) {
        break missingId;
      }

      id = R.id.btnUnbind;
      TextView btnUnbind = ViewBindings.findChildViewById(rootView, id);
      if (btnUnbind == null) {
        break missingId;
      }

      id = R.id.btnUnbindlay;
      LinearLayoutCompat btnUnbindlay = ViewBindings.findChildViewById(rootView, id);
      if (btnUnbindlay == null) {
        break missingId;
      }

      id = R.id.multiStatePage;
      MultiStatePage multiStatePage = ViewBindings.findChildViewById(rootView, id);
      if (multiStatePage == null) {
        break missingId;
      }

      id = R.id.titleBar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      ViewTitlebarImageBinding binding_titleBar = ViewTitlebarImageBinding.bind(titleBar);

      id = R.id.vehicle_info_view;
      View vehicleInfoView = ViewBindings.findChildViewById(rootView, id);
      if (vehicleInfoView == null) {
        break missingId;
      }
      PartialMyVehicle2Binding binding_vehicleInfoView = PartialMyVehicle2Binding.bind(vehicleInfoView);

      // Casting the root happens only after all seven lookups succeed; a root of another class
      // throws ClassCastException here.
      return new ActivityVehicleGarageBinding((RelativeLayout) rootView, activityTopBar,
          btnAddVehicle, btnUnbind, btnUnbindlay, multiStatePage, binding_titleBar,
          binding_vehicleInfoView);
    }
    // If, say, btnUnbindlay is missing, the first three lookups succeed, and the message ends in
    // id/btnUnbindlay.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
