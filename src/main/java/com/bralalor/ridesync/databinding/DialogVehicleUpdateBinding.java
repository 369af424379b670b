/*
 * Binds the dialog_vehicle_update layout to six typed views under a RelativeLayout root. inflate
 * creates the tree and calls bind. bind checks the views one at a time in field order and either
 * returns a complete binding or throws, naming the first ID it could not find. Callers reach the
 * views through the public final fields and place the tree through getRoot().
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalor.ridesync.R;

public final class DialogVehicleUpdateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeClick;

  @NonNull
  public final LinearLayout lltop;

  @NonNull
  public final TextView otaupaction;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView vehiclestatus;

  @NonNull
  public final TextView vehiclestatus1;

  /**
   * Reached only from bind, after all six views have been found, so none of the stored references
   * is null.
   */
  private DialogVehicleUpdateBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeClick, @NonNull LinearLayout lltop, @NonNull TextView otaupaction,
      @NonNull RecyclerView recyclerView, @NonNull TextView vehiclestatus,
      @NonNull TextView vehiclestatus1) {
    this.rootView = rootView;
    this.closeClick = closeClick;
    this.lltop = lltop;
    this.otaupaction = otaupaction;
    this.recyclerView = recyclerView;
    this.vehiclestatus = vehiclestatus;
    this.vehiclestatus1 = vehiclestatus1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVehicleUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container; the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVehicleUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only provides layout params; attaching is done below,
    // and a null parent with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_vehicle_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVehicleUpdateBinding bind(@NonNull View rootView) {
    // Stops at the first missing required view and reports its ID.
    int id;
    // All six lookups share one id variable. If the first four succeed and vehiclestatus is
    // missing, id equals R.id.vehiclestatus when the break lands, and vehiclestatus1 is never
    // checked.
    missingId: {
      id = R.id.closeClick;
      ImageView closeClick = ViewBindings.findChildViewById(rootView, id);
      if (closeClick == null) {
        break missingId;
      }

      id = R.id.lltop;
      LinearLayout lltop = ViewBindings.findChildViewById(rootView, id);
      if (lltop == null) {
        break missingId;
      }

      id = R.id.otaupaction;
      TextView otaupaction = ViewBindings.findChildViewById(rootView, id);
      if (otaupaction == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.vehiclestatus;
      TextView vehiclestatus = ViewBindings.findChildViewById(rootView, id);
      if (vehiclestatus == null) {
        break missingId;
      }

      id = R.id.vehiclestatus1;
      TextView vehiclestatus1 = ViewBindings.findChildViewById(rootView, id);
      if (vehiclestatus1 == null) {
        break missingId;
      }

      // The layout's root must be a RelativeLayout or this cast throws ClassCastException.
      return new DialogVehicleUpdateBinding((RelativeLayout) rootView, closeClick, lltop,
          otaupaction, recyclerView, vehiclestatus, vehiclestatus1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resource name, in the form
    // "package:id/vehiclestatus" for the case above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
