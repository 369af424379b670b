/*
 * Holds typed references to the back image, right-hand text and title text of one inflated title
 * bar layout, so callers use them without repeated lookups. Both inflate overloads end in bind,
 * which finds each child by id in a fixed order. It either returns a binding with every field set
 * or throws on the first missing view. Fields are final and set once, so a binding stays tied to
 * the one view tree it was bound to.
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

public final class ViewTitlebarImage2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView rightTv;

  @NonNull
  public final TextView titleV;

  private ViewTitlebarImage2Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull TextView rightTv, @NonNull TextView titleV) {
    this.rootView = rootView;
    this.back = back;
    this.rightTv = rightTv;
    this.titleV = titleV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTitlebarImage2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTitlebarImage2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done by hand below, so attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_titlebar_image_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTitlebarImage2Binding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.rightTv;
      TextView rightTv = ViewBindings.findChildViewById(rootView, id);
      if (rightTv == null) {
        break missingId;
      }

      id = R.id.titleV;
      TextView titleV = ViewBindings.findChildViewById(rootView, id);
      if (titleV == null) {
        break missingId;
      }

      return new ViewTitlebarImage2Binding((ConstraintLayout) rootView, back, rightTv, titleV);
    }
    // id still holds the last id tried. If rightTv is absent, for example, the message ends with
    // its full name in package:id/rightTv form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
