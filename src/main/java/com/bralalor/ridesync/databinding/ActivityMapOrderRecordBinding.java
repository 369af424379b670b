/*
 * Wraps the views of the activity_map_order_record layout in typed fields so callers skip repeated
 * ID lookups. Either inflate overload builds the view tree and passes it to bind. bind finds each
 * required child in turn and wraps the recycler and title-bar children in their own binding types.
 * It then returns a holder whose fields never change. If any required child is absent, bind throws
 * instead of returning a partial binding.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalor.ridesync.R;

public final class ActivityMapOrderRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout activityTopBar;

  @NonNull
  public final BaseRecyclerViewBinding recy;

  @NonNull
  public final ViewTitlebarTextBinding titleBar;

  private ActivityMapOrderRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout activityTopBar, @NonNull BaseRecyclerViewBinding recy,
      @NonNull ViewTitlebarTextBinding titleBar) {
    this.rootView = rootView;
    this.activityTopBar = activityTopBar;
    this.recy = recy;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapOrderRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapOrderRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for root. Attaching is
    // done by hand below, so attachToParent true needs a non-null parent or addView fails.
    View root = inflater.inflate(R.layout.activity_map_order_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapOrderRecordBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block while id still holds the ID just searched, so
    // the exception after the block names the first missing view.
    missingId: {
      id = R.id.activity_top_bar;
      LinearLayout activityTopBar = ViewBindings.findChildViewById(rootView, id);
      if (activityTopBar == null) {
        break missingId;
      }

      id = R.id.recy;
      View recy = ViewBindings.findChildViewById(rootView, id);
      if (recy == null) {
        break missingId;
      }
      // The found view is handed to the nested binding instead of being stored raw, so its own
      // children are reached through recy's fields.
      BaseRecyclerViewBinding binding_recy = BaseRecyclerViewBinding.bind(recy);

      id = R.id.titleBar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      ViewTitlebarTextBinding binding_titleBar = ViewTitlebarTextBinding.bind(titleBar);

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityMapOrderRecordBinding((ConstraintLayout) rootView, activityTopBar,
          binding_recy, binding_titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
