/*
 * Binds the activity_remainder_mileage layout: a top bar, a ProgressBar, a WebView and a title
 * bar. The title bar's own children are wrapped by a ViewTitlebarImage2Binding. Both inflate
 * methods finish in bind, which either returns a binding with every field set or throws, naming
 * the first id it could not find.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalor.ridesync.R;

public final class ActivityRemainderMileageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout activityTopBar;

  @NonNull
  public final ProgressBar progress;

  /**
   * Holds the nested binding built from the view under R.id.titleBar, not that view itself.
   */
  @NonNull
  public final ViewTitlebarImage2Binding titleBar;

  @NonNull
  public final WebView webView;

  private ActivityRemainderMileageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityTopBar, @NonNull ProgressBar progress,
      @NonNull ViewTitlebarImage2Binding titleBar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.activityTopBar = activityTopBar;
    this.progress = progress;
    this.titleBar = titleBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRemainderMileageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRemainderMileageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. If attachToParent is true with a null parent, addView
    // throws. If a required child is absent, bind throws after the root has already been added.
    View root = inflater.inflate(R.layout.activity_remainder_mileage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRemainderMileageBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      id = R.id.activity_top_bar;
      ConstraintLayout activityTopBar = ViewBindings.findChildViewById(rootView, id);
      if (activityTopBar == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.titleBar;
      // Looked up as a plain View because only its presence is checked here. Its children are
      // handled by the nested bind on the next step.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // This call is not wrapped in a try, so any exception it throws goes straight to the caller
      // rather than becoming this method's missing-id message. It also runs before webView is
      // checked.
      ViewTitlebarImage2Binding binding_titleBar = ViewTitlebarImage2Binding.bind(titleBar);

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes last, after every lookup and the nested bind have
      // succeeded.
      return new ActivityRemainderMileageBinding((ConstraintLayout) rootView, activityTopBar,
          progress, binding_titleBar, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
