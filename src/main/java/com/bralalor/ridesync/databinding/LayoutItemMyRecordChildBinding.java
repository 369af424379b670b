/*
 * Binds the layout_item_my_record_child layout: a divider, a rounded image, check, favourite and
 * speed icons, two LinearLayout containers, and text pairs for distance, hours, minutes, speed and
 * time. The inflate overloads inflate the layout and pass it to bind. bind resolves fifteen
 * children in a fixed order and builds the holder only when all are present, or else throws naming
 * the first absent id. Besides its own use, the parent record binding calls this bind directly on
 * its nested line_layout view, so this class's checks also run when a parent row is bound.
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

import com.calnevio.lib.roundimageview.RoundedImageView;
import com.bralalor.ridesync.R;

public final class LayoutItemMyRecordChildBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so this field is never set for a layout with another
   * root type. The cast throws ClassCastException instead.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  /**
   * Typed as the library's RoundedImageView rather than ImageView, so the layout must declare iv
   * with that class for the lookup's implicit cast to succeed.
   */
  @NonNull
  public final RoundedImageView iv;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivFavourite;

  @NonNull
  public final ImageView ivSpeed;

  /**
   * llCheck and llFavourite are LinearLayouts, separate from the ivCheck and ivFavourite images
   * that bind also requires.
   */
  @NonNull
  public final LinearLayout llCheck;

  @NonNull
  public final LinearLayout llFavourite;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvDistanceUnit;

  /**
   * tvHour, tvMin and their unit texts are separate fields, so each number and its unit can be set
   * on its own.
   */
  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvHourUnit;

  @NonNull
  public final TextView tvMin;

  @NonNull
  public final TextView tvMinUnit;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so every instance comes from bind, after all fifteen views were found non-null.
   */
  private LayoutItemMyRecordChildBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull RoundedImageView iv, @NonNull ImageView ivCheck, @NonNull ImageView ivFavourite,
      @NonNull ImageView ivSpeed, @NonNull LinearLayout llCheck, @NonNull LinearLayout llFavourite,
      @NonNull TextView tvDistance, @NonNull TextView tvDistanceUnit, @NonNull TextView tvHour,
      @NonNull TextView tvHourUnit, @NonNull TextView tvMin, @NonNull TextView tvMinUnit,
      @NonNull TextView tvSpeed, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.divider = divider;
    this.iv = iv;
    this.ivCheck = ivCheck;
    this.ivFavourite = ivFavourite;
    this.ivSpeed = ivSpeed;
    this.llCheck = llCheck;
    this.llFavourite = llFavourite;
    this.tvDistance = tvDistance;
    this.tvDistanceUnit = tvDistanceUnit;
    this.tvHour = tvHour;
    this.tvHourUnit = tvHourUnit;
    this.tvMin = tvMin;
    this.tvMinUnit = tvMinUnit;
    this.tvSpeed = tvSpeed;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemMyRecordChildBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent means the root's layout params are not built from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemMyRecordChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach. A true attachToParent is handled by addView below,
    // which throws NullPointerException when parent is null.
    View root = inflater.inflate(R.layout.layout_item_my_record_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemMyRecordChildBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Every lookup records its id before searching, so at the exit id names the first view in
      // this sequence that is absent. For example, if the first six views are found but
      // ll_favourite is not, id equals R.id.ll_favourite, and the eight later ids are never
      // searched.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // A view with id iv that is not a RoundedImageView fails here with ClassCastException, not
      // with the missing-view exception.
      id = R.id.iv;
      RoundedImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.iv_favourite;
      ImageView ivFavourite = ViewBindings.findChildViewById(rootView, id);
      if (ivFavourite == null) {
        break missingId;
      }

      id = R.id.iv_speed;
      ImageView ivSpeed = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeed == null) {
        break missingId;
      }

      // The containers are looked up after all three icons, so a layout missing both ll_check and
      // iv_speed reports iv_speed.
      id = R.id.ll_check;
      LinearLayout llCheck = ViewBindings.findChildViewById(rootView, id);
      if (llCheck == null) {
        break missingId;
      }

      id = R.id.ll_favourite;
      LinearLayout llFavourite = ViewBindings.findChildViewById(rootView, id);
      if (llFavourite == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_distance_unit;
      TextView tvDistanceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceUnit == null) {
        break missingId;
      }

      id = R.id.tv_hour;
      TextView tvHour = ViewBindings.findChildViewById(rootView, id);
      if (tvHour == null) {
        break missingId;
      }

      id = R.id.tv_hour_unit;
      TextView tvHourUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvHourUnit == null) {
        break missingId;
      }

      id = R.id.tv_min;
      TextView tvMin = ViewBindings.findChildViewById(rootView, id);
      if (tvMin == null) {
        break missingId;
      }

      id = R.id.tv_min_unit;
      TextView tvMinUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvMinUnit == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups returned views. The constructor's argument order
      // must match the field list exactly, because several neighbouring parameters share the same
      // type.
      return new LayoutItemMyRecordChildBinding((ConstraintLayout) rootView, divider, iv, ivCheck,
          ivFavourite, ivSpeed, llCheck, llFavourite, tvDistance, tvDistanceUnit, tvHour, tvHourUnit,
          tvMin, tvMinUnit, tvSpeed, tvTime);
    }
    // getResourceName gives the message the readable resource name of the failing id. When this
    // bind was called from the parent record binding, it is this exception that escapes and names
    // the inner view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
