/*
 * Binds the activity_trigger_location layout to typed final fields. The root is a
 * ConstraintLayout, and the fields cover a map view, three text views, an image view, two linear
 * layouts and an included title bar. Both inflate overloads end in bind. bind looks up each
 * required child by id, wraps the title bar in its own ViewTitlebarTextBinding, and only then
 * calls the private constructor. Callers use getRoot as the content view and read the public
 * fields, which are assigned once and never reassigned.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalor.map_module.MapBoxView;
import com.bralalor.ridesync.R;

public final class ActivityTriggerLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout activityTopBar;

  @NonNull
  public final ImageView alermType;

  @NonNull
  public final TextView location;

  @NonNull
  public final MapBoxView mapView;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView time;

  /**
   * Holds the binding of the included title bar layout, not its root view, so the title bar's own
   * children are reached through this object.
   */
  @NonNull
  public final ViewTitlebarTextBinding titleBar;

  @NonNull
  public final LinearLayout vv01;

  private ActivityTriggerLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout activityTopBar, @NonNull ImageView alermType,
      @NonNull TextView location, @NonNull MapBoxView mapView, @NonNull TextView name,
      @NonNull TextView time, @NonNull ViewTitlebarTextBinding titleBar,
      @NonNull LinearLayout vv01) {
    this.rootView = rootView;
    this.activityTopBar = activityTopBar;
    this.alermType = alermType;
    this.location = location;
    this.mapView = mapView;
    this.name = name;
    this.time = time;
    this.titleBar = titleBar;
    this.vv01 = vv01;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTriggerLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTriggerLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root picks up layout params from it. Attaching stays false
    // here and is done by hand below, so bind receives the same root either way. If attachToParent
    // is true, parent must not be null or addView fails.
    View root = inflater.inflate(R.layout.activity_trigger_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTriggerLocationBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // Each failed lookup jumps out of this labeled block, past the constructor call. id keeps the
    // last id tried, so the error names the first missing view in this order.
    missingId: {
      id = R.id.activity_top_bar;
      LinearLayout activityTopBar = ViewBindings.findChildViewById(rootView, id);
      if (activityTopBar == null) {
        break missingId;
      }

      id = R.id.alermType;
      ImageView alermType = ViewBindings.findChildViewById(rootView, id);
      if (alermType == null) {
        break missingId;
      }

      id = R.id.location;
      TextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapBoxView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.titleBar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The include is found as a plain View and handed to ViewTitlebarTextBinding.bind; the
      // constructor stores that result.
      ViewTitlebarTextBinding binding_titleBar = ViewTitlebarTextBinding.bind(titleBar);

      id = R.id.vv01;
      LinearLayout vv01 = ViewBindings.findChildViewById(rootView, id);
      if (vv01 == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here, after every lookup has succeeded.
      return new ActivityTriggerLocationBinding((ConstraintLayout) rootView, activityTopBar,
          alermType, location, mapView, name, time, binding_titleBar, vv01);
    }
    // getResourceName gives the full package:type/entry name, for example one ending in id/mapView
    // when the map is absent, and that name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
