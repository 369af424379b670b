/*
 * Turns the activity_charging layout into an object with typed, final references to its fourteen
 * required children. Four of them arrive as nested bindings: three ItemChargingInfoViewBinding
 * instances and one title-bar binding. The two inflate overloads create the view tree and hand it
 * to bind, which resolves each child in a fixed order and only then calls the private constructor.
 * If any lookup fails, no instance is built and bind throws a NullPointerException naming the ID
 * it could not find.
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

/**
 * ActivityChargingBinding 是布局文件 activity_charging.xml 对应的视图绑定类（ViewBinding）。
 * 
 * 此类提供了类型安全的访问方式，可直接获取布局中的所有视图组件，避免了传统的 findViewById() 调用。
 * 通过 ViewBinding，可以更简洁、安全地操作布局中的视图元素。
 */
public final class ActivityChargingBinding implements ViewBinding {
  /**
   * Returned by getRoot as a ConstraintLayout. It is the view bind received, not parentCl, which
   * is a separate child found by ID.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout activityTopBar;

  @NonNull
  public final ConstraintLayout charging1;

  @NonNull
  public final ConstraintLayout charging2;

  /**
   * The three chargingInfo fields share one binding type, each wrapping a different included view
   * found by its own ID.
   */
  @NonNull
  public final ItemChargingInfoViewBinding chargingInfo1;

  @NonNull
  public final ItemChargingInfoViewBinding chargingInfo2;

  @NonNull
  public final ItemChargingInfoViewBinding chargingInfo3;

  @NonNull
  public final TextView electricQuantityNote;

  @NonNull
  public final TextView electricQuantityUnit;

  @NonNull
  public final TextView electricQuantityValue;

  @NonNull
  public final TextView electricTimeNote;

  @NonNull
  public final TextView electricTimeUnit;

  @NonNull
  public final TextView electricTimeValue;

  @NonNull
  public final ConstraintLayout parentCl;

  @NonNull
  public final ViewTitlebarTextBinding titleBar;

  /**
   * Private; bind is its only caller and passes the already-built nested bindings in place of the
   * included views.
   */
  private ActivityChargingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityTopBar, @NonNull ConstraintLayout charging1,
      @NonNull ConstraintLayout charging2, @NonNull ItemChargingInfoViewBinding chargingInfo1,
      @NonNull ItemChargingInfoViewBinding chargingInfo2,
      @NonNull ItemChargingInfoViewBinding chargingInfo3,
      @NonNull TextView electricQuantityNote, @NonNull TextView electricQuantityUnit,
      @NonNull TextView electricQuantityValue, @NonNull TextView electricTimeNote,
      @NonNull TextView electricTimeUnit, @NonNull TextView electricTimeValue,
      @NonNull ConstraintLayout parentCl, @NonNull ViewTitlebarTextBinding titleBar) {
    this.rootView = rootView;
    this.activityTopBar = activityTopBar;
    this.charging1 = charging1;
    this.charging2 = charging2;
    this.chargingInfo1 = chargingInfo1;
    this.chargingInfo2 = chargingInfo2;
    this.chargingInfo3 = chargingInfo3;
    this.electricQuantityNote = electricQuantityNote;
    this.electricQuantityUnit = electricQuantityUnit;
    this.electricQuantityValue = electricQuantityValue;
    this.electricTimeNote = electricTimeNote;
    this.electricTimeUnit = electricTimeUnit;
    this.electricTimeValue = electricTimeValue;
    this.parentCl = parentCl;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChargingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the result is detached and has no
    // parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChargingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. A non-null parent lends layout parameters, and when
    // attachToParent is true the next line adds root to it, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_charging, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, root has already been added to parent whenever attachToParent was true.
    return bind(root);
  }

  @NonNull
  public static ActivityChargingBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out to the error below.
    int id;
    // Every lookup first stores its ID in id. A break leaves the block with id still naming the
    // failed lookup, and the code after the block turns that ID into the error message.
    missingId: {
      id = R.id.activity_top_bar;
      ConstraintLayout activityTopBar = ViewBindings.findChildViewById(rootView, id);
      if (activityTopBar == null) {
        break missingId;
      }

      id = R.id.charging_1;
      ConstraintLayout charging1 = ViewBindings.findChildViewById(rootView, id);
      if (charging1 == null) {
        break missingId;
      }

      id = R.id.charging_2;
      ConstraintLayout charging2 = ViewBindings.findChildViewById(rootView, id);
      if (charging2 == null) {
        break missingId;
      }

      id = R.id.charging_info_1;
      // An included layout is fetched as a plain View so it can be passed to that layout's binding
      // rather than stored directly.
      View chargingInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (chargingInfo1 == null) {
        break missingId;
      }
      // Binding happens before the next lookup, so if charging_info_2 is missing, the first
      // include has already been bound when the error is thrown.
      ItemChargingInfoViewBinding binding_chargingInfo1 = ItemChargingInfoViewBinding.bind(chargingInfo1);

      id = R.id.charging_info_2;
      View chargingInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (chargingInfo2 == null) {
        break missingId;
      }
      ItemChargingInfoViewBinding binding_chargingInfo2 = ItemChargingInfoViewBinding.bind(chargingInfo2);

      id = R.id.charging_info_3;
      View chargingInfo3 = ViewBindings.findChildViewById(rootView, id);
      if (chargingInfo3 == null) {
        break missingId;
      }
      ItemChargingInfoViewBinding binding_chargingInfo3 = ItemChargingInfoViewBinding.bind(chargingInfo3);

      id = R.id.electric_quantity_note;
      TextView electricQuantityNote = ViewBindings.findChildViewById(rootView, id);
      if (electricQuantityNote == null) {
        break missingId;
      }

      id = R.id.electric_quantity_unit;
      TextView electricQuantityUnit = ViewBindings.findChildViewById(rootView, id);
      if (electricQuantityUnit == null) {
        break missingId;
      }

      id = R.id.electric_quantity_value;
      TextView electricQuantityValue = ViewBindings.findChildViewById(rootView, id);
      if (electricQuantityValue == null) {
        break missingId;
      }

      id = R.id.electric_time_note;
      TextView electricTimeNote = ViewBindings.findChildViewById(rootView, id);
      if (electricTimeNote == null) {
        break missingId;
      }

      id = R.id.electric_time_unit;
      TextView electricTimeUnit = ViewBindings.findChildViewById(rootView, id);
      if (electricTimeUnit == null) {
        break missingId;
      }

      id = R.id.electric_time_value;
      TextView electricTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (electricTimeValue == null) {
        break missingId;
      }

      id = R.id.parent_cl;
      ConstraintLayout parentCl = ViewBindings.findChildViewById(rootView, id);
      if (parentCl == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      ViewTitlebarTextBinding binding_titleBar = ViewTitlebarTextBinding.bind(titleBar);

      // The cast requires the root of the view tree to be a ConstraintLayout; any other root
      // throws ClassCastException here.
      return new ActivityChargingBinding((ConstraintLayout) rootView, activityTopBar, charging1,
          charging2, binding_chargingInfo1, binding_chargingInfo2, binding_chargingInfo3,
          electricQuantityNote, electricQuantityUnit, electricQuantityValue, electricTimeNote,
          electricTimeUnit, electricTimeValue, parentCl, binding_titleBar);
    }
    // Example: if electric_time_unit is absent but every earlier ID was found, id equals
    // R.id.electric_time_unit and the message ends with a resource name of the form
    // package:id/electric_time_unit. Later IDs such as parent_cl are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
