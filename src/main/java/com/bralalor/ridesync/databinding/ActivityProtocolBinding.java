/*
 * Gives the activity_protocol layout's views as one object with a final field per view, so callers
 * need no lookups of their own. Both inflate overloads build the view tree and pass its root to
 * bind. bind can also take a tree that was inflated elsewhere. bind looks up seven child views by
 * id and passes them, with the root, to the private constructor. If any view is missing, binding
 * stops with an exception that names it, so a binding that is returned never holds a null field.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalor.ridesync.R;

public final class ActivityProtocolBinding implements ViewBinding {
  /**
   * Reached only through getRoot. bind casts the view it is given to RelativeLayout, so the
   * layout's top element must be of that type or binding fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout activityTopBar;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayoutCompat llBtns;

  @NonNull
  public final TextView titleV;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvDenied;

  /**
   * Only bind calls this, and only after every lookup has returned a view.
   */
  private ActivityProtocolBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout activityTopBar, @NonNull FrameLayout container,
      @NonNull ImageView ivBack, @NonNull LinearLayoutCompat llBtns, @NonNull TextView titleV,
      @NonNull TextView tvAgree, @NonNull TextView tvDenied) {
    this.rootView = rootView;
    this.activityTopBar = activityTopBar;
    this.container = container;
    this.ivBack = ivBack;
    this.llBtns = llBtns;
    this.titleV = titleV;
    this.tvAgree = tvAgree;
    this.tvDenied = tvDenied;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, and the root is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent. A non-null parent still supplies layout params, and attaching is left to addView
    // below.
    View root = inflater.inflate(R.layout.activity_protocol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProtocolBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.activity_top_bar;
      FrameLayout activityTopBar = ViewBindings.findChildViewById(rootView, id);
      if (activityTopBar == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_btns;
      LinearLayoutCompat llBtns = ViewBindings.findChildViewById(rootView, id);
      if (llBtns == null) {
        break missingId;
      }

      id = R.id.titleV;
      TextView titleV = ViewBindings.findChildViewById(rootView, id);
      if (titleV == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_denied;
      TextView tvDenied = ViewBindings.findChildViewById(rootView, id);
      if (tvDenied == null) {
        break missingId;
      }

      return new ActivityProtocolBinding((RelativeLayout) rootView, activityTopBar, container,
          ivBack, llBtns, titleV, tvAgree, tvDenied);
    }
    // Here id still holds the last id tried, which is the one whose lookup returned null.
    // getResourceName turns it into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
