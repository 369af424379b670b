/*
 * Wraps the item_smooth_scroll layout, with a RelativeLayout root and three TextViews, in a typed
 * holder. inflate turns the layout into views and passes the root to bind. bind finds content,
 * newsDate and newsPoint under that root and keeps them for the binding's lifetime, or throws
 * naming the first one it cannot find.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalor.ridesync.R;

public final class ItemSmoothScrollBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView newsDate;

  @NonNull
  public final TextView newsPoint;

  private ItemSmoothScrollBinding(@NonNull RelativeLayout rootView, @NonNull TextView content,
      @NonNull TextView newsDate, @NonNull TextView newsPoint) {
    this.rootView = rootView;
    this.content = content;
    this.newsDate = newsDate;
    this.newsPoint = newsPoint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSmoothScrollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSmoothScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent shape the layout parameters without adding the view, so
    // attaching stays under the flag below. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_smooth_scroll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSmoothScrollBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in a fixed order and stop at the first miss. For example, if newsDate is absent,
    // id holds R.id.newsDate when the break leaves the block.
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.newsDate;
      TextView newsDate = ViewBindings.findChildViewById(rootView, id);
      if (newsDate == null) {
        break missingId;
      }

      id = R.id.newsPoint;
      TextView newsPoint = ViewBindings.findChildViewById(rootView, id);
      if (newsPoint == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new ItemSmoothScrollBinding((RelativeLayout) rootView, content, newsDate, newsPoint);
    }
    // Turns the leftover id into its resource name so the exception shows which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
