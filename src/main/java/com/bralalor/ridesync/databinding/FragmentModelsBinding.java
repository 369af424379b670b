/*
 * Collects the views of the fragment_models layout into one object whose fields are typed and
 * final. Both inflate overloads build the view tree and hand it to bind, and callers holding an
 * existing tree can call bind directly. bind looks up every required ID under the root in a fixed
 * order. It calls the private constructor only after all lookups succeed, so a finished instance
 * never holds a null view.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalor.ridesync.R;
import com.bralalor.ridesync.widget.BounceBackViewPager;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentModelsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout errorImage;

  @NonNull
  public final ImageView moreshowFirst;

  @NonNull
  public final ImageView moreshowSecond;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Declared as plain View, so the widget carrying skeleton_rootview can be of any class without
   * failing a cast.
   */
  @NonNull
  public final View skeletonRootview;

  @NonNull
  public final TabLayout stlFirst;

  @NonNull
  public final SlidingTabLayout stlSecond;

  @NonNull
  public final ConstraintLayout toptitle;

  @NonNull
  public final BounceBackViewPager viewpagerShowroom;

  @NonNull
  public final ConstraintLayout vplay;

  private FragmentModelsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout errorImage, @NonNull ImageView moreshowFirst,
      @NonNull ImageView moreshowSecond, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull View skeletonRootview, @NonNull TabLayout stlFirst,
      @NonNull SlidingTabLayout stlSecond, @NonNull ConstraintLayout toptitle,
      @NonNull BounceBackViewPager viewpagerShowroom, @NonNull ConstraintLayout vplay) {
    this.rootView = rootView;
    this.errorImage = errorImage;
    this.moreshowFirst = moreshowFirst;
    this.moreshowSecond = moreshowSecond;
    this.refreshLayout = refreshLayout;
    this.skeletonRootview = skeletonRootview;
    this.stlFirst = stlFirst;
    this.stlSecond = stlSecond;
    this.toptitle = toptitle;
    this.viewpagerShowroom = viewpagerShowroom;
    this.vplay = vplay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentModelsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters generated from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentModelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching. The parent only supplies layout
    // parameters, so the returned view is the layout's own top view and not the parent.
    View root = inflater.inflate(R.layout.fragment_models, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentModelsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its ID is reported after the block.
    int id;
    // The label gives every failed lookup one shared error path. id always holds the ID tried
    // last, so the message names the first absent view in this order.
    missingId: {
      id = R.id.errorImage;
      // The generic result type is inferred from this declaration. A view that has the ID but is
      // not a ConstraintLayout throws ClassCastException here instead of producing the
      // missing-view message.
      ConstraintLayout errorImage = ViewBindings.findChildViewById(rootView, id);
      if (errorImage == null) {
        break missingId;
      }

      id = R.id.moreshow_first;
      ImageView moreshowFirst = ViewBindings.findChildViewById(rootView, id);
      if (moreshowFirst == null) {
        break missingId;
      }

      id = R.id.moreshow_second;
      ImageView moreshowSecond = ViewBindings.findChildViewById(rootView, id);
      if (moreshowSecond == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.skeleton_rootview;
      View skeletonRootview = ViewBindings.findChildViewById(rootView, id);
      if (skeletonRootview == null) {
        break missingId;
      }

      id = R.id.stl_first;
      TabLayout stlFirst = ViewBindings.findChildViewById(rootView, id);
      if (stlFirst == null) {
        break missingId;
      }

      id = R.id.stl_second;
      SlidingTabLayout stlSecond = ViewBindings.findChildViewById(rootView, id);
      if (stlSecond == null) {
        break missingId;
      }

      id = R.id.toptitle;
      ConstraintLayout toptitle = ViewBindings.findChildViewById(rootView, id);
      if (toptitle == null) {
        break missingId;
      }

      id = R.id.viewpager_showroom;
      BounceBackViewPager viewpagerShowroom = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerShowroom == null) {
        break missingId;
      }

      id = R.id.vplay;
      ConstraintLayout vplay = ViewBindings.findChildViewById(rootView, id);
      if (vplay == null) {
        break missingId;
      }

      // The cast runs only after all ten children are found. A root that is not a ConstraintLayout
      // therefore throws ClassCastException even though every lookup passed.
      return new FragmentModelsBinding((ConstraintLayout) rootView, errorImage, moreshowFirst,
          moreshowSecond, refreshLayout, skeletonRootview, stlFirst, stlSecond, toptitle,
          viewpagerShowroom, vplay);
    }
    // Turns the numeric ID into its full package:type/entry name. For example, an absent vplay
    // gives a name ending in id/vplay.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
