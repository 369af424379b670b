/*
 * Binds the anti-theft screen layout, a ConstraintLayout holding a title bar, a note text and an
 * action text, to typed fields. inflate reads the layout and hands its top view to bind. bind
 * requires all four children and throws a NullPointerException naming the first id it cannot find.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalor.ridesync.R;

public final class ActivityAntiTheftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * actionBt is typed TextView, so the view with this id in the layout must be a TextView or
   * subclass for bind to succeed.
   */
  @NonNull
  public final TextView actionBt;

  @NonNull
  public final ConstraintLayout activityTopBar;

  @NonNull
  public final TextView note;

  @NonNull
  public final ViewTitlebarTextBinding titleBar;

  private ActivityAntiTheftBinding(@NonNull ConstraintLayout rootView, @NonNull TextView actionBt,
      @NonNull ConstraintLayout activityTopBar, @NonNull TextView note,
      @NonNull ViewTitlebarTextBinding titleBar) {
    this.rootView = rootView;
    this.actionBt = actionBt;
    this.activityTopBar = activityTopBar;
    this.note = note;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAntiTheftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAntiTheftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so inflate returns the inflated view itself; parent, when given, only supplies
    // its layout params.
    View root = inflater.inflate(R.layout.activity_anti_theft, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAntiTheftBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id kept for the error message.
    int id;
    // Checks run in the order actionBt, activity_top_bar, note, title_bar, and that order decides
    // which id the error reports.
    missingId: {
      id = R.id.actionBt;
      TextView actionBt = ViewBindings.findChildViewById(rootView, id);
      if (actionBt == null) {
        break missingId;
      }

      id = R.id.activity_top_bar;
      ConstraintLayout activityTopBar = ViewBindings.findChildViewById(rootView, id);
      if (activityTopBar == null) {
        break missingId;
      }

      id = R.id.note;
      TextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      // This layout uses the id title_bar rather than titleBar; renaming it in the layout means
      // changing this reference too.
      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      ViewTitlebarTextBinding binding_titleBar = ViewTitlebarTextBinding.bind(titleBar);

      // The cast requires the layout's top element to be a ConstraintLayout; any other type throws
      // ClassCastException.
      return new ActivityAntiTheftBinding((ConstraintLayout) rootView, actionBt, activityTopBar,
          note, binding_titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
