/*
 * Binds the track recorder layout, whose root is a ShadowLayout, to typed fields. It either
 * inflates R.layout.layout_track_recorder or takes an existing view, looks up every required child
 * by id, and passes them all to the private constructor. Control always runs inflate, then bind,
 * then the constructor. bind stops at the first id it cannot find and throws a
 * NullPointerException naming it, so a binding exists only when all eighteen child views were
 * found. The root view is held twice: privately as rootView for getRoot, and publicly as
 * slRideTrack.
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
import com.bralalor.ridesync.widget.shadow.ShadowLayout;

public final class LayoutTrackRecorderBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ConstraintLayout clRecording;

  @NonNull
  public final ConstraintLayout clStartRecorder;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivAddTrack;

  @NonNull
  public final ImageView ivPause;

  @NonNull
  public final ImageView ivResume;

  @NonNull
  public final ImageView ivStop;

  /**
   * Not a child view: bind assigns the root view itself here, so this is the same object that
   * getRoot returns.
   */
  @NonNull
  public final ShadowLayout slRideTrack;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvFavourites;

  @NonNull
  public final TextView tvGroup;

  @NonNull
  public final TextView tvPoints;

  @NonNull
  public final TextView tvRecord;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeTitle;

  @NonNull
  public final TextView tvUnit;

  /**
   * Reached only from bind after every lookup succeeded, so no field is ever null.
   */
  private LayoutTrackRecorderBinding(@NonNull ShadowLayout rootView,
      @NonNull ConstraintLayout clParent, @NonNull ConstraintLayout clRecording,
      @NonNull ConstraintLayout clStartRecorder, @NonNull View divider,
      @NonNull ImageView ivAddTrack, @NonNull ImageView ivPause, @NonNull ImageView ivResume,
      @NonNull ImageView ivStop, @NonNull ShadowLayout slRideTrack, @NonNull TextView tv,
      @NonNull TextView tvDistance, @NonNull TextView tvFavourites, @NonNull TextView tvGroup,
      @NonNull TextView tvPoints, @NonNull TextView tvRecord, @NonNull TextView tvTime,
      @NonNull TextView tvTimeTitle, @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.clRecording = clRecording;
    this.clStartRecorder = clStartRecorder;
    this.divider = divider;
    this.ivAddTrack = ivAddTrack;
    this.ivPause = ivPause;
    this.ivResume = ivResume;
    this.ivStop = ivStop;
    this.slRideTrack = slRideTrack;
    this.tv = tv;
    this.tvDistance = tvDistance;
    this.tvFavourites = tvFavourites;
    this.tvGroup = tvGroup;
    this.tvPoints = tvPoints;
    this.tvRecord = tvRecord;
    this.tvTime = tvTime;
    this.tvTimeTitle = tvTimeTitle;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTrackRecorderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no ViewGroup to build LayoutParams from, so layout
    // attributes on the root element are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTrackRecorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build proper LayoutParams for the root from that
    // parent without attaching it. Attaching is done separately below, so bind gets the same view
    // either way.
    View root = inflater.inflate(R.layout.layout_track_recorder, parent, false);
    // If attachToParent is true, parent must be non-null, or addView is called on null and throws
    // before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTrackRecorderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labelled block, which skips the return and falls
    // through to the throw below. id still holds the id that failed, because it is declared
    // outside the block.
    missingId: {
      id = R.id.cl_parent;
      // Lookups search the views beneath rootView. Order matters only for the error: with several
      // ids absent, the message names the first one in this sequence.
      ConstraintLayout clParent = ViewBindings.findChildViewById(rootView, id);
      if (clParent == null) {
        break missingId;
      }

      id = R.id.cl_recording;
      ConstraintLayout clRecording = ViewBindings.findChildViewById(rootView, id);
      if (clRecording == null) {
        break missingId;
      }

      id = R.id.cl_start_recorder;
      ConstraintLayout clStartRecorder = ViewBindings.findChildViewById(rootView, id);
      if (clStartRecorder == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_add_track;
      ImageView ivAddTrack = ViewBindings.findChildViewById(rootView, id);
      if (ivAddTrack == null) {
        break missingId;
      }

      id = R.id.iv_pause;
      ImageView ivPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPause == null) {
        break missingId;
      }

      id = R.id.iv_resume;
      ImageView ivResume = ViewBindings.findChildViewById(rootView, id);
      if (ivResume == null) {
        break missingId;
      }

      id = R.id.iv_stop;
      ImageView ivStop = ViewBindings.findChildViewById(rootView, id);
      if (ivStop == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root that is not a ShadowLayout fails here with
      // a ClassCastException instead of the missing-id exception.
      ShadowLayout slRideTrack = (ShadowLayout) rootView;

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_favourites;
      TextView tvFavourites = ViewBindings.findChildViewById(rootView, id);
      if (tvFavourites == null) {
        break missingId;
      }

      id = R.id.tv_group;
      TextView tvGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvGroup == null) {
        break missingId;
      }

      id = R.id.tv_points;
      TextView tvPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvPoints == null) {
        break missingId;
      }

      id = R.id.tv_record;
      TextView tvRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvRecord == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_time_title;
      TextView tvTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTitle == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      return new LayoutTrackRecorderBinding((ShadowLayout) rootView, clParent, clRecording,
          clStartRecorder, divider, ivAddTrack, ivPause, ivResume, ivStop, slRideTrack, tv,
          tvDistance, tvFavourites, tvGroup, tvPoints, tvRecord, tvTime, tvTimeTitle, tvUnit);
    }
    // Turns the numeric id into its full resource name, of the form package:id/entry (for example,
    // ending in id/tv_unit when the last lookup failed), so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
