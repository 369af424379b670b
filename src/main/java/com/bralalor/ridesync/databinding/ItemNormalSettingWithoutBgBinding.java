/*
 * Binds the item_normal_setting_without_bg layout, whose InterceptEventConstraintLayout root holds
 * the same four ids as the layout bound by ItemNormalSettingBinding: item_arrow, item_content,
 * item_icon and item_title. inflate builds the tree and delegates to bind. bind finds each child
 * in that order and throws a NullPointerException naming the first one missing, so a constructed
 * instance has all four views. The two classes expose identical field names and types.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalor.ridesync.R;
import com.bralalor.ridesync.widget.InterceptEventConstraintLayout;

public final class ItemNormalSettingWithoutBgBinding implements ViewBinding {
  @NonNull
  private final InterceptEventConstraintLayout rootView;

  @NonNull
  public final ImageView itemArrow;

  @NonNull
  public final TextView itemContent;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final TextView itemTitle;

  private ItemNormalSettingWithoutBgBinding(@NonNull InterceptEventConstraintLayout rootView,
      @NonNull ImageView itemArrow, @NonNull TextView itemContent, @NonNull ImageView itemIcon,
      @NonNull TextView itemTitle) {
    this.rootView = rootView;
    this.itemArrow = itemArrow;
    this.itemContent = itemContent;
    this.itemIcon = itemIcon;
    this.itemTitle = itemTitle;
  }

  @Override
  @NonNull
  public InterceptEventConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNormalSettingWithoutBgBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is created without parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNormalSettingWithoutBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand after inflate keeps the returned view as this layout's root for bind to
    // cast.
    View root = inflater.inflate(R.layout.item_normal_setting_without_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNormalSettingWithoutBgBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id when leaving the block.
    int id;
    missingId: {
      id = R.id.item_arrow;
      ImageView itemArrow = ViewBindings.findChildViewById(rootView, id);
      if (itemArrow == null) {
        break missingId;
      }

      id = R.id.item_content;
      TextView itemContent = ViewBindings.findChildViewById(rootView, id);
      if (itemContent == null) {
        break missingId;
      }

      id = R.id.item_icon;
      ImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout root is not an InterceptEventConstraintLayout.
      return new ItemNormalSettingWithoutBgBinding((InterceptEventConstraintLayout) rootView,
          itemArrow, itemContent, itemIcon, itemTitle);
    }
    // getResourceName gives the full resource name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
