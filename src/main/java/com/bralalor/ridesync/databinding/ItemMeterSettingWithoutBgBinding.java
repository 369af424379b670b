/*
 * Binds the item_meter_setting_without_bg layout to typed view fields. inflate builds the view
 * tree from the layout resource and passes its root to bind. bind looks up the five required
 * children by id under that root and hands them to the private constructor. Callers that already
 * hold an inflated view can call bind directly. Because bind throws before constructing when any
 * child is absent, every public field of an instance refers to a real view.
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

public final class ItemMeterSettingWithoutBgBinding implements ViewBinding {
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

  private ItemMeterSettingWithoutBgBinding(@NonNull RelativeLayout rootView,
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
  public static ItemMeterSettingWithoutBgBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent: the root gets no parent-derived layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMeterSettingWithoutBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout root itself, which bind
    // casts; parent only supplies layout params here. With attachToParent true and a null parent,
    // addView below throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_meter_setting_without_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMeterSettingWithoutBgBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id when leaving the block.
    int id;
    // Lookups run in field order and the first absent child ends the search, so only that one is
    // named in the error.
    missingId: {
      id = R.id.cl_parent;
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
      SwitchView switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ItemMeterSettingWithoutBgBinding((RelativeLayout) rootView, clParent, icon, name,
          setArrow, switchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
