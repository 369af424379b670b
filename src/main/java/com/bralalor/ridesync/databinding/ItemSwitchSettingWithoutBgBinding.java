/*
 * Binds the item_switch_setting_without_bg layout, which uses the same four child ids as the
 * item_switch_setting binding: icon, name, set_arrow, switchView. Its root is an
 * InterceptEventConstraintLayout. inflate builds the view tree and calls bind. bind finds each
 * child under the root and wraps them all, or throws once a child is absent. A maintainer changing
 * ids in either layout must keep this class's lookups in step with its own layout.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalor.ridesync.R;
import com.bralalor.ridesync.widget.InterceptEventConstraintLayout;

public final class ItemSwitchSettingWithoutBgBinding implements ViewBinding {
  @NonNull
  private final InterceptEventConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView setArrow;

  @NonNull
  public final Switch switchView;

  private ItemSwitchSettingWithoutBgBinding(@NonNull InterceptEventConstraintLayout rootView,
      @NonNull ImageView icon, @NonNull TextView name, @NonNull ImageView setArrow,
      @NonNull Switch switchView) {
    this.rootView = rootView;
    this.icon = icon;
    this.name = name;
    this.setArrow = setArrow;
    this.switchView = switchView;
  }

  @Override
  @NonNull
  public InterceptEventConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSwitchSettingWithoutBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSwitchSettingWithoutBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so any parent only lends layout parameters. The branch below
    // adds the view when requested, and it throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.item_switch_setting_without_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSwitchSettingWithoutBgBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching. If name is missing, for instance, the break leaves
    // id equal to R.id.name, and that becomes the reported resource.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.set_arrow;
      ImageView setArrow = ViewBindings.findChildViewById(rootView, id);
      if (setArrow == null) {
        break missingId;
      }

      id = R.id.switchView;
      Switch switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      // Reached only with all four views found. The root must be an InterceptEventConstraintLayout
      // for the cast.
      return new ItemSwitchSettingWithoutBgBinding((InterceptEventConstraintLayout) rootView, icon,
          name, setArrow, switchView);
    }
    // Only the break path arrives here, and it converts the failing id to a readable resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
