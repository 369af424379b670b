/*
 * Binds the layout_full_screen_mask layout: a Lottie animation view, three image buttons and a
 * ScrollTextView, all below a ConstraintLayout root. The inflate overloads inflate the layout and
 * pass it to bind. bind resolves each child by id in a fixed order and builds the holder with
 * final fields only when every one is present. Otherwise it throws a NullPointerException naming
 * the first missing id.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.bralalor.ridesync.R;
import com.bralalor.ridesync.widget.ScrollTextView;

public final class LayoutFullScreenMaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is a LottieAnimationView, so the layout must declare anim_view as that class or a
   * subclass. The generic lookup's implicit cast fails otherwise.
   */
  @NonNull
  public final LottieAnimationView animView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivFavourite;

  /**
   * The holder exposes the app's own ScrollTextView type here, so code using this field can reach
   * members beyond those of TextView.
   */
  @NonNull
  public final ScrollTextView tvScrollTextView;

  private LayoutFullScreenMaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animView, @NonNull ImageView ivBack,
      @NonNull ImageView ivDownload, @NonNull ImageView ivFavourite,
      @NonNull ScrollTextView tvScrollTextView) {
    this.rootView = rootView;
    this.animView = animView;
    this.ivBack = ivBack;
    this.ivDownload = ivDownload;
    this.ivFavourite = ivFavourite;
    this.tvScrollTextView = tvScrollTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFullScreenMaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFullScreenMaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params during inflation; joining it happens through addView,
    // which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_full_screen_mask, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFullScreenMaskBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run anim_view, iv_back, iv_download, iv_favourite, then tv_scroll_text_view, and
      // stop at the first failure. For example, without iv_download the exit leaves id equal to
      // R.id.iv_download, and the last two ids are never searched.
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

      id = R.id.tv_scroll_text_view;
      ScrollTextView tvScrollTextView = ViewBindings.findChildViewById(rootView, id);
      if (tvScrollTextView == null) {
        break missingId;
      }

      // Reached only when all five views were found. The cast requires a ConstraintLayout root.
      return new LayoutFullScreenMaskBinding((ConstraintLayout) rootView, animView, ivBack,
          ivDownload, ivFavourite, tvScrollTextView);
    }
    // The raw id is turned into its resource name so the exception text names the view.
    // getResourceName throws Resources.NotFoundException instead if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
