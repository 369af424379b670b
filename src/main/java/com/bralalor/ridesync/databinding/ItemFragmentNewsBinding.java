/*
 * Binds the item_fragment_news layout, a ConstraintLayout root with two TextViews and a
 * RoundedImageView from the com.calnevio round-image library. inflate builds the tree and passes
 * it to bind. bind looks up contextTv, dataTv and image in that order and builds the binding only
 * if all three exist. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnevio.lib.roundimageview.RoundedImageView;
import com.bralalor.ridesync.R;

public final class ItemFragmentNewsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView contextTv;

  @NonNull
  public final TextView dataTv;

  @NonNull
  public final RoundedImageView image;

  private ItemFragmentNewsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView contextTv, @NonNull TextView dataTv, @NonNull RoundedImageView image) {
    this.rootView = rootView;
    this.contextTv = contextTv;
    this.dataTv = dataTv;
    this.image = image;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFragmentNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFragmentNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here. Attaching happens below on request, and then the
    // parent must be non-null.
    View root = inflater.inflate(R.layout.item_fragment_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFragmentNewsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error below.
    int id;
    missingId: {
      id = R.id.contextTv;
      TextView contextTv = ViewBindings.findChildViewById(rootView, id);
      if (contextTv == null) {
        break missingId;
      }

      id = R.id.dataTv;
      TextView dataTv = ViewBindings.findChildViewById(rootView, id);
      if (dataTv == null) {
        break missingId;
      }

      id = R.id.image;
      // The found view is cast to RoundedImageView on assignment, so a plain ImageView under this
      // id throws a ClassCastException.
      RoundedImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ItemFragmentNewsBinding((ConstraintLayout) rootView, contextTv, dataTv, image);
    }
    // getResourceName gives the readable package:type/name form of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
