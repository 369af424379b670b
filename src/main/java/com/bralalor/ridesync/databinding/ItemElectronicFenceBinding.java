/*
 * Binds the item_electronic_fence layout, a RelativeLayout root with four TextViews and a Switch,
 * and exposes them as public final fields. The inflate overloads inflate the layout, optionally
 * attach it to a parent, and pass it to bind. bind resolves the five children by id and either
 * returns a complete binding or throws, so a returned instance never has a null field.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalor.ridesync.R;

public final class ItemElectronicFenceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView delete;

  @NonNull
  public final TextView edit;

  @NonNull
  public final TextView name;

  @NonNull
  public final Switch switchBt;

  private ItemElectronicFenceBinding(@NonNull RelativeLayout rootView, @NonNull TextView address,
      @NonNull TextView delete, @NonNull TextView edit, @NonNull TextView name,
      @NonNull Switch switchBt) {
    this.rootView = rootView;
    this.address = address;
    this.delete = delete;
    this.edit = edit;
    this.name = name;
    this.switchBt = switchBt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemElectronicFenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemElectronicFenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the parent only lends layout params. The explicit add below
    // runs when attachToParent is true, and then the parent must not be null.
    View root = inflater.inflate(R.layout.item_electronic_fence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemElectronicFenceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error below.
    int id;
    // Lookups run in the order address, delete, edit, name, switchBt. Only the first missing view
    // is reported, even when several are absent.
    missingId: {
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.delete;
      TextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.edit;
      TextView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.switchBt;
      // The generic result is cast to android.widget.Switch on assignment. A view with this id of
      // another class fails here with a ClassCastException rather than returning null.
      Switch switchBt = ViewBindings.findChildViewById(rootView, id);
      if (switchBt == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout, and any other root type throws a
      // ClassCastException.
      return new ItemElectronicFenceBinding((RelativeLayout) rootView, address, delete, edit, name,
          switchBt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
