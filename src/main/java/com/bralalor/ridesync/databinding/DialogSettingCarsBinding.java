/*
 * Binds the dialog_setting_cars layout to typed fields under a LinearLayout root. inflate creates
 * the tree from the layout and delegates to bind. bind fetches closeClick, recyclerView and tv01
 * in that order, and either returns a binding holding all three or throws. The views are found
 * once, and callers then read them through the final fields instead of repeating lookups.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalor.ridesync.R;

public final class DialogSettingCarsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeClick;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tv01;

  private DialogSettingCarsBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeClick,
      @NonNull RecyclerView recyclerView, @NonNull TextView tv01) {
    this.rootView = rootView;
    this.closeClick = closeClick;
    this.recyclerView = recyclerView;
    this.tv01 = tv01;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSettingCarsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root is left unattached and gets no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSettingCarsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and attaching is done by addView below; that step needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_setting_cars, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSettingCarsBinding bind(@NonNull View rootView) {
    // Stops at the first missing required view and reports its ID.
    int id;
    // On a miss, control leaves the block with id naming the view that failed. If closeClick is
    // present but recyclerView is absent, the exception names recyclerView and tv01 is not looked
    // up.
    missingId: {
      id = R.id.closeClick;
      ImageView closeClick = ViewBindings.findChildViewById(rootView, id);
      if (closeClick == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv01;
      TextView tv01 = ViewBindings.findChildViewById(rootView, id);
      if (tv01 == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new DialogSettingCarsBinding((LinearLayout) rootView, closeClick, recyclerView, tv01);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
