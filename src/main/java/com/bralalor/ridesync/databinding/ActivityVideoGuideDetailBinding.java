/*
 * Binds the eleven required views of the activity_video_guide_detail layout to typed final fields.
 * The inflate overloads inflate the layout and hand its root to bind. bind looks up each id in a
 * fixed order. Unlike layouts with included sub-layouts, every field here is a plain view, so no
 * nested binding is built. A missing id stops the walk and raises an exception naming that id.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.bralalor.ridesync.R;
import com.bralalor.ridesync.widget.JZVideoPlayer;

/**
 * Reachable only through bind, since the constructor is private; every field is a view found by id
 * and checked for null.
 */
public final class ActivityVideoGuideDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivFavourite;

  @NonNull
  public final NestedScrollView sv;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvIntroduce;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvVideoInfo;

  @NonNull
  public final JZVideoPlayer videoView;

  @NonNull
  public final WebView webview;

  /**
   * Stores the eleven views and the root as given; no checks are repeated here.
   */
  private ActivityVideoGuideDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animView, @NonNull ImageView ivBack,
      @NonNull ImageView ivDownload, @NonNull ImageView ivFavourite,
      @NonNull NestedScrollView sv, @NonNull TextView tv, @NonNull TextView tvIntroduce,
      @NonNull TextView tvTime, @NonNull TextView tvVideoInfo, @NonNull JZVideoPlayer videoView,
      @NonNull WebView webview) {
    this.rootView = rootView;
    this.animView = animView;
    this.ivBack = ivBack;
    this.ivDownload = ivDownload;
    this.ivFavourite = ivFavourite;
    this.sv = sv;
    this.tv = tv;
    this.tvIntroduce = tvIntroduce;
    this.tvTime = tvTime;
    this.tvVideoInfo = tvVideoInfo;
    this.videoView = videoView;
    this.webview = webview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoGuideDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoGuideDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false means the inflater never attaches, so root is always the layout's own root and not
    // parent.
    View root = inflater.inflate(R.layout.activity_video_guide_detail, parent, false);
    if (attachToParent) {
      // parent must be non-null here, as addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoGuideDetailBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported below.
    int id;
    // Any failed check breaks to the throw after the block; the return inside is reached only when
    // all eleven views are found.
    missingId: {
      // id is reassigned before each lookup, so after a break it names the view that was null.
      id = R.id.anim_view;
      LottieAnimationView animView = ViewBindings.findChildViewById(rootView, id);
      if (animView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_download;
      ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.iv_favourite;
      ImageView ivFavourite = ViewBindings.findChildViewById(rootView, id);
      if (ivFavourite == null) {
        break missingId;
      }

      id = R.id.sv;
      NestedScrollView sv = ViewBindings.findChildViewById(rootView, id);
      if (sv == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv_introduce;
      TextView tvIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduce == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_video_info;
      TextView tvVideoInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoInfo == null) {
        break missingId;
      }

      id = R.id.video_view;
      JZVideoPlayer videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new ActivityVideoGuideDetailBinding((ConstraintLayout) rootView, animView, ivBack,
          ivDownload, ivFavourite, sv, tv, tvIntroduce, tvTime, tvVideoInfo, videoView, webview);
    }
    // For example, if only webview is absent, ten lookups pass and id is still R.id.webview here,
    // so the message ends with ":id/webview".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
