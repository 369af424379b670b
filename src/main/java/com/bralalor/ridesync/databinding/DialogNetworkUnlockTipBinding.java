/*
 * Gives typed access to the dialog_network_unlock_tip layout: two nested ConstraintLayouts, an
 * AppCompatImageView and five text views under a ConstraintLayout root. The inflate methods build
 * the tree and pass it to bind. bind searches for each of the eight children in field order and
 * builds the holder only when every one is found. Otherwise it throws with the resource name of
 * the first child that is missing.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalor.ridesync.R;

public final class DialogNetworkUnlockTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested ConstraintLayout, separate from rootView; both have to be present for bind to
   * succeed.
   */
  @NonNull
  public final ConstraintLayout contextLayout;

  @NonNull
  public final AppCompatImageView ivImage;

  /**
   * Also a ConstraintLayout, which callers can use as a larger container around the close text
   * view.
   */
  @NonNull
  public final ConstraintLayout layoutClose;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvRetry;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  private DialogNetworkUnlockTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contextLayout, @NonNull AppCompatImageView ivImage,
      @NonNull ConstraintLayout layoutClose, @NonNull TextView tvClose,
      @NonNull TextView tvContent, @NonNull TextView tvRetry, @NonNull TextView tvTip,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.contextLayout = contextLayout;
    this.ivImage = ivImage;
    this.layoutClose = layoutClose;
    this.tvClose = tvClose;
    this.tvContent = tvContent;
    this.tvRetry = tvRetry;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNetworkUnlockTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNetworkUnlockTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, because with true inflate would return parent and bind would
    // then search the wrong tree root.
    View root = inflater.inflate(R.layout.dialog_network_unlock_tip, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws NullPointerException here, after
      // inflation.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNetworkUnlockTipBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The two container layouts are looked up before the text views, so a layout missing both
      // contextLayout and tv_title reports contextLayout.
      id = R.id.contextLayout;
      ConstraintLayout contextLayout = ViewBindings.findChildViewById(rootView, id);
      if (contextLayout == null) {
        break missingId;
      }

      id = R.id.iv_image;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // The ids mix camelCase (layoutClose, contextLayout) with snake_case (tv_close); each must
      // match the layout's android:id exactly, or the lookup returns null.
      id = R.id.layoutClose;
      ConstraintLayout layoutClose = ViewBindings.findChildViewById(rootView, id);
      if (layoutClose == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeeded, so every @NonNull field receives a real
      // view. The cast requires a ConstraintLayout root; any other root type throws
      // ClassCastException.
      return new DialogNetworkUnlockTipBinding((ConstraintLayout) rootView, contextLayout, ivImage,
          layoutClose, tvClose, tvContent, tvRetry, tvTip, tvTitle);
    }
    // For a missing layoutClose, the name is com.bralalor.ridesync:id/layoutClose, keeping the
    // id's spelling from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
