/*
 * Binds the bind-vehicle screen to typed fields: a title bar, a check mark image and its
 * container, a vehicle code input, VIN and privacy texts, a continue text and a WebView, all under
 * a LinearLayoutCompat root. inflate reads the layout and passes its top view to bind. bind checks
 * eleven ids in order, wraps the title bar in its own binding, and builds the object only when all
 * are present. The first missing id ends in a NullPointerException carrying its resource name.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalor.ridesync.R;

public final class ActivityBindVehicleBinding implements ViewBinding {
  /**
   * Both rootView and ll are LinearLayoutCompat; rootView is the top view passed to bind, while ll
   * is a separate child found by its own id.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView cbMark;

  @NonNull
  public final RelativeLayout checkMarkContainer;

  @NonNull
  public final TextView continueBt;

  @NonNull
  public final LinearLayoutCompat ll;

  /**
   * Holds the nested binding of the included layout found under id titleBar, not the view itself.
   */
  @NonNull
  public final ViewTitlebarTextBinding titleBar;

  @NonNull
  public final TextView tvPrivacyAgreeDes;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvVinHint;

  @NonNull
  public final TextView tvVinTag;

  /**
   * Declared EditText, so the view with id vehicleCode must be an EditText or subclass for bind to
   * succeed.
   */
  @NonNull
  public final EditText vehicleCode;

  /**
   * Like every field, this is the instance created by inflation; the binding only keeps references
   * and creates no views.
   */
  @NonNull
  public final WebView webView;

  /**
   * Private, so only bind calls it, after all eleven lookups have returned non-null views.
   */
  private ActivityBindVehicleBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView cbMark, @NonNull RelativeLayout checkMarkContainer,
      @NonNull TextView continueBt, @NonNull LinearLayoutCompat ll,
      @NonNull ViewTitlebarTextBinding titleBar, @NonNull TextView tvPrivacyAgreeDes,
      @NonNull TextView tvPrivacyPolicy, @NonNull TextView tvVinHint, @NonNull TextView tvVinTag,
      @NonNull EditText vehicleCode, @NonNull WebView webView) {
    this.rootView = rootView;
    this.cbMark = cbMark;
    this.checkMarkContainer = checkMarkContainer;
    this.continueBt = continueBt;
    this.ll = ll;
    this.titleBar = titleBar;
    this.tvPrivacyAgreeDes = tvPrivacyAgreeDes;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvVinHint = tvVinHint;
    this.tvVinTag = tvVinTag;
    this.vehicleCode = vehicleCode;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root carries no layout params from a container until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout's top view instead of parent; parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.activity_bind_vehicle, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindVehicleBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id kept for the error message.
    int id;
    // The order of checks from cbMark to webView decides the reported id; were tv_vin_hint and
    // webView both missing, the message would name tv_vin_hint.
    missingId: {
      id = R.id.cbMark;
      ImageView cbMark = ViewBindings.findChildViewById(rootView, id);
      if (cbMark == null) {
        break missingId;
      }

      id = R.id.checkMarkContainer;
      RelativeLayout checkMarkContainer = ViewBindings.findChildViewById(rootView, id);
      if (checkMarkContainer == null) {
        break missingId;
      }

      id = R.id.continueBt;
      TextView continueBt = ViewBindings.findChildViewById(rootView, id);
      if (continueBt == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayoutCompat ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.titleBar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Built right after the titleBar check, so it happens before the privacy and VIN texts are
      // looked up.
      ViewTitlebarTextBinding binding_titleBar = ViewTitlebarTextBinding.bind(titleBar);

      id = R.id.tv_privacy_agree_des;
      TextView tvPrivacyAgreeDes = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyAgreeDes == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tv_vin_hint;
      TextView tvVinHint = ViewBindings.findChildViewById(rootView, id);
      if (tvVinHint == null) {
        break missingId;
      }

      id = R.id.tv_vin_tag;
      TextView tvVinTag = ViewBindings.findChildViewById(rootView, id);
      if (tvVinTag == null) {
        break missingId;
      }

      id = R.id.vehicleCode;
      EditText vehicleCode = ViewBindings.findChildViewById(rootView, id);
      if (vehicleCode == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires a LinearLayoutCompat at the top of the layout; any other type throws
      // ClassCastException.
      return new ActivityBindVehicleBinding((LinearLayoutCompat) rootView, cbMark,
          checkMarkContainer, continueBt, ll, binding_titleBar, tvPrivacyAgreeDes, tvPrivacyPolicy,
          tvVinHint, tvVinTag, vehicleCode, webView);
    }
    // getResourceName yields the package:type/entry form of the last assigned id, which the
    // message appends.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
