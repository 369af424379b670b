/*
 * Gives typed access to the dialog_input_team_id layout: an EditText, a background ImageView and
 * three text views under a ConstraintLayout root. The inflate methods build the tree and pass it
 * to bind. bind checks for each child in field order and builds the holder only when all five are
 * found; otherwise it throws with the first missing child's name.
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

public final class DialogInputTeamIdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only editable view in this layout; callers read the entered text from it.
   */
  @NonNull
  public final EditText et;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final TextView tvCancle;

  @NonNull
  public final TextView tvJoin;

  @NonNull
  public final TextView tvTitle;

  private DialogInputTeamIdBinding(@NonNull ConstraintLayout rootView, @NonNull EditText et,
      @NonNull ImageView ivBg, @NonNull TextView tvCancle, @NonNull TextView tvJoin,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.et = et;
    this.ivBg = ivBg;
    this.tvCancle = tvCancle;
    this.tvJoin = tvJoin;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputTeamIdBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the tree detached, with no parent layout params; callers add getRoot() to a container
    // themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputTeamIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the inflated root, not parent, is returned for bind.
    View root = inflater.inflate(R.layout.dialog_input_team_id, parent, false);
    // Requires a non-null parent whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputTeamIdBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // If both et and tv_join are absent, the exception names et, because lookups stop at the
      // first failure.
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

      // The cast requires the layout's root to be a ConstraintLayout; a different root type throws
      // ClassCastException.
      return new DialogInputTeamIdBinding((ConstraintLayout) rootView, et, ivBg, tvCancle, tvJoin,
          tvTitle);
    }
    // The id is turned into a name such as com.bralalor.ridesync:id/tv_join, so the failure points
    // at the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
