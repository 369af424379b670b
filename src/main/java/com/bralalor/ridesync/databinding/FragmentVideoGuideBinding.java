/*
 * Binds the fragment_video_guide layout, whose root is a SmartRefreshLayout, to a holder that
 * exposes that root as srl. The holder also holds an ImageView, a LinearLayout, a MultiStatePage
 * and a RecyclerView found by id. The inflate overloads read the layout and pass its root to bind,
 * which searches for the four children in a fixed order and builds the holder only when all exist.
 * A missing child ends binding with a NullPointerException naming its id.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalor.ridesync.R;
import com.bralalor.ridesync.widget.MultiStatePage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentVideoGuideBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final LinearLayout llEmptyView;

  @NonNull
  public final MultiStatePage multiStatePage;

  @NonNull
  public final RecyclerView rv;

  /**
   * Same object as the private root; bind takes it from the root view rather than searching.
   */
  @NonNull
  public final SmartRefreshLayout srl;

  private FragmentVideoGuideBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull ImageView ivEmpty, @NonNull LinearLayout llEmptyView,
      @NonNull MultiStatePage multiStatePage, @NonNull RecyclerView rv,
      @NonNull SmartRefreshLayout srl) {
    this.rootView = rootView;
    this.ivEmpty = ivEmpty;
    this.llEmptyView = llEmptyView;
    this.multiStatePage = multiStatePage;
    this.rv = rv;
    this.srl = srl;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout parameters; attachment happens below when asked, so bind always
    // gets the layout's root.
    View root = inflater.inflate(R.layout.fragment_video_guide, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoGuideBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.iv_empty;
      // The order iv_empty, ll_empty_view, multiStatePage, rv decides which id is named when
      // several are missing; ids after the first missing one are not searched.
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.ll_empty_view;
      LinearLayout llEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyView == null) {
        break missingId;
      }

      id = R.id.multiStatePage;
      MultiStatePage multiStatePage = ViewBindings.findChildViewById(rootView, id);
      if (multiStatePage == null) {
        break missingId;
      }

      id = R.id.rv;
      // Declared as the base RecyclerView, so any subclass under this id is accepted; no adapter
      // or layout manager is set here.
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // Cannot be missing; a root of another type makes this cast throw ClassCastException.
      SmartRefreshLayout srl = (SmartRefreshLayout) rootView;

      return new FragmentVideoGuideBinding((SmartRefreshLayout) rootView, ivEmpty, llEmptyView,
          multiStatePage, rv, srl);
    }
    // For example, a missing ll_empty_view gives "Missing required view with ID:
    // com.bralalor.ridesync:id/ll_empty_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
