/*
 * Binds the include_go_switch_month layout: a ConstraintLayout root with two ImageView arrows and
 * a TextView for the shown date. Both inflate overloads create the layout and pass its root to
 * bind. bind looks up the next arrow, the previous arrow and the date text in that order, and
 * stops at the first one that is missing.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalor.ridesync.R;

public final class IncludeGoSwitchMonthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivNextMonth;

  @NonNull
  public final ImageView ivPrevMonth;

  /**
   * Refers to the same object as rootView, exposed under the root's own id name.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvShownDate;

  private IncludeGoSwitchMonthBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivNextMonth, @NonNull ImageView ivPrevMonth, @NonNull ConstraintLayout root,
      @NonNull TextView tvShownDate) {
    this.rootView = rootView;
    this.ivNextMonth = ivNextMonth;
    this.ivPrevMonth = ivPrevMonth;
    this.root = root;
    this.tvShownDate = tvShownDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeGoSwitchMonthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeGoSwitchMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params but is not attached here; addView below needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.include_go_switch_month, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeGoSwitchMonthBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so the exception names the first absent view. If both
    // arrows are missing, only iv_next_month is reported.
    missingId: {
      id = R.id.iv_next_month;
      ImageView ivNextMonth = ViewBindings.findChildViewById(rootView, id);
      if (ivNextMonth == null) {
        break missingId;
      }

      id = R.id.iv_prev_month;
      ImageView ivPrevMonth = ViewBindings.findChildViewById(rootView, id);
      if (ivPrevMonth == null) {
        break missingId;
      }

      // No lookup happens here, so id keeps R.id.iv_prev_month; a root of another type fails with
      // a ClassCastException.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tv_shown_date;
      TextView tvShownDate = ViewBindings.findChildViewById(rootView, id);
      if (tvShownDate == null) {
        break missingId;
      }

      return new IncludeGoSwitchMonthBinding((ConstraintLayout) rootView, ivNextMonth, ivPrevMonth,
          root, tvShownDate);
    }
    // getResourceName gives the full package:id/name form of the last id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
