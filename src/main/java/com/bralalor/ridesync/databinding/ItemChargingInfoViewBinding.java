/*
 * Binds the item_charging_info_view layout: a ConstraintLayout root holding a title TextView and a
 * value TextView. Both inflate overloads create the layout and pass its root to bind. bind finds
 * both children by id and returns a binding only when both exist; otherwise it throws with the
 * missing id's resource name.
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

public final class ItemChargingInfoViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView chargingInfoTitle;

  @NonNull
  public final TextView chargingInfoValue;

  private ItemChargingInfoViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView chargingInfoTitle, @NonNull TextView chargingInfoValue) {
    this.rootView = rootView;
    this.chargingInfoTitle = chargingInfoTitle;
    this.chargingInfoValue = chargingInfoValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChargingInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChargingInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params but is not attached here; with attachToParent true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.item_charging_info_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChargingInfoViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The title is looked up before the value. If both are missing, id stays at
    // R.id.charging_info_title, and only the title is reported.
    missingId: {
      id = R.id.charging_info_title;
      TextView chargingInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (chargingInfoTitle == null) {
        break missingId;
      }

      id = R.id.charging_info_value;
      TextView chargingInfoValue = ViewBindings.findChildViewById(rootView, id);
      if (chargingInfoValue == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type fails with a ClassCastException after
      // both lookups succeed.
      return new ItemChargingInfoViewBinding((ConstraintLayout) rootView, chargingInfoTitle,
          chargingInfoValue);
    }
    // getResourceName turns the failed numeric id into a readable package:id/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
