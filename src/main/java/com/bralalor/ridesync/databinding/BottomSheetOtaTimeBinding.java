/*
 * Binds the bottom_sheet_ota_time layout: three WheelView columns, a TabLayout, two action text
 * views, a dismiss icon, a title, a divider and a nested ConstraintLayout. inflate loads the
 * layout, and bind resolves the ten ids below the ConstraintLayout root in field order and then
 * builds the binding with all of them. The WheelView type comes from the app's own widget package.
 * A missing id at any step ends bind with a NullPointerException naming that id.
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
import com.bralalor.ridesync.widget.wheelView.view.WheelView;
import com.google.android.material.tabs.TabLayout;

public final class BottomSheetOtaTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView actionMkAppointment;

  @NonNull
  public final TextView actionRest;

  @NonNull
  public final ImageView ivDismiss;

  /**
   * bind only finds the three WheelView fields; it sets no data on them and links none of them to
   * the others.
   */
  @NonNull
  public final WheelView options1;

  @NonNull
  public final WheelView options2;

  @NonNull
  public final WheelView options3;

  /**
   * A ConstraintLayout nested inside the ConstraintLayout root; getRoot returns the outer one.
   */
  @NonNull
  public final ConstraintLayout otaTimeBottom;

  /**
   * A Material TabLayout, a different class from the SlidingTabLayout held by
   * ActivityVideoGuideListBinding.
   */
  @NonNull
  public final TabLayout tabDaySelect;

  @NonNull
  public final TextView title;

  @NonNull
  public final View vLine;

  private BottomSheetOtaTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView actionMkAppointment, @NonNull TextView actionRest,
      @NonNull ImageView ivDismiss, @NonNull WheelView options1, @NonNull WheelView options2,
      @NonNull WheelView options3, @NonNull ConstraintLayout otaTimeBottom,
      @NonNull TabLayout tabDaySelect, @NonNull TextView title, @NonNull View vLine) {
    this.rootView = rootView;
    this.actionMkAppointment = actionMkAppointment;
    this.actionRest = actionRest;
    this.ivDismiss = ivDismiss;
    this.options1 = options1;
    this.options2 = options2;
    this.options3 = options3;
    this.otaTimeBottom = otaTimeBottom;
    this.tabDaySelect = tabDaySelect;
    this.title = title;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetOtaTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout params declared on the root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetOtaTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_ota_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetOtaTimeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // There are ten sequential checks. For example, with options2 missing, id is R.id.options2 at
    // the break, and options3 through v_line are never searched.
    missingId: {
      id = R.id.action_mk_appointment;
      TextView actionMkAppointment = ViewBindings.findChildViewById(rootView, id);
      if (actionMkAppointment == null) {
        break missingId;
      }

      id = R.id.action_rest;
      TextView actionRest = ViewBindings.findChildViewById(rootView, id);
      if (actionRest == null) {
        break missingId;
      }

      id = R.id.iv_dismiss;
      ImageView ivDismiss = ViewBindings.findChildViewById(rootView, id);
      if (ivDismiss == null) {
        break missingId;
      }

      id = R.id.options1;
      WheelView options1 = ViewBindings.findChildViewById(rootView, id);
      if (options1 == null) {
        break missingId;
      }

      id = R.id.options2;
      WheelView options2 = ViewBindings.findChildViewById(rootView, id);
      if (options2 == null) {
        break missingId;
      }

      id = R.id.options3;
      WheelView options3 = ViewBindings.findChildViewById(rootView, id);
      if (options3 == null) {
        break missingId;
      }

      id = R.id.ota_time_bottom;
      ConstraintLayout otaTimeBottom = ViewBindings.findChildViewById(rootView, id);
      if (otaTimeBottom == null) {
        break missingId;
      }

      id = R.id.tab_day_select;
      TabLayout tabDaySelect = ViewBindings.findChildViewById(rootView, id);
      if (tabDaySelect == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // All ten views were found; the root cast still assumes the layout's top element is a
      // ConstraintLayout.
      return new BottomSheetOtaTimeBinding((ConstraintLayout) rootView, actionMkAppointment,
          actionRest, ivDismiss, options1, options2, options3, otaTimeBottom, tabDaySelect, title,
          vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
