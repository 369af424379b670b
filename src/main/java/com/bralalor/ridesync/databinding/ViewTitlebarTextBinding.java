/*
 * Binds the fuller title bar variant, with a back image, a save image, right-hand text and a
 * title. bind looks up the four children in the order back, iv_save, rightTxt, titleV and stops at
 * the first absent one. Only that view is reported, even if later ones are missing too. The
 * inflate overloads differ only in whether a parent is supplied; the one-argument form inflates
 * with no parent and no attachment.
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

public final class ViewTitlebarTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  /**
   * Filled from the layout id iv_save; the field name is that id in camel case.
   */
  @NonNull
  public final ImageView ivSave;

  @NonNull
  public final TextView rightTxt;

  @NonNull
  public final TextView titleV;

  private ViewTitlebarTextBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull ImageView ivSave, @NonNull TextView rightTxt, @NonNull TextView titleV) {
    this.rootView = rootView;
    this.back = back;
    this.ivSave = ivSave;
    this.rightTxt = rightTxt;
    this.titleV = titleV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTitlebarTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTitlebarTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_titlebar_text, parent, false);
    if (attachToParent) {
      // Adding the root here, after inflation, means a null parent with attachToParent set to true
      // fails at this call rather than inside the inflater.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTitlebarTextBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.iv_save;
      ImageView ivSave = ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      id = R.id.rightTxt;
      TextView rightTxt = ViewBindings.findChildViewById(rootView, id);
      if (rightTxt == null) {
        break missingId;
      }

      id = R.id.titleV;
      TextView titleV = ViewBindings.findChildViewById(rootView, id);
      if (titleV == null) {
        break missingId;
      }

      // Arguments must follow the constructor's order of two ImageViews then two TextViews.
      // Swapping two arguments of the same type would still compile.
      return new ViewTitlebarTextBinding((ConstraintLayout) rootView, back, ivSave, rightTxt,
          titleV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
