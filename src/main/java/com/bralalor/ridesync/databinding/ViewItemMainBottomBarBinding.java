/*
 * Data-binding holder for a bottom-bar item layout with a Lottie animation view and a title text.
 * Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.view_item_main_bottom_bar, and every bind overload ends in the inherited bind.
 * Overloads without a component argument pass DataBindingUtil.getDefaultComponent(). The class is
 * abstract with a protected constructor, so callers get instances only through these static
 * factories.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.bralalor.ridesync.R;

public abstract class ViewItemMainBottomBarBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final TextView titleV;

  protected ViewItemMainBottomBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView lottie, TextView titleV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lottie = lottie;
    this.titleV = titleV;
  }

  @NonNull
  public static ViewItemMainBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewItemMainBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes the caller's root and attachToRoot through unchanged, so attaching is left to the
    // inflation itself.
    return ViewDataBinding.<ViewItemMainBottomBarBinding>inflateInternal(inflater, R.layout.view_item_main_bottom_bar, root, attachToRoot, component);
  }

  @NonNull
  public static ViewItemMainBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewItemMainBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false means the inflated view is never attached, and the caller must add
    // getRoot() to a hierarchy.
    return ViewDataBinding.<ViewItemMainBottomBarBinding>inflateInternal(inflater, R.layout.view_item_main_bottom_bar, null, false, component);
  }

  public static ViewItemMainBottomBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewItemMainBottomBarBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The inherited bind returns ViewDataBinding, so the result is cast to this type.
    return (ViewItemMainBottomBarBinding)bind(component, view, R.layout.view_item_main_bottom_bar);
  }
}
