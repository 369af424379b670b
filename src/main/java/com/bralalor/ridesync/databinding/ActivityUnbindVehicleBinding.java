/*
 * Binds the activity_unbind_vehicle layout to typed fields. The root is a LinearLayout, and the
 * fields cover its text views, a code entry field, a tab group, a top bar container and an
 * included title bar. inflate creates the view tree from the layout and passes it to bind. bind
 * resolves all ten required ids in a fixed order and builds the binding only when each one is
 * found. The resulting object just exposes those views through final fields.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalor.ridesync.R;

public final class ActivityUnbindVehicleBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot typed as LinearLayout; it is the same object bind
   * received, after the cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView account;

  @NonNull
  public final TextView actionBt;

  @NonNull
  public final FrameLayout activityTopBar;

  @NonNull
  public final EditText enterCode;

  @NonNull
  public final TextView sendCode;

  @NonNull
  public final TextView tabEmail;

  @NonNull
  public final LinearLayout tabGrp;

  @NonNull
  public final TextView tabPhone;

  @NonNull
  public final TextView tipsText;

  @NonNull
  public final ViewTitlebarTextBinding titleBar;

  private ActivityUnbindVehicleBinding(@NonNull LinearLayout rootView, @NonNull TextView account,
      @NonNull TextView actionBt, @NonNull FrameLayout activityTopBar, @NonNull EditText enterCode,
      @NonNull TextView sendCode, @NonNull TextView tabEmail, @NonNull LinearLayout tabGrp,
      @NonNull TextView tabPhone, @NonNull TextView tipsText,
      @NonNull ViewTitlebarTextBinding titleBar) {
    this.rootView = rootView;
    this.account = account;
    this.actionBt = actionBt;
    this.activityTopBar = activityTopBar;
    this.enterCode = enterCode;
    this.sendCode = sendCode;
    this.tabEmail = tabEmail;
    this.tabGrp = tabGrp;
    this.tabPhone = tabPhone;
    this.tipsText = tipsText;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnbindVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form for callers without a parent; attachToParent is false, so the null parent is
    // never touched.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnbindVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent supply layout params without adding the
    // view. The optional addView below then attaches the same root that bind receives. A true flag
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_unbind_vehicle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnbindVehicleBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // A failed lookup breaks out of this labeled block. id still holds the id that failed, so the
    // exception below reports the first missing view in this lookup order.
    missingId: {
      id = R.id.account;
      TextView account = ViewBindings.findChildViewById(rootView, id);
      if (account == null) {
        break missingId;
      }

      id = R.id.actionBt;
      TextView actionBt = ViewBindings.findChildViewById(rootView, id);
      if (actionBt == null) {
        break missingId;
      }

      id = R.id.activity_top_bar;
      // In this layout the activity_top_bar id must be a FrameLayout, unlike the LinearLayout the
      // same id binds to in the other two layouts. The generic lookup casts to the declared type,
      // so a different widget type fails on this assignment.
      FrameLayout activityTopBar = ViewBindings.findChildViewById(rootView, id);
      if (activityTopBar == null) {
        break missingId;
      }

      id = R.id.enterCode;
      EditText enterCode = ViewBindings.findChildViewById(rootView, id);
      if (enterCode == null) {
        break missingId;
      }

      id = R.id.sendCode;
      TextView sendCode = ViewBindings.findChildViewById(rootView, id);
      if (sendCode == null) {
        break missingId;
      }

      id = R.id.tabEmail;
      TextView tabEmail = ViewBindings.findChildViewById(rootView, id);
      if (tabEmail == null) {
        break missingId;
      }

      id = R.id.tabGrp;
      LinearLayout tabGrp = ViewBindings.findChildViewById(rootView, id);
      if (tabGrp == null) {
        break missingId;
      }

      id = R.id.tabPhone;
      TextView tabPhone = ViewBindings.findChildViewById(rootView, id);
      if (tabPhone == null) {
        break missingId;
      }

      id = R.id.tipsText;
      TextView tipsText = ViewBindings.findChildViewById(rootView, id);
      if (tipsText == null) {
        break missingId;
      }

      id = R.id.titleBar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The include is located as a plain View and then bound by ViewTitlebarTextBinding; only
      // that nested binding is kept.
      ViewTitlebarTextBinding binding_titleBar = ViewTitlebarTextBinding.bind(titleBar);

      // Reached only after all ten lookups succeed. The cast requires the inflated root to be a
      // LinearLayout, otherwise a ClassCastException is thrown.
      return new ActivityUnbindVehicleBinding((LinearLayout) rootView, account, actionBt,
          activityTopBar, enterCode, sendCode, tabEmail, tabGrp, tabPhone, tipsText,
          binding_titleBar);
    }
    // Turns the failing id into its resource name, such as one ending in id/tipsText, so the
    // NullPointerException message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
