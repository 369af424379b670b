/*
 * Gives typed access to the fragment_rides screen: a ConstraintLayout root holding a Mapbox map
 * view, a track recorder panel, shadow layouts, image views, text views and a few containers. Both
 * inflate overloads read the layout and pass its root to bind. bind resolves each child by id in
 * turn and calls the private constructor only when every lookup has succeeded. The holder keeps
 * nothing but these references and calls no method on them, so listeners and the map's lifecycle
 * belong to whoever owns it. The first id not found stops binding with a NullPointerException
 * naming that id, and later ids are never searched.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalor.ridesync.R;
import com.bralalor.ridesync.teamride.view.RidesFreeExpireDialogContainer;
import com.bralalor.ridesync.teamride.view.TrackRecorderPanel;
import com.bralalor.ridesync.widget.StrokedTextView;
import com.bralalor.ridesync.widget.shadow.ShadowLayout;
import com.mapbox.maps.MapView;

/**
 * Instances exist only through bind, so every public field is non-null and fixed for the life of
 * the holder; binding a new view tree needs a new instance.
 */
public final class FragmentRidesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier is a ConstraintLayout helper view, so it sits in the tree and is found by id like any
   * visible child.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final FrameLayout flOrientation;

  /**
   * Not a separate child: bind assigns the root view itself here, so this field and getRoot return
   * the same object.
   */
  @NonNull
  public final ConstraintLayout fragmentContainer;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivCloseSelectPoint;

  @NonNull
  public final ImageView ivFollowDirection;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final ImageView ivPointToAdd;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivTBox;

  @NonNull
  public final ImageView ivTrack;

  @NonNull
  public final ImageView ivTrail;

  @NonNull
  public final ImageView ivZoomToShowAllTeammate;

  @NonNull
  public final LinearLayout llLinesStyle;

  @NonNull
  public final LinearLayout llRidesHeader;

  @NonNull
  public final LinearLayout llSelectPointMessage;

  /**
   * Only a reference; nothing in this class starts, stops or destroys the map.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final NestedScrollView nsvTest;

  @NonNull
  public final RidesFreeExpireDialogContainer ridesExpireDialogContainer;

  @NonNull
  public final ShadowLayout slMessage;

  @NonNull
  public final ShadowLayout slRideMoveToCurrent;

  @NonNull
  public final ShadowLayout slRideSearch;

  @NonNull
  public final ShadowLayout slSettings;

  @NonNull
  public final ShadowLayout slTeamMateInfo;

  @NonNull
  public final ShadowLayout slZoomToShowAllTeammate;

  @NonNull
  public final TrackRecorderPanel trackRecorderPanel;

  @NonNull
  public final StrokedTextView tvFollowingDistance;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvSelectPoint;

  @NonNull
  public final TextView tvTBox;

  @NonNull
  public final TextView tvTeamName;

  @NonNull
  public final TextView tvTeammateNum;

  @NonNull
  public final TextView tvTest;

  @NonNull
  public final TextView tvTrack;

  @NonNull
  public final TextView tvTrail;

  /**
   * Many parameters share a type, as in the ImageView, ShadowLayout and TextView runs. Swapping
   * two arguments would still compile and bind the wrong views, so keep bind's call and this list
   * in the same order.
   */
  private FragmentRidesBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull FrameLayout flOrientation, @NonNull ConstraintLayout fragmentContainer,
      @NonNull ImageView ivAdd, @NonNull ImageView ivCloseSelectPoint,
      @NonNull ImageView ivFollowDirection, @NonNull ImageView ivLocation,
      @NonNull ImageView ivPointToAdd, @NonNull ImageView ivSearch, @NonNull ImageView ivSetting,
      @NonNull ImageView ivTBox, @NonNull ImageView ivTrack, @NonNull ImageView ivTrail,
      @NonNull ImageView ivZoomToShowAllTeammate, @NonNull LinearLayout llLinesStyle,
      @NonNull LinearLayout llRidesHeader, @NonNull LinearLayout llSelectPointMessage,
      @NonNull MapView mapView, @NonNull NestedScrollView nsvTest,
      @NonNull RidesFreeExpireDialogContainer ridesExpireDialogContainer,
      @NonNull ShadowLayout slMessage, @NonNull ShadowLayout slRideMoveToCurrent,
      @NonNull ShadowLayout slRideSearch, @NonNull ShadowLayout slSettings,
      @NonNull ShadowLayout slTeamMateInfo, @NonNull ShadowLayout slZoomToShowAllTeammate,
      @NonNull TrackRecorderPanel trackRecorderPanel,
      @NonNull StrokedTextView tvFollowingDistance, @NonNull TextView tvMessage,
      @NonNull TextView tvSearch, @NonNull TextView tvSelectPoint, @NonNull TextView tvTBox,
      @NonNull TextView tvTeamName, @NonNull TextView tvTeammateNum, @NonNull TextView tvTest,
      @NonNull TextView tvTrack, @NonNull TextView tvTrail) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.flOrientation = flOrientation;
    this.fragmentContainer = fragmentContainer;
    this.ivAdd = ivAdd;
    this.ivCloseSelectPoint = ivCloseSelectPoint;
    this.ivFollowDirection = ivFollowDirection;
    this.ivLocation = ivLocation;
    this.ivPointToAdd = ivPointToAdd;
    this.ivSearch = ivSearch;
    this.ivSetting = ivSetting;
    this.ivTBox = ivTBox;
    this.ivTrack = ivTrack;
    this.ivTrail = ivTrail;
    this.ivZoomToShowAllTeammate = ivZoomToShowAllTeammate;
    this.llLinesStyle = llLinesStyle;
    this.llRidesHeader = llRidesHeader;
    this.llSelectPointMessage = llSelectPointMessage;
    this.mapView = mapView;
    this.nsvTest = nsvTest;
    this.ridesExpireDialogContainer = ridesExpireDialogContainer;
    this.slMessage = slMessage;
    this.slRideMoveToCurrent = slRideMoveToCurrent;
    this.slRideSearch = slRideSearch;
    this.slSettings = slSettings;
    this.slTeamMateInfo = slTeamMateInfo;
    this.slZoomToShowAllTeammate = slZoomToShowAllTeammate;
    this.trackRecorderPanel = trackRecorderPanel;
    this.tvFollowingDistance = tvFollowingDistance;
    this.tvMessage = tvMessage;
    this.tvSearch = tvSearch;
    this.tvSelectPoint = tvSelectPoint;
    this.tvTBox = tvTBox;
    this.tvTeamName = tvTeamName;
    this.tvTeammateNum = tvTeammateNum;
    this.tvTest = tvTest;
    this.tvTrack = tvTrack;
    this.tvTrail = tvTrail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRidesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout_ attributes get no matching layout parameters until it is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRidesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout parameters; the view is attached below when asked, so bind
    // always receives the layout's root.
    View root = inflater.inflate(R.layout.fragment_rides, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRidesBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.barrier;
      // findChildViewById searches the children of rootView and everything below them, not
      // rootView itself. Its generic result is cast on assignment, so a view of another class
      // under this id throws ClassCastException instead of the missing-view error.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.fl_orientation;
      // Example: with fl_orientation and iv_add both absent, binding stops here and the message
      // names fl_orientation; iv_add is never searched.
      FrameLayout flOrientation = ViewBindings.findChildViewById(rootView, id);
      if (flOrientation == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so it cannot fail and leaves id unchanged.
      ConstraintLayout fragmentContainer = (ConstraintLayout) rootView;

      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_close_select_point;
      ImageView ivCloseSelectPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseSelectPoint == null) {
        break missingId;
      }

      id = R.id.iv_follow_direction;
      ImageView ivFollowDirection = ViewBindings.findChildViewById(rootView, id);
      if (ivFollowDirection == null) {
        break missingId;
      }

      id = R.id.iv_location;
      // id is set before each search, so at any break it holds the id just searched; moving an
      // assignment after its lookup would report the previous view's id.
      ImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.iv_point_to_add;
      ImageView ivPointToAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivPointToAdd == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.iv_t_box;
      // Field names follow the ids with underscores dropped and the next letter capitalised, so
      // iv_t_box binds to ivTBox.
      ImageView ivTBox = ViewBindings.findChildViewById(rootView, id);
      if (ivTBox == null) {
        break missingId;
      }

      id = R.id.iv_track;
      ImageView ivTrack = ViewBindings.findChildViewById(rootView, id);
      if (ivTrack == null) {
        break missingId;
      }

      id = R.id.iv_trail;
      ImageView ivTrail = ViewBindings.findChildViewById(rootView, id);
      if (ivTrail == null) {
        break missingId;
      }

      id = R.id.iv_zoom_to_show_all_teammate;
      // Each ImageView lookup also accepts any subclass of ImageView placed under that id in the
      // layout.
      ImageView ivZoomToShowAllTeammate = ViewBindings.findChildViewById(rootView, id);
      if (ivZoomToShowAllTeammate == null) {
        break missingId;
      }

      id = R.id.ll_lines_style;
      // Finding a container checks only that it exists; each of its bound descendants needs its
      // own lookup.
      LinearLayout llLinesStyle = ViewBindings.findChildViewById(rootView, id);
      if (llLinesStyle == null) {
        break missingId;
      }

      id = R.id.ll_rides_header;
      LinearLayout llRidesHeader = ViewBindings.findChildViewById(rootView, id);
      if (llRidesHeader == null) {
        break missingId;
      }

      id = R.id.ll_select_point_message;
      LinearLayout llSelectPointMessage = ViewBindings.findChildViewById(rootView, id);
      if (llSelectPointMessage == null) {
        break missingId;
      }

      id = R.id.mapView;
      // Binding only fetches the map view and makes no call on it.
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.nsv_test;
      // nsv_test and tv_test are required like every other id: removing either from the layout
      // makes every bind of it throw.
      NestedScrollView nsvTest = ViewBindings.findChildViewById(rootView, id);
      if (nsvTest == null) {
        break missingId;
      }

      id = R.id.rides_expire_dialog_container;
      // For an app view like this container, the layout must declare this class or a subclass
      // under the id, or the assignment throws ClassCastException.
      RidesFreeExpireDialogContainer ridesExpireDialogContainer = ViewBindings.findChildViewById(rootView, id);
      if (ridesExpireDialogContainer == null) {
        break missingId;
      }

      id = R.id.sl_message;
      // Ids are searched in alphabetical order, and the shadow layouts from sl_message to
      // sl_zoom_to_show_all_teammate follow it too; this order decides which id is reported when
      // several are missing.
      ShadowLayout slMessage = ViewBindings.findChildViewById(rootView, id);
      if (slMessage == null) {
        break missingId;
      }

      id = R.id.sl_ride_move_to_current;
      ShadowLayout slRideMoveToCurrent = ViewBindings.findChildViewById(rootView, id);
      if (slRideMoveToCurrent == null) {
        break missingId;
      }

      id = R.id.sl_ride_search;
      ShadowLayout slRideSearch = ViewBindings.findChildViewById(rootView, id);
      if (slRideSearch == null) {
        break missingId;
      }

      id = R.id.sl_settings;
      ShadowLayout slSettings = ViewBindings.findChildViewById(rootView, id);
      if (slSettings == null) {
        break missingId;
      }

      id = R.id.sl_team_mate_info;
      ShadowLayout slTeamMateInfo = ViewBindings.findChildViewById(rootView, id);
      if (slTeamMateInfo == null) {
        break missingId;
      }

      id = R.id.sl_zoom_to_show_all_teammate;
      ShadowLayout slZoomToShowAllTeammate = ViewBindings.findChildViewById(rootView, id);
      if (slZoomToShowAllTeammate == null) {
        break missingId;
      }

      id = R.id.trackRecorderPanel;
      // The panel already exists before bind runs, so whatever its constructor does has happened;
      // bind only fetches the reference.
      TrackRecorderPanel trackRecorderPanel = ViewBindings.findChildViewById(rootView, id);
      if (trackRecorderPanel == null) {
        break missingId;
      }

      id = R.id.tv_following_distance;
      // Bound as StrokedTextView rather than TextView so callers reach its own methods without a
      // cast; a plain TextView under this id fails the assignment.
      StrokedTextView tvFollowingDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowingDistance == null) {
        break missingId;
      }

      id = R.id.tv_message;
      // The remaining text lookups accept any TextView subclass under each id; among the text
      // fields, only tv_following_distance above must be a StrokedTextView.
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tv_select_point;
      TextView tvSelectPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectPoint == null) {
        break missingId;
      }

      id = R.id.tv_t_box;
      TextView tvTBox = ViewBindings.findChildViewById(rootView, id);
      if (tvTBox == null) {
        break missingId;
      }

      id = R.id.tv_team_name;
      TextView tvTeamName = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamName == null) {
        break missingId;
      }

      id = R.id.tv_teammate_num;
      TextView tvTeammateNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTeammateNum == null) {
        break missingId;
      }

      id = R.id.tv_test;
      TextView tvTest = ViewBindings.findChildViewById(rootView, id);
      if (tvTest == null) {
        break missingId;
      }

      id = R.id.tv_track;
      TextView tvTrack = ViewBindings.findChildViewById(rootView, id);
      if (tvTrack == null) {
        break missingId;
      }

      id = R.id.tv_trail;
      // Searched last, so a missing tv_trail is reported only when everything above was found.
      TextView tvTrail = ViewBindings.findChildViewById(rootView, id);
      if (tvTrail == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded, so no field of the new holder is null.
      return new FragmentRidesBinding((ConstraintLayout) rootView, barrier, flOrientation,
          fragmentContainer, ivAdd, ivCloseSelectPoint, ivFollowDirection, ivLocation, ivPointToAdd,
          ivSearch, ivSetting, ivTBox, ivTrack, ivTrail, ivZoomToShowAllTeammate, llLinesStyle,
          llRidesHeader, llSelectPointMessage, mapView, nsvTest, ridesExpireDialogContainer,
          slMessage, slRideMoveToCurrent, slRideSearch, slSettings, slTeamMateInfo,
          slZoomToShowAllTeammate, trackRecorderPanel, tvFollowingDistance, tvMessage, tvSearch,
          tvSelectPoint, tvTBox, tvTeamName, tvTeammateNum, tvTest, tvTrack, tvTrail);
    }
    // id names the first lookup that failed. For example, a missing iv_add gives "Missing required
    // view with ID: com.bralalor.ridesync:id/iv_add".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
