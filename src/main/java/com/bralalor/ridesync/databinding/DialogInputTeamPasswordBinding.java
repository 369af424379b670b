/*
 * Gives typed access to the dialog_input_team_password layout: an ImageView, three text views and
 * a VerificationCodeView under a ConstraintLayout root. The inflate methods build the tree and
 * hand it to bind. bind resolves the five children in field order and constructs the holder only
 * when all are present. A missing child stops the lookups and makes bind throw with that child's
 * resource name.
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

public final class DialogInputTeamPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final TextView tvCancle;

  @NonNull
  public final TextView tvJoin;

  @NonNull
  public final TextView tvTitle;

  /**
   * The only field typed from outside this project and the Android libraries; bind assigns the
   * view found under R.id.vc_pwd to this type without a cast.
   */
  @NonNull
  public final VerificationCodeView vcPwd;

  private DialogInputTeamPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBg, @NonNull TextView tvCancle, @NonNull TextView tvJoin,
      @NonNull TextView tvTitle, @NonNull VerificationCodeView vcPwd) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.tvCancle = tvCancle;
    this.tvJoin = tvJoin;
    this.tvTitle = tvTitle;
    this.vcPwd = vcPwd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputTeamPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached and has no parent layout params
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputTeamPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the dialog's root rather than parent;
    // attaching happens afterwards, only on request.
    View root = inflater.inflate(R.layout.dialog_input_team_password, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputTeamPasswordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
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

      id = R.id.tv_join;
      TextView tvJoin = ViewBindings.findChildViewById(rootView, id);
      if (tvJoin == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // vc_pwd is checked last, so it is reported only if the four views before it were all found.
      id = R.id.vc_pwd;
      VerificationCodeView vcPwd = ViewBindings.findChildViewById(rootView, id);
      if (vcPwd == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The cast requires a ConstraintLayout root
      // element; any other root type throws ClassCastException.
      return new DialogInputTeamPasswordBinding((ConstraintLayout) rootView, ivBg, tvCancle, tvJoin,
          tvTitle, vcPwd);
    }
    // For a missing vc_pwd, the message ends in com.bralalor.ridesync:id/vc_pwd.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
