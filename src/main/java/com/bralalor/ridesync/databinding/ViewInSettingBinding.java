package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalor.ridesync.R;

/**
 * A view binding class for the layout resource <code>R.layout.view_in_setting</code>.
 * It provides programmatic access to view IDs and eliminates the need for findViewById().
 */
public final class ViewInSettingBinding implements ViewBinding {
  /**
   * Filled from bind's argument, which must be a LinearLayout.
   */
  private final LinearLayout rootView;

  public final ImageView arrow;
  public final TextView name;
  public final TextView tips;

  private ViewInSettingBinding(LinearLayout rootView, ImageView arrow, TextView name, TextView tips) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.name = name;
    this.tips = tips;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of this class from the provided layout inflater.
   *
   * @param inflater the LayoutInflater to use
   * @return a new instance of ViewInSettingBinding
   */
  public static ViewInSettingBinding inflate(LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the root without LayoutParams from its
    // layout_* attributes.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of this class from the provided layout inflater, and set the parent view.
   *
   * @param inflater the LayoutInflater to use
   * @param parent the parent ViewGroup to be set as the root of the layout
   * @param attachToParent whether or not to attach this view to the parent
   * @return a new instance of ViewInSettingBinding
   */
  public static ViewInSettingBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies LayoutParams here; addView below attaches. It throws
    // NullPointerException if attachToParent is true with a null parent.
    View view = inflater.inflate(R.layout.view_in_setting, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Bind the view to an existing view hierarchy.
   *
   * @param view the view to bind the bindings to
   * @return the instance of ViewInSettingBinding
   */
  public static ViewInSettingBinding bind(View view) {
    int viewId;
    // viewId is reassigned before each lookup, so the exception reports the first missing id among
    // arrow, name and tips.
    viewId = R.id.arrow;
    ImageView arrow = ViewBindings.findChildViewById(view, viewId);
    if (arrow != null) {

      viewId = R.id.name;
      TextView name = ViewBindings.findChildViewById(view, viewId);
      if (name != null) {

        viewId = R.id.tips;
        TextView tips = ViewBindings.findChildViewById(view, viewId);
        if (tips != null) {

          // Throws ClassCastException when the root view passed in is not a LinearLayout.
          return new ViewInSettingBinding((LinearLayout) view, arrow, name, tips);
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
