/*
 * Wires the activity_trajectory_detail_virtual layout to typed fields. inflate builds the tree
 * from that layout and hands the root to bind, which finds nineteen required children by id and
 * passes them to the private constructor. All nine included sub-layouts are wrapped with
 * ViewInBottomTravelDetailNewBinding, so their inner views are reached through nested bindings of
 * one type. virtualMap is held as a plain ImageView. Any missing child makes bind throw a
 * NullPointerException naming that id, so a binding exists only when the whole layout matched.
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

/**
 * Fields are public, final and set once by the private constructor. They all refer into the one
 * tree this binding was built from.
 */
public final class ActivityTrajectoryDetailVirtualBinding implements ViewBinding {
  /**
   * The root view, returned by getRoot. bind casts it to ConstraintLayout when constructing.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout PlayGrp;

  /**
   * Same nested binding type as the other eight included children, so all nine expose the same set
   * of inner fields.
   */
  @NonNull
  public final ViewInBottomTravelDetailNewBinding aaaaa;

  @NonNull
  public final ViewInBottomTravelDetailNewBinding accelerate;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ViewInBottomTravelDetailNewBinding bend;

  @NonNull
  public final ViewInBottomTravelDetailNewBinding currentSpeed;

  @NonNull
  public final ViewInBottomTravelDetailNewBinding emergencyBrake;

  @NonNull
  public final TextView endLocation;

  @NonNull
  public final LinearLayout pauseGrp;

  @NonNull
  public final ImageView play;

  @NonNull
  public final TextView startLocation;

  @NonNull
  public final TextView time;

  @NonNull
  public final ViewInBottomTravelDetailNewBinding topSpeed;

  @NonNull
  public final ViewInBottomTravelDetailNewBinding totalDistance;

  @NonNull
  public final ViewInBottomTravelDetailNewBinding totalMileage;

  @NonNull
  public final ViewInBottomTravelDetailNewBinding totalTime;

  /**
   * Held as an ImageView. bind assigns the lookup result to this type, so a virtualMap child of
   * another class throws ClassCastException there.
   */
  @NonNull
  public final ImageView virtualMap;

  @NonNull
  public final View vv01;

  /**
   * Typed as RelativeLayout, so callers can work with its children without casting.
   */
  @NonNull
  public final RelativeLayout vv02;

  /**
   * Only bind calls this, once every lookup and nested bind has succeeded, so no argument is null.
   */
  private ActivityTrajectoryDetailVirtualBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout PlayGrp, @NonNull ViewInBottomTravelDetailNewBinding aaaaa,
      @NonNull ViewInBottomTravelDetailNewBinding accelerate, @NonNull ImageView back,
      @NonNull ViewInBottomTravelDetailNewBinding bend,
      @NonNull ViewInBottomTravelDetailNewBinding currentSpeed,
      @NonNull ViewInBottomTravelDetailNewBinding emergencyBrake, @NonNull TextView endLocation,
      @NonNull LinearLayout pauseGrp, @NonNull ImageView play, @NonNull TextView startLocation,
      @NonNull TextView time, @NonNull ViewInBottomTravelDetailNewBinding topSpeed,
      @NonNull ViewInBottomTravelDetailNewBinding totalDistance,
      @NonNull ViewInBottomTravelDetailNewBinding totalMileage,
      @NonNull ViewInBottomTravelDetailNewBinding totalTime, @NonNull ImageView virtualMap,
      @NonNull View vv01, @NonNull RelativeLayout vv02) {
    this.rootView = rootView;
    this.PlayGrp = PlayGrp;
    this.aaaaa = aaaaa;
    this.accelerate = accelerate;
    this.back = back;
    this.bend = bend;
    this.currentSpeed = currentSpeed;
    this.emergencyBrake = emergencyBrake;
    this.endLocation = endLocation;
    this.pauseGrp = pauseGrp;
    this.play = play;
    this.startLocation = startLocation;
    this.time = time;
    this.topSpeed = topSpeed;
    this.totalDistance = totalDistance;
    this.totalMileage = totalMileage;
    this.totalTime = totalTime;
    this.virtualMap = virtualMap;
    this.vv01 = vv01;
    this.vv02 = vv02;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so no container layout params are applied and the root stays detached
   * until the caller adds getRoot().
   */
  @NonNull
  public static ActivityTrajectoryDetailVirtualBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrajectoryDetailVirtualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching. A non-null parent still supplies the root's layout
    // params.
    View root = inflater.inflate(R.layout.activity_trajectory_detail_virtual, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so a missing child throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityTrajectoryDetailVirtualBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // A failed lookup breaks out of this labeled block. id is set before every lookup, so on a
    // break it holds exactly the id that returned null.
    missingId: {
      id = R.id.PlayGrp;
      LinearLayout PlayGrp = ViewBindings.findChildViewById(rootView, id);
      if (PlayGrp == null) {
        break missingId;
      }

      id = R.id.aaaaa;
      // Looked up as View, then checked before wrapping, so
      // ViewInBottomTravelDetailNewBinding.bind is never given null.
      View aaaaa = ViewBindings.findChildViewById(rootView, id);
      if (aaaaa == null) {
        break missingId;
      }
      // Built right away, before later children are checked. A later failure discards it along
      // with the other nested bindings.
      ViewInBottomTravelDetailNewBinding binding_aaaaa = ViewInBottomTravelDetailNewBinding.bind(aaaaa);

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
      ViewInBottomTravelDetailNewBinding binding_currentSpeed = ViewInBottomTravelDetailNewBinding.bind(currentSpeed);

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
      ViewInBottomTravelDetailNewBinding binding_totalMileage = ViewInBottomTravelDetailNewBinding.bind(totalMileage);

      id = R.id.totalTime;
      View totalTime = ViewBindings.findChildViewById(rootView, id);
      if (totalTime == null) {
        break missingId;
      }
      ViewInBottomTravelDetailNewBinding binding_totalTime = ViewInBottomTravelDetailNewBinding.bind(totalTime);

      id = R.id.virtualMap;
      // Found with its ImageView type. A child with this id of another view class fails the cast
      // here.
      ImageView virtualMap = ViewBindings.findChildViewById(rootView, id);
      if (virtualMap == null) {
        break missingId;
      }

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

      // Reached only when all nineteen lookups passed. The cast throws ClassCastException if the
      // root given to bind is not a ConstraintLayout.
      return new ActivityTrajectoryDetailVirtualBinding((ConstraintLayout) rootView, PlayGrp,
          binding_aaaaa, binding_accelerate, back, binding_bend, binding_currentSpeed,
          binding_emergencyBrake, endLocation, pauseGrp, play, startLocation, time, binding_topSpeed,
          binding_totalDistance, binding_totalMileage, binding_totalTime, virtualMap, vv01, vv02);
    }
    // Example: with every child present except virtualMap, the lookups pass through totalTime and
    // id becomes R.id.virtualMap. That lookup returns null, so the break lands here with that id
    // and the message ends in the virtualMap resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null ensures callers never hold a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
