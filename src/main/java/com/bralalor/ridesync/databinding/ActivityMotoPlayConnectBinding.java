/*
 * Binds the activity_moto_play_connect layout, whose root is a ConstraintLayout, to final typed
 * fields. These include three Lottie animation views and a nested title bar binding. inflate
 * builds the view tree and hands its root to bind. bind then checks fifteen ids in the order they
 * appear below. The first id that cannot be found stops the lookup, and its resource name goes
 * into a NullPointerException; if all are found, a fully populated instance is returned.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.bralalor.ridesync.R;

public final class ActivityMotoPlayConnectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout activityTopBar;

  /**
   * The connect_no_wifi, connecting and lav_loading fields are typed to the Lottie library's view
   * class, so the matching layout elements must be that class or a subclass, or the cast in bind
   * fails.
   */
  @NonNull
  public final LottieAnimationView connectNoWifi;

  @NonNull
  public final LottieAnimationView connecting;

  @NonNull
  public final ImageView ivGuide;

  @NonNull
  public final LottieAnimationView lavLoading;

  @NonNull
  public final ConstraintLayout llGuide;

  @NonNull
  public final RelativeLayout rlAnimation;

  @NonNull
  public final ViewTitlebarTextBinding titleBar;

  @NonNull
  public final TextView tvBtnPart;

  @NonNull
  public final TextView tvEnter;

  @NonNull
  public final TextView tvGuide;

  @NonNull
  public final TextView tvScanConn;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvWifiWarn;

  /**
   * Private, so bind is the only way to get an instance, and the fields cannot be swapped for
   * views from another tree.
   */
  private ActivityMotoPlayConnectBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout activityTopBar, @NonNull LottieAnimationView connectNoWifi,
      @NonNull LottieAnimationView connecting, @NonNull ImageView ivGuide,
      @NonNull LottieAnimationView lavLoading, @NonNull ConstraintLayout llGuide,
      @NonNull RelativeLayout rlAnimation, @NonNull ViewTitlebarTextBinding titleBar,
      @NonNull TextView tvBtnPart, @NonNull TextView tvEnter, @NonNull TextView tvGuide,
      @NonNull TextView tvScanConn, @NonNull TextView tvTip, @NonNull TextView tvTips,
      @NonNull TextView tvWifiWarn) {
    this.rootView = rootView;
    this.activityTopBar = activityTopBar;
    this.connectNoWifi = connectNoWifi;
    this.connecting = connecting;
    this.ivGuide = ivGuide;
    this.lavLoading = lavLoading;
    this.llGuide = llGuide;
    this.rlAnimation = rlAnimation;
    this.titleBar = titleBar;
    this.tvBtnPart = tvBtnPart;
    this.tvEnter = tvEnter;
    this.tvGuide = tvGuide;
    this.tvScanConn = tvScanConn;
    this.tvTip = tvTip;
    this.tvTips = tvTips;
    this.tvWifiWarn = tvWifiWarn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The return type is narrowed from View to ConstraintLayout, so callers can use
    // constraint-specific APIs on the root without casting.
    return rootView;
  }

  @NonNull
  public static ActivityMotoPlayConnectBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent to read the root's layout_ attributes
    // against, so those attributes are not applied to the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMotoPlayConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed to the inflater as false, and the root is added manually
    // afterwards. This keeps parent usable for layout params while bind still receives the
    // layout's own root, not the parent.
    View root = inflater.inflate(R.layout.activity_moto_play_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMotoPlayConnectBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.activity_top_bar;
      // findChildViewById is generic, so the cast to LinearLayout happens on assignment. A
      // wrong-class view with this id throws ClassCastException here rather than taking the
      // missing-id path.
      LinearLayout activityTopBar = ViewBindings.findChildViewById(rootView, id);
      if (activityTopBar == null) {
        break missingId;
      }

      id = R.id.connect_no_wifi;
      LottieAnimationView connectNoWifi = ViewBindings.findChildViewById(rootView, id);
      if (connectNoWifi == null) {
        break missingId;
      }

      id = R.id.connecting;
      LottieAnimationView connecting = ViewBindings.findChildViewById(rootView, id);
      if (connecting == null) {
        break missingId;
      }

      id = R.id.iv_guide;
      ImageView ivGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivGuide == null) {
        break missingId;
      }

      id = R.id.lav_loading;
      LottieAnimationView lavLoading = ViewBindings.findChildViewById(rootView, id);
      if (lavLoading == null) {
        break missingId;
      }

      id = R.id.ll_guide;
      // ll_guide is typed as a ConstraintLayout, not a LinearLayout, so the layout element must
      // match that type.
      ConstraintLayout llGuide = ViewBindings.findChildViewById(rootView, id);
      if (llGuide == null) {
        break missingId;
      }

      id = R.id.rl_animation;
      RelativeLayout rlAnimation = ViewBindings.findChildViewById(rootView, id);
      if (rlAnimation == null) {
        break missingId;
      }

      id = R.id.titleBar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The included title bar is wrapped before the remaining nine ids are checked, so any
      // failure inside its own binding surfaces ahead of them.
      ViewTitlebarTextBinding binding_titleBar = ViewTitlebarTextBinding.bind(titleBar);

      id = R.id.tv_btn_part;
      TextView tvBtnPart = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnPart == null) {
        break missingId;
      }

      id = R.id.tv_enter;
      TextView tvEnter = ViewBindings.findChildViewById(rootView, id);
      if (tvEnter == null) {
        break missingId;
      }

      id = R.id.tv_guide;
      TextView tvGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvGuide == null) {
        break missingId;
      }

      id = R.id.tv_scan_conn;
      TextView tvScanConn = ViewBindings.findChildViewById(rootView, id);
      if (tvScanConn == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // tv_tip and tv_tips are separate ids with separate fields, and each is checked on its own.
      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_wifi_warn;
      TextView tvWifiWarn = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiWarn == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a ConstraintLayout. bind called with a root of
      // another type throws ClassCastException even after every lookup has succeeded.
      return new ActivityMotoPlayConnectBinding((ConstraintLayout) rootView, activityTopBar,
          connectNoWifi, connecting, ivGuide, lavLoading, llGuide, rlAnimation, binding_titleBar,
          tvBtnPart, tvEnter, tvGuide, tvScanConn, tvTip, tvTips, tvWifiWarn);
    }
    // Because id is overwritten just before each lookup, it holds the first absent id. If iv_guide
    // and tv_enter are both missing, iv_guide is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
