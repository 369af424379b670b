/*
 * Binds the two views of the layout_dialog_single_btn_tips layout, a plain divider View and a
 * message text. The inflate overloads inflate the layout and pass it to bind. bind checks divider
 * and then tv_msg, and either returns the holder or throws a NullPointerException carrying the
 * name of the first id it could not find.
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

public final class LayoutDialogSingleBtnTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView tvMsg;

  /**
   * Private, so only bind creates instances, with both views already known to be non-null.
   */
  private LayoutDialogSingleBtnTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull TextView tvMsg) {
    this.rootView = rootView;
    this.divider = divider;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogSingleBtnTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogSingleBtnTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never handed to the inflater; a true value is honoured by addView below,
    // which throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.layout_dialog_single_btn_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogSingleBtnTipsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // divider is looked up as a plain View, so any view type carrying this id is accepted. If it
      // is absent, id still equals R.id.divider at the exit.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so a layout with a different root type throws
      // ClassCastException.
      return new LayoutDialogSingleBtnTipsBinding((ConstraintLayout) rootView, divider, tvMsg);
    }
    // Reached only by a break, with id naming the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
