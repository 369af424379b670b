/*
 * Gives typed access to the back image, right-hand image and title text of the title bar layout it
 * binds. Each inflate overload builds the layout detached, optionally adds it to the parent, then
 * hands the root to bind. bind resolves the three children by id and builds the binding only when
 * all are found. The root is cast to ConstraintLayout at that point, so a root of another type
 * fails the cast once every child has been found.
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

public final class ViewTitlebarImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView rightImg;

  @NonNull
  public final TextView titleV;

  private ViewTitlebarImageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull ImageView rightImg, @NonNull TextView titleV) {
    this.rootView = rootView;
    this.back = back;
    this.rightImg = rightImg;
    this.titleV = titleV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTitlebarImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTitlebarImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root rather than the
    // parent, which bind needs; attaching is then done separately.
    View root = inflater.inflate(R.layout.view_titlebar_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTitlebarImageBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.rightImg;
      ImageView rightImg = ViewBindings.findChildViewById(rootView, id);
      if (rightImg == null) {
        break missingId;
      }

      id = R.id.titleV;
      TextView titleV = ViewBindings.findChildViewById(rootView, id);
      if (titleV == null) {
        break missingId;
      }

      return new ViewTitlebarImageBinding((ConstraintLayout) rootView, back, rightImg, titleV);
    }
    // Reached only through a break. A missing rightImg, for example, leaves id at R.id.rightImg,
    // and its resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
