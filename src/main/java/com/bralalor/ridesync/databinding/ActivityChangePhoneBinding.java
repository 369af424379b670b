/*
 * Maps the activity_change_phone layout onto typed fields: two FrameLayouts, plus the titleBar
 * view wrapped in its own binding class. inflate builds the view tree and passes its root to bind,
 * which checks the ids in order and throws on the first one missing. The root must be a
 * LinearLayout.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalor.ridesync.R;

public final class ActivityChangePhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Uses the same id as activity_top_bar in other layouts, but here it is typed FrameLayout, so
   * this layout's view with that id must be a FrameLayout.
   */
  @NonNull
  public final FrameLayout activityTopBar;

  @NonNull
  public final FrameLayout container;

  /**
   * A nested binding built from the titleBar view; its own fields give access to the inner views.
   */
  @NonNull
  public final ViewTitlebarTextBinding titleBar;

  /**
   * Called only from bind once every lookup has succeeded.
   */
  private ActivityChangePhoneBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout activityTopBar, @NonNull FrameLayout container,
      @NonNull ViewTitlebarTextBinding titleBar) {
    this.rootView = rootView;
    this.activityTopBar = activityTopBar;
    this.container = container;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static ActivityChangePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so root stays the layout's own root; any attaching is done
    // below.
    View root = inflater.inflate(R.layout.activity_change_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, or the cast at construction fails with ClassCastException.
   */
  @NonNull
  public static ActivityChangePhoneBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.activity_top_bar;
      FrameLayout activityTopBar = ViewBindings.findChildViewById(rootView, id);
      if (activityTopBar == null) {
        break missingId;
      }

      // If activity_top_bar exists but container does not, the exception names container, because
      // id was just set to it.
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.titleBar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The last lookup; the nested bind runs only after container has been found.
      ViewTitlebarTextBinding binding_titleBar = ViewTitlebarTextBinding.bind(titleBar);

      return new ActivityChangePhoneBinding((LinearLayout) rootView, activityTopBar, container,
          binding_titleBar);
    }
    // Reached only through a break, with id set to the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
