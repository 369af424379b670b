/*
 * Binds the R.layout.dialog_activy_pop_windown tree, a RelativeLayout root with two ImageViews, to
 * typed fields. inflate builds the tree and calls bind. bind checks activyImage and then close,
 * and returns an instance only when both exist. Otherwise it throws a NullPointerException whose
 * message carries the missing view's resource name.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalor.ridesync.R;

public final class DialogActivyPopWindownBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView activyImage;

  /**
   * Declared as an ImageView, so whatever view carries R.id.close must be an ImageView or a
   * subclass.
   */
  @NonNull
  public final ImageView close;

  private DialogActivyPopWindownBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView activyImage, @NonNull ImageView close) {
    this.rootView = rootView;
    this.activyImage = activyImage;
    this.close = close;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogActivyPopWindownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only while attachToParent is false, since attaching calls parent.addView.
   */
  @NonNull
  public static DialogActivyPopWindownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_activy_pop_windown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogActivyPopWindownBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported.
    int id;
    missingId: {
      // activyImage is checked first, so when both children are absent the exception reports
      // activyImage.
      id = R.id.activyImage;
      ImageView activyImage = ViewBindings.findChildViewById(rootView, id);
      if (activyImage == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // The cast to RelativeLayout requires rootView to be that type. A root of another type
      // throws a ClassCastException instead of returning an instance.
      return new DialogActivyPopWindownBinding((RelativeLayout) rootView, activyImage, close);
    }
    // For a missing close view the message reads Missing required view with ID: followed by
    // package:id/close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
