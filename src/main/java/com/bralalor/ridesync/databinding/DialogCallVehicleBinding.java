/*
 * Binds the dialog_call_vehicle layout, whose only required child is the iv_close
 * AppCompatImageView under a LinearLayoutCompat root. With one view to find, bind uses a plain
 * null check rather than a labeled block. It throws a NullPointerException naming iv_close when
 * that view is absent; otherwise it casts the root and builds the binding. Both inflate overloads
 * end in bind.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalor.ridesync.R;

public final class DialogCallVehicleBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  private DialogCallVehicleBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivClose) {
    this.rootView = rootView;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCallVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCallVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because inflation never attaches, bind receives the layout root rather than the parent; a
    // true attachToParent adds it afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_call_vehicle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCallVehicleBinding bind(@NonNull View rootView) {
    int id = R.id.iv_close;
    AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
    if (ivClose == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new DialogCallVehicleBinding((LinearLayoutCompat) rootView, ivClose);
  }
}
