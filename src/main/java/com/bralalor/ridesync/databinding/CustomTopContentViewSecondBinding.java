/*
 * Binds the R.layout.custom_top_content_view_second tree, a LinearLayout root holding two
 * TextViews, so callers can reach them as fields. inflate builds the tree and delegates to bind.
 * bind returns an instance only when both children are found, and otherwise throws a
 * NullPointerException naming the missing ID.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalor.ridesync.R;

public final class CustomTopContentViewSecondBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a TextView, so the view under isb_progress must be a TextView or a subclass for
   * the assignment in bind to succeed.
   */
  @NonNull
  public final TextView isbProgress;

  @NonNull
  public final TextView unit;

  private CustomTopContentViewSecondBinding(@NonNull LinearLayout rootView,
      @NonNull TextView isbProgress, @NonNull TextView unit) {
    this.rootView = rootView;
    this.isbProgress = isbProgress;
    this.unit = unit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomTopContentViewSecondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Supplying a non-null parent with attachToParent false only gives the root proper layout
   * parameters. With true, parent is required because addView is called on it.
   */
  @NonNull
  public static CustomTopContentViewSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_top_content_view_second, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomTopContentViewSecondBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.isb_progress;
      TextView isbProgress = ViewBindings.findChildViewById(rootView, id);
      if (isbProgress == null) {
        break missingId;
      }

      // Looked up only after isb_progress was found. If both views are missing, the message names
      // isb_progress.
      id = R.id.unit;
      TextView unit = ViewBindings.findChildViewById(rootView, id);
      if (unit == null) {
        break missingId;
      }

      return new CustomTopContentViewSecondBinding((LinearLayout) rootView, isbProgress, unit);
    }
    // Turns the numeric ID left in id into its resource name, such as package:id/unit, for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
