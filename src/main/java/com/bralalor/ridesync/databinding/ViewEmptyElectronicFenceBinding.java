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
 * A view binding class for the layout resource <code>R.layout.view_empty_electronic_fence</code>.
 * It provides programmatic access to view IDs and eliminates the need for findViewById().
 */
public final class ViewEmptyElectronicFenceBinding implements ViewBinding {
  /**
   * Must be a RelativeLayout; bind casts the passed view without checking its type.
   */
  private final RelativeLayout rootView;

  public final ImageView emptyIv;
  public final TextView tvEmpty;

  private ViewEmptyElectronicFenceBinding(RelativeLayout rootView, ImageView emptyIv,
      TextView tvEmpty) {
    this.rootView = rootView;
    this.emptyIv = emptyIv;
    this.tvEmpty = tvEmpty;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of this class from the provided layout inflater.
   *
   * @param inflater the LayoutInflater to use
   * @return a new instance of ViewEmptyElectronicFenceBinding
   */
  public static ViewEmptyElectronicFenceBinding inflate(LayoutInflater inflater) {
    // No parent means the root's layout_* attributes become no LayoutParams. Set them when adding
    // the root elsewhere.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of this class from the provided layout inflater, and set the parent view.
   *
   * @param inflater the LayoutInflater to use
   * @param parent the parent ViewGroup to be set as the root of the layout
   * @param attachToParent whether or not to attach this view to the parent
   * @return a new instance of ViewEmptyElectronicFenceBinding
   */
  public static ViewEmptyElectronicFenceBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Never attaches during inflation; the separate addView keeps a single attach point. If
    // attachToParent is true, parent must not be null.
    View view = inflater.inflate(R.layout.view_empty_electronic_fence, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Bind the view to an existing view hierarchy.
   *
   * @param view the view to bind the bindings to
   * @return the instance of ViewEmptyElectronicFenceBinding
   */
  public static ViewEmptyElectronicFenceBinding bind(View view) {
    int viewId;
    // findChildViewById searches below the passed view, so these ids must sit on descendants, not
    // on the root itself.
    viewId = R.id.empty_iv;
    ImageView emptyIv = ViewBindings.findChildViewById(view, viewId);
    if (emptyIv != null) {

      viewId = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(view, viewId);
      if (tvEmpty != null) {

        // Reached only when both empty_iv and tv_empty were found.
        return new ViewEmptyElectronicFenceBinding((RelativeLayout) view, emptyIv, tvEmpty);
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
