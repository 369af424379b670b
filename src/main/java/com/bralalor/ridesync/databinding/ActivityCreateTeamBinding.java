/*
 * Gives typed access to the views of the activity_create_team layout, so callers read fields
 * instead of searching the tree by id. Both inflate methods build the tree from that layout and
 * pass its root to bind, and bind can also be called on a tree inflated elsewhere. bind looks up
 * each required child by id in a fixed order and wraps the titleBar include in its own nested
 * binding. It constructs the object only after every lookup succeeds; otherwise it throws, naming
 * the first id it could not find. The fields are final, so a binding stays tied to the one tree it
 * was built from.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalor.ridesync.R;

public final class ActivityCreateTeamBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot; bind casts the view it receives to ConstraintLayout, so a
   * root of another class fails with ClassCastException instead of being stored.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout activityTopBar;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final ImageView ivShowHide;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llPassword;

  @NonNull
  public final LinearLayout llPrivacyTeam;

  @NonNull
  public final Switch switchBt;

  @NonNull
  public final Switch switchShareMyPosition;

  @NonNull
  public final Switch switchShowTeammateNikeName;

  @NonNull
  public final Switch switchTeamVisible;

  /**
   * Holds the nested binding for the included title bar rather than the bare view, so callers go
   * through that binding object to reach the included layout.
   */
  @NonNull
  public final ViewTitlebarTextBinding titleBar;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvLeave;

  @NonNull
  public final TextView tvPrivateTeamTitle;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvShareMyPosition;

  @NonNull
  public final TextView tvShowTeammateNikeName;

  @NonNull
  public final TextView tvTeamId;

  @NonNull
  public final TextView tvTeamIdTitle;

  @NonNull
  public final TextView tvTeamInfoTitle;

  @NonNull
  public final TextView tvTeamName;

  @NonNull
  public final TextView tvTeamNameTitle;

  @NonNull
  public final TextView tvTeamPassword;

  @NonNull
  public final TextView tvTeamPasswordTitle;

  @NonNull
  public final TextView tvTeamVisible;

  /**
   * Private, so instances only come from bind, which has null-checked every argument first. The
   * argument order must match the call in bind exactly: four parameters are Switch and fourteen
   * are TextView, so swapping two of them would still compile but point fields at the wrong views.
   */
  private ActivityCreateTeamBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout activityTopBar, @NonNull ImageView ivCopy,
      @NonNull ImageView ivShowHide, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llPassword, @NonNull LinearLayout llPrivacyTeam,
      @NonNull Switch switchBt, @NonNull Switch switchShareMyPosition,
      @NonNull Switch switchShowTeammateNikeName, @NonNull Switch switchTeamVisible,
      @NonNull ViewTitlebarTextBinding titleBar, @NonNull TextView tvConfirm,
      @NonNull TextView tvLeave, @NonNull TextView tvPrivateTeamTitle, @NonNull TextView tvShare,
      @NonNull TextView tvShareMyPosition, @NonNull TextView tvShowTeammateNikeName,
      @NonNull TextView tvTeamId, @NonNull TextView tvTeamIdTitle, @NonNull TextView tvTeamInfoTitle,
      @NonNull TextView tvTeamName, @NonNull TextView tvTeamNameTitle,
      @NonNull TextView tvTeamPassword, @NonNull TextView tvTeamPasswordTitle,
      @NonNull TextView tvTeamVisible) {
    this.rootView = rootView;
    this.activityTopBar = activityTopBar;
    this.ivCopy = ivCopy;
    this.ivShowHide = ivShowHide;
    this.llBottom = llBottom;
    this.llPassword = llPassword;
    this.llPrivacyTeam = llPrivacyTeam;
    this.switchBt = switchBt;
    this.switchShareMyPosition = switchShareMyPosition;
    this.switchShowTeammateNikeName = switchShowTeammateNikeName;
    this.switchTeamVisible = switchTeamVisible;
    this.titleBar = titleBar;
    this.tvConfirm = tvConfirm;
    this.tvLeave = tvLeave;
    this.tvPrivateTeamTitle = tvPrivateTeamTitle;
    this.tvShare = tvShare;
    this.tvShareMyPosition = tvShareMyPosition;
    this.tvShowTeammateNikeName = tvShowTeammateNikeName;
    this.tvTeamId = tvTeamId;
    this.tvTeamIdTitle = tvTeamIdTitle;
    this.tvTeamInfoTitle = tvTeamInfoTitle;
    this.tvTeamName = tvTeamName;
    this.tvTeamNameTitle = tvTeamNameTitle;
    this.tvTeamPassword = tvTeamPassword;
    this.tvTeamPasswordTitle = tvTeamPasswordTitle;
    this.tvTeamVisible = tvTeamVisible;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the layout's root gets no LayoutParams from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityCreateTeamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned view is the layout's own root
    // rather than the parent, and bind needs that root. A non-null parent here only supplies
    // LayoutParams; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_create_team, parent, false);
    // With attachToParent true the caller must pass a non-null parent, since addView is called on
    // it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Does not inflate; it works on any existing view whose tree holds the expected ids. On success
   * it returns a new binding; on the first absent id it throws and returns nothing.
   */
  @NonNull
  public static ActivityCreateTeamBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the id just tried,
    // skipping the constructor and reaching the error path. Example: if activity_top_bar is found
    // but iv_copy is absent, id equals R.id.iv_copy at the break, the message names iv_copy, and
    // the later ids are never checked.
    missingId: {
      id = R.id.activity_top_bar;
      // findChildViewById is generic, so the result is cast to the declared type on assignment; a
      // view with this id but an unrelated class throws ClassCastException instead of taking the
      // missing-view path.
      LinearLayout activityTopBar = ViewBindings.findChildViewById(rootView, id);
      if (activityTopBar == null) {
        break missingId;
      }

      id = R.id.iv_copy;
      ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.iv_show_hide;
      ImageView ivShowHide = ViewBindings.findChildViewById(rootView, id);
      if (ivShowHide == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_password;
      LinearLayout llPassword = ViewBindings.findChildViewById(rootView, id);
      if (llPassword == null) {
        break missingId;
      }

      id = R.id.ll_privacy_team;
      LinearLayout llPrivacyTeam = ViewBindings.findChildViewById(rootView, id);
      if (llPrivacyTeam == null) {
        break missingId;
      }

      id = R.id.switchBt;
      Switch switchBt = ViewBindings.findChildViewById(rootView, id);
      if (switchBt == null) {
        break missingId;
      }

      id = R.id.switch_share_my_position;
      Switch switchShareMyPosition = ViewBindings.findChildViewById(rootView, id);
      if (switchShareMyPosition == null) {
        break missingId;
      }

      id = R.id.switch_show_teammate_nike_name;
      Switch switchShowTeammateNikeName = ViewBindings.findChildViewById(rootView, id);
      if (switchShowTeammateNikeName == null) {
        break missingId;
      }

      id = R.id.switch_team_visible;
      Switch switchTeamVisible = ViewBindings.findChildViewById(rootView, id);
      if (switchTeamVisible == null) {
        break missingId;
      }

      id = R.id.titleBar;
      // Fetched as a plain View because only the nested binding built from it is stored; it is
      // still null-checked like the other lookups.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Runs midway through the sequence, so any exception this nested bind raises leaves this
      // method before tv_confirm and the later ids are looked up.
      ViewTitlebarTextBinding binding_titleBar = ViewTitlebarTextBinding.bind(titleBar);

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_leave;
      TextView tvLeave = ViewBindings.findChildViewById(rootView, id);
      if (tvLeave == null) {
        break missingId;
      }

      id = R.id.tv_private_team_title;
      TextView tvPrivateTeamTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivateTeamTitle == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_share_my_position;
      TextView tvShareMyPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvShareMyPosition == null) {
        break missingId;
      }

      id = R.id.tv_show_teammate_nike_name;
      TextView tvShowTeammateNikeName = ViewBindings.findChildViewById(rootView, id);
      if (tvShowTeammateNikeName == null) {
        break missingId;
      }

      id = R.id.tv_team_id;
      TextView tvTeamId = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamId == null) {
        break missingId;
      }

      id = R.id.tv_team_id_title;
      TextView tvTeamIdTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamIdTitle == null) {
        break missingId;
      }

      id = R.id.tv_team_info_title;
      TextView tvTeamInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamInfoTitle == null) {
        break missingId;
      }

      id = R.id.tv_team_name;
      TextView tvTeamName = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamName == null) {
        break missingId;
      }

      id = R.id.tv_team_name_title;
      TextView tvTeamNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamNameTitle == null) {
        break missingId;
      }

      id = R.id.tv_team_password;
      TextView tvTeamPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamPassword == null) {
        break missingId;
      }

      id = R.id.tv_team_password_title;
      TextView tvTeamPasswordTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamPasswordTitle == null) {
        break missingId;
      }

      id = R.id.tv_team_visible;
      TextView tvTeamVisible = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamVisible == null) {
        break missingId;
      }

      // Reached only when every lookup above has succeeded. The root is cast here, so a layout
      // whose root is not a ConstraintLayout fails only after all its children have been found.
      return new ActivityCreateTeamBinding((ConstraintLayout) rootView, activityTopBar, ivCopy,
          ivShowHide, llBottom, llPassword, llPrivacyTeam, switchBt, switchShareMyPosition,
          switchShowTeammateNikeName, switchTeamVisible, binding_titleBar, tvConfirm, tvLeave,
          tvPrivateTeamTitle, tvShare, tvShareMyPosition, tvShowTeammateNikeName, tvTeamId,
          tvTeamIdTitle, tvTeamInfoTitle, tvTeamName, tvTeamNameTitle, tvTeamPassword,
          tvTeamPasswordTitle, tvTeamVisible);
    }
    // Turns the numeric id still held in id into its full resource name, in the package:id/entry
    // form, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
