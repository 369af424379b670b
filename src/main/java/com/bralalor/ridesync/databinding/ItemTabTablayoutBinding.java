/*
 * Binds the item_tab_tablayout layout, whose root is itself a TextView. The binding therefore has
 * no children to look up. bind only checks for null and reuses the root as tvText.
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

public final class ItemTabTablayoutBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvText;

  private ItemTabTablayoutBinding(@NonNull TextView rootView, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTabTablayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTabTablayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. With attachToParent true, a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_tab_tablayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTabTablayoutBinding bind(@NonNull View rootView) {
    // Explicit null check, since there is no id lookup to fail first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvText and rootView refer to the same object. The cast throws ClassCastException if the
    // layout root is not a TextView.
    TextView tvText = (TextView) rootView;

    return new ItemTabTablayoutBinding((TextView) rootView, tvText);
  }
}
