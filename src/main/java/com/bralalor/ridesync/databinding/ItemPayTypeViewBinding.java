/*
 * Gives typed access to the item_pay_type_view layout: a ConstraintLayout root holding a logo
 * image, a name text, a selection check image and an inner ConstraintLayout. inflate builds the
 * layout and passes its root to bind. bind resolves the four children by id in order and either
 * returns a fully filled instance or throws a NullPointerException naming the first view that is
 * absent.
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

public final class ItemPayTypeViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView payLogo;

  @NonNull
  public final TextView payName;

  @NonNull
  public final ImageView paySelectCheck;

  /**
   * Found by id under the root, so it is a separate view from rootView even though both are
   * ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout payView;

  private ItemPayTypeViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView payLogo,
      @NonNull TextView payName, @NonNull ImageView paySelectCheck,
      @NonNull ConstraintLayout payView) {
    this.rootView = rootView;
    this.payLogo = payLogo;
    this.payName = payName;
    this.paySelectCheck = paySelectCheck;
    this.payView = payView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPayTypeViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's declared layout parameters are not applied during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPayTypeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached during inflation so root is the layout's own root. When attachToParent is
    // true, the parent must not be null.
    View root = inflater.inflate(R.layout.item_pay_type_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPayTypeViewBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id in "id".
    int id;
    // The resource ids use underscores (pay_logo) while the fields use camel case. id holds the
    // current one so a failed lookup can still be named after the break.
    missingId: {
      id = R.id.pay_logo;
      ImageView payLogo = ViewBindings.findChildViewById(rootView, id);
      if (payLogo == null) {
        break missingId;
      }

      id = R.id.pay_name;
      TextView payName = ViewBindings.findChildViewById(rootView, id);
      if (payName == null) {
        break missingId;
      }

      id = R.id.pay_select_check;
      ImageView paySelectCheck = ViewBindings.findChildViewById(rootView, id);
      if (paySelectCheck == null) {
        break missingId;
      }

      id = R.id.pay_view;
      ConstraintLayout payView = ViewBindings.findChildViewById(rootView, id);
      if (payView == null) {
        break missingId;
      }

      // The given view must be a ConstraintLayout, or the cast throws ClassCastException.
      return new ItemPayTypeViewBinding((ConstraintLayout) rootView, payLogo, payName,
          paySelectCheck, payView);
    }
    // Converts the failing id to its resource name. An absent view always throws, and a partial
    // binding is never returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
