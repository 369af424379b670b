/*
 * Binds the country-selection layout, whose root is a LinearLayout, to typed fields for nine child
 * views, including an EditText, a RecyclerView and a SideBar. inflate loads
 * activity_select_country and defers to bind, which checks all nine children in declaration order
 * and throws on the first id it cannot find. No field goes through a nested binding, so each
 * reference points directly at the view that was found.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalor.ridesync.R;
import com.sahooz.library.countrypicker.SideBar;

public final class ActivitySelectCountryBinding implements ViewBinding {
  /**
   * The root here is a LinearLayout, and bind casts to it. Changing the layout's top element type
   * means changing this field, the constructor parameter and the cast together.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout activityTopBar;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView clearClick;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final RecyclerView rvPick;

  /**
   * findChildViewById returns its result cast to the declared type. If a view with this id is not
   * a SideBar, the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final SideBar side;

  @NonNull
  public final TextView tvLetter;

  @NonNull
  public final TextView tvTitle;

  private ActivitySelectCountryBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout activityTopBar, @NonNull ImageView back,
      @NonNull ImageView clearClick, @NonNull EditText etSearch, @NonNull LinearLayout llSearch,
      @NonNull RecyclerView rvPick, @NonNull SideBar side, @NonNull TextView tvLetter,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.activityTopBar = activityTopBar;
    this.back = back;
    this.clearClick = clearClick;
    this.etSearch = etSearch;
    this.llSearch = llSearch;
    this.rvPick = rvPick;
    this.side = side;
    this.tvLetter = tvLetter;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectCountryBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no container and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the root itself comes back for bind. A null parent combined
    // with attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.activity_select_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectCountryBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching. A null result jumps past the constructor call to
    // the error path, carrying that id.
    missingId: {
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

      id = R.id.clearClick;
      ImageView clearClick = ViewBindings.findChildViewById(rootView, id);
      if (clearClick == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.rv_pick;
      RecyclerView rvPick = ViewBindings.findChildViewById(rootView, id);
      if (rvPick == null) {
        break missingId;
      }

      id = R.id.side;
      SideBar side = ViewBindings.findChildViewById(rootView, id);
      if (side == null) {
        break missingId;
      }

      id = R.id.tv_letter;
      TextView tvLetter = ViewBindings.findChildViewById(rootView, id);
      if (tvLetter == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // At this point every local is non-null, which matches the @NonNull parameters of the
      // private constructor.
      return new ActivitySelectCountryBinding((LinearLayout) rootView, activityTopBar, back,
          clearClick, etSearch, llSearch, rvPick, side, tvLetter, tvTitle);
    }
    // Example: if et_search is absent, the three earlier lookups succeed and id stays
    // R.id.et_search. Later views such as rv_pick, side and tv_title are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
