/*
 * Binds the ride data layout, whose root is a CardView, to typed fields for one barrier, two
 * guidelines and ten text views. inflate builds the view and delegates to bind. bind looks up each
 * child under the given root in a fixed order and returns a binding only if every one is present.
 * Otherwise it throws a NullPointerException naming the first id not found. Layout helpers such as
 * the barrier and guidelines are required exactly like the text views, so dropping one from the
 * layout makes bind fail.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalor.ridesync.R;

public final class PartialMainRideDataBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final TextView tvDistanceUnit;

  @NonNull
  public final TextView tvDistanceValue;

  @NonNull
  public final TextView tvSpeedTitle;

  @NonNull
  public final TextView tvSpeedUnit;

  @NonNull
  public final TextView tvSpeedValue;

  @NonNull
  public final TextView tvTimeDistanceTitle;

  @NonNull
  public final TextView tvTimeTitle;

  @NonNull
  public final TextView tvTimeUnit;

  @NonNull
  public final TextView tvTimeValue;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, and every argument has already been checked for
   * null there.
   */
  private PartialMainRideDataBinding(@NonNull CardView rootView, @NonNull Barrier barrier,
      @NonNull Guideline guideline, @NonNull Guideline guideline3,
      @NonNull TextView tvDistanceUnit, @NonNull TextView tvDistanceValue,
      @NonNull TextView tvSpeedTitle, @NonNull TextView tvSpeedUnit,
      @NonNull TextView tvSpeedValue, @NonNull TextView tvTimeDistanceTitle,
      @NonNull TextView tvTimeTitle, @NonNull TextView tvTimeUnit, @NonNull TextView tvTimeValue,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.guideline = guideline;
    this.guideline3 = guideline3;
    this.tvDistanceUnit = tvDistanceUnit;
    this.tvDistanceValue = tvDistanceValue;
    this.tvSpeedTitle = tvSpeedTitle;
    this.tvSpeedUnit = tvSpeedUnit;
    this.tvSpeedValue = tvSpeedValue;
    this.tvTimeDistanceTitle = tvTimeDistanceTitle;
    this.tvTimeTitle = tvTimeTitle;
    this.tvTimeUnit = tvTimeUnit;
    this.tvTimeValue = tvTimeValue;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PartialMainRideDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartialMainRideDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the view is added by hand below. A true
    // flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.partial_main_ride_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartialMainRideDataBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labelled block: any failed lookup leaves it via break with id still naming that child, so
    // control reaches the throw instead of the return.
    missingId: {
      id = R.id.barrier;
      // Barrier and Guideline are ConstraintLayout helper views, but they still carry ids and are
      // found the same way as ordinary children.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.tv_distance_unit;
      TextView tvDistanceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceUnit == null) {
        break missingId;
      }

      id = R.id.tv_distance_value;
      TextView tvDistanceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceValue == null) {
        break missingId;
      }

      id = R.id.tv_speed_title;
      TextView tvSpeedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedTitle == null) {
        break missingId;
      }

      id = R.id.tv_speed_unit;
      TextView tvSpeedUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedUnit == null) {
        break missingId;
      }

      id = R.id.tv_speed_value;
      TextView tvSpeedValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedValue == null) {
        break missingId;
      }

      id = R.id.tv_time_distance_title;
      TextView tvTimeDistanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeDistanceTitle == null) {
        break missingId;
      }

      // The ids tv_time_title and tv_title also occur in other layouts. Lookups here search only
      // beneath this rootView, so the same id in another layout cannot be matched.
      id = R.id.tv_time_title;
      TextView tvTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTitle == null) {
        break missingId;
      }

      id = R.id.tv_time_unit;
      TextView tvTimeUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeUnit == null) {
        break missingId;
      }

      id = R.id.tv_time_value;
      TextView tvTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeValue == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to CardView without a check; a different root type throws a
      // ClassCastException, not the missing-id exception.
      return new PartialMainRideDataBinding((CardView) rootView, barrier, guideline, guideline3,
          tvDistanceUnit, tvDistanceValue, tvSpeedTitle, tvSpeedUnit, tvSpeedValue,
          tvTimeDistanceTitle, tvTimeTitle, tvTimeUnit, tvTimeValue, tvTitle);
    }
    // Reached only through a break. The resource name gives a message ending in id/ plus the entry
    // name of the first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
