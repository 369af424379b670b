/*
 * Gives typed access to the four views of the layout_dialog_service_expiration layout: a
 * background image and three texts. The inflate overloads inflate that layout and pass it to bind,
 * while an existing root can go straight to bind. bind resolves the children in the order iv_bg,
 * tv_attach_car, tv_buy, tv_content. It returns a holder with final fields only when all four are
 * present, and otherwise throws naming the first absent id.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalor.ridesync.R;

public final class LayoutDialogServiceExpirationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final TextView tvAttachCar;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvContent;

  /**
   * Only bind calls this constructor, and only after each view has been found.
   */
  private LayoutDialogServiceExpirationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBg, @NonNull TextView tvAttachCar, @NonNull TextView tvBuy,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.tvAttachCar = tvAttachCar;
    this.tvBuy = tvBuy;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogServiceExpirationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogServiceExpirationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it; attaching is left to the
    // addView call below. That call needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_dialog_service_expiration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogServiceExpirationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Because id is set before each search, it always names the view whose lookup failed. For
      // example, a layout without tv_buy exits with id equal to R.id.tv_buy, and tv_content is
      // then never searched.
      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.tv_attach_car;
      TextView tvAttachCar = ViewBindings.findChildViewById(rootView, id);
      if (tvAttachCar == null) {
        break missingId;
      }

      id = R.id.tv_buy;
      TextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, or it throws
      // ClassCastException.
      return new LayoutDialogServiceExpirationBinding((ConstraintLayout) rootView, ivBg,
          tvAttachCar, tvBuy, tvContent);
    }
    // The message carries the resolved resource name rather than the raw integer, so the absent
    // view can be identified in the stack trace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
