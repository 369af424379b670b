package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalor.ridesync.R;

/**
 * A view binding class for the layout resource <code>R.layout.view_dialog_buttons</code>.
 * It provides programmatic access to view IDs and eliminates the need for findViewById().
 */
public final class ViewDialogButtonsBinding implements ViewBinding {
  /**
   * Filled from the view passed to bind, which must be a LinearLayout or the cast throws
   * ClassCastException.
   */
  private final LinearLayout rootView;

  public final Button btnCancel;
  public final Button btnConfirm;

  private ViewDialogButtonsBinding(LinearLayout rootView, Button btnCancel, Button btnConfirm) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of this class from the provided layout inflater.
   *
   * @param inflater the LayoutInflater to use
   * @return a new instance of ViewDialogButtonsBinding
   */
  public static ViewDialogButtonsBinding inflate(LayoutInflater inflater) {
    // Same as inflate(inflater, null, false). The returned root is detached, and its XML layout_*
    // attributes are not applied.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of this class from the provided layout inflater, and set the parent view.
   *
   * @param inflater the LayoutInflater to use
   * @param parent the parent ViewGroup to be set as the root of the layout
   * @param attachToParent whether or not to attach this view to the parent
   * @return a new instance of ViewDialogButtonsBinding
   */
  public static ViewDialogButtonsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent while keeping attach false gives the root parent-typed LayoutParams without
    // adding it twice. addView below does the one attach.
    View view = inflater.inflate(R.layout.view_dialog_buttons, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Bind the view to an existing view hierarchy.
   *
   * @param view the view to bind the bindings to
   * @return the instance of ViewDialogButtonsBinding
   */
  public static ViewDialogButtonsBinding bind(View view) {
    int viewId;
    // Both buttons are required. If btn_cancel is missing, btn_confirm is never looked up and the
    // message names btn_cancel.
    viewId = R.id.btn_cancel;
    Button btnCancel = ViewBindings.findChildViewById(view, viewId);
    if (btnCancel != null) {

      viewId = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(view, viewId);
      if (btnConfirm != null) {

        return new ViewDialogButtonsBinding((LinearLayout) view, btnCancel, btnConfirm);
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
