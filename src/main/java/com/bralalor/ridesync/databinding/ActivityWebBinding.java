/*
 * Binds the activity_web layout: a ConstraintLayout root with a FrameLayout top bar, a back
 * ImageView, a FrameLayout container and a titleV TextView. inflate loads the layout, and bind
 * resolves the four children by id below the root in field order and hands them to the private
 * constructor. No included layouts appear here, so each field is the view itself. Any missing id
 * stops bind with a NullPointerException that names it.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalor.ridesync.R;

public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout activityTopBar;

  @NonNull
  public final ImageView back;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView titleV;

  private ActivityWebBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout activityTopBar, @NonNull ImageView back,
      @NonNull FrameLayout container, @NonNull TextView titleV) {
    this.rootView = rootView;
    this.activityTopBar = activityTopBar;
    this.back = back;
    this.container = container;
    this.titleV = titleV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false, so the parent only provides layout params. The root is
    // added below, and only when requested.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.activity_top_bar;
      // findChildViewById searches the views under rootView, not rootView itself, so a root
      // carrying one of these ids would not satisfy the check.
      FrameLayout activityTopBar = ViewBindings.findChildViewById(rootView, id);
      if (activityTopBar == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.titleV;
      TextView titleV = ViewBindings.findChildViewById(rootView, id);
      if (titleV == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The root cast assumes a ConstraintLayout and
      // throws ClassCastException otherwise.
      return new ActivityWebBinding((ConstraintLayout) rootView, activityTopBar, back, container,
          titleV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
