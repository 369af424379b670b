/*
 * Holds the views of the item_tools_view layout: two images, a text label and an inner
 * ConstraintLayout, under a ConstraintLayout root. inflate builds the layout and calls bind. bind
 * searches below the root for each of the four ids in a fixed order. It returns the binding when
 * all are found and throws, naming the first missing id, when not.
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

public final class ItemToolsViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivToolRed;

  @NonNull
  public final ImageView toolIv;

  @NonNull
  public final TextView toolTv;

  @NonNull
  public final ConstraintLayout toolsParent;

  private ItemToolsViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivToolRed,
      @NonNull ImageView toolIv, @NonNull TextView toolTv,
      @NonNull ConstraintLayout toolsParent) {
    this.rootView = rootView;
    this.ivToolRed = ivToolRed;
    this.toolIv = toolIv;
    this.toolTv = toolTv;
    this.toolsParent = toolsParent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemToolsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemToolsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. Attaching is left to the flag check so bind always receives the
    // new root, and a null parent with the flag set fails at addView.
    View root = inflater.inflate(R.layout.item_tools_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemToolsViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id of the current lookup. A failure at tools_parent, for example, leaves
    // id as R.id.tools_parent for the message.
    missingId: {
      id = R.id.iv_tool_red;
      ImageView ivToolRed = ViewBindings.findChildViewById(rootView, id);
      if (ivToolRed == null) {
        break missingId;
      }

      id = R.id.tool_iv;
      ImageView toolIv = ViewBindings.findChildViewById(rootView, id);
      if (toolIv == null) {
        break missingId;
      }

      id = R.id.tool_tv;
      TextView toolTv = ViewBindings.findChildViewById(rootView, id);
      if (toolTv == null) {
        break missingId;
      }

      // This ConstraintLayout is searched for below the root, so it is a separate view from
      // rootView even though both have the same type.
      id = R.id.tools_parent;
      ConstraintLayout toolsParent = ViewBindings.findChildViewById(rootView, id);
      if (toolsParent == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout. Otherwise this cast throws ClassCastException.
      return new ItemToolsViewBinding((ConstraintLayout) rootView, ivToolRed, toolIv, toolTv,
          toolsParent);
    }
    // Entered only through a break, and builds the message from the missing id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
