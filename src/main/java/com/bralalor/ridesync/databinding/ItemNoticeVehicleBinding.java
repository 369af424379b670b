/*
 * Gives typed access to the views of the item_notice_vehicle layout, whose root is a
 * RelativeLayout. Either inflate method builds the layout and passes its root to bind, or a caller
 * that already has the root calls bind directly. bind looks up ten child views by id in a fixed
 * order. It builds the instance only when all ten are found, and otherwise throws with the name of
 * the first id that failed. Each field is final and is set once in the private constructor.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalor.ridesync.R;

public final class ItemNoticeVehicleBinding implements ViewBinding {
  /**
   * The root of the inflated layout. getRoot returns it, and bind gets it by casting the view it
   * was given.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView action;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView content;

  @NonNull
  public final ConstraintLayout itemClick;

  @NonNull
  public final View line01;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView vehicleName;

  @NonNull
  public final View vv01;

  @NonNull
  public final TextView vv02;

  private ItemNoticeVehicleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView action,
      @NonNull ImageView arrow, @NonNull TextView content, @NonNull ConstraintLayout itemClick,
      @NonNull View line01, @NonNull TextView name, @NonNull TextView time,
      @NonNull TextView vehicleName, @NonNull View vv01, @NonNull TextView vv02) {
    this.rootView = rootView;
    this.action = action;
    this.arrow = arrow;
    this.content = content;
    this.itemClick = itemClick;
    this.line01 = line01;
    this.name = name;
    this.time = time;
    this.vehicleName = vehicleName;
    this.vv01 = vv01;
    this.vv02 = vv02;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoticeVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout parameters declared on the root element are not applied during
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoticeVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent, and that root is what bind needs. Attaching is done separately below, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_notice_vehicle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoticeVehicleBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id in "id".
    int id;
    // id is set before each lookup, so after a break it still holds the view that was not found.
    // For example, a layout without R.id.time stops at that step, and vehicleName, vv01 and vv02
    // are never searched.
    missingId: {
      id = R.id.action;
      ImageView action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.itemClick;
      ConstraintLayout itemClick = ViewBindings.findChildViewById(rootView, id);
      if (itemClick == null) {
        break missingId;
      }

      id = R.id.line01;
      View line01 = ViewBindings.findChildViewById(rootView, id);
      if (line01 == null) {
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

      id = R.id.vehicleName;
      TextView vehicleName = ViewBindings.findChildViewById(rootView, id);
      if (vehicleName == null) {
        break missingId;
      }

      id = R.id.vv01;
      View vv01 = ViewBindings.findChildViewById(rootView, id);
      if (vv01 == null) {
        break missingId;
      }

      id = R.id.vv02;
      TextView vv02 = ViewBindings.findChildViewById(rootView, id);
      if (vv02 == null) {
        break missingId;
      }

      // The given view must be a RelativeLayout, or this cast throws ClassCastException after
      // every lookup has passed.
      return new ItemNoticeVehicleBinding((RelativeLayout) rootView, action, arrow, content,
          itemClick, line01, name, time, vehicleName, vv01, vv02);
    }
    // Turns the numeric id into its resource name for the message. A missing view always ends in
    // this exception, and a partly filled binding is never returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
