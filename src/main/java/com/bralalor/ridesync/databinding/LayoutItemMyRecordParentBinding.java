/*
 * Binds the layout_item_my_record_parent layout, a LinearLayout root that holds a RecyclerView,
 * four texts and two nested layouts, each nested layout wrapped in its own binding. The inflate
 * overloads inflate the layout and pass it to bind. bind looks up each direct child by id. For
 * line_layout and point_layout it also calls the nested class's bind on the found view, so one
 * call validates the whole tree. The first missing view either ends the block here or triggers an
 * exception from the nested bind.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalor.ridesync.R;

public final class LayoutItemMyRecordParentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a nested binding rather than a View. It is produced by calling
   * LayoutItemMyRecordChildBinding.bind on the view found under line_layout.
   */
  @NonNull
  public final LayoutItemMyRecordChildBinding lineLayout;

  /**
   * Likewise a nested binding, built by calling LayoutItemMyRecordPointChildBinding.bind on the
   * view with id point_layout.
   */
  @NonNull
  public final LayoutItemMyRecordPointChildBinding pointLayout;

  /**
   * A RecyclerView, unlike the other fields.
   */
  @NonNull
  public final RecyclerView rvChild;

  @NonNull
  public final TextView tvCar;

  @NonNull
  public final TextView tvCountDistance;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvMileTitle;

  private LayoutItemMyRecordParentBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutItemMyRecordChildBinding lineLayout,
      @NonNull LayoutItemMyRecordPointChildBinding pointLayout, @NonNull RecyclerView rvChild,
      @NonNull TextView tvCar, @NonNull TextView tvCountDistance, @NonNull TextView tvDate,
      @NonNull TextView tvMileTitle) {
    this.rootView = rootView;
    this.lineLayout = lineLayout;
    this.pointLayout = pointLayout;
    this.rvChild = rvChild;
    this.tvCar = tvCar;
    this.tvCountDistance = tvCountDistance;
    this.tvDate = tvDate;
    this.tvMileTitle = tvMileTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemMyRecordParentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout params are not derived from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemMyRecordParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout params come from the parent during inflation; addView below attaches the root,
    // and with attachToParent true it needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_item_my_record_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemMyRecordParentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The nested view is found first as a plain View. Only when it exists is it handed to the
      // nested class's bind on the next statement.
      id = R.id.line_layout;
      View lineLayout = ViewBindings.findChildViewById(rootView, id);
      if (lineLayout == null) {
        break missingId;
      }
      // LayoutItemMyRecordChildBinding.bind throws its own NullPointerException if any of its
      // fifteen views is absent. For example, a line_layout without tv_speed fails here, naming
      // tv_speed, and point_layout and the later ids are never searched.
      LayoutItemMyRecordChildBinding binding_lineLayout = LayoutItemMyRecordChildBinding.bind(lineLayout);

      id = R.id.point_layout;
      View pointLayout = ViewBindings.findChildViewById(rootView, id);
      if (pointLayout == null) {
        break missingId;
      }
      // The nested binding's bind runs before rv_child and the texts are looked up. Any exception
      // it throws therefore surfaces before those later checks.
      LayoutItemMyRecordPointChildBinding binding_pointLayout = LayoutItemMyRecordPointChildBinding.bind(pointLayout);

      id = R.id.rv_child;
      RecyclerView rvChild = ViewBindings.findChildViewById(rootView, id);
      if (rvChild == null) {
        break missingId;
      }

      id = R.id.tv_car;
      TextView tvCar = ViewBindings.findChildViewById(rootView, id);
      if (tvCar == null) {
        break missingId;
      }

      id = R.id.tv_count_distance;
      TextView tvCountDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDistance == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_mile_title;
      TextView tvMileTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMileTitle == null) {
        break missingId;
      }

      // Reached only after both nested binds returned and the five remaining lookups succeeded. A
      // root that is not a LinearLayout throws ClassCastException here.
      return new LayoutItemMyRecordParentBinding((LinearLayout) rootView, binding_lineLayout,
          binding_pointLayout, rvChild, tvCar, tvCountDistance, tvDate, tvMileTitle);
    }
    // Only misses among this class's own direct lookups reach this line. Misses inside the nested
    // layouts throw from their own bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
