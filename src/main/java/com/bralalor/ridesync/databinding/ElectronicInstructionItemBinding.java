/*
 * Binds the electronic_instruction_item layout, one ImageView and six TextViews under a
 * ConstraintLayout root, to typed fields. inflate builds the tree and passes it to bind. bind
 * requires all seven views, checked in field order, before it calls the private constructor. A
 * binding therefore always carries the full set of views. Nothing is cached beyond the final
 * references, so each inflate call produces a fresh tree and binding.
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

public final class ElectronicInstructionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView electricIv;

  @NonNull
  public final TextView electricLine;

  @NonNull
  public final TextView electricShow;

  @NonNull
  public final TextView electricTime;

  @NonNull
  public final TextView electricTv;

  @NonNull
  public final TextView vehicleModelsTitle;

  @NonNull
  public final TextView vehicleModelsTv;

  /**
   * Private, with bind as the only caller, which guarantees every argument was found and is
   * non-null.
   */
  private ElectronicInstructionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView electricIv, @NonNull TextView electricLine, @NonNull TextView electricShow,
      @NonNull TextView electricTime, @NonNull TextView electricTv,
      @NonNull TextView vehicleModelsTitle, @NonNull TextView vehicleModelsTv) {
    this.rootView = rootView;
    this.electricIv = electricIv;
    this.electricLine = electricLine;
    this.electricShow = electricShow;
    this.electricTime = electricTime;
    this.electricTv = electricTv;
    this.vehicleModelsTitle = vehicleModelsTitle;
    this.vehicleModelsTv = vehicleModelsTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElectronicInstructionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No container is given, so the root comes back detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElectronicInstructionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps the root's layout attributes in effect
    // while leaving attachment to the check below. With attachToParent true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.electronic_instruction_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElectronicInstructionItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing required view and reports its ID.
    int id;
    // Each lookup overwrites id before it runs, so a break leaves id pointing at the failed view.
    // For example, if electric_iv through electric_time are found but electric_tv is not, the
    // exception names electric_tv, and vehicle_models_title and vehicle_models_tv are skipped.
    missingId: {
      id = R.id.electric_iv;
      ImageView electricIv = ViewBindings.findChildViewById(rootView, id);
      if (electricIv == null) {
        break missingId;
      }

      id = R.id.electric_line;
      TextView electricLine = ViewBindings.findChildViewById(rootView, id);
      if (electricLine == null) {
        break missingId;
      }

      id = R.id.electric_show;
      TextView electricShow = ViewBindings.findChildViewById(rootView, id);
      if (electricShow == null) {
        break missingId;
      }

      id = R.id.electric_time;
      TextView electricTime = ViewBindings.findChildViewById(rootView, id);
      if (electricTime == null) {
        break missingId;
      }

      id = R.id.electric_tv;
      TextView electricTv = ViewBindings.findChildViewById(rootView, id);
      if (electricTv == null) {
        break missingId;
      }

      id = R.id.vehicle_models_title;
      TextView vehicleModelsTitle = ViewBindings.findChildViewById(rootView, id);
      if (vehicleModelsTitle == null) {
        break missingId;
      }

      id = R.id.vehicle_models_tv;
      TextView vehicleModelsTv = ViewBindings.findChildViewById(rootView, id);
      if (vehicleModelsTv == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root view is a ConstraintLayout.
      return new ElectronicInstructionItemBinding((ConstraintLayout) rootView, electricIv,
          electricLine, electricShow, electricTime, electricTv, vehicleModelsTitle, vehicleModelsTv);
    }
    // Converts the integer ID into its resource name so the exception shows which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
