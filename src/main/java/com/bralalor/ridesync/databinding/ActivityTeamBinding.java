/*
 * Wires the activity_team layout to typed fields. inflate builds the view tree from
 * R.layout.activity_team and hands its root to bind. bind finds each of sixteen required children
 * by id and passes them to the private constructor. An instance exists only when every child was
 * found; otherwise bind throws before any object is built. The titleBar child is not stored as a
 * plain view but wrapped by ViewTitlebarTextBinding.bind, so its inner views are reached through
 * that nested binding.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalor.ridesync.R;

/**
 * The constructor is private, so instances come only from bind. The fields are final references
 * into the one inflated tree the binding was built from.
 */
public final class ActivityTeamBinding implements ViewBinding {
  /**
   * The root of that tree is kept private and exposed through getRoot. bind casts it to
   * ConstraintLayout before storing it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout activityTopBar;

  @NonNull
  public final ConstraintLayout clCurrentTeam;

  @NonNull
  public final ImageView ivCurrentTeamIcon;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RecyclerView rvRecorder;

  @NonNull
  public final RecyclerView rvTeamAround;

  /**
   * Holds the nested binding built from the titleBar child, not the child view itself.
   */
  @NonNull
  public final ViewTitlebarTextBinding titleBar;

  @NonNull
  public final TextView tvCreateTeam;

  @NonNull
  public final TextView tvNearbyTeamTitle;

  @NonNull
  public final TextView tvNoRecorder;

  @NonNull
  public final TextView tvNoTeamAround;

  @NonNull
  public final TextView tvNotJoinTeam;

  @NonNull
  public final TextView tvRidesNum;

  @NonNull
  public final TextView tvSearchTeam;

  @NonNull
  public final TextView tvTeamName;

  /**
   * Only bind calls this, after all lookups succeeded, so none of the arguments is null.
   */
  private ActivityTeamBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout activityTopBar, @NonNull ConstraintLayout clCurrentTeam,
      @NonNull ImageView ivCurrentTeamIcon, @NonNull ImageView ivSetting,
      @NonNull LinearLayout llBottom, @NonNull RecyclerView rvRecorder,
      @NonNull RecyclerView rvTeamAround, @NonNull ViewTitlebarTextBinding titleBar,
      @NonNull TextView tvCreateTeam, @NonNull TextView tvNearbyTeamTitle,
      @NonNull TextView tvNoRecorder, @NonNull TextView tvNoTeamAround,
      @NonNull TextView tvNotJoinTeam, @NonNull TextView tvRidesNum,
      @NonNull TextView tvSearchTeam, @NonNull TextView tvTeamName) {
    this.rootView = rootView;
    this.activityTopBar = activityTopBar;
    this.clCurrentTeam = clCurrentTeam;
    this.ivCurrentTeamIcon = ivCurrentTeamIcon;
    this.ivSetting = ivSetting;
    this.llBottom = llBottom;
    this.rvRecorder = rvRecorder;
    this.rvTeamAround = rvTeamAround;
    this.titleBar = titleBar;
    this.tvCreateTeam = tvCreateTeam;
    this.tvNearbyTeamTitle = tvNearbyTeamTitle;
    this.tvNoRecorder = tvNoRecorder;
    this.tvNoTeamAround = tvNoTeamAround;
    this.tvNotJoinTeam = tvNotJoinTeam;
    this.tvRidesNum = tvRidesNum;
    this.tvSearchTeam = tvSearchTeam;
    this.tvTeamName = tvTeamName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no layout params from a container and is not attached.
   * The caller must add getRoot() to a window or parent itself.
   */
  @NonNull
  public static ActivityTeamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, while a non-null parent still
    // supplies the root's layout params. Attaching, when wanted, is done next by addView.
    View root = inflater.inflate(R.layout.activity_team, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach. If a child is missing, the root has already been added to parent
    // when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityTeamBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // A failed lookup breaks out of this labeled block to the error path below. id is assigned
    // before each lookup, so after a break it still holds the id that was not found.
    missingId: {
      id = R.id.activity_top_bar;
      LinearLayout activityTopBar = ViewBindings.findChildViewById(rootView, id);
      if (activityTopBar == null) {
        break missingId;
      }

      id = R.id.cl_current_team;
      ConstraintLayout clCurrentTeam = ViewBindings.findChildViewById(rootView, id);
      if (clCurrentTeam == null) {
        break missingId;
      }

      id = R.id.iv_current_team_icon;
      ImageView ivCurrentTeamIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrentTeamIcon == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.rv_recorder;
      RecyclerView rvRecorder = ViewBindings.findChildViewById(rootView, id);
      if (rvRecorder == null) {
        break missingId;
      }

      id = R.id.rv_team_around;
      RecyclerView rvTeamAround = ViewBindings.findChildViewById(rootView, id);
      if (rvTeamAround == null) {
        break missingId;
      }

      id = R.id.titleBar;
      // Looked up as a plain View, because it is only handed to ViewTitlebarTextBinding.bind to
      // build the nested binding.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      ViewTitlebarTextBinding binding_titleBar = ViewTitlebarTextBinding.bind(titleBar);

      id = R.id.tv_create_team;
      TextView tvCreateTeam = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTeam == null) {
        break missingId;
      }

      id = R.id.tv_nearby_team_title;
      TextView tvNearbyTeamTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNearbyTeamTitle == null) {
        break missingId;
      }

      id = R.id.tv_no_recorder;
      TextView tvNoRecorder = ViewBindings.findChildViewById(rootView, id);
      if (tvNoRecorder == null) {
        break missingId;
      }

      id = R.id.tv_no_team_around;
      TextView tvNoTeamAround = ViewBindings.findChildViewById(rootView, id);
      if (tvNoTeamAround == null) {
        break missingId;
      }

      id = R.id.tv_not_join_team;
      TextView tvNotJoinTeam = ViewBindings.findChildViewById(rootView, id);
      if (tvNotJoinTeam == null) {
        break missingId;
      }

      id = R.id.tv_rides_num;
      TextView tvRidesNum = ViewBindings.findChildViewById(rootView, id);
      if (tvRidesNum == null) {
        break missingId;
      }

      id = R.id.tv_search_team;
      TextView tvSearchTeam = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchTeam == null) {
        break missingId;
      }

      id = R.id.tv_team_name;
      TextView tvTeamName = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamName == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded. The cast throws ClassCastException if the
      // root passed to bind is not a ConstraintLayout.
      return new ActivityTeamBinding((ConstraintLayout) rootView, activityTopBar, clCurrentTeam,
          ivCurrentTeamIcon, ivSetting, llBottom, rvRecorder, rvTeamAround, binding_titleBar,
          tvCreateTeam, tvNearbyTeamTitle, tvNoRecorder, tvNoTeamAround, tvNotJoinTeam, tvRidesNum,
          tvSearchTeam, tvTeamName);
    }
    // Example: if tv_rides_num is absent, every earlier lookup succeeded and id equals
    // R.id.tv_rides_num at the break. getResourceName then returns its full name in
    // package:type/entry form, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, means callers never receive a binding with some
    // fields unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
