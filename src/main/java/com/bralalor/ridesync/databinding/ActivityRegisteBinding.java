/*
 * Binds the activity_registe layout to typed fields so callers can reach its eighteen child views
 * without doing their own lookups. Callers either use one of the two inflate methods or call bind
 * on a tree that is already inflated. Both inflate methods end in bind, and bind is the only
 * caller of the private constructor. bind checks each required id in a fixed order and either
 * returns a binding with every field set or throws, so no field of a returned object is null.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class ActivityRegisteBinding implements ViewBinding {
  /**
   * Held as ConstraintLayout because bind casts the view it receives to that class. Unlike the
   * view fields below, it is private and reached through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field holds the child that bind found under the matching R.id. Where the id uses
   * underscores the names differ, e.g. activityTopBar comes from activity_top_bar and rlVerify
   * from rl_verify, and error messages use the id form.
   */
  @NonNull
  public final EditText account;

  @NonNull
  public final TextView actionBt;

  @NonNull
  public final FrameLayout activityTopBar;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView clear;

  @NonNull
  public final TextView countryCode;

  @NonNull
  public final EditText enterCode;

  @NonNull
  public final EditText enterPassword;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final TextView pswRule0;

  @NonNull
  public final TextView pswRule1;

  @NonNull
  public final RelativeLayout rlVerify;

  /**
   * sendCodeEmail and sendCodePhone are looked up separately and both are required, so the layout
   * must contain both for bind to succeed.
   */
  @NonNull
  public final TextView sendCodeEmail;

  @NonNull
  public final TextView sendCodePhone;

  @NonNull
  public final TextView tabEmail;

  @NonNull
  public final TextView tabPhone;

  @NonNull
  public final TextView userAgreement;

  @NonNull
  public final ImageView vv01;

  /**
   * Stores the references as given, with no checks. Only bind calls it, and bind passes only
   * values it has already null-checked.
   */
  private ActivityRegisteBinding(@NonNull ConstraintLayout rootView, @NonNull EditText account,
      @NonNull TextView actionBt, @NonNull FrameLayout activityTopBar, @NonNull ImageView back,
      @NonNull ImageView clear, @NonNull TextView countryCode, @NonNull EditText enterCode,
      @NonNull EditText enterPassword, @NonNull TextView privacyPolicy,
      @NonNull TextView pswRule0, @NonNull TextView pswRule1, @NonNull RelativeLayout rlVerify,
      @NonNull TextView sendCodeEmail, @NonNull TextView sendCodePhone, @NonNull TextView tabEmail,
      @NonNull TextView tabPhone, @NonNull TextView userAgreement, @NonNull ImageView vv01) {
    this.rootView = rootView;
    this.account = account;
    this.actionBt = actionBt;
    this.activityTopBar = activityTopBar;
    this.back = back;
    this.clear = clear;
    this.countryCode = countryCode;
    this.enterCode = enterCode;
    this.enterPassword = enterPassword;
    this.privacyPolicy = privacyPolicy;
    this.pswRule0 = pswRule0;
    this.pswRule1 = pswRule1;
    this.rlVerify = rlVerify;
    this.sendCodeEmail = sendCodeEmail;
    this.sendCodePhone = sendCodePhone;
    this.tabEmail = tabEmail;
    this.tabPhone = tabPhone;
    this.userAgreement = userAgreement;
    this.vv01 = vv01;
  }

  /**
   * Returns the same object on every call. The ConstraintLayout return type spares callers a cast
   * when they need layout-specific methods.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes get no parent to resolve against.
   * The caller must place getRoot() somewhere itself.
   */
  @NonNull
  public static ActivityRegisteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach. A non-null parent only supplies layout params for the
    // root, and any attaching is done by hand below. Passing true for attachToParent with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_registe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a required child is absent the root is already inside parent
    // when the exception is thrown.
    return bind(root);
  }

  /**
   * Each lookup result is cast to its field type at assignment, so a view of the wrong class under
   * an id throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public static ActivityRegisteBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      // Lookups run in this fixed order and only the first absent id is reported. If both account
      // and vv01 are absent, the message names account only.
      id = R.id.account;
      EditText account = ViewBindings.findChildViewById(rootView, id);
      if (account == null) {
        break missingId;
      }

      id = R.id.actionBt;
      TextView actionBt = ViewBindings.findChildViewById(rootView, id);
      if (actionBt == null) {
        break missingId;
      }

      id = R.id.activity_top_bar;
      FrameLayout activityTopBar = ViewBindings.findChildViewById(rootView, id);
      if (activityTopBar == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.clear;
      ImageView clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.countryCode;
      TextView countryCode = ViewBindings.findChildViewById(rootView, id);
      if (countryCode == null) {
        break missingId;
      }

      id = R.id.enterCode;
      EditText enterCode = ViewBindings.findChildViewById(rootView, id);
      if (enterCode == null) {
        break missingId;
      }

      id = R.id.enterPassword;
      EditText enterPassword = ViewBindings.findChildViewById(rootView, id);
      if (enterPassword == null) {
        break missingId;
      }

      id = R.id.privacyPolicy;
      TextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.pswRule0;
      TextView pswRule0 = ViewBindings.findChildViewById(rootView, id);
      if (pswRule0 == null) {
        break missingId;
      }

      id = R.id.pswRule1;
      TextView pswRule1 = ViewBindings.findChildViewById(rootView, id);
      if (pswRule1 == null) {
        break missingId;
      }

      id = R.id.rl_verify;
      RelativeLayout rlVerify = ViewBindings.findChildViewById(rootView, id);
      if (rlVerify == null) {
        break missingId;
      }

      id = R.id.sendCodeEmail;
      TextView sendCodeEmail = ViewBindings.findChildViewById(rootView, id);
      if (sendCodeEmail == null) {
        break missingId;
      }

      id = R.id.sendCodePhone;
      TextView sendCodePhone = ViewBindings.findChildViewById(rootView, id);
      if (sendCodePhone == null) {
        break missingId;
      }

      id = R.id.tabEmail;
      TextView tabEmail = ViewBindings.findChildViewById(rootView, id);
      if (tabEmail == null) {
        break missingId;
      }

      id = R.id.tabPhone;
      TextView tabPhone = ViewBindings.findChildViewById(rootView, id);
      if (tabPhone == null) {
        break missingId;
      }

      id = R.id.userAgreement;
      TextView userAgreement = ViewBindings.findChildViewById(rootView, id);
      if (userAgreement == null) {
        break missingId;
      }

      id = R.id.vv01;
      ImageView vv01 = ViewBindings.findChildViewById(rootView, id);
      if (vv01 == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only here, after every child lookup has succeeded, so
      // a root of another class fails last.
      return new ActivityRegisteBinding((ConstraintLayout) rootView, account, actionBt,
          activityTopBar, back, clear, countryCode, enterCode, enterPassword, privacyPolicy,
          pswRule0, pswRule1, rlVerify, sendCodeEmail, sendCodePhone, tabEmail, tabPhone,
          userAgreement, vv01);
    }
    // getResourceName turns the int id into a package:type/entry name, so the message ends in
    // id/account rather than showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers that catch that type will also catch a layout
    // lacking a required child.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
