/*
 * Binds the main control layout, which has a ConstraintLayout root, to two typed child views: a
 * horizontal recycler view and an HIndicator. inflate creates the view and hands it to bind. bind
 * finds both children by id and throws a NullPointerException naming the first id that is absent,
 * so a binding is never built with a null field.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnevio.lib.widget.HorizontalRecyclerViewAtViewPager2;
import com.bralalor.ridesync.R;
import com.bralalor.ridesync.widget.HIndicator;

public final class PartialMainControllBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HorizontalRecyclerViewAtViewPager2 carControlls;

  @NonNull
  public final HIndicator hIndicator;

  private PartialMainControllBinding(@NonNull ConstraintLayout rootView,
      @NonNull HorizontalRecyclerViewAtViewPager2 carControlls, @NonNull HIndicator hIndicator) {
    this.rootView = rootView;
    this.carControlls = carControlls;
    this.hIndicator = hIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartialMainControllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartialMainControllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams for the root but is never attached here. Attaching happens
    // below, only when asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.partial_main_controll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartialMainControllBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A missing child breaks out of this block with id still set to that child's id, skipping the
    // return and reaching the throw.
    missingId: {
      id = R.id.carControlls;
      HorizontalRecyclerViewAtViewPager2 carControlls = ViewBindings.findChildViewById(rootView, id);
      if (carControlls == null) {
        break missingId;
      }

      id = R.id.hIndicator;
      HIndicator hIndicator = ViewBindings.findChildViewById(rootView, id);
      if (hIndicator == null) {
        break missingId;
      }

      // The root is cast without checking; a root of another type throws a ClassCastException
      // here.
      return new PartialMainControllBinding((ConstraintLayout) rootView, carControlls, hIndicator);
    }
    // getResourceName converts the failed int id into a readable package:id/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
