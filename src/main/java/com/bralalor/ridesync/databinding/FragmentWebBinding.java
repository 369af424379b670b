/*
 * Binds the views of the fragment_web layout: a RelativeLayout root holding an included error
 * view, a MultiStatePage and a ScrollListenerWebView. Both inflate overloads create the layout and
 * pass its root to bind, which does one lookup pass and fills every public final field once. If a
 * required child id is absent, bind throws instead of returning a partly filled object.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalor.ridesync.R;
import com.bralalor.ridesync.widget.MultiStatePage;
import com.bralalor.ridesync.widget.ScrollListenerWebView;

public final class FragmentWebBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The error view is a nested binding, so its inner views are reached through this field's own
   * fields.
   */
  @NonNull
  public final ViewLoadErrBinding emptyWeb;

  @NonNull
  public final MultiStatePage multiStatePage;

  /**
   * Refers to the same RelativeLayout as rootView, assigned by a cast rather than found by id.
   */
  @NonNull
  public final RelativeLayout parentWeb;

  @NonNull
  public final ScrollListenerWebView webview;

  private FragmentWebBinding(@NonNull RelativeLayout rootView, @NonNull ViewLoadErrBinding emptyWeb,
      @NonNull MultiStatePage multiStatePage, @NonNull RelativeLayout parentWeb,
      @NonNull ScrollListenerWebView webview) {
    this.rootView = rootView;
    this.emptyWeb = emptyWeb;
    this.multiStatePage = multiStatePage;
    this.parentWeb = parentWeb;
    this.webview = webview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent supply layout params without attaching the view;
    // attaching is done below only on request. If attachToParent is true and parent is null,
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id before it searches, so after a break id holds the view that was not
    // found. For example, if only webview is missing, id is R.id.webview when control reaches the
    // throw.
    missingId: {
      id = R.id.emptyWeb;
      View emptyWeb = ViewBindings.findChildViewById(rootView, id);
      if (emptyWeb == null) {
        break missingId;
      }
      ViewLoadErrBinding emptyWeb_binding = ViewLoadErrBinding.bind(emptyWeb);

      id = R.id.multiStatePage;
      MultiStatePage multiStatePage = ViewBindings.findChildViewById(rootView, id);
      if (multiStatePage == null) {
        break missingId;
      }

      // No id is set here, so a root that is not a RelativeLayout fails with a ClassCastException
      // rather than the missing-view message.
      RelativeLayout parentWeb = (RelativeLayout) rootView;

      id = R.id.webview;
      ScrollListenerWebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      return new FragmentWebBinding((RelativeLayout) rootView, emptyWeb_binding, multiStatePage,
          parentWeb, webview);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
