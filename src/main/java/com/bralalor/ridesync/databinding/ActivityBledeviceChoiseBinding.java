/*
 * Maps the activity_bledevice_choise layout onto typed fields. inflate builds the view tree and
 * passes its root to bind, which checks the required ids in order and throws on the first one
 * missing. Two of the ids point at included sub-layouts, and each of these is wrapped in its own
 * binding class, so those fields hold bindings rather than bare views. The root must be a
 * LinearLayout.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalor.ridesync.R;

/**
 * Only bind can create an instance, because the constructor is private.
 */
public final class ActivityBledeviceChoiseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activityTopBar;

  @NonNull
  public final LinearLayout bleCanNotConnect;

  @NonNull
  public final LinearLayout bleUnopen;

  @NonNull
  public final TextView connectedDevice;

  @NonNull
  public final LinearLayout connectedGrp;

  @NonNull
  public final TextView naviNow;

  @NonNull
  public final TextView openBle;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Holds a nested binding for the title bar view; its inner views are reached through this
   * object, not through fields on this class.
   */
  @NonNull
  public final ViewTitlebarTextBinding titleBar;

  /**
   * Holds a nested binding built from the view_re_layout view, in the same way as titleBar.
   */
  @NonNull
  public final ViewRecyclerviewBinding viewReLayout;

  /**
   * Called only from bind, after every lookup has succeeded and both nested bindings have been
   * built.
   */
  private ActivityBledeviceChoiseBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityTopBar, @NonNull LinearLayout bleCanNotConnect,
      @NonNull LinearLayout bleUnopen, @NonNull TextView connectedDevice,
      @NonNull LinearLayout connectedGrp, @NonNull TextView naviNow, @NonNull TextView openBle,
      @NonNull ProgressBar progressBar, @NonNull ViewTitlebarTextBinding titleBar,
      @NonNull ViewRecyclerviewBinding viewReLayout) {
    this.rootView = rootView;
    this.activityTopBar = activityTopBar;
    this.bleCanNotConnect = bleCanNotConnect;
    this.bleUnopen = bleUnopen;
    this.connectedDevice = connectedDevice;
    this.connectedGrp = connectedGrp;
    this.naviNow = naviNow;
    this.openBle = openBle;
    this.progressBar = progressBar;
    this.titleBar = titleBar;
    this.viewReLayout = viewReLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBledeviceChoiseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static ActivityBledeviceChoiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so root stays the layout's own root and is not replaced by the
    // parent.
    View root = inflater.inflate(R.layout.activity_bledevice_choise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, or the cast before construction fails with
   * ClassCastException.
   */
  @NonNull
  public static ActivityBledeviceChoiseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The first check: if activity_top_bar is absent, the message names it and nothing else is
      // looked up.
      id = R.id.activity_top_bar;
      LinearLayout activityTopBar = ViewBindings.findChildViewById(rootView, id);
      if (activityTopBar == null) {
        break missingId;
      }

      id = R.id.bleCanNotConnect;
      LinearLayout bleCanNotConnect = ViewBindings.findChildViewById(rootView, id);
      if (bleCanNotConnect == null) {
        break missingId;
      }

      id = R.id.bleUnopen;
      LinearLayout bleUnopen = ViewBindings.findChildViewById(rootView, id);
      if (bleUnopen == null) {
        break missingId;
      }

      id = R.id.connectedDevice;
      TextView connectedDevice = ViewBindings.findChildViewById(rootView, id);
      if (connectedDevice == null) {
        break missingId;
      }

      id = R.id.connectedGrp;
      LinearLayout connectedGrp = ViewBindings.findChildViewById(rootView, id);
      if (connectedGrp == null) {
        break missingId;
      }

      id = R.id.naviNow;
      TextView naviNow = ViewBindings.findChildViewById(rootView, id);
      if (naviNow == null) {
        break missingId;
      }

      id = R.id.openBle;
      TextView openBle = ViewBindings.findChildViewById(rootView, id);
      if (openBle == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.titleBar;
      // Looked up as a plain View, because it is only handed on to the nested binding's bind and
      // is not stored itself.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Runs before view_re_layout is looked up, so if this call throws, the later checks never
      // happen.
      ViewTitlebarTextBinding binding_titleBar = ViewTitlebarTextBinding.bind(titleBar);

      id = R.id.view_re_layout;
      View viewReLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewReLayout == null) {
        break missingId;
      }
      // Wraps the found view the same way as the title bar, and is the last step before
      // construction.
      ViewRecyclerviewBinding binding_viewReLayout = ViewRecyclerviewBinding.bind(viewReLayout);

      return new ActivityBledeviceChoiseBinding((LinearLayout) rootView, activityTopBar,
          bleCanNotConnect, bleUnopen, connectedDevice, connectedGrp, naviNow, openBle, progressBar,
          binding_titleBar, binding_viewReLayout);
    }
    // Reached only through a break. For example, a layout without openBle but with every earlier
    // view yields com.bralalor.ridesync:id/openBle here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
