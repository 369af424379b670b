/*
 * Wraps the fragment_demo layout, a LinearLayout root holding one LinearLayout with id
 * fragment_top_bar. inflate builds the tree and passes it to bind, which finds that one child and
 * returns a binding, or throws naming fragment_top_bar if it is absent.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalor.ridesync.R;

public final class FragmentDemoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout fragmentTopBar;

  private FragmentDemoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fragmentTopBar) {
    this.rootView = rootView;
    this.fragmentTopBar = fragmentTopBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDemoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only a source of layout params here; attaching happens in the branch below
    // when asked.
    View root = inflater.inflate(R.layout.fragment_demo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDemoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // With a single lookup, the only way to reach the throw is a missing fragment_top_bar.
    missingId: {
      id = R.id.fragment_top_bar;
      LinearLayout fragmentTopBar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTopBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new FragmentDemoBinding((LinearLayout) rootView, fragmentTopBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
