/*
 * Binds the activity_perosn_vehicle_location_virtual layout to typed fields for its thirteen
 * required views, one of them an ImageView with id virtualMap. The inflate overloads inflate that
 * layout and hand its root to bind, and bind can also be called directly on an existing root. bind
 * checks each id under the root in a fixed order and constructs the binding only once all are
 * present, so no field of an instance is null. Otherwise it throws a NullPointerException naming
 * the first missing id.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalor.ridesync.R;

public final class ActivityPerosnVehicleLocationVirtualBinding implements ViewBinding {
  /**
   * Root view returned by getRoot(); all public fields are found beneath it by bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addressTv;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ConstraintLayout bottomInfo;

  @NonNull
  public final TextView distance;

  @NonNull
  public final LinearLayout findCar;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView pin;

  @NonNull
  public final ImageView pinTime;

  @NonNull
  public final ImageView search;

  @NonNull
  public final ImageView switchBt;

  @NonNull
  public final TextView time;

  @NonNull
  public final ImageView virtualMap;

  /**
   * Declared as plain View, so callers needing a subclass must cast.
   */
  @NonNull
  public final View vv01;

  /**
   * Private, and called only at the end of bind once all thirteen lookups have returned non-null
   * views.
   */
  private ActivityPerosnVehicleLocationVirtualBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView addressTv, @NonNull ImageView back,
      @NonNull ConstraintLayout bottomInfo, @NonNull TextView distance,
      @NonNull LinearLayout findCar, @NonNull TextView name, @NonNull ImageView pin,
      @NonNull ImageView pinTime, @NonNull ImageView search, @NonNull ImageView switchBt,
      @NonNull TextView time, @NonNull ImageView virtualMap, @NonNull View vv01) {
    this.rootView = rootView;
    this.addressTv = addressTv;
    this.back = back;
    this.bottomInfo = bottomInfo;
    this.distance = distance;
    this.findCar = findCar;
    this.name = name;
    this.pin = pin;
    this.pinTime = pinTime;
    this.search = search;
    this.switchBt = switchBt;
    this.time = time;
    this.virtualMap = virtualMap;
    this.vv01 = vv01;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root receives no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityPerosnVehicleLocationVirtualBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPerosnVehicleLocationVirtualBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so the inflater uses parent only for layout params and returns
    // the layout root itself.
    View root = inflater.inflate(R.layout.activity_perosn_vehicle_location_virtual, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a RelativeLayout root holding every listed id. The root is cast only after all
   * lookups succeed, so missing children are reported first.
   */
  @NonNull
  public static ActivityPerosnVehicleLocationVirtualBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each lookup first stores its id, so a break leaves id naming the view that failed. If
      // search were missing, id would equal R.id.search at the break, and the lookups for
      // switchBt, time, virtualMap and vv01 would never run.
      id = R.id.addressTv;
      TextView addressTv = ViewBindings.findChildViewById(rootView, id);
      if (addressTv == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bottomInfo;
      ConstraintLayout bottomInfo = ViewBindings.findChildViewById(rootView, id);
      if (bottomInfo == null) {
        break missingId;
      }

      id = R.id.distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.findCar;
      LinearLayout findCar = ViewBindings.findChildViewById(rootView, id);
      if (findCar == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.pin;
      ImageView pin = ViewBindings.findChildViewById(rootView, id);
      if (pin == null) {
        break missingId;
      }

      id = R.id.pinTime;
      ImageView pinTime = ViewBindings.findChildViewById(rootView, id);
      if (pinTime == null) {
        break missingId;
      }

      id = R.id.search;
      ImageView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.switchBt;
      ImageView switchBt = ViewBindings.findChildViewById(rootView, id);
      if (switchBt == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.virtualMap;
      ImageView virtualMap = ViewBindings.findChildViewById(rootView, id);
      if (virtualMap == null) {
        break missingId;
      }

      id = R.id.vv01;
      View vv01 = ViewBindings.findChildViewById(rootView, id);
      if (vv01 == null) {
        break missingId;
      }

      // Only reached when no break happened. A root that is not a RelativeLayout fails here with
      // ClassCastException.
      return new ActivityPerosnVehicleLocationVirtualBinding((RelativeLayout) rootView, addressTv,
          back, bottomInfo, distance, findCar, name, pin, pinTime, search, switchBt, time,
          virtualMap, vv01);
    }
    // Reached only through a break. Turns the failing id into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
