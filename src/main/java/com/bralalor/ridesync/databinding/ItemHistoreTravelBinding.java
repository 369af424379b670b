/*
 * Binds the item_histore_travel layout, a ConstraintLayout root with twelve required children: two
 * nested ConstraintLayouts, a plain View, a RoundedImageView and eight TextViews. inflate builds
 * the view tree and passes it to bind. bind resolves each child by id in a fixed order and calls
 * the private constructor only after all twelve are found. The first id that cannot be found stops
 * the lookup and is reported in a NullPointerException. The fields are final, so the binding keeps
 * pointing at the same views for its whole life.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnevio.lib.roundimageview.RoundedImageView;
import com.bralalor.ridesync.R;

public final class ItemHistoreTravelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSummaryPart;

  @NonNull
  public final View endLins;

  @NonNull
  public final ConstraintLayout itemClick;

  @NonNull
  public final RoundedImageView ivThumbnail;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView tvChoice;

  @NonNull
  public final TextView tvMileage;

  @NonNull
  public final TextView tvOilConsumption;

  @NonNull
  public final TextView tvSummaryDate;

  @NonNull
  public final TextView tvSummaryMileage;

  @NonNull
  public final TextView tvTravelSpeed;

  @NonNull
  public final TextView tvTravelTime;

  /**
   * The constructor is private, so every instance comes from bind with all twelve views present.
   */
  private ItemHistoreTravelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSummaryPart, @NonNull View endLins,
      @NonNull ConstraintLayout itemClick, @NonNull RoundedImageView ivThumbnail,
      @NonNull TextView time, @NonNull TextView tvChoice, @NonNull TextView tvMileage,
      @NonNull TextView tvOilConsumption, @NonNull TextView tvSummaryDate,
      @NonNull TextView tvSummaryMileage, @NonNull TextView tvTravelSpeed,
      @NonNull TextView tvTravelTime) {
    this.rootView = rootView;
    this.clSummaryPart = clSummaryPart;
    this.endLins = endLins;
    this.itemClick = itemClick;
    this.ivThumbnail = ivThumbnail;
    this.time = time;
    this.tvChoice = tvChoice;
    this.tvMileage = tvMileage;
    this.tvOilConsumption = tvOilConsumption;
    this.tvSummaryDate = tvSummaryDate;
    this.tvSummaryMileage = tvSummaryMileage;
    this.tvTravelSpeed = tvTravelSpeed;
    this.tvTravelTime = tvTravelTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoreTravelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoreTravelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params, because attach is always false here. When
    // attachToParent is true the view is added below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_histore_travel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoreTravelBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error below.
    int id;
    // Twelve lookups run from cl_summary_part to tv_travel_time. Because the message names only
    // the first failure, a layout missing both iv_thumbnail and tv_choice reports iv_thumbnail.
    missingId: {
      id = R.id.cl_summary_part;
      // findChildViewById searches everything below the root, so views nested inside
      // cl_summary_part or itemClick are found too.
      ConstraintLayout clSummaryPart = ViewBindings.findChildViewById(rootView, id);
      if (clSummaryPart == null) {
        break missingId;
      }

      id = R.id.endLins;
      // endLins is typed as View, so a view of any class under this id passes.
      View endLins = ViewBindings.findChildViewById(rootView, id);
      if (endLins == null) {
        break missingId;
      }

      id = R.id.itemClick;
      ConstraintLayout itemClick = ViewBindings.findChildViewById(rootView, id);
      if (itemClick == null) {
        break missingId;
      }

      id = R.id.iv_thumbnail;
      // The found view is cast to RoundedImageView on assignment, so a different image class under
      // this id throws a ClassCastException.
      RoundedImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.tv_choice;
      TextView tvChoice = ViewBindings.findChildViewById(rootView, id);
      if (tvChoice == null) {
        break missingId;
      }

      id = R.id.tv_mileage;
      TextView tvMileage = ViewBindings.findChildViewById(rootView, id);
      if (tvMileage == null) {
        break missingId;
      }

      id = R.id.tv_oil_consumption;
      TextView tvOilConsumption = ViewBindings.findChildViewById(rootView, id);
      if (tvOilConsumption == null) {
        break missingId;
      }

      id = R.id.tv_summary_date;
      TextView tvSummaryDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryDate == null) {
        break missingId;
      }

      id = R.id.tv_summary_mileage;
      TextView tvSummaryMileage = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryMileage == null) {
        break missingId;
      }

      id = R.id.tv_travel_speed;
      TextView tvTravelSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvTravelSpeed == null) {
        break missingId;
      }

      id = R.id.tv_travel_time;
      TextView tvTravelTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTravelTime == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout, and any other root type throws a
      // ClassCastException.
      return new ItemHistoreTravelBinding((ConstraintLayout) rootView, clSummaryPart, endLins,
          itemClick, ivThumbnail, time, tvChoice, tvMileage, tvOilConsumption, tvSummaryDate,
          tvSummaryMileage, tvTravelSpeed, tvTravelTime);
    }
    // The id is turned into a package:type/name string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
