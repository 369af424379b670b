package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalor.ridesync.R;

/**
 * A view binding class for the layout resource <code>R.layout.view_in_mine</code>.
 * It provides programmatic access to view IDs and eliminates the need for findViewById().
 */
public final class ViewInMineBinding implements ViewBinding {
  /**
   * Root must be a RelativeLayout; getRoot hands back the same instance that bind cast.
   */
  private final RelativeLayout rootView;

  public final ImageView arrow;
  public final TextView name;
  public final ImageView pic;

  private ViewInMineBinding(RelativeLayout rootView, ImageView arrow, TextView name, ImageView pic) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.name = name;
    this.pic = pic;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of this class from the provided layout inflater.
   *
   * @param inflater the LayoutInflater to use
   * @return a new instance of ViewInMineBinding
   */
  public static ViewInMineBinding inflate(LayoutInflater inflater) {
    // With a null parent, the root's layout_* attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of this class from the provided layout inflater, and set the parent view.
   *
   * @param inflater the LayoutInflater to use
   * @param parent the parent ViewGroup to be set as the root of the layout
   * @param attachToParent whether or not to attach this view to the parent
   * @return a new instance of ViewInMineBinding
   */
  public static ViewInMineBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attaching is done by addView below, so parent may be null only when attachToParent is false.
    View view = inflater.inflate(R.layout.view_in_mine, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Bind the view to an existing view hierarchy.
   *
   * @param view the view to bind the bindings to
   * @return the instance of ViewInMineBinding
   */
  public static ViewInMineBinding bind(View view) {
    int viewId;
    // arrow, name and pic are all required. viewId always holds the id under lookup, so the
    // message names the first one missing.
    viewId = R.id.arrow;
    ImageView arrow = ViewBindings.findChildViewById(view, viewId);
    if (arrow != null) {

      viewId = R.id.name;
      TextView name = ViewBindings.findChildViewById(view, viewId);
      if (name != null) {

        viewId = R.id.pic;
        ImageView pic = ViewBindings.findChildViewById(view, viewId);
        if (pic != null) {

          // A view of any type other than RelativeLayout throws ClassCastException here, even when
          // all three children exist.
          return new ViewInMineBinding((RelativeLayout) view, arrow, name, pic);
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
