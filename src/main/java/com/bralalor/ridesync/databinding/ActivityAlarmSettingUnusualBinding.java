/*
 * Wraps the alarm-setting screen layout so callers reach its views through typed fields instead of
 * repeated id lookups. Either inflate overload reads the layout and passes its top view to bind.
 * bind looks up each required child by id, wraps the included title bar in its own binding, and
 * only then calls the private constructor. An instance therefore exists only when every listed
 * view was found; otherwise a NullPointerException names the missing id. getRoot hands back the
 * same top view that bind received.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalor.ridesync.R;

public final class ActivityAlarmSettingUnusualBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts the view it was given to LinearLayout, so a layout
   * whose top element is another type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activityTopBar;

  /**
   * Holds the binding of the included title bar layout, not the raw view, so the title bar's own
   * views are reached through this object.
   */
  @NonNull
  public final ViewTitlebarTextBinding titleBar;

  /**
   * The image, layout and text fields below come in Default and Customer groups, the Customer
   * group with extra Start and End parts; each maps to the id of the same words in snake_case,
   * e.g. unusualTextCustomerEnd to unusual_text_customer_end.
   */
  @NonNull
  public final ImageView unusualImageCustomer;

  @NonNull
  public final ImageView unusualImageDefault;

  @NonNull
  public final LinearLayout unusualLinearCustomer;

  @NonNull
  public final LinearLayout unusualLinearCustomerEnd;

  @NonNull
  public final LinearLayout unusualLinearCustomerStart;

  @NonNull
  public final LinearLayout unusualLinearDefault;

  @NonNull
  public final TextView unusualTextCustomer;

  @NonNull
  public final TextView unusualTextCustomerEnd;

  @NonNull
  public final TextView unusualTextCustomerStart;

  @NonNull
  public final TextView unusualTextDefault;

  /**
   * Private, so bind is the only path to an instance and every argument has already passed its
   * null check there.
   */
  private ActivityAlarmSettingUnusualBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityTopBar, @NonNull ViewTitlebarTextBinding titleBar,
      @NonNull ImageView unusualImageCustomer, @NonNull ImageView unusualImageDefault,
      @NonNull LinearLayout unusualLinearCustomer, @NonNull LinearLayout unusualLinearCustomerEnd,
      @NonNull LinearLayout unusualLinearCustomerStart, @NonNull LinearLayout unusualLinearDefault,
      @NonNull TextView unusualTextCustomer, @NonNull TextView unusualTextCustomerEnd,
      @NonNull TextView unusualTextCustomerStart, @NonNull TextView unusualTextDefault) {
    this.rootView = rootView;
    this.activityTopBar = activityTopBar;
    this.titleBar = titleBar;
    this.unusualImageCustomer = unusualImageCustomer;
    this.unusualImageDefault = unusualImageDefault;
    this.unusualLinearCustomer = unusualLinearCustomer;
    this.unusualLinearCustomerEnd = unusualLinearCustomerEnd;
    this.unusualLinearCustomerStart = unusualLinearCustomerStart;
    this.unusualLinearDefault = unusualLinearDefault;
    this.unusualTextCustomer = unusualTextCustomer;
    this.unusualTextCustomerEnd = unusualTextCustomerEnd;
    this.unusualTextCustomerStart = unusualTextCustomerStart;
    this.unusualTextDefault = unusualTextDefault;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlarmSettingUnusualBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlarmSettingUnusualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so inflate returns the layout's own top view rather
    // than parent, which is what bind needs; a non-null parent still supplies layout params for
    // it.
    View root = inflater.inflate(R.layout.activity_alarm_setting_unusual, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlarmSettingUnusualBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id kept for the error message.
    int id;
    // Lookups run in a fixed order, so with several views absent the error names the earliest one;
    // if unusual_image_customer and unusual_text_default were both missing, the message would
    // report unusual_image_customer.
    missingId: {
      id = R.id.activity_top_bar;
      // findChildViewById returns whatever type the assignment expects, so a view with this id but
      // of another class fails with ClassCastException here, not with the missing-id error.
      LinearLayout activityTopBar = ViewBindings.findChildViewById(rootView, id);
      if (activityTopBar == null) {
        break missingId;
      }

      id = R.id.titleBar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The title bar is checked for presence first, then its nested binding is built from it; the
      // outer binding stores only that nested binding.
      ViewTitlebarTextBinding binding_titleBar = ViewTitlebarTextBinding.bind(titleBar);

      id = R.id.unusual_image_customer;
      ImageView unusualImageCustomer = ViewBindings.findChildViewById(rootView, id);
      if (unusualImageCustomer == null) {
        break missingId;
      }

      id = R.id.unusual_image_default;
      ImageView unusualImageDefault = ViewBindings.findChildViewById(rootView, id);
      if (unusualImageDefault == null) {
        break missingId;
      }

      id = R.id.unusual_linear_customer;
      LinearLayout unusualLinearCustomer = ViewBindings.findChildViewById(rootView, id);
      if (unusualLinearCustomer == null) {
        break missingId;
      }

      id = R.id.unusual_linear_customer_end;
      LinearLayout unusualLinearCustomerEnd = ViewBindings.findChildViewById(rootView, id);
      if (unusualLinearCustomerEnd == null) {
        break missingId;
      }

      id = R.id.unusual_linear_customer_start;
      LinearLayout unusualLinearCustomerStart = ViewBindings.findChildViewById(rootView, id);
      if (unusualLinearCustomerStart == null) {
        break missingId;
      }

      id = R.id.unusual_linear_default;
      LinearLayout unusualLinearDefault = ViewBindings.findChildViewById(rootView, id);
      if (unusualLinearDefault == null) {
        break missingId;
      }

      id = R.id.unusual_text_customer;
      TextView unusualTextCustomer = ViewBindings.findChildViewById(rootView, id);
      if (unusualTextCustomer == null) {
        break missingId;
      }

      id = R.id.unusual_text_customer_end;
      TextView unusualTextCustomerEnd = ViewBindings.findChildViewById(rootView, id);
      if (unusualTextCustomerEnd == null) {
        break missingId;
      }

      id = R.id.unusual_text_customer_start;
      TextView unusualTextCustomerStart = ViewBindings.findChildViewById(rootView, id);
      if (unusualTextCustomerStart == null) {
        break missingId;
      }

      id = R.id.unusual_text_default;
      TextView unusualTextDefault = ViewBindings.findChildViewById(rootView, id);
      if (unusualTextDefault == null) {
        break missingId;
      }

      // Reached only when all twelve lookups above returned non-null views.
      return new ActivityAlarmSettingUnusualBinding((LinearLayout) rootView, activityTopBar,
          binding_titleBar, unusualImageCustomer, unusualImageDefault, unusualLinearCustomer,
          unusualLinearCustomerEnd, unusualLinearCustomerStart, unusualLinearDefault,
          unusualTextCustomer, unusualTextCustomerEnd, unusualTextCustomerStart, unusualTextDefault);
    }
    // getResourceName gives the id in package:type/entry form, so the message reads like "Missing
    // required view with ID: com.bralalor.ridesync:id/unusual_text_default".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
