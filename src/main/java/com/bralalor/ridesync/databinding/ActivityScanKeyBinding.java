/*
 * Wraps the scan-key screen layout in typed view references. inflate builds the view tree from
 * activity_scan_key and hands it to bind, which looks up each required child by id and fails on
 * the first one it cannot find. The title bar is an included layout, so bind wraps it in its own
 * ViewTitlebarTextBinding instead of storing the raw view. The resulting object holds fixed
 * references, and getRoot returns the top ConstraintLayout whose subtree contains every other
 * field.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalor.ridesync.R;

public final class ActivityScanKeyBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the passed view to ConstraintLayout, so if the layout's
   * top element is another type, bind throws ClassCastException even after every lookup has
   * passed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout activityTopBar;

  @NonNull
  public final AppCompatImageView ivScanLight;

  @NonNull
  public final ImageView scanArea;

  @NonNull
  public final FrameLayout scanContainer;

  @NonNull
  public final TextView scanHint;

  /**
   * Nested binding for the included title bar. It is built from the include's root view, so
   * callers get typed fields rather than the raw View.
   */
  @NonNull
  public final ViewTitlebarTextBinding titleBar;

  private ActivityScanKeyBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout activityTopBar, @NonNull AppCompatImageView ivScanLight,
      @NonNull ImageView scanArea, @NonNull FrameLayout scanContainer, @NonNull TextView scanHint,
      @NonNull ViewTitlebarTextBinding titleBar) {
    this.rootView = rootView;
    this.activityTopBar = activityTopBar;
    this.ivScanLight = ivScanLight;
    this.scanArea = scanArea;
    this.scanContainer = scanContainer;
    this.scanHint = scanHint;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanKeyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root gets no layout params from a parent and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater uses parent only for layout params and returns the new root
    // itself, which bind needs. Attaching is then done by hand, so when attachToParent is true,
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_scan_key, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanKeyBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when a check breaks out of this labeled block, id
    // still holds the id that failed. Checks run in field order, so only the first absent view is
    // reported.
    missingId: {
      id = R.id.activity_top_bar;
      LinearLayout activityTopBar = ViewBindings.findChildViewById(rootView, id);
      if (activityTopBar == null) {
        break missingId;
      }

      id = R.id.iv_scan_light;
      AppCompatImageView ivScanLight = ViewBindings.findChildViewById(rootView, id);
      if (ivScanLight == null) {
        break missingId;
      }

      id = R.id.scan_area;
      ImageView scanArea = ViewBindings.findChildViewById(rootView, id);
      if (scanArea == null) {
        break missingId;
      }

      id = R.id.scan_container;
      FrameLayout scanContainer = ViewBindings.findChildViewById(rootView, id);
      if (scanContainer == null) {
        break missingId;
      }

      id = R.id.scan_hint;
      TextView scanHint = ViewBindings.findChildViewById(rootView, id);
      if (scanHint == null) {
        break missingId;
      }

      id = R.id.titleBar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      ViewTitlebarTextBinding binding_titleBar = ViewTitlebarTextBinding.bind(titleBar);

      return new ActivityScanKeyBinding((ConstraintLayout) rootView, activityTopBar, ivScanLight,
          scanArea, scanContainer, scanHint, binding_titleBar);
    }
    // Example: if scan_area is absent, the first two lookups pass and id is R.id.scan_area at the
    // break. The message then ends with that id's full package:id/scan_area resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
