/*
 * Binds the fragment_my_record layout into an object of final references to a list, its refresh
 * container, and several text and linear layout views. Callers go through inflate, which inflates
 * the layout and then calls bind, or call bind on a tree they already have. bind checks each ID in
 * order and throws NullPointerException naming the first one that is absent, so no instance can
 * exist with a missing view.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalor.ridesync.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentMyRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llNoData;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDel;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvNoTboxTips;

  private FragmentMyRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout llNoData, @NonNull RecyclerView rv,
      @NonNull SmartRefreshLayout srl, @NonNull TextView tvCancel, @NonNull TextView tvDel,
      @NonNull TextView tvNoData, @NonNull TextView tvNoTboxTips) {
    // Only stores the references. Every check has already happened in bind, the one caller of this
    // private constructor.
    this.rootView = rootView;
    this.llBottom = llBottom;
    this.llNoData = llNoData;
    this.rv = rv;
    this.srl = srl;
    this.tvCancel = tvCancel;
    this.tvDel = tvDel;
    this.tvNoData = tvNoData;
    this.tvNoTboxTips = tvNoTboxTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached, and the caller attaches it later or returns it from a
    // fragment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here so the attach step below is explicit and bind always receives
    // the layout's own top view.
    View root = inflater.inflate(R.layout.fragment_my_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyRecordBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its ID is reported after the block.
    int id;
    // Falling out of this block means a break, and id then holds the failed ID.
    missingId: {
      id = R.id.ll_bottom;
      // ViewBindings.findChildViewById searches only the children of rootView and their
      // descendants. If rootView is not a ViewGroup, every lookup returns null and bind reports
      // the first ID, ll_bottom.
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_no_data;
      LinearLayout llNoData = ViewBindings.findChildViewById(rootView, id);
      if (llNoData == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.srl;
      SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_del;
      TextView tvDel = ViewBindings.findChildViewById(rootView, id);
      if (tvDel == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tv_no_tbox_tips;
      TextView tvNoTboxTips = ViewBindings.findChildViewById(rootView, id);
      if (tvNoTboxTips == null) {
        break missingId;
      }

      // The eight children are all non-null at this point. The cast of rootView can still throw
      // ClassCastException if the root is not a ConstraintLayout.
      return new FragmentMyRecordBinding((ConstraintLayout) rootView, llBottom, llNoData, rv, srl,
          tvCancel, tvDel, tvNoData, tvNoTboxTips);
    }
    // For example, a layout missing tv_del and tv_no_data reports only tv_del, which is checked
    // earlier.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked and reaches the caller of bind or inflate. No partly filled
    // binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
