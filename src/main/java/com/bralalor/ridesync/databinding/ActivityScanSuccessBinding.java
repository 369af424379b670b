/*
 * Gives typed access to the views of the scan-success layout. inflate creates the tree from
 * activity_scan_success and passes it to bind, which resolves five required children by id and
 * builds an immutable holder around them. A missing child stops construction with a
 * NullPointerException naming that id, and the private constructor is called only after all checks
 * pass, so no instance ever has a null field.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalor.ridesync.R;

public final class ActivityScanSuccessBinding implements ViewBinding {
  /**
   * Top view of the layout. bind casts to ConstraintLayout, so the layout's root element must be
   * that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final Button bugLogin;

  @NonNull
  public final ImageView img;

  @NonNull
  public final RelativeLayout titleGrp;

  @NonNull
  public final TextView tv;

  private ActivityScanSuccessBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull Button bugLogin, @NonNull ImageView img, @NonNull RelativeLayout titleGrp,
      @NonNull TextView tv) {
    this.rootView = rootView;
    this.back = back;
    this.bugLogin = bugLogin;
    this.img = img;
    this.titleGrp = titleGrp;
    this.tv = tv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and attaches manually only when asked. parent may be null only if
    // attachToParent is false, otherwise addView throws.
    View root = inflater.inflate(R.layout.activity_scan_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanSuccessBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block used as a single exit for every failed lookup. The last value written to id
    // identifies the view that was not found.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bug_login;
      Button bugLogin = ViewBindings.findChildViewById(rootView, id);
      if (bugLogin == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.titleGrp;
      RelativeLayout titleGrp = ViewBindings.findChildViewById(rootView, id);
      if (titleGrp == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null views.
      return new ActivityScanSuccessBinding((ConstraintLayout) rootView, back, bugLogin, img,
          titleGrp, tv);
    }
    // getResourceName turns the numeric id into its package:id/name form, so the error message
    // names the view instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
