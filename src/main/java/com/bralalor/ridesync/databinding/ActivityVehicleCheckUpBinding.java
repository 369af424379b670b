/*
 * Binds the activity_vehicle_check_up layout, rooted in a RelativeLayout, to typed fields. The
 * fields cover the score area, the abnormal-item group, a Lottie animation view and two included
 * layouts. bind looks up twelve ids in order. It wraps the two includes, titleBar and
 * view_re_layout, in their own binding classes, so those fields hold nested bindings rather than
 * views. Both inflate overloads funnel into bind, and the constructor only stores what bind found.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.bralalor.ridesync.R;

public final class ActivityVehicleCheckUpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView abnormalCount;

  @NonNull
  public final RelativeLayout abnormalGrp;

  @NonNull
  public final LinearLayout activityTopBar;

  @NonNull
  public final TextView checkIng;

  /**
   * A LottieAnimationView from the Lottie library. This class only holds the reference and never
   * starts or stops playback.
   */
  @NonNull
  public final LottieAnimationView checkLottie;

  @NonNull
  public final RelativeLayout checkUpGrp;

  @NonNull
  public final TextView imitateTv;

  @NonNull
  public final TextView score;

  @NonNull
  public final LinearLayout scoreGrp;

  @NonNull
  public final ViewTitlebarTextBinding titleBar;

  /**
   * Nested binding for the include with id view_re_layout; its inner views are reached through it,
   * not through this class.
   */
  @NonNull
  public final ViewRecyclerviewBinding viewReLayout;

  @NonNull
  public final ImageView watchAbnormal;

  private ActivityVehicleCheckUpBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView abnormalCount, @NonNull RelativeLayout abnormalGrp,
      @NonNull LinearLayout activityTopBar, @NonNull TextView checkIng,
      @NonNull LottieAnimationView checkLottie, @NonNull RelativeLayout checkUpGrp,
      @NonNull TextView imitateTv, @NonNull TextView score, @NonNull LinearLayout scoreGrp,
      @NonNull ViewTitlebarTextBinding titleBar,
      @NonNull ViewRecyclerviewBinding viewReLayout, @NonNull ImageView watchAbnormal) {
    this.rootView = rootView;
    this.abnormalCount = abnormalCount;
    this.abnormalGrp = abnormalGrp;
    this.activityTopBar = activityTopBar;
    this.checkIng = checkIng;
    this.checkLottie = checkLottie;
    this.checkUpGrp = checkUpGrp;
    this.imitateTv = imitateTv;
    this.score = score;
    this.scoreGrp = scoreGrp;
    this.titleBar = titleBar;
    this.viewReLayout = viewReLayout;
    this.watchAbnormal = watchAbnormal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVehicleCheckUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree without a parent, so the root carries no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVehicleCheckUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false in the inflater call and done separately below. This keeps bind
    // working on the layout's own root, and not on the parent it might otherwise return.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_vehicle_check_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVehicleCheckUpBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // A lookup that returns null breaks out of this labeled block. The last value written to id
    // then names the first missing view in the order below.
    missingId: {
      id = R.id.abnormalCount;
      TextView abnormalCount = ViewBindings.findChildViewById(rootView, id);
      if (abnormalCount == null) {
        break missingId;
      }

      id = R.id.abnormalGrp;
      RelativeLayout abnormalGrp = ViewBindings.findChildViewById(rootView, id);
      if (abnormalGrp == null) {
        break missingId;
      }

      id = R.id.activity_top_bar;
      LinearLayout activityTopBar = ViewBindings.findChildViewById(rootView, id);
      if (activityTopBar == null) {
        break missingId;
      }

      id = R.id.checkIng;
      TextView checkIng = ViewBindings.findChildViewById(rootView, id);
      if (checkIng == null) {
        break missingId;
      }

      id = R.id.checkLottie;
      LottieAnimationView checkLottie = ViewBindings.findChildViewById(rootView, id);
      if (checkLottie == null) {
        break missingId;
      }

      id = R.id.checkUpGrp;
      RelativeLayout checkUpGrp = ViewBindings.findChildViewById(rootView, id);
      if (checkUpGrp == null) {
        break missingId;
      }

      // View binding turns underscored ids into camel-case fields, so id imitate_tv is stored in
      // imitateTv.
      id = R.id.imitate_tv;
      TextView imitateTv = ViewBindings.findChildViewById(rootView, id);
      if (imitateTv == null) {
        break missingId;
      }

      id = R.id.score;
      TextView score = ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      id = R.id.scoreGrp;
      LinearLayout scoreGrp = ViewBindings.findChildViewById(rootView, id);
      if (scoreGrp == null) {
        break missingId;
      }

      id = R.id.titleBar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // As with the title bar, the include is found as a plain View, then bound, and only the
      // nested binding is passed on.
      ViewTitlebarTextBinding binding_titleBar = ViewTitlebarTextBinding.bind(titleBar);

      id = R.id.view_re_layout;
      View viewReLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewReLayout == null) {
        break missingId;
      }
      // The second include gets the same treatment, and view_re_layout becomes viewReLayout.
      ViewRecyclerviewBinding binding_viewReLayout = ViewRecyclerviewBinding.bind(viewReLayout);

      // Looked up last, so a missing watchAbnormal is reported only after both includes have
      // already been bound.
      id = R.id.watchAbnormal;
      ImageView watchAbnormal = ViewBindings.findChildViewById(rootView, id);
      if (watchAbnormal == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; if the layout's root type changes, this throws
      // ClassCastException even though every child was found.
      return new ActivityVehicleCheckUpBinding((RelativeLayout) rootView, abnormalCount,
          abnormalGrp, activityTopBar, checkIng, checkLottie, checkUpGrp, imitateTv, score,
          scoreGrp, binding_titleBar, binding_viewReLayout, watchAbnormal);
    }
    // The id left from the failed step is resolved to a full resource name, for example one ending
    // in id/checkLottie, and thrown in the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
