/*
 * Binds the item_notice_setting layout, a RelativeLayout root with a name TextView, an inner
 * RelativeLayout rl, a Switch and a tv_right TextView. inflate builds the tree and delegates to
 * bind. bind finds the four children in order and throws a NullPointerException naming the first
 * missing id. ItemNochargeNoticeSettingBinding also calls bind on its included row, so a view
 * passed in that way must meet the same requirements.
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

public final class ItemNoticeSettingBinding implements ViewBinding {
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

  private ItemNoticeSettingBinding(@NonNull RelativeLayout rootView, @NonNull TextView name,
      @NonNull RelativeLayout rl, @NonNull Switch switchBt, @NonNull TextView tvRight) {
    this.rootView = rootView;
    this.name = name;
    this.rl = rl;
    this.switchBt = switchBt;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoticeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoticeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so the returned view is the layout root for bind to cast;
    // parent only shapes the layout params.
    View root = inflater.inflate(R.layout.item_notice_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoticeSettingBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id when leaving the block.
    int id;
    // Order is name, rl, switchBt, tv_right; when several children are absent, only the first is
    // reported.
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

      // The root must be a RelativeLayout, including when reached as
      // ItemNochargeNoticeSettingBinding's nested row; otherwise this cast throws
      // ClassCastException.
      return new ItemNoticeSettingBinding((RelativeLayout) rootView, name, rl, switchBt, tvRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
