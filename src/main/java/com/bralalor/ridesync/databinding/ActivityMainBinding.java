/*
 * Binds the main screen layout's views to typed fields: a bottom bar, five HomeButton views, two
 * containers, a divider view, and the MarkerInfoPanel and TeamListPanel views. The inflate
 * overloads inflate the layout and pass the root to bind, which looks up eleven children in a
 * fixed order and calls the private constructor only when all of them exist. A missing child ends
 * the lookups at once and raises NullPointerException naming that id, so no partly filled binding
 * is ever returned.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalor.ridesync.R;
import com.bralalor.ridesync.teamride.view.MarkerInfoPanel;
import com.bralalor.ridesync.teamride.view.TeamListPanel;
import com.bralalor.ridesync.widget.HomeButton;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final HomeButton consultGrp;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final HomeButton hallGrp;

  @NonNull
  public final HomeButton homeGrp;

  /**
   * Kept as a plain View, so the layout may use any view class for this id without failing the
   * lookup.
   */
  @NonNull
  public final View line;

  /**
   * For custom types such as this one and the HomeButton fields, the lookup's result is cast to
   * the field's class on assignment, so a view of another class under this id throws
   * ClassCastException in bind.
   */
  @NonNull
  public final MarkerInfoPanel markerInfoPanel;

  @NonNull
  public final HomeButton mineGrp;

  @NonNull
  public final HomeButton ridesGrp;

  @NonNull
  public final TeamListPanel teamListPanel;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bottomBar,
      @NonNull HomeButton consultGrp, @NonNull RelativeLayout container,
      @NonNull FrameLayout flContainer, @NonNull HomeButton hallGrp, @NonNull HomeButton homeGrp,
      @NonNull View line, @NonNull MarkerInfoPanel markerInfoPanel, @NonNull HomeButton mineGrp,
      @NonNull HomeButton ridesGrp, @NonNull TeamListPanel teamListPanel) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.consultGrp = consultGrp;
    this.container = container;
    this.flContainer = flContainer;
    this.hallGrp = hallGrp;
    this.homeGrp = homeGrp;
    this.line = line;
    this.markerInfoPanel = markerInfoPanel;
    this.mineGrp = mineGrp;
    this.ridesGrp = ridesGrp;
    this.teamListPanel = teamListPanel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached even when attachToParent is true, letting parent supply
    // layout params while the explicit addView below does the attaching; true with a null parent
    // fails in that addView.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported below.
    int id;
    missingId: {
      // Lookups run in this order, so when several ids are missing the exception names the first
      // one; bottomBar is checked before any other.
      id = R.id.bottomBar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.consultGrp;
      HomeButton consultGrp = ViewBindings.findChildViewById(rootView, id);
      if (consultGrp == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.hallGrp;
      HomeButton hallGrp = ViewBindings.findChildViewById(rootView, id);
      if (hallGrp == null) {
        break missingId;
      }

      id = R.id.homeGrp;
      HomeButton homeGrp = ViewBindings.findChildViewById(rootView, id);
      if (homeGrp == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.marker_info_panel;
      MarkerInfoPanel markerInfoPanel = ViewBindings.findChildViewById(rootView, id);
      if (markerInfoPanel == null) {
        break missingId;
      }

      id = R.id.mineGrp;
      HomeButton mineGrp = ViewBindings.findChildViewById(rootView, id);
      if (mineGrp == null) {
        break missingId;
      }

      id = R.id.ridesGrp;
      HomeButton ridesGrp = ViewBindings.findChildViewById(rootView, id);
      if (ridesGrp == null) {
        break missingId;
      }

      id = R.id.team_list_panel;
      TeamListPanel teamListPanel = ViewBindings.findChildViewById(rootView, id);
      if (teamListPanel == null) {
        break missingId;
      }

      return new ActivityMainBinding((ConstraintLayout) rootView, bottomBar, consultGrp, container,
          flContainer, hallGrp, homeGrp, line, markerInfoPanel, mineGrp, ridesGrp, teamListPanel);
    }
    // id holds the id whose lookup broke out of the block; getResourceName turns it into the
    // package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
