/*
 * Binds the history travel layout's views to typed fields, including the title bar, which is
 * wrapped in its own ViewTitlebarImageBinding rather than kept as a bare View. The inflate
 * overloads inflate the layout and hand the root to bind. bind looks up each child by id and
 * builds the binding only when all are found; otherwise it throws with the first missing id's
 * name.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.bralalor.ridesync.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityHistoryTravelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activityTopBar;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewTitlebarImageBinding titleBar;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityHistoryTravelBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityTopBar, @NonNull FrameLayout flContent,
      @NonNull TabLayout tabLayout, @NonNull ViewTitlebarImageBinding titleBar,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.activityTopBar = activityTopBar;
    this.flContent = flContent;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryTravelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryTravelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the addView call below rather than by the inflater; passing
    // true with a null parent makes that call throw.
    View root = inflater.inflate(R.layout.activity_history_travel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryTravelBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported below.
    int id;
    missingId: {
      id = R.id.activity_top_bar;
      LinearLayout activityTopBar = ViewBindings.findChildViewById(rootView, id);
      if (activityTopBar == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.titleBar;
      // Looked up as a plain View because only its presence is checked here; it is then handed to
      // ViewTitlebarImageBinding.bind to produce the nested binding.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      ViewTitlebarImageBinding binding_titleBar = ViewTitlebarImageBinding.bind(titleBar);

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast of rootView to LinearLayout happens only after every lookup succeeds, so a root
      // of the wrong class surfaces as ClassCastException only once all ids were found.
      return new ActivityHistoryTravelBinding((LinearLayout) rootView, activityTopBar, flContent,
          tabLayout, binding_titleBar, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
