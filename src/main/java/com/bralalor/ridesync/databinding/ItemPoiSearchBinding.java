/*
 * Gives typed access to the item_poi_search layout, a RelativeLayout root holding three TextViews,
 * one ImageView and two RelativeLayout groups. An instance comes from inflate, which passes the
 * inflated root to bind, or from bind on a root the caller already has. bind resolves the six
 * views in a fixed order, from address through tv_distance. It either returns a fully filled
 * instance or throws a NullPointerException with the resource name of the first id it could not
 * find.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalor.ridesync.R;

public final class ItemPoiSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final ImageView go;

  @NonNull
  public final RelativeLayout goLayout;

  /**
   * Found by id under the root, so it is a separate view from the root and not the root itself.
   */
  @NonNull
  public final RelativeLayout itemClick;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView tvDistance;

  private ItemPoiSearchBinding(@NonNull RelativeLayout rootView, @NonNull TextView address,
      @NonNull ImageView go, @NonNull RelativeLayout goLayout, @NonNull RelativeLayout itemClick,
      @NonNull TextView name, @NonNull TextView tvDistance) {
    this.rootView = rootView;
    this.address = address;
    this.go = go;
    this.goLayout = goLayout;
    this.itemClick = itemClick;
    this.name = name;
    this.tvDistance = tvDistance;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPoiSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout parameters declared on the root element are not applied during
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPoiSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's root, which bind requires. Attaching
    // happens only below, and only with a non-null parent.
    View root = inflater.inflate(R.layout.item_poi_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPoiSearchBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id in "id".
    int id;
    // id is set before each lookup, so a break leaves the failing one in it. A layout missing
    // go_layout stops there, and itemClick, name and tv_distance are never searched.
    missingId: {
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.go;
      ImageView go = ViewBindings.findChildViewById(rootView, id);
      if (go == null) {
        break missingId;
      }

      id = R.id.go_layout;
      RelativeLayout goLayout = ViewBindings.findChildViewById(rootView, id);
      if (goLayout == null) {
        break missingId;
      }

      id = R.id.itemClick;
      RelativeLayout itemClick = ViewBindings.findChildViewById(rootView, id);
      if (itemClick == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      // The given view must be a RelativeLayout, or the cast throws ClassCastException after all
      // six lookups have passed.
      return new ItemPoiSearchBinding((RelativeLayout) rootView, address, go, goLayout, itemClick,
          name, tvDistance);
    }
    // Turns the numeric id left by the failing step into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
