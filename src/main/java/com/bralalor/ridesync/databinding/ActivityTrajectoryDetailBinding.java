/*
 * Wires the activity_trajectory_detail layout to typed fields. inflate creates the tree and passes
 * its root to bind, which resolves twenty required children by id and only then calls the private
 * constructor. Nine children are included sub-layouts. aaaaa, currentSpeed and totalMileage are
 * wrapped with ViewInBottomTravelDetailBinding, and the other six with
 * ViewInBottomTravelDetailNewBinding, so their inner views are reached through those nested
 * bindings. mapView keeps its MapBoxView type, so its own methods are usable without a cast. Any
 * missing child stops bind with a NullPointerException naming that id, and no binding is returned.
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
 * The public fields are final and assigned once by the constructor. They point at views of the
 * single tree this binding was built from.
 */
public final class ActivityTrajectoryDetailBinding implements ViewBinding {
  /**
   * The root of the tree, exposed only through getRoot. bind casts it to ConstraintLayout before
   * storing it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each field name here matches its view id exactly, including the capitalised PlayGrp.
   */
  @NonNull
  public final LinearLayout PlayGrp;

  /**
   * Uses ViewInBottomTravelDetailBinding, while accelerate uses the New variant. The two types are
   * distinct and not interchangeable.
   */
  @NonNull
  public final ViewInBottomTravelDetailBinding aaaaa;

  @NonNull
  public final ViewInBottomTravelDetailNewBinding accelerate;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ViewInBottomTravelDetailNewBinding bend;

  @NonNull
  public final ViewInBottomTravelDetailBinding currentSpeed;

  @NonNull
  public final ViewInBottomTravelDetailNewBinding emergencyBrake;

  @NonNull
  public final TextView endLocation;

  /**
   * bind assigns the lookup result to a MapBoxView variable. A child with this id of another class
   * would throw ClassCastException there.
   */
  @NonNull
  public final MapBoxView mapView;

  @NonNull
  public final LinearLayout pauseGrp;

  @NonNull
  public final ImageView play;

  @NonNull
  public final ImageView rightImg;

  @NonNull
  public final TextView startLocation;

  @NonNull
  public final TextView time;

  @NonNull
  public final ViewInBottomTravelDetailNewBinding topSpeed;

  @NonNull
  public final ViewInBottomTravelDetailNewBinding totalDistance;

  @NonNull
  public final ViewInBottomTravelDetailBinding totalMileage;

  @NonNull
  public final ViewInBottomTravelDetailNewBinding totalTime;

  /**
   * Held as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View vv01;

  @NonNull
  public final RelativeLayout vv02;

  /**
   * Receives nested bindings, not raw views, for the included sub-layouts, so bind must build
   * those before calling it.
   */
  private ActivityTrajectoryDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout PlayGrp, @NonNull ViewInBottomTravelDetailBinding aaaaa,
      @NonNull ViewInBottomTravelDetailNewBinding accelerate, @NonNull ImageView back,
      @NonNull ViewInBottomTravelDetailNewBinding bend,
      @NonNull ViewInBottomTravelDetailBinding currentSpeed,
      @NonNull ViewInBottomTravelDetailNewBinding emergencyBrake, @NonNull TextView endLocation,
      @NonNull MapBoxView mapView, @NonNull LinearLayout pauseGrp, @NonNull ImageView play,
      @NonNull ImageView rightImg, @NonNull TextView startLocation, @NonNull TextView time,
      @NonNull ViewInBottomTravelDetailNewBinding topSpeed,
      @NonNull ViewInBottomTravelDetailNewBinding totalDistance,
      @NonNull ViewInBottomTravelDetailBinding totalMileage,
      @NonNull ViewInBottomTravelDetailNewBinding totalTime, @NonNull View vv01,
      @NonNull RelativeLayout vv02) {
    this.rootView = rootView;
    this.PlayGrp = PlayGrp;
    this.aaaaa = aaaaa;
    this.accelerate = accelerate;
    this.back = back;
    this.bend = bend;
    this.currentSpeed = currentSpeed;
    this.emergencyBrake = emergencyBrake;
    this.endLocation = endLocation;
    this.mapView = mapView;
    this.pauseGrp = pauseGrp;
    this.play = play;
    this.rightImg = rightImg;
    this.startLocation = startLocation;
    this.time = time;
    this.topSpeed = topSpeed;
    this.totalDistance = totalDistance;
    this.totalMileage = totalMileage;
    this.totalTime = totalTime;
    this.vv01 = vv01;
    this.vv02 = vv02;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent, so layout params from a container are not applied and the root is left
   * unattached.
   */
  @NonNull
  public static ActivityTrajectoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrajectoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching. A non-null parent still supplies the root's layout
    // params before the optional addView below.
    View root = inflater.inflate(R.layout.activity_trajectory_detail, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so a missing child throws after the root is already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityTrajectoryDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // Every failed lookup breaks to the error path after this block. id always holds the id of the
    // lookup that just ran, which is the one reported.
    missingId: {
      id = R.id.PlayGrp;
      LinearLayout PlayGrp = ViewBindings.findChildViewById(rootView, id);
      if (PlayGrp == null) {
        break missingId;
      }

      id = R.id.aaaaa;
      // Looked up as a plain View and wrapped only after the null check. The nested bind is
      // therefore never given null.
      View aaaaa = ViewBindings.findChildViewById(rootView, id);
      if (aaaaa == null) {
        break missingId;
      }
      // Built immediately, before later children are checked. If a later child is missing, this
      // nested binding is simply dropped along with the others.
      ViewInBottomTravelDetailBinding binding_aaaaa = ViewInBottomTravelDetailBinding.bind(aaaaa);

      id = R.id.accelerate;
      View accelerate = ViewBindings.findChildViewById(rootView, id);
      if (accelerate == null) {
        break missingId;
      }
      ViewInBottomTravelDetailNewBinding binding_accelerate = ViewInBottomTravelDetailNewBinding.bind(accelerate);

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bend;
      View bend = ViewBindings.findChildViewById(rootView, id);
      if (bend == null) {
        break missingId;
      }
      ViewInBottomTravelDetailNewBinding binding_bend = ViewInBottomTravelDetailNewBinding.bind(bend);

      id = R.id.currentSpeed;
      View currentSpeed = ViewBindings.findChildViewById(rootView, id);
      if (currentSpeed == null) {
        break missingId;
      }
      ViewInBottomTravelDetailBinding binding_currentSpeed = ViewInBottomTravelDetailBinding.bind(currentSpeed);

      id = R.id.emergencyBrake;
      View emergencyBrake = ViewBindings.findChildViewById(rootView, id);
      if (emergencyBrake == null) {
        break missingId;
      }
      ViewInBottomTravelDetailNewBinding binding_emergencyBrake = ViewInBottomTravelDetailNewBinding.bind(emergencyBrake);

      id = R.id.endLocation;
      TextView endLocation = ViewBindings.findChildViewById(rootView, id);
      if (endLocation == null) {
        break missingId;
      }

      id = R.id.mapView;
      // Found with its full MapBoxView type rather than as View, so no cast is needed when callers
      // use it.
      MapBoxView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.pauseGrp;
      LinearLayout pauseGrp = ViewBindings.findChildViewById(rootView, id);
      if (pauseGrp == null) {
        break missingId;
      }

      id = R.id.play;
      ImageView play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.rightImg;
      ImageView rightImg = ViewBindings.findChildViewById(rootView, id);
      if (rightImg == null) {
        break missingId;
      }

      id = R.id.startLocation;
      TextView startLocation = ViewBindings.findChildViewById(rootView, id);
      if (startLocation == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.topSpeed;
      View topSpeed = ViewBindings.findChildViewById(rootView, id);
      if (topSpeed == null) {
        break missingId;
      }
      ViewInBottomTravelDetailNewBinding binding_topSpeed = ViewInBottomTravelDetailNewBinding.bind(topSpeed);

      id = R.id.totalDistance;
      View totalDistance = ViewBindings.findChildViewById(rootView, id);
      if (totalDistance == null) {
        break missingId;
      }
      ViewInBottomTravelDetailNewBinding binding_totalDistance = ViewInBottomTravelDetailNewBinding.bind(totalDistance);

      id = R.id.totalMileage;
      View totalMileage = ViewBindings.findChildViewById(rootView, id);
      if (totalMileage == null) {
        break missingId;
      }
      ViewInBottomTravelDetailBinding binding_totalMileage = ViewInBottomTravelDetailBinding.bind(totalMileage);

      id = R.id.totalTime;
      View totalTime = ViewBindings.findChildViewById(rootView, id);
      if (totalTime == null) {
        break missingId;
      }
      ViewInBottomTravelDetailNewBinding binding_totalTime = ViewInBottomTravelDetailNewBinding.bind(totalTime);

      id = R.id.vv01;
      View vv01 = ViewBindings.findChildViewById(rootView, id);
      if (vv01 == null) {
        break missingId;
      }

      id = R.id.vv02;
      RelativeLayout vv02 = ViewBindings.findChildViewById(rootView, id);
      if (vv02 == null) {
        break missingId;
      }

      // Reached only after all twenty lookups passed. The cast throws ClassCastException if the
      // root given to bind is not a ConstraintLayout.
      return new ActivityTrajectoryDetailBinding((ConstraintLayout) rootView, PlayGrp,
          binding_aaaaa, binding_accelerate, back, binding_bend, binding_currentSpeed,
          binding_emergencyBrake, endLocation, mapView, pauseGrp, play, rightImg, startLocation,
          time, binding_topSpeed, binding_totalDistance, binding_totalMileage, binding_totalTime,
          vv01, vv02);
    }
    // Example: if only vv02 is missing, id was set to R.id.vv02 just before the last lookup. The
    // message therefore names vv02, even though all nine nested bindings had already been built
    // and are discarded.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception replaces a null return, so callers never hold a binding with unset fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
