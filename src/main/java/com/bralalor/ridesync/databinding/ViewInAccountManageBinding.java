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
 * A view binding class for the layout resource <code>R.layout.view_in_account_manage</code>.
 * It provides programmatic access to view IDs and eliminates the need for findViewById().
 */
public final class ViewInAccountManageBinding implements ViewBinding {
  /**
   * Root is a RelativeLayout holding four required views: name, pic, state and tips.
   */
  private final RelativeLayout rootView;

  public final TextView name;
  public final ImageView pic;
  public final TextView state;
  public final TextView tips;

  private ViewInAccountManageBinding(RelativeLayout rootView, TextView name, ImageView pic,
      TextView state, TextView tips) {
    this.rootView = rootView;
    this.name = name;
    this.pic = pic;
    this.state = state;
    this.tips = tips;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of this class from the provided layout inflater.
   *
   * @param inflater the LayoutInflater to use
   * @return a new instance of ViewInAccountManageBinding
   */
  public static ViewInAccountManageBinding inflate(LayoutInflater inflater) {
    // Returns a detached root with no parent-derived LayoutParams; its layout_* attributes are not
    // applied.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of this class from the provided layout inflater, and set the parent view.
   *
   * @param inflater the LayoutInflater to use
   * @param parent the parent ViewGroup to be set as the root of the layout
   * @param attachToParent whether or not to attach this view to the parent
   * @return a new instance of ViewInAccountManageBinding
   */
  public static ViewInAccountManageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // addView below, not the inflater, performs the attach. A null parent with attachToParent true
    // throws NullPointerException.
    View view = inflater.inflate(R.layout.view_in_account_manage, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Bind the view to an existing view hierarchy.
   *
   * @param view the view to bind the bindings to
   * @return the instance of ViewInAccountManageBinding
   */
  public static ViewInAccountManageBinding bind(View view) {
    int viewId;
    // Ids are checked in the order name, pic, state, tips. viewId is reassigned before each
    // lookup, so the error names the first one absent and the rest go unchecked.
    viewId = R.id.name;
    TextView name = ViewBindings.findChildViewById(view, viewId);
    if (name != null) {

      viewId = R.id.pic;
      ImageView pic = ViewBindings.findChildViewById(view, viewId);
      if (pic != null) {

        viewId = R.id.state;
        TextView state = ViewBindings.findChildViewById(view, viewId);
        if (state != null) {

          viewId = R.id.tips;
          TextView tips = ViewBindings.findChildViewById(view, viewId);
          if (tips != null) {

            // The cast fails with ClassCastException if bind was given a view that is not a
            // RelativeLayout.
            return new ViewInAccountManageBinding((RelativeLayout) view, name, pic, state, tips);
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
