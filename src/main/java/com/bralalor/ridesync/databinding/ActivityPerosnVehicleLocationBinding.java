/*
 * Connects the activity_perosn_vehicle_location layout to typed fields, so callers reach its
 * fifteen views without their own lookups. Both inflate overloads inflate the layout and end in
 * bind, and bind can also be called directly on a root obtained elsewhere. bind looks up each
 * required id under the root in a fixed order and builds an instance only when every view is
 * present, so no public field of an instance is null. If any view is absent, it throws a
 * NullPointerException naming the first missing id instead of returning a partial binding.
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

import com.bralalor.map_module.MapBoxView;
import com.bralalor.ridesync.R;

/**
 * Instances come only from bind, and every field is final, so a binding refers to the same views
 * for its whole life.
 */
public final class ActivityPerosnVehicleLocationBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot(); each public field is a view found beneath it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addressTv;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView backIm;

  @NonNull
  public final ConstraintLayout bottomInfo;

  @NonNull
  public final TextView distance;

  @NonNull
  public final LinearLayout findCar;

  @NonNull
  public final MapBoxView mapView;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView pin;

  @NonNull
  public final ImageView pinTime;

  @NonNull
  public final ConstraintLayout searchLy;

  @NonNull
  public final TextView searchTv;

  @NonNull
  public final ImageView switchBt;

  @NonNull
  public final TextView time;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View vv01;

  /**
   * Private and called only from bind after every lookup has succeeded, which is what keeps every
   * field non-null.
   */
  private ActivityPerosnVehicleLocationBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView addressTv, @NonNull ImageView back, @NonNull ImageView backIm,
      @NonNull ConstraintLayout bottomInfo, @NonNull TextView distance,
      @NonNull LinearLayout findCar, @NonNull MapBoxView mapView, @NonNull TextView name,
      @NonNull ImageView pin, @NonNull ImageView pinTime, @NonNull ConstraintLayout searchLy,
      @NonNull TextView searchTv, @NonNull ImageView switchBt, @NonNull TextView time,
      @NonNull View vv01) {
    this.rootView = rootView;
    this.addressTv = addressTv;
    this.back = back;
    this.backIm = backIm;
    this.bottomInfo = bottomInfo;
    this.distance = distance;
    this.findCar = findCar;
    this.mapView = mapView;
    this.name = name;
    this.pin = pin;
    this.pinTime = pinTime;
    this.searchLy = searchLy;
    this.searchTv = searchTv;
    this.switchBt = switchBt;
    this.time = time;
    this.vv01 = vv01;
  }

  /**
   * Returns the same object bind received, already cast to RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root gets no layout params from a container and stays detached.
   */
  @NonNull
  public static ActivityPerosnVehicleLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater with attach set to false. The inflater then uses parent
   * only to build the root's layout params, and it returns the root rather than the parent.
   */
  @NonNull
  public static ActivityPerosnVehicleLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_perosn_vehicle_location, parent, false);
    // Attaching here instead of during inflation keeps root pointing at the layout's own root
    // view. parent must be non-null whenever attachToParent is true, since addView is called on
    // it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflate path ends here, so inflated roots and roots passed in from outside get the
    // same checks.
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout containing all fifteen ids. The cast happens only after
   * every lookup passes, so a missing view is reported before a wrong root type would be.
   */
  @NonNull
  public static ActivityPerosnVehicleLocationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that at any break it still holds the id that failed. For
      // example, if backIm and mapView were both absent, the break after the backIm lookup leaves
      // id as R.id.backIm, and the message names backIm, never mapView.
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

      id = R.id.backIm;
      ImageView backIm = ViewBindings.findChildViewById(rootView, id);
      if (backIm == null) {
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

      id = R.id.mapView;
      MapBoxView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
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

      id = R.id.searchLy;
      ConstraintLayout searchLy = ViewBindings.findChildViewById(rootView, id);
      if (searchLy == null) {
        break missingId;
      }

      id = R.id.searchTv;
      TextView searchTv = ViewBindings.findChildViewById(rootView, id);
      if (searchTv == null) {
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

      id = R.id.vv01;
      View vv01 = ViewBindings.findChildViewById(rootView, id);
      if (vv01 == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The cast throws ClassCastException if the root is
      // some other view type.
      return new ActivityPerosnVehicleLocationBinding((RelativeLayout) rootView, addressTv, back,
          backIm, bottomInfo, distance, findCar, mapView, name, pin, pinTime, searchLy, searchTv,
          switchBt, time, vv01);
    }
    // Reached only through a break. Converts the numeric id into its full resource name in
    // package:type/entry form, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
