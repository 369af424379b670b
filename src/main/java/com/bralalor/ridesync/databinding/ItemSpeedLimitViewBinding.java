/*
 * Holds the single TextView of the item_speed_limit_view layout next to its ConstraintLayout root.
 * inflate builds the tree and defers to bind. bind resolves speed_name or throws with that id's
 * name.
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

import com.bralalor.ridesync.R;

public final class ItemSpeedLimitViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView speedName;

  private ItemSpeedLimitViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView speedName) {
    this.rootView = rootView;
    this.speedName = speedName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpeedLimitViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpeedLimitViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters. Attaching happens only when asked, and it
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_speed_limit_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpeedLimitViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With one lookup, the break path can only report R.id.speed_name.
    missingId: {
      id = R.id.speed_name;
      TextView speedName = ViewBindings.findChildViewById(rootView, id);
      if (speedName == null) {
        break missingId;
      }

      // The root view must be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new ItemSpeedLimitViewBinding((ConstraintLayout) rootView, speedName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
