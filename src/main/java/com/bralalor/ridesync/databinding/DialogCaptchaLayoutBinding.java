/*
 * Binds the dialog_captcha_layout layout, a ConstraintLayout root containing a close ImageView, a
 * CardView and a CaptchaView, each found by id. inflate builds the tree and calls bind, which
 * resolves the three children in a fixed order. It returns a binding only when all three exist, so
 * callers can use every public field without null checks. Otherwise it throws a
 * NullPointerException carrying the resource name of the missing id.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalor.ridesync.R;
import com.bralalor.ridesync.widget.captcha.CaptchaView;

public final class DialogCaptchaLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView capctaClose;

  @NonNull
  public final CardView cardParent;

  @NonNull
  public final CaptchaView ivView;

  private DialogCaptchaLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView capctaClose, @NonNull CardView cardParent, @NonNull CaptchaView ivView) {
    this.rootView = rootView;
    this.capctaClose = capctaClose;
    this.cardParent = cardParent;
    this.ivView = ivView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCaptchaLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCaptchaLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_captcha_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCaptchaLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // The order capcta_close, card_parent, iv_view decides which id the error reports when more
    // than one view is absent.
    missingId: {
      id = R.id.capcta_close;
      ImageView capctaClose = ViewBindings.findChildViewById(rootView, id);
      if (capctaClose == null) {
        break missingId;
      }

      id = R.id.card_parent;
      CardView cardParent = ViewBindings.findChildViewById(rootView, id);
      if (cardParent == null) {
        break missingId;
      }

      id = R.id.iv_view;
      // The assignment casts to CaptchaView, so a view of another class under iv_view throws
      // ClassCastException here rather than the missing-view error.
      CaptchaView ivView = ViewBindings.findChildViewById(rootView, id);
      if (ivView == null) {
        break missingId;
      }

      // The cast succeeds only if the layout root is a ConstraintLayout.
      return new DialogCaptchaLayoutBinding((ConstraintLayout) rootView, capctaClose, cardParent,
          ivView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
