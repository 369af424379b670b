/*
 * Holds typed references to the settings layout. Five included views of one type are each wrapped
 * in their own ViewInSettingBinding, next to a title bar include, a FrameLayout and a TextView.
 * inflate loads activity_setting and calls bind, which finds each child by id and wraps every
 * include root in its nested binding as soon as it is found. bind throws on the first id that is
 * absent.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalor.ridesync.R;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The five ViewInSettingBinding fields each wrap a separate include of the same layout. Their
   * inner ids repeat under every include, so only binding from each include's own root keeps them
   * apart.
   */
  @NonNull
  public final ViewInSettingBinding aboutUs;

  @NonNull
  public final ViewInSettingBinding accountSecurity;

  @NonNull
  public final FrameLayout activityTopBar;

  @NonNull
  public final ViewInSettingBinding appSettings;

  @NonNull
  public final ViewInSettingBinding clearCache;

  @NonNull
  public final ViewInSettingBinding noticeSet;

  /**
   * Title bar include, wrapped in a nested binding the same way as the other includes.
   */
  @NonNull
  public final ViewTitlebarTextBinding titleBar;

  @NonNull
  public final TextView tvOut;

  private ActivitySettingBinding(@NonNull LinearLayout rootView,
      @NonNull ViewInSettingBinding aboutUs, @NonNull ViewInSettingBinding accountSecurity,
      @NonNull FrameLayout activityTopBar, @NonNull ViewInSettingBinding appSettings,
      @NonNull ViewInSettingBinding clearCache, @NonNull ViewInSettingBinding noticeSet,
      @NonNull ViewTitlebarTextBinding titleBar, @NonNull TextView tvOut) {
    this.rootView = rootView;
    this.aboutUs = aboutUs;
    this.accountSecurity = accountSecurity;
    this.activityTopBar = activityTopBar;
    this.appSettings = appSettings;
    this.clearCache = clearCache;
    this.noticeSet = noticeSet;
    this.titleBar = titleBar;
    this.tvOut = tvOut;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is created detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is the new root. Attaching happens manually
    // afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    int id;
    // Each nested bind runs right after its own lookup. Any exception thrown by a nested bind
    // stops the sequence before later ids such as tvOut are looked up.
    missingId: {
      id = R.id.aboutUs;
      // Include roots are fetched as plain View, because only the root is needed to build the
      // nested binding.
      View aboutUs = ViewBindings.findChildViewById(rootView, id);
      if (aboutUs == null) {
        break missingId;
      }
      ViewInSettingBinding binding_aboutUs = ViewInSettingBinding.bind(aboutUs);

      id = R.id.accountSecurity;
      View accountSecurity = ViewBindings.findChildViewById(rootView, id);
      if (accountSecurity == null) {
        break missingId;
      }
      ViewInSettingBinding binding_accountSecurity = ViewInSettingBinding.bind(accountSecurity);

      id = R.id.activity_top_bar;
      FrameLayout activityTopBar = ViewBindings.findChildViewById(rootView, id);
      if (activityTopBar == null) {
        break missingId;
      }

      id = R.id.appSettings;
      View appSettings = ViewBindings.findChildViewById(rootView, id);
      if (appSettings == null) {
        break missingId;
      }
      ViewInSettingBinding binding_appSettings = ViewInSettingBinding.bind(appSettings);

      id = R.id.clearCache;
      View clearCache = ViewBindings.findChildViewById(rootView, id);
      if (clearCache == null) {
        break missingId;
      }
      ViewInSettingBinding binding_clearCache = ViewInSettingBinding.bind(clearCache);

      id = R.id.noticeSet;
      View noticeSet = ViewBindings.findChildViewById(rootView, id);
      if (noticeSet == null) {
        break missingId;
      }
      ViewInSettingBinding binding_noticeSet = ViewInSettingBinding.bind(noticeSet);

      id = R.id.titleBar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      ViewTitlebarTextBinding binding_titleBar = ViewTitlebarTextBinding.bind(titleBar);

      id = R.id.tvOut;
      TextView tvOut = ViewBindings.findChildViewById(rootView, id);
      if (tvOut == null) {
        break missingId;
      }

      // The fields receive the nested bindings, not the raw include views found above, and the
      // root is cast to LinearLayout.
      return new ActivitySettingBinding((LinearLayout) rootView, binding_aboutUs,
          binding_accountSecurity, activityTopBar, binding_appSettings, binding_clearCache,
          binding_noticeSet, binding_titleBar, tvOut);
    }
    // Example: if clearCache is absent, aboutUs, accountSecurity, activity_top_bar and appSettings
    // are found first. id then holds R.id.clearCache, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
