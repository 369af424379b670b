/*
 * Binds the dialog_set_team_password layout to typed fields. inflate builds the view tree from
 * that layout and passes its root to bind. bind looks up five child views by ID and hands them,
 * with the root, to the private constructor. A binding is created only when every lookup succeeds,
 * so its final fields are never null. It holds no state beyond these view references.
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

import com.calnevio.lib.widget.verifyCodeView.VerificationCodeView;
import com.bralalor.ridesync.R;

public final class DialogSetTeamPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final TextView tvCancle;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final VerificationCodeView vcPwd;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private DialogSetTeamPasswordBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBg,
      @NonNull TextView tvCancle, @NonNull TextView tvSave, @NonNull TextView tvTitle,
      @NonNull VerificationCodeView vcPwd) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.tvCancle = tvCancle;
    this.tvSave = tvSave;
    this.tvTitle = tvTitle;
    this.vcPwd = vcPwd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSetTeamPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached;
    // the caller decides where getRoot() goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSetTeamPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the parent supply layout params for the root
    // while this method does the attaching itself; if attachToParent is true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_set_team_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSetTeamPasswordBinding bind(@NonNull View rootView) {
    // Stops at the first missing required view and reports its ID.
    int id;
    // A failed lookup breaks out of this block with id still holding the view just tried. For
    // example, if iv_bg and tv_cancle are found but tv_save is not, id is R.id.tv_save and
    // tv_title and vc_pwd are never checked.
    missingId: {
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

      id = R.id.vc_pwd;
      VerificationCodeView vcPwd = ViewBindings.findChildViewById(rootView, id);
      if (vcPwd == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout; any other root type fails this cast with
      // ClassCastException.
      return new DialogSetTeamPasswordBinding((ConstraintLayout) rootView, ivBg, tvCancle, tvSave,
          tvTitle, vcPwd);
    }
    // getResourceName turns the numeric ID into its readable "package:id/name" form, so the
    // message names the view rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
