/*
 * Wraps the item_models_tab layout, whose root is a single TextView with no looked-up children, so
 * bind only null-checks and casts the root, and inflate creates that view, optionally adds it to a
 * parent, then binds it.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bralalor.ridesync.R;

public final class ItemModelsTabBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemModelsTabBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemModelsTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemModelsTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_models_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemModelsTabBinding bind(@NonNull View rootView) {
    // With no child lookups to fail first, this check is the only guard and names the argument in
    // its message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type throws ClassCastException.
    return new ItemModelsTabBinding((TextView) rootView);
  }
}
