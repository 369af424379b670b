/*
 * Gives typed access to the views of the dialog_deblocking layout: the root ConstraintLayout and
 * fourteen children. Both inflate methods build the view tree from that layout and pass it to
 * bind. bind looks up each child by id in a fixed order and builds the holder only when every
 * lookup succeeds; if any child is missing, it throws with that child's resource name. Every field
 * is final and is set once in the private constructor, so a holder stays tied to the tree it was
 * bound from.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.bralalor.ridesync.R;
import com.bralalor.ridesync.widget.CustomScrollView;

public final class DialogDeblockingBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bgIm;

  @NonNull
  public final ConstraintLayout clImg;

  @NonNull
  public final CustomScrollView clWorkTv;

  @NonNull
  public final LottieAnimationView connecting;

  /**
   * A ConstraintLayout Group draws nothing itself; it applies its visibility and elevation to the
   * views it references, so changing this one field's visibility changes several views at once.
   */
  @NonNull
  public final Group gpButton;

  @NonNull
  public final LinearLayout llBleNoConn;

  @NonNull
  public final ImageView netWorkIm;

  @NonNull
  public final TextView netWorkTv;

  @NonNull
  public final TextView netWorkTvTwo;

  @NonNull
  public final TextView titleLockDialog;

  @NonNull
  public final TextView tvBleNoConn;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvRetry;

  private DialogDeblockingBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout bgIm,
      @NonNull ConstraintLayout clImg, @NonNull CustomScrollView clWorkTv,
      @NonNull LottieAnimationView connecting, @NonNull Group gpButton,
      @NonNull LinearLayout llBleNoConn, @NonNull ImageView netWorkIm,
      @NonNull TextView netWorkTv, @NonNull TextView netWorkTvTwo,
      @NonNull TextView titleLockDialog, @NonNull TextView tvBleNoConn,
      @NonNull TextView tvClose, @NonNull TextView tvOk, @NonNull TextView tvRetry) {
    this.rootView = rootView;
    this.bgIm = bgIm;
    this.clImg = clImg;
    this.clWorkTv = clWorkTv;
    this.connecting = connecting;
    this.gpButton = gpButton;
    this.llBleNoConn = llBleNoConn;
    this.netWorkIm = netWorkIm;
    this.netWorkTv = netWorkTv;
    this.netWorkTvTwo = netWorkTvTwo;
    this.titleLockDialog = titleLockDialog;
    this.tvBleNoConn = tvBleNoConn;
    this.tvClose = tvClose;
    this.tvOk = tvOk;
    this.tvRetry = tvRetry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeblockingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes have nothing to resolve against, and the
    // returned tree is left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeblockingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed so the root gets layout params that suit it, but attaching is always false
    // here: with true, inflate would return parent instead of the layout root, and bind needs the
    // layout root.
    View root = inflater.inflate(R.layout.dialog_deblocking, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView, after
    // inflation has already happened.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeblockingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step assigns id before searching, so a break carries the id that failed; when several
    // views are missing, the order of these lookups decides which one is reported.
    missingId: {
      id = R.id.bg_im;
      ConstraintLayout bgIm = ViewBindings.findChildViewById(rootView, id);
      if (bgIm == null) {
        break missingId;
      }

      id = R.id.cl_img;
      ConstraintLayout clImg = ViewBindings.findChildViewById(rootView, id);
      if (clImg == null) {
        break missingId;
      }

      id = R.id.cl_work_tv;
      CustomScrollView clWorkTv = ViewBindings.findChildViewById(rootView, id);
      if (clWorkTv == null) {
        break missingId;
      }

      id = R.id.connecting;
      LottieAnimationView connecting = ViewBindings.findChildViewById(rootView, id);
      if (connecting == null) {
        break missingId;
      }

      id = R.id.gp_button;
      Group gpButton = ViewBindings.findChildViewById(rootView, id);
      if (gpButton == null) {
        break missingId;
      }

      id = R.id.ll_ble_no_conn;
      LinearLayout llBleNoConn = ViewBindings.findChildViewById(rootView, id);
      if (llBleNoConn == null) {
        break missingId;
      }

      id = R.id.net_work_im;
      ImageView netWorkIm = ViewBindings.findChildViewById(rootView, id);
      if (netWorkIm == null) {
        break missingId;
      }

      id = R.id.net_work_tv;
      TextView netWorkTv = ViewBindings.findChildViewById(rootView, id);
      if (netWorkTv == null) {
        break missingId;
      }

      id = R.id.net_work_tv_two;
      TextView netWorkTvTwo = ViewBindings.findChildViewById(rootView, id);
      if (netWorkTvTwo == null) {
        break missingId;
      }

      id = R.id.title_lock_dialog;
      TextView titleLockDialog = ViewBindings.findChildViewById(rootView, id);
      if (titleLockDialog == null) {
        break missingId;
      }

      id = R.id.tv_ble_no_conn;
      TextView tvBleNoConn = ViewBindings.findChildViewById(rootView, id);
      if (tvBleNoConn == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned a view, which keeps every @NonNull field
      // non-null. The cast requires the layout's root element to be a ConstraintLayout; any other
      // root type throws ClassCastException here.
      return new DialogDeblockingBinding((ConstraintLayout) rootView, bgIm, clImg, clWorkTv,
          connecting, gpButton, llBleNoConn, netWorkIm, netWorkTv, netWorkTvTwo, titleLockDialog,
          tvBleNoConn, tvClose, tvOk, tvRetry);
    }
    // Converts the numeric id into its name in package:type/entry form. For example, a missing
    // tv_ok yields com.bralalor.ridesync:id/tv_ok, so the message names the view rather than a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
