/*
 * Binds the activity_map_settings layout and exposes its children as typed fields: three
 * RoundedImageViews, three plain selector Views, four Switches, five LinearLayouts, five TextViews
 * and a nested title-bar binding. bind checks all twenty-one children one by one, in the same
 * order as the fields. Only the title bar is wrapped in a nested binding. If every lookup
 * succeeds, the private constructor stores them all. Otherwise the first absent ID is reported
 * through a thrown exception and no binding is created.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnevio.lib.roundimageview.RoundedImageView;
import com.bralalor.ridesync.R;

public final class ActivityMapSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout activityTopBar;

  @NonNull
  public final RoundedImageView ivLoad;

  @NonNull
  public final RoundedImageView ivSateLite;

  @NonNull
  public final RoundedImageView ivTogopraghic;

  @NonNull
  public final LinearLayout llCarPos;

  @NonNull
  public final LinearLayout llPoi;

  @NonNull
  public final LinearLayout llTBox;

  @NonNull
  public final LinearLayout llTrack;

  /**
   * Declared as a plain View, so bind only checks that something with this ID exists, whatever its
   * class. The same holds for selectStreet and selectTogopraghic.
   */
  @NonNull
  public final View selectSateLite;

  @NonNull
  public final View selectStreet;

  @NonNull
  public final View selectTogopraghic;

  /**
   * This is the platform android.widget.Switch class. A view under this ID of any other class
   * makes bind throw ClassCastException at the lookup.
   */
  @NonNull
  public final Switch switchCarPosition;

  @NonNull
  public final Switch switchPoi;

  @NonNull
  public final Switch switchRideTrack;

  @NonNull
  public final Switch switchTrack;

  /**
   * Holds a nested binding, not a View. It is built from the view found under R.id.titleBar, and
   * the title bar's children are reached through its fields.
   */
  @NonNull
  public final ViewTitlebarTextBinding titleBar;

  @NonNull
  public final TextView tvDownloadOfflineMap;

  @NonNull
  public final TextView tvLoad;

  @NonNull
  public final TextView tvMapStyleSwitch;

  @NonNull
  public final TextView tvSateLite;

  @NonNull
  public final TextView tvTogopraghic;

  /**
   * The constructor is private, so instances come only from bind, which has already confirmed
   * every argument was found. The NonNull annotations are not runtime checks.
   */
  private ActivityMapSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout activityTopBar, @NonNull RoundedImageView ivLoad,
      @NonNull RoundedImageView ivSateLite, @NonNull RoundedImageView ivTogopraghic,
      @NonNull LinearLayout llCarPos, @NonNull LinearLayout llPoi, @NonNull LinearLayout llTBox,
      @NonNull LinearLayout llTrack, @NonNull View selectSateLite, @NonNull View selectStreet,
      @NonNull View selectTogopraghic, @NonNull Switch switchCarPosition, @NonNull Switch switchPoi,
      @NonNull Switch switchRideTrack, @NonNull Switch switchTrack,
      @NonNull ViewTitlebarTextBinding titleBar, @NonNull TextView tvDownloadOfflineMap,
      @NonNull TextView tvLoad, @NonNull TextView tvMapStyleSwitch, @NonNull TextView tvSateLite,
      @NonNull TextView tvTogopraghic) {
    this.rootView = rootView;
    this.activityTopBar = activityTopBar;
    this.ivLoad = ivLoad;
    this.ivSateLite = ivSateLite;
    this.ivTogopraghic = ivTogopraghic;
    this.llCarPos = llCarPos;
    this.llPoi = llPoi;
    this.llTBox = llTBox;
    this.llTrack = llTrack;
    this.selectSateLite = selectSateLite;
    this.selectStreet = selectStreet;
    this.selectTogopraghic = selectTogopraghic;
    this.switchCarPosition = switchCarPosition;
    this.switchPoi = switchPoi;
    this.switchRideTrack = switchRideTrack;
    this.switchTrack = switchTrack;
    this.titleBar = titleBar;
    this.tvDownloadOfflineMap = tvDownloadOfflineMap;
    this.tvLoad = tvLoad;
    this.tvMapStyleSwitch = tvMapStyleSwitch;
    this.tvSateLite = tvSateLite;
    this.tvTogopraghic = tvTogopraghic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form has no parent and no attachment, so the root carries no container
    // layout params until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params because attachToRoot is false. Passing attachToParent
    // true with a null parent fails at addView below.
    View root = inflater.inflate(R.layout.activity_map_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, then breaks out of this block on null. The break skips the
    // remaining lookups and the return, and lands at the lines that build the error message from
    // id.
    missingId: {
      id = R.id.activity_top_bar;
      LinearLayout activityTopBar = ViewBindings.findChildViewById(rootView, id);
      if (activityTopBar == null) {
        break missingId;
      }

      id = R.id.iv_load;
      RoundedImageView ivLoad = ViewBindings.findChildViewById(rootView, id);
      if (ivLoad == null) {
        break missingId;
      }

      id = R.id.iv_sate_lite;
      RoundedImageView ivSateLite = ViewBindings.findChildViewById(rootView, id);
      if (ivSateLite == null) {
        break missingId;
      }

      id = R.id.iv_togopraghic;
      RoundedImageView ivTogopraghic = ViewBindings.findChildViewById(rootView, id);
      if (ivTogopraghic == null) {
        break missingId;
      }

      id = R.id.ll_car_pos;
      LinearLayout llCarPos = ViewBindings.findChildViewById(rootView, id);
      if (llCarPos == null) {
        break missingId;
      }

      id = R.id.ll_poi;
      LinearLayout llPoi = ViewBindings.findChildViewById(rootView, id);
      if (llPoi == null) {
        break missingId;
      }

      id = R.id.ll_t_box;
      LinearLayout llTBox = ViewBindings.findChildViewById(rootView, id);
      if (llTBox == null) {
        break missingId;
      }

      id = R.id.ll_track;
      LinearLayout llTrack = ViewBindings.findChildViewById(rootView, id);
      if (llTrack == null) {
        break missingId;
      }

      // The three selector views are fetched as plain View, so their lookups can fail only on
      // absence, never on class.
      id = R.id.select_sate_lite;
      View selectSateLite = ViewBindings.findChildViewById(rootView, id);
      if (selectSateLite == null) {
        break missingId;
      }

      id = R.id.select_street;
      View selectStreet = ViewBindings.findChildViewById(rootView, id);
      if (selectStreet == null) {
        break missingId;
      }

      id = R.id.select_togopraghic;
      View selectTogopraghic = ViewBindings.findChildViewById(rootView, id);
      if (selectTogopraghic == null) {
        break missingId;
      }

      id = R.id.switch_car_position;
      Switch switchCarPosition = ViewBindings.findChildViewById(rootView, id);
      if (switchCarPosition == null) {
        break missingId;
      }

      id = R.id.switch_poi;
      Switch switchPoi = ViewBindings.findChildViewById(rootView, id);
      if (switchPoi == null) {
        break missingId;
      }

      id = R.id.switch_ride_track;
      Switch switchRideTrack = ViewBindings.findChildViewById(rootView, id);
      if (switchRideTrack == null) {
        break missingId;
      }

      id = R.id.switch_track;
      Switch switchTrack = ViewBindings.findChildViewById(rootView, id);
      if (switchTrack == null) {
        break missingId;
      }

      // The raw view is passed to ViewTitlebarTextBinding.bind right after it is found. Any
      // exception from that nested bind therefore surfaces before the five TextView lookups that
      // follow.
      id = R.id.titleBar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      ViewTitlebarTextBinding binding_titleBar = ViewTitlebarTextBinding.bind(titleBar);

      id = R.id.tv_download_offline_map;
      TextView tvDownloadOfflineMap = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadOfflineMap == null) {
        break missingId;
      }

      id = R.id.tv_load;
      TextView tvLoad = ViewBindings.findChildViewById(rootView, id);
      if (tvLoad == null) {
        break missingId;
      }

      id = R.id.tv_map_style_switch;
      TextView tvMapStyleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvMapStyleSwitch == null) {
        break missingId;
      }

      id = R.id.tv_sate_lite;
      TextView tvSateLite = ViewBindings.findChildViewById(rootView, id);
      if (tvSateLite == null) {
        break missingId;
      }

      id = R.id.tv_togopraghic;
      TextView tvTogopraghic = ViewBindings.findChildViewById(rootView, id);
      if (tvTogopraghic == null) {
        break missingId;
      }

      // Argument order must match the constructor parameters exactly. Several share a type (five
      // LinearLayouts, five TextViews, four Switches, three RoundedImageViews, three Views), so a
      // swapped pair still compiles and quietly binds the wrong view to a field.
      return new ActivityMapSettingsBinding((ConstraintLayout) rootView, activityTopBar, ivLoad,
          ivSateLite, ivTogopraghic, llCarPos, llPoi, llTBox, llTrack, selectSateLite, selectStreet,
          selectTogopraghic, switchCarPosition, switchPoi, switchRideTrack, switchTrack,
          binding_titleBar, tvDownloadOfflineMap, tvLoad, tvMapStyleSwitch, tvSateLite,
          tvTogopraghic);
    }
    // getResourceName turns the numeric id into its full resource name for the message; for
    // example, a missing switch_poi is reported by that name rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
