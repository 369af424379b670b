/*
 * Binds the scan screen, a ConstraintLayout with a back image, a framing rim, a
 * LottieAnimationView scan area, a hint text and a title group, to typed fields. It has no
 * included sub-layout, so every field is a plain view found by id. inflate passes the read layout
 * to bind, which throws a NullPointerException naming the first id it cannot find.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.bralalor.ridesync.R;

public final class ActivityBindScanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final FrameLayout rim;

  /**
   * Typed as LottieAnimationView, so the view with id scan_area must be that class or a subclass,
   * else the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LottieAnimationView scanArea;

  @NonNull
  public final TextView scanHint;

  @NonNull
  public final RelativeLayout titleGrp;

  private ActivityBindScanBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull FrameLayout rim, @NonNull LottieAnimationView scanArea, @NonNull TextView scanHint,
      @NonNull RelativeLayout titleGrp) {
    this.rootView = rootView;
    this.back = back;
    this.rim = rim;
    this.scanArea = scanArea;
    this.scanHint = scanHint;
    this.titleGrp = titleGrp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below so the returned root is the layout's own view; a true
    // attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.activity_bind_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindScanBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id kept for the error message.
    int id;
    // The order back, rim, scan_area, scan_hint, titleGrp sets which id the error names when
    // several are absent; with rim and titleGrp both missing, rim is reported.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.rim;
      FrameLayout rim = ViewBindings.findChildViewById(rootView, id);
      if (rim == null) {
        break missingId;
      }

      id = R.id.scan_area;
      LottieAnimationView scanArea = ViewBindings.findChildViewById(rootView, id);
      if (scanArea == null) {
        break missingId;
      }

      id = R.id.scan_hint;
      TextView scanHint = ViewBindings.findChildViewById(rootView, id);
      if (scanHint == null) {
        break missingId;
      }

      id = R.id.titleGrp;
      RelativeLayout titleGrp = ViewBindings.findChildViewById(rootView, id);
      if (titleGrp == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout as the layout's top element.
      return new ActivityBindScanBinding((ConstraintLayout) rootView, back, rim, scanArea, scanHint,
          titleGrp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
