/*
 * Gives typed access to the dialog_input_team_name layout: an EditText, an ImageView and three
 * text views under a ConstraintLayout root. The inflate methods build the tree and then call bind.
 * bind checks the five ids in order, builds the holder only if all are found, and otherwise throws
 * with the name of the first missing one.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalor.ridesync.R;

public final class DialogInputTeamNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Shares the id R.id.et with other layouts; findChildViewById searches only this root's tree, so
   * the view from this layout is the one returned.
   */
  @NonNull
  public final EditText et;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final TextView tvCancle;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTitle;

  private DialogInputTeamNameBinding(@NonNull ConstraintLayout rootView, @NonNull EditText et,
      @NonNull ImageView ivBg, @NonNull TextView tvCancle, @NonNull TextView tvSave,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.et = et;
    this.ivBg = ivBg;
    this.tvCancle = tvCancle;
    this.tvSave = tvSave;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputTeamNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout params are applied and the result stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputTeamNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params; attaching is left to addView, so inflate returns
    // the layout root itself.
    View root = inflater.inflate(R.layout.dialog_input_team_name, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputTeamNameBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order, so the first id absent from the layout is the one reported.
      id = R.id.et;
      EditText et = ViewBindings.findChildViewById(rootView, id);
      if (et == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.tv_cancle;
      TextView tvCancle = ViewBindings.findChildViewById(rootView, id);
      if (tvCancle == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, or it throws ClassCastException even when all
      // children exist.
      return new DialogInputTeamNameBinding((ConstraintLayout) rootView, et, ivBg, tvCancle, tvSave,
          tvTitle);
    }
    // Builds the message from the resource name, for example com.bralalor.ridesync:id/tv_save when
    // tv_save is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
