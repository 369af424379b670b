package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalor.ridesync.R;

/**
 * A view binding class for the layout resource <code>R.layout.view_in_bottom_travel_detail_new</code>.
 * It provides programmatic access to view IDs and eliminates the need for findViewById().
 */
public final class ViewInBottomTravelDetailNewBinding implements ViewBinding {
  /**
   * bind requires a ConstraintLayout root. Unlike ViewInBottomTravelDetailBinding, no public field
   * aliases the root here.
   */
  private final ConstraintLayout rootView;

  public final ImageView dot;
  public final LinearLayoutCompat mainLy;
  public final TextView mainText;
  public final TextView subText;
  public final TextView unit;

  private ViewInBottomTravelDetailNewBinding(ConstraintLayout rootView, ImageView dot,
      LinearLayoutCompat mainLy, TextView mainText, TextView subText, TextView unit) {
    this.rootView = rootView;
    this.dot = dot;
    this.mainLy = mainLy;
    this.mainText = mainText;
    this.subText = subText;
    this.unit = unit;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of this class from the provided layout inflater.
   *
   * @param inflater the LayoutInflater to use
   * @return a new instance of ViewInBottomTravelDetailNewBinding
   */
  public static ViewInBottomTravelDetailNewBinding inflate(LayoutInflater inflater) {
    // Returns a detached root without LayoutParams from its layout_* attributes; set them when
    // adding it to a container.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of this class from the provided layout inflater, and set the parent view.
   *
   * @param inflater the LayoutInflater to use
   * @param parent the parent ViewGroup to be set as the root of the layout
   * @param attachToParent whether or not to attach this view to the parent
   * @return a new instance of ViewInBottomTravelDetailNewBinding
   */
  public static ViewInBottomTravelDetailNewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does, and it needs a non-null parent when
    // attachToParent is true.
    View view = inflater.inflate(R.layout.view_in_bottom_travel_detail_new, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Bind the view to an existing view hierarchy.
   *
   * @param view the view to bind the bindings to
   * @return the instance of ViewInBottomTravelDetailNewBinding
   */
  public static ViewInBottomTravelDetailNewBinding bind(View view) {
    int viewId;
    // Five required views are checked in the order dot, mainLy, mainText, subText, unit. The first
    // missing one stops the lookup and is named in the exception.
    viewId = R.id.dot;
    ImageView dot = ViewBindings.findChildViewById(view, viewId);
    if (dot != null) {

      viewId = R.id.mainLy;
      // The generic lookup is cast to the declared type. A view of another class under mainLy
      // throws ClassCastException rather than the missing-view exception.
      LinearLayoutCompat mainLy = ViewBindings.findChildViewById(view, viewId);
      if (mainLy != null) {

        viewId = R.id.mainText;
        TextView mainText = ViewBindings.findChildViewById(view, viewId);
        if (mainText != null) {

          viewId = R.id.subText;
          TextView subText = ViewBindings.findChildViewById(view, viewId);
          if (subText != null) {

            viewId = R.id.unit;
            TextView unit = ViewBindings.findChildViewById(view, viewId);
            if (unit != null) {

              // Reached only when all five lookups returned non-null views.
              return new ViewInBottomTravelDetailNewBinding((ConstraintLayout) view, dot, mainLy,
                  mainText, subText, unit);
            } else {
              // throw exception if viewid not found
              throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
            }
          } else {
            // throw exception if viewid not found
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
          }
        } else {
          // throw exception if viewid not found
          throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
      } else {
        // throw exception if viewid not found
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
      }
    } else {
      // throw exception if viewid not found
      throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
    }
  }
}
