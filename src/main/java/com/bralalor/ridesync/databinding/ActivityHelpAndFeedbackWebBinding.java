/*
 * Binds the views of the help and feedback web layout to typed fields so callers can reach them
 * without their own id lookups. A caller either inflates the layout through one of the inflate
 * overloads, which funnel into bind, or passes an already inflated root straight to bind. bind
 * looks up six children by id and calls the private constructor only when every one is present;
 * otherwise it throws, so a built binding never holds a null view.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalor.ridesync.R;

public final class ActivityHelpAndFeedbackWebBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout activityTopBar;

  @NonNull
  public final ImageView back;

  @NonNull
  public final Button button;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final TextView titleV;

  private ActivityHelpAndFeedbackWebBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout activityTopBar, @NonNull ImageView back, @NonNull Button button,
      @NonNull FrameLayout container, @NonNull RelativeLayout rlBottom, @NonNull TextView titleV) {
    this.rootView = rootView;
    this.activityTopBar = activityTopBar;
    this.back = back;
    this.button = button;
    this.container = container;
    this.rlBottom = rlBottom;
    this.titleV = titleV;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpAndFeedbackWebBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the inflater has no container to build the root's layout params
    // from, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpAndFeedbackWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, even when attachToParent is true, so parent can still
    // shape the root's layout params while the attaching is done by addView below; passing true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_help_and_feedback_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpAndFeedbackWebBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported below.
    int id;
    missingId: {
      id = R.id.activity_top_bar;
      FrameLayout activityTopBar = ViewBindings.findChildViewById(rootView, id);
      if (activityTopBar == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.titleV;
      TextView titleV = ViewBindings.findChildViewById(rootView, id);
      if (titleV == null) {
        break missingId;
      }

      return new ActivityHelpAndFeedbackWebBinding((RelativeLayout) rootView, activityTopBar, back,
          button, container, rlBottom, titleV);
    }
    // Reached only through a break, when id holds the first absent id in the lookup order above;
    // its resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
