/*
 * Binds the activiy_splash layout, a RelativeLayout root, to seven child views: a
 * LinearLayoutCompat grp01, a nested RelativeLayout privcyView, four TextViews and a plain View
 * vv01. Both inflate overloads load the layout and pass its root to bind. bind looks up the seven
 * ids in field order and builds the binding only when every one is found. The first absent id
 * aborts bind with a NullPointerException carrying that id's resource name.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalor.ridesync.R;

public final class ActiviySplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayoutCompat grp01;

  @NonNull
  public final TextView juJue;

  /**
   * A RelativeLayout inside the RelativeLayout root; getRoot returns the outer one, not this.
   */
  @NonNull
  public final RelativeLayout privcyView;

  @NonNull
  public final TextView tongYi;

  @NonNull
  public final TextView tv01;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View vv01;

  @NonNull
  public final TextView yinSiXieYi;

  private ActiviySplashBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayoutCompat grp01, @NonNull TextView juJue,
      @NonNull RelativeLayout privcyView, @NonNull TextView tongYi, @NonNull TextView tv01,
      @NonNull View vv01, @NonNull TextView yinSiXieYi) {
    this.rootView = rootView;
    this.grp01 = grp01;
    this.juJue = juJue;
    this.privcyView = privcyView;
    this.tongYi = tongYi;
    this.tv01 = tv01;
    this.vv01 = vv01;
    this.yinSiXieYi = yinSiXieYi;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActiviySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActiviySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activiy_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActiviySplashBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Any of the seven lookups can break out. For example, if tongYi is absent, id still holds
    // R.id.tongYi and the three later checks never run.
    missingId: {
      id = R.id.grp01;
      LinearLayoutCompat grp01 = ViewBindings.findChildViewById(rootView, id);
      if (grp01 == null) {
        break missingId;
      }

      id = R.id.juJue;
      TextView juJue = ViewBindings.findChildViewById(rootView, id);
      if (juJue == null) {
        break missingId;
      }

      id = R.id.privcyView;
      RelativeLayout privcyView = ViewBindings.findChildViewById(rootView, id);
      if (privcyView == null) {
        break missingId;
      }

      id = R.id.tongYi;
      TextView tongYi = ViewBindings.findChildViewById(rootView, id);
      if (tongYi == null) {
        break missingId;
      }

      id = R.id.tv01;
      TextView tv01 = ViewBindings.findChildViewById(rootView, id);
      if (tv01 == null) {
        break missingId;
      }

      id = R.id.vv01;
      View vv01 = ViewBindings.findChildViewById(rootView, id);
      if (vv01 == null) {
        break missingId;
      }

      id = R.id.yinSiXieYi;
      TextView yinSiXieYi = ViewBindings.findChildViewById(rootView, id);
      if (yinSiXieYi == null) {
        break missingId;
      }

      return new ActiviySplashBinding((RelativeLayout) rootView, grp01, juJue, privcyView, tongYi,
          tv01, vv01, yinSiXieYi);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
