/*
 * Holds typed references to the six TextViews of the dialog_bind_t_box layout, which has a
 * LinearLayoutCompat root. Callers either inflate the layout, which always ends in bind, or hand
 * an existing view straight to bind. bind looks up each child by id and builds an instance only
 * once all six are found, so every public field is non-null after construction. A missing child
 * stops binding with a NullPointerException that names its id, and a root that is not a
 * LinearLayoutCompat fails the cast.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalor.ridesync.R;

public final class DialogBindTBoxBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView confirmBind;

  @NonNull
  public final TextView device;

  @NonNull
  public final TextView deviceTitle;

  @NonNull
  public final TextView modifyNumberBt;

  @NonNull
  public final TextView vin;

  @NonNull
  public final TextView vinTitle;

  private DialogBindTBoxBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView confirmBind, @NonNull TextView device, @NonNull TextView deviceTitle,
      @NonNull TextView modifyNumberBt, @NonNull TextView vin, @NonNull TextView vinTitle) {
    this.rootView = rootView;
    this.confirmBind = confirmBind;
    this.device = device;
    this.deviceTitle = deviceTitle;
    this.modifyNumberBt = modifyNumberBt;
    this.vin = vin;
    this.vinTitle = vinTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBindTBoxBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater creates no layout params for the root, and the view comes back
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBindTBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params from it, but attach is always
    // false so that the call returns the layout's own root rather than the parent; attaching
    // happens below instead.
    View root = inflater.inflate(R.layout.dialog_bind_t_box, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, which then requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBindTBoxBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.confirmBind;
      TextView confirmBind = ViewBindings.findChildViewById(rootView, id);
      if (confirmBind == null) {
        break missingId;
      }

      id = R.id.device;
      TextView device = ViewBindings.findChildViewById(rootView, id);
      if (device == null) {
        break missingId;
      }

      id = R.id.deviceTitle;
      TextView deviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (deviceTitle == null) {
        break missingId;
      }

      id = R.id.modifyNumberBt;
      TextView modifyNumberBt = ViewBindings.findChildViewById(rootView, id);
      if (modifyNumberBt == null) {
        break missingId;
      }

      id = R.id.vin;
      TextView vin = ViewBindings.findChildViewById(rootView, id);
      if (vin == null) {
        break missingId;
      }

      id = R.id.vinTitle;
      TextView vinTitle = ViewBindings.findChildViewById(rootView, id);
      if (vinTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast needs the layout root to be a
      // LinearLayoutCompat.
      return new DialogBindTBoxBinding((LinearLayoutCompat) rootView, confirmBind, device,
          deviceTitle, modifyNumberBt, vin, vinTitle);
    }
    // Here id holds the last id tried. If vin is absent, vinTitle is never looked up and the
    // message ends with the resource name for R.id.vin in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
