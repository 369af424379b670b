/*
 * Binds the activity_scan layout, giving typed, non-null access to five children: the back
 * ImageView, a FrameLayout named rim, the scan_area ImageView, the scan_hint TextView and the
 * titleGrp RelativeLayout. Both inflate methods pass the new tree to bind. bind returns a binding
 * only when all five ids resolve and otherwise throws, naming the first id it could not find.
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

import com.bralalor.ridesync.R;

public final class ActivityScanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final FrameLayout rim;

  @NonNull
  public final ImageView scanArea;

  @NonNull
  public final TextView scanHint;

  @NonNull
  public final RelativeLayout titleGrp;

  private ActivityScanBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull FrameLayout rim, @NonNull ImageView scanArea, @NonNull TextView scanHint,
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
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params to the inflater, and attaching happens
    // below. Passing true with a null parent throws at addView, and a later bind failure leaves
    // the root already added.
    View root = inflater.inflate(R.layout.activity_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block, leaving its id for the error message.
    int id;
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

      // The layout ids are scan_area and scan_hint, while the fields are scanArea and scanHint. An
      // absent view is reported under the underscore name.
      id = R.id.scan_area;
      ImageView scanArea = ViewBindings.findChildViewById(rootView, id);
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

      // The root must be a ConstraintLayout. The cast runs only after all five lookups succeed, so
      // a wrong root class shows up as ClassCastException, not as a missing-view error.
      return new ActivityScanBinding((ConstraintLayout) rootView, back, rim, scanArea, scanHint,
          titleGrp);
    }
    // getResourceName gives a package:type/entry name, e.g. one ending in id/scan_area when that
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
