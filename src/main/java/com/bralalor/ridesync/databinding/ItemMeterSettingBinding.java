/*
 * Binds the item_meter_setting layout, a RelativeLayout root containing a ConstraintLayout, two
 * ImageViews, a TextView and the app's SwitchView. inflate builds the tree and hands it to bind.
 * bind resolves the five children by id and returns a binding only when all exist. The first id
 * that cannot be found is reported in a NullPointerException. The fields are final, so the binding
 * stays tied to the views found at bind time.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalor.ridesync.R;
import com.bralalor.ridesync.widget.switchview.SwitchView;

public final class ItemMeterSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView setArrow;

  @NonNull
  public final SwitchView switchView;

  private ItemMeterSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clParent, @NonNull ImageView icon, @NonNull TextView name,
      @NonNull ImageView setArrow, @NonNull SwitchView switchView) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.icon = icon;
    this.name = name;
    this.setArrow = setArrow;
    this.switchView = switchView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMeterSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMeterSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, and the parent only supplies layout params. The add below
    // runs for attachToParent true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_meter_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMeterSettingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error below.
    int id;
    // Lookups follow the order cl_parent, icon, name, set_arrow, switchView. If icon and
    // switchView are both absent, icon is the one reported.
    missingId: {
      id = R.id.cl_parent;
      // The search covers every view below the root, so children nested inside cl_parent are found
      // as well.
      ConstraintLayout clParent = ViewBindings.findChildViewById(rootView, id);
      if (clParent == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.set_arrow;
      ImageView setArrow = ViewBindings.findChildViewById(rootView, id);
      if (setArrow == null) {
        break missingId;
      }

      id = R.id.switchView;
      // The result is cast to SwitchView on assignment, so a view of another class under this id
      // throws a ClassCastException.
      SwitchView switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast, and any other root type throws a
      // ClassCastException.
      return new ItemMeterSettingBinding((RelativeLayout) rootView, clParent, icon, name, setArrow,
          switchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
