/*
 * Binds the activity_poi_search layout: five direct views plus one included sub-layout exposed as
 * its own ViewRecyclerviewBinding. The inflate overloads inflate the layout and end in bind, which
 * checks each id under the root in order. For the included view, bind first requires the view to
 * exist and then passes it to ViewRecyclerviewBinding.bind. It returns an instance only when every
 * lookup succeeds and otherwise throws a NullPointerException naming the first missing id.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalor.ridesync.R;

public final class ActivityPoiSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout activityTopBar;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView clearText;

  @NonNull
  public final EditText serchKey;

  @NonNull
  public final TextView unkoneAddress;

  /**
   * Holds a binding object, not a view; it is built in bind from the view found under
   * R.id.view_re_layout.
   */
  @NonNull
  public final ViewRecyclerviewBinding viewReLayout;

  /**
   * Private; only bind calls it, after every lookup and the nested bind have finished.
   */
  private ActivityPoiSearchBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout activityTopBar, @NonNull ImageView back,
      @NonNull ImageView clearText, @NonNull EditText serchKey, @NonNull TextView unkoneAddress,
      @NonNull ViewRecyclerviewBinding viewReLayout) {
    this.rootView = rootView;
    this.activityTopBar = activityTopBar;
    this.back = back;
    this.clearText = clearText;
    this.serchKey = serchKey;
    this.unkoneAddress = unkoneAddress;
    this.viewReLayout = viewReLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPoiSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPoiSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so parent only supplies layout params, and the inflater returns the layout
    // root.
    View root = inflater.inflate(R.layout.activity_poi_search, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout; it is cast only after all lookups pass.
   */
  @NonNull
  public static ActivityPoiSearchBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so a break reports the first missing view. If serchKey and
      // unkoneAddress were both absent, the message would name serchKey.
      id = R.id.activity_top_bar;
      RelativeLayout activityTopBar = ViewBindings.findChildViewById(rootView, id);
      if (activityTopBar == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.clearText;
      ImageView clearText = ViewBindings.findChildViewById(rootView, id);
      if (clearText == null) {
        break missingId;
      }

      id = R.id.serchKey;
      EditText serchKey = ViewBindings.findChildViewById(rootView, id);
      if (serchKey == null) {
        break missingId;
      }

      id = R.id.unkoneAddress;
      TextView unkoneAddress = ViewBindings.findChildViewById(rootView, id);
      if (unkoneAddress == null) {
        break missingId;
      }

      id = R.id.view_re_layout;
      // Looked up as a plain View, since only the nested binding needs its children.
      View viewReLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewReLayout == null) {
        break missingId;
      }
      // Runs only after viewReLayout is known to exist. Anything ViewRecyclerviewBinding.bind
      // throws propagates out of this method unchanged.
      ViewRecyclerviewBinding binding_viewReLayout = ViewRecyclerviewBinding.bind(viewReLayout);

      return new ActivityPoiSearchBinding((LinearLayout) rootView, activityTopBar, back, clearText,
          serchKey, unkoneAddress, binding_viewReLayout);
    }
    // Reached only through a break. Converts the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
