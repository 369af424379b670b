/*
 * Binds the layout_feedback_view layout, whose root is a LinearLayout holding an image, a line
 * view and a text. The inflate overloads inflate the layout and pass it to bind. bind takes the
 * container straight from the root and looks up iv_feedback, line and tv_feedback in that order.
 * It returns the holder when all are found and otherwise throws naming the first absent id.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalor.ridesync.R;

public final class LayoutFeedbackViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView, because bind fills it by casting the root rather than by
   * an id lookup.
   */
  @NonNull
  public final LinearLayout feedbackContainer;

  @NonNull
  public final ImageView ivFeedback;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tvFeedback;

  private LayoutFeedbackViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout feedbackContainer, @NonNull ImageView ivFeedback, @NonNull View line,
      @NonNull TextView tvFeedback) {
    this.rootView = rootView;
    this.feedbackContainer = feedbackContainer;
    this.ivFeedback = ivFeedback;
    this.line = line;
    this.tvFeedback = tvFeedback;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFeedbackViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFeedbackViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below, never by the inflater. A true attachToParent therefore
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_feedback_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFeedbackViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The container comes from casting the root, so it cannot fail the missing-view check, and
      // id is always assigned by the next lookup before any break. A root that is not a
      // LinearLayout throws ClassCastException here.
      LinearLayout feedbackContainer = (LinearLayout) rootView;

      // For example, if iv_feedback is found but line is not, the block is left with id equal to
      // R.id.line, and tv_feedback is never searched.
      id = R.id.iv_feedback;
      ImageView ivFeedback = ViewBindings.findChildViewById(rootView, id);
      if (ivFeedback == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      TextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      // The root appears twice in this call, once as rootView and once as feedbackContainer.
      return new LayoutFeedbackViewBinding((LinearLayout) rootView, feedbackContainer, ivFeedback,
          line, tvFeedback);
    }
    // getResourceName converts the failing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
