/*
 * Turns the activity_connect_vehicle_youth layout into an object with typed, final references to
 * its eleven required children. Most are AppCompat widgets, plus a ProgressBar and a nested
 * title-bar binding. Either inflate overload builds the view tree and passes it to bind, which can
 * also take an existing tree. bind resolves the children one after another and calls the private
 * constructor only when none is missing, so every public field of an instance is set.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalor.ridesync.R;

/**
 * ActivityConnectVehicleYouthBinding 是布局文件 activity_connect_vehicle_youth.xml 对应的视图绑定类（ViewBinding）。
 * 
 * 此类提供了类型安全的访问方式，可直接获取布局中的所有视图组件，避免了传统的 findViewById() 调用。
 * 通过 ViewBinding，可以更简洁、安全地操作布局中的视图元素。
 */
public final class ActivityConnectVehicleYouthBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a LinearLayout, the type bind casts its argument to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activityTopBar;

  @NonNull
  public final LinearLayoutCompat connectKeyContainer;

  @NonNull
  public final AppCompatImageView ivConnectSuccess;

  @NonNull
  public final LinearLayoutCompat keyBatteryLevelContainer;

  @NonNull
  public final LinearLayoutCompat keyRemainingTimeContainer;

  @NonNull
  public final ProgressBar pbConnectVehicleLoading;

  /**
   * A binding for the included title bar, made in bind from the view with ID titleBar.
   */
  @NonNull
  public final ViewTitlebarTextBinding titleBar;

  @NonNull
  public final AppCompatTextView tvConnectTip;

  @NonNull
  public final AppCompatTextView tvKeyBatteryLevel;

  @NonNull
  public final AppCompatTextView tvKeyConnectStatus;

  @NonNull
  public final AppCompatTextView tvKeyRemainingTime;

  /**
   * Private, so callers get instances only from bind or the inflate overloads, never with a
   * missing child.
   */
  private ActivityConnectVehicleYouthBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityTopBar,
      @NonNull LinearLayoutCompat connectKeyContainer,
      @NonNull AppCompatImageView ivConnectSuccess,
      @NonNull LinearLayoutCompat keyBatteryLevelContainer,
      @NonNull LinearLayoutCompat keyRemainingTimeContainer,
      @NonNull ProgressBar pbConnectVehicleLoading, @NonNull ViewTitlebarTextBinding titleBar,
      @NonNull AppCompatTextView tvConnectTip, @NonNull AppCompatTextView tvKeyBatteryLevel,
      @NonNull AppCompatTextView tvKeyConnectStatus,
      @NonNull AppCompatTextView tvKeyRemainingTime) {
    this.rootView = rootView;
    this.activityTopBar = activityTopBar;
    this.connectKeyContainer = connectKeyContainer;
    this.ivConnectSuccess = ivConnectSuccess;
    this.keyBatteryLevelContainer = keyBatteryLevelContainer;
    this.keyRemainingTimeContainer = keyRemainingTimeContainer;
    this.pbConnectVehicleLoading = pbConnectVehicleLoading;
    this.titleBar = titleBar;
    this.tvConnectTip = tvConnectTip;
    this.tvKeyBatteryLevel = tvKeyBatteryLevel;
    this.tvKeyConnectStatus = tvKeyConnectStatus;
    this.tvKeyRemainingTime = tvKeyRemainingTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConnectVehicleYouthBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with no parent and no attaching; the root is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConnectVehicleYouthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets a non-null parent shape the root's layout parameters without
    // attaching it. Attaching, when asked for, is done by the addView below and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_connect_vehicle_youth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConnectVehicleYouthBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out to the error below.
    int id;
    // id tracks the lookup in progress, so it must be assigned before each findChildViewById call
    // for the error after the block to name the right view.
    missingId: {
      id = R.id.activity_top_bar;
      LinearLayout activityTopBar = ViewBindings.findChildViewById(rootView, id);
      if (activityTopBar == null) {
        break missingId;
      }

      id = R.id.connect_key_container;
      LinearLayoutCompat connectKeyContainer = ViewBindings.findChildViewById(rootView, id);
      if (connectKeyContainer == null) {
        break missingId;
      }

      id = R.id.iv_connect_success;
      AppCompatImageView ivConnectSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivConnectSuccess == null) {
        break missingId;
      }

      id = R.id.key_battery_level_container;
      LinearLayoutCompat keyBatteryLevelContainer = ViewBindings.findChildViewById(rootView, id);
      if (keyBatteryLevelContainer == null) {
        break missingId;
      }

      id = R.id.key_remaining_time_container;
      LinearLayoutCompat keyRemainingTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (keyRemainingTimeContainer == null) {
        break missingId;
      }

      id = R.id.pb_connect_vehicle_loading;
      // The ProgressBar is looked up like any other child. A view with this ID that is not a
      // ProgressBar fails with ClassCastException, not with the missing-view error.
      ProgressBar pbConnectVehicleLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbConnectVehicleLoading == null) {
        break missingId;
      }

      id = R.id.titleBar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The title bar is bound in the middle of the sequence, so a missing tv_connect_tip or later
      // ID is only reported after this nested binding has been created.
      ViewTitlebarTextBinding binding_titleBar = ViewTitlebarTextBinding.bind(titleBar);

      id = R.id.tv_connect_tip;
      AppCompatTextView tvConnectTip = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectTip == null) {
        break missingId;
      }

      id = R.id.tv_key_battery_level;
      AppCompatTextView tvKeyBatteryLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyBatteryLevel == null) {
        break missingId;
      }

      id = R.id.tv_key_connect_status;
      AppCompatTextView tvKeyConnectStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyConnectStatus == null) {
        break missingId;
      }

      id = R.id.tv_key_remaining_time;
      AppCompatTextView tvKeyRemainingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyRemainingTime == null) {
        break missingId;
      }

      // Four AppCompatTextView arguments sit side by side, so swapping any two would still compile
      // but store views in the wrong fields. The root must also be a LinearLayout or the cast
      // throws ClassCastException.
      return new ActivityConnectVehicleYouthBinding((LinearLayout) rootView, activityTopBar,
          connectKeyContainer, ivConnectSuccess, keyBatteryLevelContainer,
          keyRemainingTimeContainer, pbConnectVehicleLoading, binding_titleBar, tvConnectTip,
          tvKeyBatteryLevel, tvKeyConnectStatus, tvKeyRemainingTime);
    }
    // Example: with key_battery_level_container absent, id holds R.id.key_battery_level_container,
    // and getResourceName gives a name of the form package:id/key_battery_level_container for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
