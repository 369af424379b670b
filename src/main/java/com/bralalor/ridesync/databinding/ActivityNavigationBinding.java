/*
 * Binds the activity_navigation layout, rooted in a RelativeLayout, to fifteen final typed fields.
 * These include a Mapbox maneuver view, a map view from the map module and several indicator texts
 * and click groups. There is no nested binding here. Both inflate overloads route the inflated
 * root to bind. bind resolves every id in the order below and returns an instance only when all
 * fifteen are present; otherwise it throws a NullPointerException naming the first absent id.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalor.map_module.MapBoxNavigtionView;
import com.bralalor.ridesync.R;
import com.mapbox.navigation.ui.maneuver.view.MapboxManeuverView;

public final class ActivityNavigationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView addressCollectImg;

  @NonNull
  public final ImageView bleClick;

  @NonNull
  public final LinearLayout closeGrp;

  @NonNull
  public final LinearLayout collectGrp;

  @NonNull
  public final RelativeLayout grp01;

  @NonNull
  public final TextView indicatorDis;

  @NonNull
  public final ImageView indicatorImg;

  @NonNull
  public final TextView indicatorText1;

  /**
   * Typed to the Mapbox navigation SDK's maneuver view class, so the layout element with this id
   * must be that class or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final MapboxManeuverView maneuverView;

  /**
   * Typed to MapBoxNavigtionView from the map module, and its spelling must match that class
   * exactly. A layout element of another class with id mapView fails the cast in bind.
   */
  @NonNull
  public final MapBoxNavigtionView mapView;

  @NonNull
  public final RelativeLayout rlDirectionLeft;

  @NonNull
  public final RelativeLayout toptipsClick;

  @NonNull
  public final TextView tvArriveTime;

  @NonNull
  public final TextView tvRemaining;

  @NonNull
  public final RelativeLayout vv03;

  /**
   * Private, and called only from bind with views that have all been checked, so none of the
   * fifteen fields can be null.
   */
  private ActivityNavigationBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView addressCollectImg, @NonNull ImageView bleClick,
      @NonNull LinearLayout closeGrp, @NonNull LinearLayout collectGrp,
      @NonNull RelativeLayout grp01, @NonNull TextView indicatorDis,
      @NonNull ImageView indicatorImg, @NonNull TextView indicatorText1,
      @NonNull MapboxManeuverView maneuverView, @NonNull MapBoxNavigtionView mapView,
      @NonNull RelativeLayout rlDirectionLeft, @NonNull RelativeLayout toptipsClick,
      @NonNull TextView tvArriveTime, @NonNull TextView tvRemaining, @NonNull RelativeLayout vv03) {
    this.rootView = rootView;
    this.addressCollectImg = addressCollectImg;
    this.bleClick = bleClick;
    this.closeGrp = closeGrp;
    this.collectGrp = collectGrp;
    this.grp01 = grp01;
    this.indicatorDis = indicatorDis;
    this.indicatorImg = indicatorImg;
    this.indicatorText1 = indicatorText1;
    this.maneuverView = maneuverView;
    this.mapView = mapView;
    this.rlDirectionLeft = rlDirectionLeft;
    this.toptipsClick = toptipsClick;
    this.tvArriveTime = tvArriveTime;
    this.tvRemaining = tvRemaining;
    this.vv03 = vv03;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Narrowed to RelativeLayout so callers can use it without a cast. It returns the same root
    // that bind received.
    return rootView;
  }

  @NonNull
  public static ActivityNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes have no parent to be resolved against, so
    // the caller must set layout params if it needs them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so the returned view is the layout's own root, which bind
    // requires, and not the parent.
    View root = inflater.inflate(R.layout.activity_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNavigationBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.addressCollectImg;
      ImageView addressCollectImg = ViewBindings.findChildViewById(rootView, id);
      if (addressCollectImg == null) {
        break missingId;
      }

      id = R.id.bleClick;
      ImageView bleClick = ViewBindings.findChildViewById(rootView, id);
      if (bleClick == null) {
        break missingId;
      }

      id = R.id.closeGrp;
      LinearLayout closeGrp = ViewBindings.findChildViewById(rootView, id);
      if (closeGrp == null) {
        break missingId;
      }

      id = R.id.collectGrp;
      LinearLayout collectGrp = ViewBindings.findChildViewById(rootView, id);
      if (collectGrp == null) {
        break missingId;
      }

      id = R.id.grp01;
      RelativeLayout grp01 = ViewBindings.findChildViewById(rootView, id);
      if (grp01 == null) {
        break missingId;
      }

      id = R.id.indicatorDis;
      TextView indicatorDis = ViewBindings.findChildViewById(rootView, id);
      if (indicatorDis == null) {
        break missingId;
      }

      id = R.id.indicatorImg;
      ImageView indicatorImg = ViewBindings.findChildViewById(rootView, id);
      if (indicatorImg == null) {
        break missingId;
      }

      id = R.id.indicatorText1;
      TextView indicatorText1 = ViewBindings.findChildViewById(rootView, id);
      if (indicatorText1 == null) {
        break missingId;
      }

      id = R.id.maneuverView;
      // The typed assignment casts the found view, so a view with this id but the wrong class
      // throws ClassCastException rather than being reported as missing.
      MapboxManeuverView maneuverView = ViewBindings.findChildViewById(rootView, id);
      if (maneuverView == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapBoxNavigtionView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      // This id is the only one in this layout written in snake case, rl_direction_left, while its
      // field is rlDirectionLeft. Renaming the id in the layout means changing this R.id reference
      // too.
      id = R.id.rl_direction_left;
      RelativeLayout rlDirectionLeft = ViewBindings.findChildViewById(rootView, id);
      if (rlDirectionLeft == null) {
        break missingId;
      }

      id = R.id.toptipsClick;
      RelativeLayout toptipsClick = ViewBindings.findChildViewById(rootView, id);
      if (toptipsClick == null) {
        break missingId;
      }

      id = R.id.tvArriveTime;
      TextView tvArriveTime = ViewBindings.findChildViewById(rootView, id);
      if (tvArriveTime == null) {
        break missingId;
      }

      id = R.id.tvRemaining;
      TextView tvRemaining = ViewBindings.findChildViewById(rootView, id);
      if (tvRemaining == null) {
        break missingId;
      }

      id = R.id.vv03;
      RelativeLayout vv03 = ViewBindings.findChildViewById(rootView, id);
      if (vv03 == null) {
        break missingId;
      }

      // The cast assumes the root is a RelativeLayout. A different root type throws
      // ClassCastException after all lookups have passed.
      return new ActivityNavigationBinding((RelativeLayout) rootView, addressCollectImg, bleClick,
          closeGrp, collectGrp, grp01, indicatorDis, indicatorImg, indicatorText1, maneuverView,
          mapView, rlDirectionLeft, toptipsClick, tvArriveTime, tvRemaining, vv03);
    }
    // If grp01 and tvRemaining are both missing, the break happens at grp01, so the message names
    // grp01 in the form package:id/grp01.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
