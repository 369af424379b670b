/*
 * Binds the activity_device layout to typed fields, including an EditText, an ImageView, several
 * TextViews and a nested title bar binding. inflate creates the tree, adds it to the parent only
 * when asked, and passes its root to bind. bind resolves the ids in a fixed order, bindBt first
 * and vinTv last, and builds the object only if each one is found; otherwise it throws with the
 * first missing name.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalor.ridesync.R;

public final class ActivityDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as LinearLayoutCompat, which LinearLayout does not extend, so a plain LinearLayout at
   * bindBt would fail the cast in bind.
   */
  @NonNull
  public final LinearLayoutCompat bindBt;

  /**
   * A ConstraintLayout found under the root; it is a different view from rootView, even though
   * both have the same class.
   */
  @NonNull
  public final ConstraintLayout deviceNameLay;

  @NonNull
  public final TextView deviceNumberTv;

  @NonNull
  public final EditText numberEt;

  @NonNull
  public final TextView numberTv;

  @NonNull
  public final ImageView scanIm;

  @NonNull
  public final TextView synopsisTv;

  @NonNull
  public final ViewTitlebarTextBinding titleBar;

  @NonNull
  public final TextView vinTv;

  /**
   * The argument order must match the call in bind. Four parameters share the TextView type, so a
   * swap would compile but point fields at the wrong views.
   */
  private ActivityDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat bindBt, @NonNull ConstraintLayout deviceNameLay,
      @NonNull TextView deviceNumberTv, @NonNull EditText numberEt, @NonNull TextView numberTv,
      @NonNull ImageView scanIm, @NonNull TextView synopsisTv,
      @NonNull ViewTitlebarTextBinding titleBar, @NonNull TextView vinTv) {
    this.rootView = rootView;
    this.bindBt = bindBt;
    this.deviceNameLay = deviceNameLay;
    this.deviceNumberTv = deviceNumberTv;
    this.numberEt = numberEt;
    this.numberTv = numberTv;
    this.scanIm = scanIm;
    this.synopsisTv = synopsisTv;
    this.titleBar = titleBar;
    this.vinTv = vinTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // If scanIm is absent, id stays at R.id.scanIm when the block is left, and synopsisTv,
    // titleBar and vinTv are never looked up.
    missingId: {
      id = R.id.bindBt;
      LinearLayoutCompat bindBt = ViewBindings.findChildViewById(rootView, id);
      if (bindBt == null) {
        break missingId;
      }

      id = R.id.deviceNameLay;
      ConstraintLayout deviceNameLay = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameLay == null) {
        break missingId;
      }

      id = R.id.deviceNumberTv;
      TextView deviceNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (deviceNumberTv == null) {
        break missingId;
      }

      id = R.id.numberEt;
      EditText numberEt = ViewBindings.findChildViewById(rootView, id);
      if (numberEt == null) {
        break missingId;
      }

      id = R.id.numberTv;
      TextView numberTv = ViewBindings.findChildViewById(rootView, id);
      if (numberTv == null) {
        break missingId;
      }

      id = R.id.scanIm;
      ImageView scanIm = ViewBindings.findChildViewById(rootView, id);
      if (scanIm == null) {
        break missingId;
      }

      id = R.id.synopsisTv;
      TextView synopsisTv = ViewBindings.findChildViewById(rootView, id);
      if (synopsisTv == null) {
        break missingId;
      }

      id = R.id.titleBar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Built after titleBar's null check but before vinTv is looked up, so an exception raised
      // inside the nested bind comes out ahead of a missing vinTv.
      ViewTitlebarTextBinding binding_titleBar = ViewTitlebarTextBinding.bind(titleBar);

      id = R.id.vinTv;
      TextView vinTv = ViewBindings.findChildViewById(rootView, id);
      if (vinTv == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all nine child lookups. bind accepts any
      // View, so a root of another class fails only at this point.
      return new ActivityDeviceBinding((ConstraintLayout) rootView, bindBt, deviceNameLay,
          deviceNumberTv, numberEt, numberTv, scanIm, synopsisTv, binding_titleBar, vinTv);
    }
    // Converts the failed id to its full resource name, so the thrown message ends with the entry
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
