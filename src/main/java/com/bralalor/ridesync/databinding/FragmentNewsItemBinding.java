/*
 * Wraps the fragment_news_item layout, whose root is a SmartRefreshLayout, in a holder that also
 * exposes a NestedLogRecyclerView found by id. The inflate overloads read the layout and hand it
 * to bind, which needs only that one lookup to succeed.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalor.ridesync.R;
import com.bralalor.ridesync.widget.newsrecy.NestedLogRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentNewsItemBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final NestedLogRecyclerView recycler;

  /**
   * Same object as the root view, since bind takes it from the root instead of searching for it.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentNewsItemBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull NestedLogRecyclerView recycler, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_news_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.recycler;
      NestedLogRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // Cannot be missing; if the root is not a SmartRefreshLayout this cast throws
      // ClassCastException instead.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      return new FragmentNewsItemBinding((SmartRefreshLayout) rootView, recycler, refreshLayout);
    }
    // Only the recycler lookup can break out, so the message always names that id, ending in
    // "id/recycler".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
