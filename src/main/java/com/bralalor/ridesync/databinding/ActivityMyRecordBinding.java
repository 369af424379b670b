/*
 * Binds the activity_my_record layout, rooted in a LinearLayout, to nine final typed fields. These
 * cover a title area, a RecyclerView, a sliding tab strip and a ViewPager. Both inflate overloads
 * pass the fresh root to bind. bind resolves the ids one at a time and either returns a complete
 * instance or throws a NullPointerException that names the first missing id.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.bralalor.ridesync.R;
import com.flyco.tablayout.SlidingTabLayout;

public final class ActivityMyRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ConstraintLayout clTitle;

  /**
   * divider1 and divider2 are typed as plain View, so any view class carrying these ids passes the
   * lookup without a cast failure.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final RecyclerView rvFeatures;

  @NonNull
  public final SlidingTabLayout tab;

  @NonNull
  public final TextView titleV;

  @NonNull
  public final ViewPager vp;

  /**
   * Reached only from bind, after every argument has passed its null check.
   */
  private ActivityMyRecordBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull ConstraintLayout clTitle, @NonNull View divider1, @NonNull View divider2,
      @NonNull ImageView ivEdit, @NonNull RecyclerView rvFeatures, @NonNull SlidingTabLayout tab,
      @NonNull TextView titleV, @NonNull ViewPager vp) {
    this.rootView = rootView;
    this.back = back;
    this.clTitle = clTitle;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.ivEdit = ivEdit;
    this.rvFeatures = rvFeatures;
    this.tab = tab;
    this.titleV = titleV;
    this.vp = vp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. The manual addView below needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_my_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyRecordBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.divider1;
      // A null result here takes the break. The id already assigned above is what the error
      // message reports.
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.rv_features;
      RecyclerView rvFeatures = ViewBindings.findChildViewById(rootView, id);
      if (rvFeatures == null) {
        break missingId;
      }

      id = R.id.tab;
      // The tab field is typed to the flyco SlidingTabLayout, so a layout element with id tab must
      // be that class or a subclass.
      SlidingTabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.titleV;
      TextView titleV = ViewBindings.findChildViewById(rootView, id);
      if (titleV == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout. Passing any other root type to
      // bind throws ClassCastException once all nine lookups succeed.
      return new ActivityMyRecordBinding((LinearLayout) rootView, back, clTitle, divider1, divider2,
          ivEdit, rvFeatures, tab, titleV, vp);
    }
    // If back is present but both iv_edit and vp are missing, id still holds R.id.iv_edit at the
    // break, so the message names iv_edit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
