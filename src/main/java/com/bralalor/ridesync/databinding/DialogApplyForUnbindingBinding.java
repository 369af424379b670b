/*
 * Binds the R.layout.dialog_apply_for_unbinding tree, a ConstraintLayout root with four TextViews
 * for the title, message and two actions, to typed fields. inflate creates the tree and passes its
 * root to bind. bind looks up the children in the order apply, cancel, message, title, and builds
 * the instance only after all four are found. The first one missing stops the call with a
 * NullPointerException naming its ID.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalor.ridesync.R;

public final class DialogApplyForUnbindingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvApply;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  /**
   * The four TextView parameters are positional and share one type. Swapping two of them in the
   * call inside bind would compile but mislabel the fields, so that call must keep this order.
   */
  private DialogApplyForUnbindingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvApply, @NonNull TextView tvCancel, @NonNull TextView tvMessage,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvApply = tvApply;
    this.tvCancel = tvCancel;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogApplyForUnbindingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent works only when attachToParent is false. With true, addView is called on parent.
   */
  @NonNull
  public static DialogApplyForUnbindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here. The optional attachment below is done by hand so that bind
    // always receives the inflated root.
    View root = inflater.inflate(R.layout.dialog_apply_for_unbinding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogApplyForUnbindingBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported.
    int id;
    missingId: {
      // The order of lookups decides which ID is reported. If tv_cancel and tv_title were both
      // absent, the message would name tv_cancel.
      id = R.id.tv_apply;
      TextView tvApply = ViewBindings.findChildViewById(rootView, id);
      if (tvApply == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only after all four lookups succeeded. The cast requires rootView to be a
      // ConstraintLayout.
      return new DialogApplyForUnbindingBinding((ConstraintLayout) rootView, tvApply, tvCancel,
          tvMessage, tvTitle);
    }
    // id holds the last assigned resource ID, which is the one whose lookup failed. A missing
    // tv_message gives a message ending in package:id/tv_message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
