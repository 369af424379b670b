/*
 * Wraps the item_my_vehicle_pager layout, whose root is an ImageView; after a null check and a
 * cast, bind exposes that one view twice, as getRoot and as imageCover.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bralalor.ridesync.R;

public final class ItemMyVehiclePagerBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView imageCover;

  private ItemMyVehiclePagerBinding(@NonNull ImageView rootView, @NonNull ImageView imageCover) {
    this.rootView = rootView;
    this.imageCover = imageCover;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyVehiclePagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyVehiclePagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_my_vehicle_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyVehiclePagerBinding bind(@NonNull View rootView) {
    // This guard is the only null check, as no lookup would otherwise fail first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is made: imageCover is the root itself, so both fields refer to the same
    // ImageView and changes through either affect one view.
    ImageView imageCover = (ImageView) rootView;

    return new ItemMyVehiclePagerBinding((ImageView) rootView, imageCover);
  }
}
