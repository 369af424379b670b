/*
 * Binds the item_notice_setting2 layout: a RelativeLayout root holding a name TextView, an inner
 * RelativeLayout rl, a Switch and two more TextViews, tv_right and tvTip. inflate creates the tree
 * and calls bind. bind finds the five children in that order and throws a NullPointerException
 * naming the first missing id, so every field of an instance is set. Its fields are those of
 * ItemNoticeSettingBinding plus tvTip.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalor.ridesync.R;

public final class ItemNoticeSetting2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final Switch switchBt;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTip;

  private ItemNoticeSetting2Binding(@NonNull RelativeLayout rootView, @NonNull TextView name,
      @NonNull RelativeLayout rl, @NonNull Switch switchBt, @NonNull TextView tvRight,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.name = name;
    this.rl = rl;
    this.switchBt = switchBt;
    this.tvRight = tvRight;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoticeSetting2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoticeSetting2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the RelativeLayout root, not parent, is what bind
    // receives; a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.item_notice_setting2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoticeSetting2Binding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id when leaving the block.
    int id;
    // The ids mix styles (tv_right, tvTip, switchBt); each must match the layout exactly or its
    // lookup returns null and the block exits.
    missingId: {
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.rl;
      RelativeLayout rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.switchBt;
      Switch switchBt = ViewBindings.findChildViewById(rootView, id);
      if (switchBt == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Casting the root assumes a RelativeLayout; rl is a separate inner view, not the root.
      return new ItemNoticeSetting2Binding((RelativeLayout) rootView, name, rl, switchBt, tvRight,
          tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
