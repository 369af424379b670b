/*
 * Wraps the home skeleton layout's root without looking up any child views, so bind only checks
 * the root for null and casts it to LinearLayout; both inflate overloads funnel into bind.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bralalor.ridesync.R;

public final class ActivityHomeSkeletonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityHomeSkeletonBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_home_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeSkeletonBinding bind(@NonNull View rootView) {
    // With no children to look up, this explicit check is the only null guard; without it a null
    // root would pass the cast below, because casting null succeeds, and yield a binding whose
    // getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ActivityHomeSkeletonBinding((LinearLayout) rootView);
  }
}
