package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalor.ridesync.R;

/**
 * A view binding class for the layout resource <code>R.layout.single_button_dialog_tip</code>.
 * It provides programmatic access to view IDs and eliminates the need for findViewById().
 */
public final class SingleButtonDialogTipBinding implements ViewBinding {
  /**
   * Same object that getRoot returns; bind casts the passed view to RelativeLayout to fill it.
   */
  private final RelativeLayout rootView;

  public final TextView message;
  public final TextView yes;

  private SingleButtonDialogTipBinding(RelativeLayout rootView, TextView message, TextView yes) {
    this.rootView = rootView;
    this.message = message;
    this.yes = yes;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of this class from the provided layout inflater.
   *
   * @param inflater the LayoutInflater to use
   * @return a new instance of SingleButtonDialogTipBinding
   */
  public static SingleButtonDialogTipBinding inflate(LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes are not applied unless the caller sets
    // LayoutParams when adding the root.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of this class from the provided layout inflater, and set the parent view.
   *
   * @param inflater the LayoutInflater to use
   * @param parent the parent ViewGroup to be set as the root of the layout
   * @param attachToParent whether or not to attach this view to the parent
   * @return a new instance of SingleButtonDialogTipBinding
   */
  public static SingleButtonDialogTipBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent is passed only so the root gets LayoutParams from it. Attaching happens below via
    // addView, which throws NullPointerException if attachToParent is true and parent is null.
    View view = inflater.inflate(R.layout.single_button_dialog_tip, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Bind the view to an existing view hierarchy.
   *
   * @param view the view to bind the bindings to
   * @return the instance of SingleButtonDialogTipBinding
   */
  public static SingleButtonDialogTipBinding bind(View view) {
    int viewId;
    // viewId always holds the id being looked up, so the exception names the first missing view.
    viewId = R.id.message;
    TextView message = ViewBindings.findChildViewById(view, viewId);
    if (message != null) {

      viewId = R.id.yes;
      TextView yes = ViewBindings.findChildViewById(view, viewId);
      if (yes != null) {

        return new SingleButtonDialogTipBinding((RelativeLayout) view, message, yes);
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
