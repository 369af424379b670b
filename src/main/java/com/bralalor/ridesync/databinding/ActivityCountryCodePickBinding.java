/*
 * Turns the activity_country_code_pick layout into an object with typed references to seven
 * required children, among them a search EditText, a RecyclerView and a SideBar from the
 * countrypicker library. The inflate overloads build the tree and call bind. bind looks up every
 * child and constructs the object only if all are present; otherwise it throws a
 * NullPointerException naming the missing ID.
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

/**
 * ActivityCountryCodePickBinding 是布局文件 activity_country_code_pick.xml 对应的视图绑定类（ViewBinding）。
 * 
 * 此类提供了类型安全的访问方式，可直接获取布局中的所有视图组件，避免了传统的 findViewById() 调用。
 * 通过 ViewBinding，可以更简洁、安全地操作布局中的视图元素。
 */
public final class ActivityCountryCodePickBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind sets it by casting its argument to LinearLayout.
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
  public final RecyclerView rvPick;

  /**
   * Typed as the library's SideBar, so the view with ID side must be that class or a subclass for
   * bind's lookup to succeed.
   */
  @NonNull
  public final SideBar side;

  @NonNull
  public final TextView tvLetter;

  private ActivityCountryCodePickBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout activityTopBar, @NonNull ImageView back,
      @NonNull ImageView clearClick, @NonNull EditText etSearch, @NonNull RecyclerView rvPick,
      @NonNull SideBar side, @NonNull TextView tvLetter) {
    this.rootView = rootView;
    this.activityTopBar = activityTopBar;
    this.back = back;
    this.clearClick = clearClick;
    this.etSearch = etSearch;
    this.rvPick = rvPick;
    this.side = side;
    this.tvLetter = tvLetter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCountryCodePickBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root with no parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCountryCodePickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null because addView is called on it; inflation
    // itself never attaches.
    View root = inflater.inflate(R.layout.activity_country_code_pick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCountryCodePickBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out to the error below.
    int id;
    // id always holds the ID of the current lookup, so a break reaches the error code with the ID
    // of the first absent view. For example, with rv_pick missing, side and tv_letter are not
    // looked up.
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

      // back and clearClick are both ImageViews in adjacent positions, so the compiler cannot
      // check their order against the constructor's parameters.
      return new ActivityCountryCodePickBinding((LinearLayout) rootView, activityTopBar, back,
          clearClick, etSearch, rvPick, side, tvLetter);
    }
    // The message appends a resource name of the form package:id/entry, such as one ending in
    // id/et_search when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
