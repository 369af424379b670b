/*
 * Holds typed references to the views of the activity_video_guide_list layout: a LinearLayout top
 * bar, a SlidingTabLayout, an included title bar and a ViewPager. Both inflate overloads load the
 * layout and pass its root to bind. bind looks up each required child by id in a fixed order,
 * wraps the included title bar in its own binding, and builds the instance through the private
 * constructor. A missing child makes bind throw a NullPointerException naming that id, so a
 * binding that gets built has every field set.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.bralalor.ridesync.R;
import com.flyco.tablayout.SlidingTabLayout;

public final class ActivityVideoGuideListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout activityTopBar;

  @NonNull
  public final SlidingTabLayout tab;

  /**
   * Holds a binding for the included title bar, not the raw view; bind creates it with
   * ViewTitlebarImageBinding.bind on the child found under the titleBar id.
   */
  @NonNull
  public final ViewTitlebarImageBinding titleBar;

  @NonNull
  public final ViewPager vp;

  private ActivityVideoGuideListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout activityTopBar, @NonNull SlidingTabLayout tab,
      @NonNull ViewTitlebarImageBinding titleBar, @NonNull ViewPager vp) {
    this.rootView = rootView;
    this.activityTopBar = activityTopBar;
    this.tab = tab;
    this.titleBar = titleBar;
    this.vp = vp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoGuideListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoGuideListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false, so parent only supplies layout params and the inflater
    // adds nothing. The view is added below only when asked, and a null parent with attachToParent
    // true throws at addView.
    View root = inflater.inflate(R.layout.activity_video_guide_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoGuideListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.activity_top_bar;
      LinearLayout activityTopBar = ViewBindings.findChildViewById(rootView, id);
      if (activityTopBar == null) {
        break missingId;
      }

      id = R.id.tab;
      SlidingTabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.titleBar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      ViewTitlebarImageBinding binding_titleBar = ViewTitlebarImageBinding.bind(titleBar);

      id = R.id.vp;
      ViewPager vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      return new ActivityVideoGuideListBinding((ConstraintLayout) rootView, activityTopBar, tab,
          binding_titleBar, vp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
