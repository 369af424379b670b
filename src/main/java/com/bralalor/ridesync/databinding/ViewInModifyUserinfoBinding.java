package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalor.ridesync.R;

/**
 * A view binding class for the layout resource <code>R.layout.view_in_modify_userinfo</code>.
 * It provides programmatic access to view IDs and eliminates the need for findViewById().
 */
public final class ViewInModifyUserinfoBinding implements ViewBinding {
  /**
   * Root must be a LinearLayout; all six child fields are non-null once bind returns.
   */
  private final LinearLayout rootView;

  public final ImageView arrow;
  public final TextView content;
  public final ImageView icon;
  /**
   * input is the only EditText here. The layout must put an EditText under the input id, or bind
   * throws ClassCastException.
   */
  public final EditText input;
  public final TextView name;
  public final FrameLayout vv00;

  private ViewInModifyUserinfoBinding(LinearLayout rootView, ImageView arrow, TextView content,
      ImageView icon, EditText input, TextView name, FrameLayout vv00) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.content = content;
    this.icon = icon;
    this.input = input;
    this.name = name;
    this.vv00 = vv00;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of this class from the provided layout inflater.
   *
   * @param inflater the LayoutInflater to use
   * @return a new instance of ViewInModifyUserinfoBinding
   */
  public static ViewInModifyUserinfoBinding inflate(LayoutInflater inflater) {
    // Null parent: the root gets no LayoutParams from its layout_* attributes unless the caller
    // sets them.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of this class from the provided layout inflater, and set the parent view.
   *
   * @param inflater the LayoutInflater to use
   * @param parent the parent ViewGroup to be set as the root of the layout
   * @param attachToParent whether or not to attach this view to the parent
   * @return a new instance of ViewInModifyUserinfoBinding
   */
  public static ViewInModifyUserinfoBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach is deferred to addView below. attachToParent true needs a non-null parent, or addView
    // throws NullPointerException.
    View view = inflater.inflate(R.layout.view_in_modify_userinfo, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Bind the view to an existing view hierarchy.
   *
   * @param view the view to bind the bindings to
   * @return the instance of ViewInModifyUserinfoBinding
   */
  public static ViewInModifyUserinfoBinding bind(View view) {
    int viewId;
    // Lookups run arrow, content, icon, input, name, vv00 and stop at the first missing id, which
    // is the one the exception reports.
    viewId = R.id.arrow;
    ImageView arrow = ViewBindings.findChildViewById(view, viewId);
    if (arrow != null) {

      viewId = R.id.content;
      TextView content = ViewBindings.findChildViewById(view, viewId);
      if (content != null) {

        viewId = R.id.icon;
        ImageView icon = ViewBindings.findChildViewById(view, viewId);
        if (icon != null) {

          viewId = R.id.input;
          EditText input = ViewBindings.findChildViewById(view, viewId);
          if (input != null) {

            viewId = R.id.name;
            TextView name = ViewBindings.findChildViewById(view, viewId);
            if (name != null) {

              viewId = R.id.vv00;
              FrameLayout vv00 = ViewBindings.findChildViewById(view, viewId);
              if (vv00 != null) {

                // Reached only with all six views found. The root cast still throws
                // ClassCastException if the view is not a LinearLayout.
                return new ViewInModifyUserinfoBinding((LinearLayout) view, arrow, content, icon,
                    input, name, vv00);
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
    } else {
      // throw exception if viewid not found
      throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
    }
  }
}
