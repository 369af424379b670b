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
 * A view binding class for the layout resource <code>R.layout.tab_red_dot</code>.
 * It provides programmatic access to view IDs and eliminates the need for findViewById().
 */
public final class TabRedDotBinding implements ViewBinding {
  /**
   * bind requires the view passed to it to be a ConstraintLayout; getRoot returns that same view.
   */
  private final ConstraintLayout rootView;

  public final ImageView imgRedDot;
  public final TextView tvName;

  private TabRedDotBinding(ConstraintLayout rootView, ImageView imgRedDot, TextView tvName) {
    this.rootView = rootView;
    this.imgRedDot = imgRedDot;
    this.tvName = tvName;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of this class from the provided layout inflater.
   *
   * @param inflater the LayoutInflater to use
   * @return a new instance of TabRedDotBinding
   */
  public static TabRedDotBinding inflate(LayoutInflater inflater) {
    // Null parent and no attach: the root's layout_* attributes are not applied unless a caller
    // sets LayoutParams.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of this class from the provided layout inflater, and set the parent view.
   *
   * @param inflater the LayoutInflater to use
   * @param parent the parent ViewGroup to be set as the root of the layout
   * @param attachToParent whether or not to attach this view to the parent
   * @return a new instance of TabRedDotBinding
   */
  public static TabRedDotBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is handled by addView below rather than by the inflater. A true flag with a
    // null parent throws NullPointerException.
    View view = inflater.inflate(R.layout.tab_red_dot, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Bind the view to an existing view hierarchy.
   *
   * @param view the view to bind the bindings to
   * @return the instance of TabRedDotBinding
   */
  public static TabRedDotBinding bind(View view) {
    int viewId;
    // Lookup stops at the first missing id. img_red_dot is checked before tv_name, so this order
    // decides which name the error reports.
    viewId = R.id.img_red_dot;
    ImageView imgRedDot = ViewBindings.findChildViewById(view, viewId);
    if (imgRedDot != null) {

      viewId = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(view, viewId);
      if (tvName != null) {

        return new TabRedDotBinding((ConstraintLayout) view, imgRedDot, tvName);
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
