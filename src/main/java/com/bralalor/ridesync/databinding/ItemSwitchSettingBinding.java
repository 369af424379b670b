/*
 * Exposes the item_switch_setting layout as typed fields: an icon, a name label, an arrow image
 * and a Switch, under a root of type InterceptEventConstraintLayout. inflate creates the views
 * from the layout and sends the root to bind. bind looks up each of the four children by id in
 * turn and builds the binding only if all are present. Otherwise it throws, naming the first id
 * that failed.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalor.ridesync.R;
import com.bralalor.ridesync.widget.InterceptEventConstraintLayout;

public final class ItemSwitchSettingBinding implements ViewBinding {
  @NonNull
  private final InterceptEventConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView setArrow;

  @NonNull
  public final Switch switchView;

  private ItemSwitchSettingBinding(@NonNull InterceptEventConstraintLayout rootView,
      @NonNull ImageView icon, @NonNull TextView name, @NonNull ImageView setArrow,
      @NonNull Switch switchView) {
    this.rootView = rootView;
    this.icon = icon;
    this.name = name;
    this.setArrow = setArrow;
    this.switchView = switchView;
  }

  @Override
  @NonNull
  public InterceptEventConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSwitchSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSwitchSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation. The parent, if any, only sets layout
    // parameters, and the flag below decides attachment. A true flag with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_switch_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSwitchSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order of lookup is icon, name, set_arrow, switchView, and id always carries the one being
    // tried. So on a break it identifies the first absent child.
    missingId: {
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
      // Typed as the platform Switch, so the layout's view with this id must be that class or a
      // subclass.
      Switch switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      // Casting the root needs the layout root to be an InterceptEventConstraintLayout. Another
      // root type throws ClassCastException.
      return new ItemSwitchSettingBinding((InterceptEventConstraintLayout) rootView, icon, name,
          setArrow, switchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
