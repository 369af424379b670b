/*
 * Binds the item_map_order_record layout, a ConstraintLayout root holding a plain View named line
 * and six TextViews. inflate builds the tree and passes it to bind. bind looks up the seven
 * children in order and builds the binding only when each is present. If any is absent, it throws
 * a NullPointerException naming the first one missing. The fields are final and assigned once in
 * the private constructor.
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

import com.bralalor.ridesync.R;

public final class ItemMapOrderRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View line;

  @NonNull
  public final TextView orderNo;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView unit;

  @NonNull
  public final TextView value;

  /**
   * The constructor is private, so instances are created only by bind once every view has been
   * resolved.
   */
  private ItemMapOrderRecordBinding(@NonNull ConstraintLayout rootView, @NonNull View line,
      @NonNull TextView orderNo, @NonNull TextView title, @NonNull TextView tvCreateTime,
      @NonNull TextView tvState, @NonNull TextView unit, @NonNull TextView value) {
    this.rootView = rootView;
    this.line = line;
    this.orderNo = orderNo;
    this.title = title;
    this.tvCreateTime = tvCreateTime;
    this.tvState = tvState;
    this.unit = unit;
    this.value = value;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMapOrderRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMapOrderRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here. Attaching happens below when requested, and then
    // the parent must be non-null.
    View root = inflater.inflate(R.layout.item_map_order_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMapOrderRecordBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error below.
    int id;
    // The order is line, order_no, title, tv_create_time, tv_state, unit, value. For example, a
    // layout lacking tv_state and value reports tv_state.
    missingId: {
      id = R.id.line;
      // line is declared as View, so a view of any class with this id is accepted.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.order_no;
      TextView orderNo = ViewBindings.findChildViewById(rootView, id);
      if (orderNo == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_create_time;
      TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.unit;
      TextView unit = ViewBindings.findChildViewById(rootView, id);
      if (unit == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root and throws a ClassCastException otherwise.
      return new ItemMapOrderRecordBinding((ConstraintLayout) rootView, line, orderNo, title,
          tvCreateTime, tvState, unit, value);
    }
    // getResourceName converts the int id into its readable package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
