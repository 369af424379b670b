/*
 * Binds one row of the item_ble_device_list layout: a RelativeLayout root holding two TextViews, a
 * LinearLayout named grp0 and a ProgressBar. Both inflate overloads create the row and pass its
 * root to bind. bind looks up the four children in a fixed order and fails on the first one that
 * is missing, so a returned binding always has all four fields set.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalor.ridesync.R;

public final class ItemBleDeviceListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView connecting;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final LinearLayout grp0;

  @NonNull
  public final ProgressBar progress;

  private ItemBleDeviceListBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView connecting, @NonNull TextView deviceName, @NonNull LinearLayout grp0,
      @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.connecting = connecting;
    this.deviceName = deviceName;
    this.grp0 = grp0;
    this.progress = progress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBleDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBleDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated with parent for layout params but left detached; addView runs only when
    // attachToParent is true and then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_ble_device_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBleDeviceListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookup order is connecting, deviceName, grp0, progress. id is set before each search, so
    // after a break it names the first view that was not found.
    missingId: {
      id = R.id.connecting;
      TextView connecting = ViewBindings.findChildViewById(rootView, id);
      if (connecting == null) {
        break missingId;
      }

      id = R.id.deviceName;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.grp0;
      LinearLayout grp0 = ViewBindings.findChildViewById(rootView, id);
      if (grp0 == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // Once all four children are found, the cast of the root to RelativeLayout is the only check
      // left.
      return new ItemBleDeviceListBinding((RelativeLayout) rootView, connecting, deviceName, grp0,
          progress);
    }
    // The resource name of the failed id goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
