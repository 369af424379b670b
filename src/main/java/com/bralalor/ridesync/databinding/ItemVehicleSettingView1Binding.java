/*
 * Binds the item_vehicle_setting_view_1 layout, which nests an item_notice_setting subtree
 * alongside an arrow image and a text label under a ConstraintLayout root. inflate builds the
 * views and passes the root to bind. bind finds the nested subtree and wraps it with
 * ItemNoticeSettingBinding.bind, then finds the other two children. It returns the full binding or
 * throws naming the first missing id.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalor.ridesync.R;

public final class ItemVehicleSettingView1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Despite its name, this field is a whole nested binding built from the view with id
   * switch_view, not a single view.
   */
  @NonNull
  public final ItemNoticeSettingBinding switchView;

  @NonNull
  public final ImageView vehicleSettingArrow;

  @NonNull
  public final TextView vehicleSettingInterpretation;

  private ItemVehicleSettingView1Binding(@NonNull ConstraintLayout rootView,
      @NonNull ItemNoticeSettingBinding switchView, @NonNull ImageView vehicleSettingArrow,
      @NonNull TextView vehicleSettingInterpretation) {
    this.rootView = rootView;
    this.switchView = switchView;
    this.vehicleSettingArrow = vehicleSettingArrow;
    this.vehicleSettingInterpretation = vehicleSettingInterpretation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVehicleSettingView1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVehicleSettingView1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters during inflation. Attaching is done below and
    // throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.item_vehicle_setting_view_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVehicleSettingView1Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the current lookup, so a break reports the first of switch_view,
    // vehicle_setting_arrow and vehicle_setting_interpretation that is absent.
    missingId: {
      id = R.id.switch_view;
      // Typed as a plain View because it is passed straight to the nested bind rather than stored.
      View switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind propagates out of this method unchanged. It does
      // not go through the break and message below.
      ItemNoticeSettingBinding binding_switchView = ItemNoticeSettingBinding.bind(switchView);

      id = R.id.vehicle_setting_arrow;
      ImageView vehicleSettingArrow = ViewBindings.findChildViewById(rootView, id);
      if (vehicleSettingArrow == null) {
        break missingId;
      }

      id = R.id.vehicle_setting_interpretation;
      TextView vehicleSettingInterpretation = ViewBindings.findChildViewById(rootView, id);
      if (vehicleSettingInterpretation == null) {
        break missingId;
      }

      // The nested binding is stored in place of the raw view. The root must be a ConstraintLayout
      // for this cast to succeed.
      return new ItemVehicleSettingView1Binding((ConstraintLayout) rootView, binding_switchView,
          vehicleSettingArrow, vehicleSettingInterpretation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
