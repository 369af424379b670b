/*
 * Wraps the fragment_news layout in a holder of typed references to its ConstraintLayout root and
 * five children found by id. Either inflate overload reads the layout and passes the new root to
 * bind. bind looks the children up one at a time in a fixed order and calls the private
 * constructor only once all of them are found. The first id that cannot be found ends binding with
 * a NullPointerException naming it, so no holder with a null field is ever made.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.bralalor.ridesync.R;
import com.bralalor.ridesync.widget.MultiStatePage;
import com.flyco.tablayout.SlidingTabLayout;

/**
 * Holds references only and calls nothing on the views, so any listener or adapter must be set by
 * the code that owns it.
 */
public final class FragmentNewsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MultiStatePage multiStatePage;

  @NonNull
  public final SlidingTabLayout stlayout;

  @NonNull
  public final ConstraintLayout titleLay;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final ViewPager viewpagerShowroom;

  private FragmentNewsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MultiStatePage multiStatePage, @NonNull SlidingTabLayout stlayout,
      @NonNull ConstraintLayout titleLay, @NonNull TextView titleTv,
      @NonNull ViewPager viewpagerShowroom) {
    this.rootView = rootView;
    this.multiStatePage = multiStatePage;
    this.stlayout = stlayout;
    this.titleLay = titleLay;
    this.titleTv = titleTv;
    this.viewpagerShowroom = viewpagerShowroom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build layout parameters from, so the root's
    // layout_ attributes take effect only once it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the layout parameters fit it. Attachment is left to the next step,
    // so bind always gets the layout's own root rather than parent.
    View root = inflater.inflate(R.layout.fragment_news, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.multiStatePage;
      MultiStatePage multiStatePage = ViewBindings.findChildViewById(rootView, id);
      if (multiStatePage == null) {
        break missingId;
      }

      id = R.id.stlayout;
      SlidingTabLayout stlayout = ViewBindings.findChildViewById(rootView, id);
      if (stlayout == null) {
        break missingId;
      }

      id = R.id.titleLay;
      ConstraintLayout titleLay = ViewBindings.findChildViewById(rootView, id);
      if (titleLay == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.viewpager_showroom;
      ViewPager viewpagerShowroom = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerShowroom == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout; any other root type fails here with
      // ClassCastException rather than the missing-view message.
      return new FragmentNewsBinding((ConstraintLayout) rootView, multiStatePage, stlayout,
          titleLay, titleTv, viewpagerShowroom);
    }
    // id still holds the lookup that failed. For example, a missing stlayout gives "Missing
    // required view with ID: com.bralalor.ridesync:id/stlayout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
