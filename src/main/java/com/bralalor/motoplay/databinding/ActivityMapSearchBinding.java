/*
 * Gives typed, final references to six child views of the map search layout and to its
 * ConstraintLayout root. inflate builds the layout without letting the inflater attach it,
 * optionally adds it to the parent, and hands the root to bind. bind resolves each id in turn and
 * throws a NullPointerException naming the first one it cannot find.
 */
package com.bralalor.motoplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalor.motoplay.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class ActivityMapSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText et;

  @NonNull
  public final FrameLayout fl;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final LinearLayout llSearch;

  /**
   * Stored exactly as found; no adapter or layout manager is set here, so that is left to the
   * caller.
   */
  @NonNull
  public final SwipeRecyclerView rv;

  private ActivityMapSearchBinding(@NonNull ConstraintLayout rootView, @NonNull EditText et,
      @NonNull FrameLayout fl, @NonNull ImageView ivBack, @NonNull ImageView ivClear,
      @NonNull LinearLayout llSearch, @NonNull SwipeRecyclerView rv) {
    this.rootView = rootView;
    this.et = et;
    this.fl = fl;
    this.ivBack = ivBack;
    this.ivClear = ivClear;
    this.llSearch = llSearch;
    this.rv = rv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root, not parent, is returned; parent only supplies
    // LayoutParams.
    View root = inflater.inflate(R.layout.activity_map_search, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapSearchBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Ids are checked in the order et, fl, iv_back, iv_clear, ll_search, rv. For example, with
    // only rv absent, id ends as R.id.rv and the message names it.
    missingId: {
      id = R.id.et;
      EditText et = ViewBindings.findChildViewById(rootView, id);
      if (et == null) {
        break missingId;
      }

      id = R.id.fl;
      FrameLayout fl = ViewBindings.findChildViewById(rootView, id);
      if (fl == null) {
        break missingId;
      }

      // R.id.iv_back is also used by the map layout; the lookup only searches this binding's own
      // root, so the two never mix.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.rv;
      SwipeRecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // The root cast is checked only here, after all six children were found.
      return new ActivityMapSearchBinding((ConstraintLayout) rootView, et, fl, ivBack, ivClear,
          llSearch, rv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
