/*
 * Binds the image_cifcle_head_portrait layout, a LinearLayout root whose single RoundedImageView
 * child is exposed as head. Both inflate overloads create the layout and pass its root to bind,
 * which finds the child or throws an exception that names the missing id.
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

import com.calnevio.lib.roundimageview.RoundedImageView;
import com.bralalor.ridesync.R;

public final class ImageCifcleHeadPortraitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView head;

  private ImageCifcleHeadPortraitBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView head) {
    this.rootView = rootView;
    this.head = head;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageCifcleHeadPortraitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageCifcleHeadPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent without attaching, so its layout params come from
    // parent; when attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.image_cifcle_head_portrait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageCifcleHeadPortraitBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With only one lookup, a break from this block always leaves id set to R.id.head.
    missingId: {
      id = R.id.head;
      RoundedImageView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      // A layout root that is not a LinearLayout fails here with a ClassCastException.
      return new ImageCifcleHeadPortraitBinding((LinearLayout) rootView, head);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
