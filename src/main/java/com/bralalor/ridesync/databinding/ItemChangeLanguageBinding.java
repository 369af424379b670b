/*
 * Binds one row of the item_change_language layout: a RelativeLayout root with an ImageView called
 * check and a TextView called name. Both inflate overloads create the row and pass its root to
 * bind. bind finds the two children by id, exposes the root a second time as itemClick, and throws
 * if either child is missing.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalor.ridesync.R;

public final class ItemChangeLanguageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView check;

  /**
   * The same RelativeLayout as rootView, bound by a cast rather than an id lookup.
   */
  @NonNull
  public final RelativeLayout itemClick;

  @NonNull
  public final TextView name;

  private ItemChangeLanguageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView check,
      @NonNull RelativeLayout itemClick, @NonNull TextView name) {
    this.rootView = rootView;
    this.check = check;
    this.itemClick = itemClick;
    this.name = name;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChangeLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChangeLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the row its layout params; attaching
    // happens only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_change_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChangeLanguageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // check is looked up first and name second, so if both are missing the exception names check.
    missingId: {
      id = R.id.check;
      ImageView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      // id is unchanged here; a root of another type throws a ClassCastException instead of the
      // missing-view exception.
      RelativeLayout itemClick = (RelativeLayout) rootView;

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as itemClick.
      return new ItemChangeLanguageBinding((RelativeLayout) rootView, check, itemClick, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
