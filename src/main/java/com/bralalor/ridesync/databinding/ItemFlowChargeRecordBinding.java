/*
 * Binds the item_flow_charge_record layout, a ConstraintLayout root holding six TextViews and a
 * plain View named line. Control runs from inflate to bind to the private constructor. bind checks
 * seven ids in turn and stops at the first one that cannot be found, throwing a
 * NullPointerException that names it. All fields are final and set once, so a binding stays tied
 * to the same view tree for its whole life.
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

public final class ItemFlowChargeRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final View line;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvRefundState;

  @NonNull
  public final TextView unit;

  @NonNull
  public final TextView value;

  /**
   * The constructor is private, so instances come only from bind, after every view has been found.
   */
  private ItemFlowChargeRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView content, @NonNull View line, @NonNull TextView time,
      @NonNull TextView title, @NonNull TextView tvRefundState, @NonNull TextView unit,
      @NonNull TextView value) {
    this.rootView = rootView;
    this.content = content;
    this.line = line;
    this.time = time;
    this.title = title;
    this.tvRefundState = tvRefundState;
    this.unit = unit;
    this.value = value;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFlowChargeRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFlowChargeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, and the parent only provides layout params. With attachToParent
    // true the view is added below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_flow_charge_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFlowChargeRecordBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error below.
    int id;
    // The checks follow this order: content, line, time, title, tv_refundState, unit, value. For
    // example, if both unit and value are absent, the error names unit because it is checked
    // first.
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.line;
      // line is typed as View, so a view of any class under this id is accepted.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_refundState;
      TextView tvRefundState = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundState == null) {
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

      // The root cast assumes a ConstraintLayout root and throws a ClassCastException for any
      // other root type.
      return new ItemFlowChargeRecordBinding((ConstraintLayout) rootView, content, line, time,
          title, tvRefundState, unit, value);
    }
    // The int id becomes a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
