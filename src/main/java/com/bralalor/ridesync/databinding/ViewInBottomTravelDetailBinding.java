package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalor.ridesync.R;

/**
 * A view binding class for the layout resource <code>R.layout.view_in_bottom_travel_detail</code>.
 * It provides programmatic access to view IDs and eliminates the need for findViewById().
 */
public final class ViewInBottomTravelDetailBinding implements ViewBinding {
  /**
   * Same object as the public root field; both point at the inflated ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  public final ImageView dot;
  public final TextView mainText;
  /**
   * Not looked up like the other fields: it is the view passed to bind, cast to ConstraintLayout.
   */
  public final ConstraintLayout root;
  public final TextView subText;
  public final TextView unit;

  private ViewInBottomTravelDetailBinding(ConstraintLayout rootView, ImageView dot,
      TextView mainText, ConstraintLayout root, TextView subText, TextView unit) {
    this.rootView = rootView;
    this.dot = dot;
    this.mainText = mainText;
    this.root = root;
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
   * @return a new instance of ViewInBottomTravelDetailBinding
   */
  public static ViewInBottomTravelDetailBinding inflate(LayoutInflater inflater) {
    // The root comes back detached, without LayoutParams from its layout_* attributes.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of this class from the provided layout inflater, and set the parent view.
   *
   * @param inflater the LayoutInflater to use
   * @param parent the parent ViewGroup to be set as the root of the layout
   * @param attachToParent whether or not to attach this view to the parent
   * @return a new instance of ViewInBottomTravelDetailBinding
   */
  public static ViewInBottomTravelDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attaching is left to addView below; attachToParent true with a null parent throws
    // NullPointerException.
    View view = inflater.inflate(R.layout.view_in_bottom_travel_detail, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Bind the view to an existing view hierarchy.
   *
   * @param view the view to bind the bindings to
   * @return the instance of ViewInBottomTravelDetailBinding
   */
  public static ViewInBottomTravelDetailBinding bind(View view) {
    int viewId;
    // Lookup runs dot, mainText, subText, unit. The first missing id ends it and is the one named
    // in the exception.
    viewId = R.id.dot;
    ImageView dot = ViewBindings.findChildViewById(view, viewId);
    if (dot != null) {

      viewId = R.id.mainText;
      TextView mainText = ViewBindings.findChildViewById(view, viewId);
      if (mainText != null) {

        // the root layout itself carries the "root" id
        ConstraintLayout root = (ConstraintLayout) view;

        // root is taken by cast above because a child search starting at view never returns view
        // itself. A view that is not a ConstraintLayout throws ClassCastException there.
        viewId = R.id.subText;
        TextView subText = ViewBindings.findChildViewById(view, viewId);
        if (subText != null) {

          viewId = R.id.unit;
          TextView unit = ViewBindings.findChildViewById(view, viewId);
          if (unit != null) {

            return new ViewInBottomTravelDetailBinding((ConstraintLayout) view, dot, mainText, root,
                subText, unit);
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
