/*
 * Wraps the views of the item_detail_edit_attar_view layout so callers reach them through typed
 * fields instead of repeated lookups. The layout is a ConstraintLayout root holding an
 * AppCompatEditText, an ImageView and two TextViews. Both inflate overloads build the view tree
 * and pass it to bind. bind resolves the four children by id and creates an instance only when
 * every one exists, so a returned binding never holds a null field.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalor.ridesync.R;

public final class ItemDetailEditAttarViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText editValue;

  @NonNull
  public final ImageView icAction;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvValue;

  private ItemDetailEditAttarViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText editValue, @NonNull ImageView icAction,
      @NonNull TextView tvLabel, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.editValue = editValue;
    this.icAction = icAction;
    this.tvLabel = tvLabel;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailEditAttarViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root's
    // layout_* attributes take effect only once the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailEditAttarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to supply layout params, and attach is always false here. The add
    // below happens only on request, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_detail_edit_attar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailEditAttarViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error below.
    int id;
    // Lookups run in field order, so if both tv_label and tv_value are absent the message names
    // tv_label. A root that is not a ConstraintLayout passes every lookup and then fails at the
    // cast below with a ClassCastException.
    missingId: {
      id = R.id.edit_value;
      AppCompatEditText editValue = ViewBindings.findChildViewById(rootView, id);
      if (editValue == null) {
        break missingId;
      }

      id = R.id.ic_action;
      ImageView icAction = ViewBindings.findChildViewById(rootView, id);
      if (icAction == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      return new ItemDetailEditAttarViewBinding((ConstraintLayout) rootView, editValue, icAction,
          tvLabel, tvValue);
    }
    // getResourceName turns the int id into its package:type/name form, so the message shows a
    // readable id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
