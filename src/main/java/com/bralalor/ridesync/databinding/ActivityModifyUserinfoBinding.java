/*
 * Binds activity_modify_userinfo and exposes a TextView, a top bar, a RoundedImageView, a
 * title-bar binding and five rows that share the ViewInModifyUserinfoBinding type: birthdayV,
 * fitstNameV, lastNameV, nickNameV and sexV. bind resolves the nine children in field order. It
 * wraps each row and the title bar in a nested binding right after that child's lookup. It returns
 * the holder only if all nine are found. Otherwise it throws on the first missing ID.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnevio.lib.roundimageview.RoundedImageView;
import com.bralalor.ridesync.R;

public final class ActivityModifyUserinfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actionBt;

  @NonNull
  public final LinearLayout activityTopBar;

  /**
   * Five fields share this type, so code must pick the right row by field name. Each row binding
   * covers only the view found under its own ID.
   */
  @NonNull
  public final ViewInModifyUserinfoBinding birthdayV;

  @NonNull
  public final ViewInModifyUserinfoBinding fitstNameV;

  @NonNull
  public final RoundedImageView head;

  @NonNull
  public final ViewInModifyUserinfoBinding lastNameV;

  @NonNull
  public final ViewInModifyUserinfoBinding nickNameV;

  @NonNull
  public final ViewInModifyUserinfoBinding sexV;

  @NonNull
  public final ViewTitlebarTextBinding titleBar;

  /**
   * The constructor is private, so only bind creates instances, after confirming each argument
   * exists.
   */
  private ActivityModifyUserinfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView actionBt, @NonNull LinearLayout activityTopBar,
      @NonNull ViewInModifyUserinfoBinding birthdayV,
      @NonNull ViewInModifyUserinfoBinding fitstNameV, @NonNull RoundedImageView head,
      @NonNull ViewInModifyUserinfoBinding lastNameV,
      @NonNull ViewInModifyUserinfoBinding nickNameV, @NonNull ViewInModifyUserinfoBinding sexV,
      @NonNull ViewTitlebarTextBinding titleBar) {
    this.rootView = rootView;
    this.actionBt = actionBt;
    this.activityTopBar = activityTopBar;
    this.birthdayV = birthdayV;
    this.fitstNameV = fitstNameV;
    this.head = head;
    this.lastNameV = lastNameV;
    this.nickNameV = nickNameV;
    this.sexV = sexV;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyUserinfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root has no container layout params yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyUserinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params. With attachToParent true, the parent must be non-null
    // or addView below fails.
    View root = inflater.inflate(R.layout.activity_modify_userinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyUserinfoBinding bind(@NonNull View rootView) {
    int id;
    // Before each search, id is set to the ID being looked up. A null result breaks here, so the
    // error reports that ID and skips every later lookup.
    missingId: {
      id = R.id.actionBt;
      TextView actionBt = ViewBindings.findChildViewById(rootView, id);
      if (actionBt == null) {
        break missingId;
      }

      id = R.id.activity_top_bar;
      LinearLayout activityTopBar = ViewBindings.findChildViewById(rootView, id);
      if (activityTopBar == null) {
        break missingId;
      }

      id = R.id.birthdayV;
      View birthdayV = ViewBindings.findChildViewById(rootView, id);
      if (birthdayV == null) {
        break missingId;
      }
      // The row is bound on its own view. Any exception from this nested bind propagates before
      // fitstNameV and the later rows are searched.
      ViewInModifyUserinfoBinding binding_birthdayV = ViewInModifyUserinfoBinding.bind(birthdayV);

      id = R.id.fitstNameV;
      View fitstNameV = ViewBindings.findChildViewById(rootView, id);
      if (fitstNameV == null) {
        break missingId;
      }
      ViewInModifyUserinfoBinding binding_fitstNameV = ViewInModifyUserinfoBinding.bind(fitstNameV);

      id = R.id.head;
      RoundedImageView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.lastNameV;
      View lastNameV = ViewBindings.findChildViewById(rootView, id);
      if (lastNameV == null) {
        break missingId;
      }
      ViewInModifyUserinfoBinding binding_lastNameV = ViewInModifyUserinfoBinding.bind(lastNameV);

      id = R.id.nickNameV;
      View nickNameV = ViewBindings.findChildViewById(rootView, id);
      if (nickNameV == null) {
        break missingId;
      }
      ViewInModifyUserinfoBinding binding_nickNameV = ViewInModifyUserinfoBinding.bind(nickNameV);

      id = R.id.sexV;
      View sexV = ViewBindings.findChildViewById(rootView, id);
      if (sexV == null) {
        break missingId;
      }
      ViewInModifyUserinfoBinding binding_sexV = ViewInModifyUserinfoBinding.bind(sexV);

      id = R.id.titleBar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      ViewTitlebarTextBinding binding_titleBar = ViewTitlebarTextBinding.bind(titleBar);

      // The five ViewInModifyUserinfoBinding arguments are interchangeable to the compiler.
      // Swapping, say, binding_lastNameV and binding_nickNameV still compiles and binds each field
      // to the wrong row.
      return new ActivityModifyUserinfoBinding((LinearLayout) rootView, actionBt, activityTopBar,
          binding_birthdayV, binding_fitstNameV, head, binding_lastNameV, binding_nickNameV,
          binding_sexV, binding_titleBar);
    }
    // Only reached by a break from the block. getResourceName turns the int id into a readable
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
