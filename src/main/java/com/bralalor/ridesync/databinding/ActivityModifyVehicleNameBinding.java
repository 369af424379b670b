/*
 * Binds the activity_modify_vehicle_name layout's views to final typed fields, so callers reach
 * them without repeated lookups. Both inflate overloads end in bind. bind looks up six required
 * ids in a fixed order and builds the instance only when every one is found; otherwise it throws.
 * The title bar include is held as its own nested binding rather than as a raw view.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalor.ridesync.R;

public final class ActivityModifyVehicleNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actionBt;

  @NonNull
  public final LinearLayout activityTopBar;

  @NonNull
  public final ImageView clear;

  @NonNull
  public final EditText content;

  @NonNull
  public final ViewTitlebarTextBinding titleBar;

  @NonNull
  public final TextView tvSize;

  private ActivityModifyVehicleNameBinding(@NonNull LinearLayout rootView,
      @NonNull TextView actionBt, @NonNull LinearLayout activityTopBar, @NonNull ImageView clear,
      @NonNull EditText content, @NonNull ViewTitlebarTextBinding titleBar,
      @NonNull TextView tvSize) {
    // Only bind calls this private constructor, and it passes views it has already checked for
    // null, so each field is set once and stays non-null.
    this.rootView = rootView;
    this.actionBt = actionBt;
    this.activityTopBar = activityTopBar;
    this.clear = clear;
    this.content = content;
    this.titleBar = titleBar;
    this.tvSize = tvSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyVehicleNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyVehicleNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater resolve the root's layout params. Attaching is done by
    // hand below, so passing attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.activity_modify_vehicle_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyVehicleNameBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.actionBt;
      // The typed local forces a cast, so a view that has this id but is of another class throws
      // ClassCastException here instead of being reported as missing.
      TextView actionBt = ViewBindings.findChildViewById(rootView, id);
      if (actionBt == null) {
        break missingId;
      }

      id = R.id.activity_top_bar;
      LinearLayout activityTopBar = ViewBindings.findChildViewById(rootView, id);
      if (activityTopBar == null) {
        break missingId;
      }

      id = R.id.clear;
      ImageView clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.content;
      EditText content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.titleBar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The include's root is wrapped in its own binding before tv_size is checked, so any lookups
      // inside the title bar run first.
      ViewTitlebarTextBinding binding_titleBar = ViewTitlebarTextBinding.bind(titleBar);

      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      return new ActivityModifyVehicleNameBinding((LinearLayout) rootView, actionBt,
          activityTopBar, clear, content, binding_titleBar, tvSize);
    }
    // If both clear and tv_size are absent, the loop breaks at clear and leaves id as R.id.clear,
    // so the message names clear in the form package:id/clear.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
