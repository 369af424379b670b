/*
 * Gives typed access to the item_vehicle_check_up layout: a Barrier, a name label, an ok image and
 * a status label under a RelativeLayout root. inflate builds the views and hands the root to bind.
 * bind looks up each child by id in order. It returns the binding only when all four exist and
 * otherwise throws with the name of the first missing one.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalor.ridesync.R;

public final class ItemVehicleCheckUpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A ConstraintLayout Barrier is a helper view, but it still needs its id present in the layout
   * or bind fails.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView ok;

  @NonNull
  public final TextView status;

  private ItemVehicleCheckUpBinding(@NonNull RelativeLayout rootView, @NonNull Barrier barrier,
      @NonNull TextView name, @NonNull ImageView ok, @NonNull TextView status) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.name = name;
    this.ok = ok;
    this.status = status;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVehicleCheckUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVehicleCheckUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the parent only contributes layout parameters. A true
    // attachToParent with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_vehicle_check_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVehicleCheckUpBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run barrier, name, ok, status, with id updated before each one. So the break leaves
    // id at the first view that was not found.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.ok;
      ImageView ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // Requires the layout root to be a RelativeLayout, or this cast throws ClassCastException.
      return new ItemVehicleCheckUpBinding((RelativeLayout) rootView, barrier, name, ok, status);
    }
    // Only the break path reaches this point, and it reports the missing view by resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
