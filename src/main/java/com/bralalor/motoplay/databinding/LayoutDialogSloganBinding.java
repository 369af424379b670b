/*
 * Wraps the layout_dialog_slogan layout, whose root is a RelativeLayout, in a ViewBinding. The
 * inflate methods hand the inflated root to bind, which looks up no children and exposes that root
 * through both getRoot and the rlRoot field.
 */
package com.bralalor.motoplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bralalor.motoplay.R;

public final class LayoutDialogSloganBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlRoot;

  private LayoutDialogSloganBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlRoot) {
    this.rootView = rootView;
    this.rlRoot = rlRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogSloganBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogSloganBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, so the returned root is the layout itself;
    // attaching, which requires a non-null parent, is done separately.
    View root = inflater.inflate(R.layout.layout_dialog_slogan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogSloganBinding bind(@NonNull View rootView) {
    // With no child lookups, a null root would otherwise pass through the cast and be stored, so
    // it is rejected explicitly.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // rlRoot is the same object as the root; a root of any other type throws ClassCastException.
    RelativeLayout rlRoot = (RelativeLayout) rootView;

    return new LayoutDialogSloganBinding((RelativeLayout) rootView, rlRoot);
  }
}
