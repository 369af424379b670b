/*
 * Turns the activity_change_psw layout into an object with typed, final references to its fifteen
 * required child views, one of them wrapped as a nested title-bar binding. Both inflate overloads
 * end in bind, and bind can also be called on a view tree that already exists. bind looks up every
 * child before the private constructor runs. An instance therefore only exists once all fifteen
 * lookups have succeeded; otherwise a NullPointerException names the first missing ID.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalor.ridesync.R;

/**
 * ActivityChangePswBinding 是布局文件 activity_change_psw.xml 对应的视图绑定类（ViewBinding）。
 * 
 * 此类提供了类型安全的访问方式，可直接获取布局中的所有视图组件，避免了传统的 findViewById() 调用。
 * 通过 ViewBinding，可以更简洁、安全地操作布局中的视图元素。
 */
public final class ActivityChangePswBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; bind sets it by casting the view it was given to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actionBt;

  @NonNull
  public final FrameLayout activityTopBar;

  @NonNull
  public final ImageView eye1;

  @NonNull
  public final ImageView eye2;

  @NonNull
  public final ImageView eye3;

  @NonNull
  public final TextView forgetPsw;

  @NonNull
  public final LinearLayout passwordGrp1;

  @NonNull
  public final LinearLayout passwordGrp2;

  @NonNull
  public final LinearLayout passwordGrp3;

  @NonNull
  public final EditText psw1;

  @NonNull
  public final EditText psw2;

  @NonNull
  public final EditText psw3;

  @NonNull
  public final TextView pswRule0;

  @NonNull
  public final TextView pswRule1;

  /**
   * Holds the included title bar as its own binding rather than as a raw view, so the title bar's
   * children are reached through this object.
   */
  @NonNull
  public final ViewTitlebarTextBinding titleBar;

  /**
   * Private, so the only path to an instance is bind, which passes each argument only after
   * checking that it is not null.
   */
  private ActivityChangePswBinding(@NonNull LinearLayout rootView, @NonNull TextView actionBt,
      @NonNull FrameLayout activityTopBar, @NonNull ImageView eye1, @NonNull ImageView eye2,
      @NonNull ImageView eye3, @NonNull TextView forgetPsw, @NonNull LinearLayout passwordGrp1,
      @NonNull LinearLayout passwordGrp2, @NonNull LinearLayout passwordGrp3,
      @NonNull EditText psw1, @NonNull EditText psw2, @NonNull EditText psw3,
      @NonNull TextView pswRule0, @NonNull TextView pswRule1,
      @NonNull ViewTitlebarTextBinding titleBar) {
    this.rootView = rootView;
    this.actionBt = actionBt;
    this.activityTopBar = activityTopBar;
    this.eye1 = eye1;
    this.eye2 = eye2;
    this.eye3 = eye3;
    this.forgetPsw = forgetPsw;
    this.passwordGrp1 = passwordGrp1;
    this.passwordGrp2 = passwordGrp2;
    this.passwordGrp3 = passwordGrp3;
    this.psw1 = psw1;
    this.psw2 = psw2;
    this.psw3 = psw3;
    this.pswRule0 = pswRule0;
    this.pswRule1 = pswRule1;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePswBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the inflated root gets no layout parameters derived from
    // a parent container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePswBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here: the parent, if any, only supplies layout parameters,
    // and the addView below does the attaching. Passing true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_change_psw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so when attachToParent is true a missing child throws only
    // after root is already inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityChangePswBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out to the error below.
    int id;
    // The label missingId and the String of the same name below do not clash, since Java keeps
    // labels apart from variables. id is reassigned before every lookup so that on a break it
    // holds the ID that failed.
    missingId: {
      id = R.id.actionBt;
      // The generic return type follows this variable, so a view with this ID but another class
      // fails with ClassCastException, not with the missing-view error.
      TextView actionBt = ViewBindings.findChildViewById(rootView, id);
      if (actionBt == null) {
        break missingId;
      }

      id = R.id.activity_top_bar;
      FrameLayout activityTopBar = ViewBindings.findChildViewById(rootView, id);
      if (activityTopBar == null) {
        break missingId;
      }

      id = R.id.eye1;
      ImageView eye1 = ViewBindings.findChildViewById(rootView, id);
      if (eye1 == null) {
        break missingId;
      }

      id = R.id.eye2;
      ImageView eye2 = ViewBindings.findChildViewById(rootView, id);
      if (eye2 == null) {
        break missingId;
      }

      id = R.id.eye3;
      ImageView eye3 = ViewBindings.findChildViewById(rootView, id);
      if (eye3 == null) {
        break missingId;
      }

      id = R.id.forgetPsw;
      TextView forgetPsw = ViewBindings.findChildViewById(rootView, id);
      if (forgetPsw == null) {
        break missingId;
      }

      id = R.id.passwordGrp1;
      LinearLayout passwordGrp1 = ViewBindings.findChildViewById(rootView, id);
      if (passwordGrp1 == null) {
        break missingId;
      }

      id = R.id.passwordGrp2;
      LinearLayout passwordGrp2 = ViewBindings.findChildViewById(rootView, id);
      if (passwordGrp2 == null) {
        break missingId;
      }

      id = R.id.passwordGrp3;
      LinearLayout passwordGrp3 = ViewBindings.findChildViewById(rootView, id);
      if (passwordGrp3 == null) {
        break missingId;
      }

      id = R.id.psw1;
      EditText psw1 = ViewBindings.findChildViewById(rootView, id);
      if (psw1 == null) {
        break missingId;
      }

      id = R.id.psw2;
      EditText psw2 = ViewBindings.findChildViewById(rootView, id);
      if (psw2 == null) {
        break missingId;
      }

      id = R.id.psw3;
      EditText psw3 = ViewBindings.findChildViewById(rootView, id);
      if (psw3 == null) {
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

      id = R.id.titleBar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The included view is handed to the title bar's own bind, and that binding, not the raw
      // view, goes to the constructor.
      ViewTitlebarTextBinding binding_titleBar = ViewTitlebarTextBinding.bind(titleBar);

      // bind accepts any View, but the root must be a LinearLayout or this cast throws
      // ClassCastException after every lookup has passed.
      return new ActivityChangePswBinding((LinearLayout) rootView, actionBt, activityTopBar, eye1,
          eye2, eye3, forgetPsw, passwordGrp1, passwordGrp2, passwordGrp3, psw1, psw2, psw3,
          pswRule0, pswRule1, binding_titleBar);
    }
    // Lookups run in the order above, so only the first absent view is reported. With both
    // actionBt and psw2 missing, id holds R.id.actionBt, and getResourceName returns a name of the
    // form package:id/actionBt, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
