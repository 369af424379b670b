/*
 * Binds the twelve required views of the activity_verification layout to typed final fields. The
 * inflate overloads inflate the layout and pass its root to bind. bind checks each id in order,
 * wraps the included title bar in its own binding, and returns the object. If an id is missing, it
 * throws instead, naming the first one it could not find.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalor.ridesync.R;

/**
 * Constructed only by bind through the private constructor, so each field has passed a null check
 * before the object exists.
 */
public final class ActivityVerificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView actionBt;

  @NonNull
  public final ConstraintLayout activityTopBar;

  @NonNull
  public final EditText codeEdit;

  @NonNull
  public final TextView noteTitle;

  @NonNull
  public final TextView sendCode;

  @NonNull
  public final TextView tabBt;

  @NonNull
  public final TextView tabEmail;

  @NonNull
  public final TextView tabPhone;

  @NonNull
  public final ConstraintLayout tabView;

  /**
   * A nested binding because title_bar is an included sub-layout; its child views come through
   * that binding's fields.
   */
  @NonNull
  public final ViewTitlebarTextBinding titleBar;

  @NonNull
  public final ConstraintLayout verificationCl;

  @NonNull
  public final TextView verificationName;

  /**
   * Only assigns; validation happens entirely in bind.
   */
  private ActivityVerificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView actionBt, @NonNull ConstraintLayout activityTopBar,
      @NonNull EditText codeEdit, @NonNull TextView noteTitle, @NonNull TextView sendCode,
      @NonNull TextView tabBt, @NonNull TextView tabEmail, @NonNull TextView tabPhone,
      @NonNull ConstraintLayout tabView, @NonNull ViewTitlebarTextBinding titleBar,
      @NonNull ConstraintLayout verificationCl, @NonNull TextView verificationName) {
    this.rootView = rootView;
    this.actionBt = actionBt;
    this.activityTopBar = activityTopBar;
    this.codeEdit = codeEdit;
    this.noteTitle = noteTitle;
    this.sendCode = sendCode;
    this.tabBt = tabBt;
    this.tabEmail = tabEmail;
    this.tabPhone = tabPhone;
    this.tabView = tabView;
    this.titleBar = titleBar;
    this.verificationCl = verificationCl;
    this.verificationName = verificationName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root gets no parent-based layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater returns the layout root itself; the optional attach below then adds
    // that same view to parent.
    View root = inflater.inflate(R.layout.activity_verification, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerificationBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported below.
    int id;
    // Failure leaves this block by break to the throw below; success returns from inside it.
    missingId: {
      // First id checked: if it is missing, the block exits at once with id set to R.id.actionBt
      // and none of the other eleven lookups run.
      id = R.id.actionBt;
      TextView actionBt = ViewBindings.findChildViewById(rootView, id);
      if (actionBt == null) {
        break missingId;
      }

      id = R.id.activity_top_bar;
      ConstraintLayout activityTopBar = ViewBindings.findChildViewById(rootView, id);
      if (activityTopBar == null) {
        break missingId;
      }

      id = R.id.code_edit;
      EditText codeEdit = ViewBindings.findChildViewById(rootView, id);
      if (codeEdit == null) {
        break missingId;
      }

      id = R.id.note_title;
      TextView noteTitle = ViewBindings.findChildViewById(rootView, id);
      if (noteTitle == null) {
        break missingId;
      }

      id = R.id.send_code;
      TextView sendCode = ViewBindings.findChildViewById(rootView, id);
      if (sendCode == null) {
        break missingId;
      }

      id = R.id.tab_bt;
      TextView tabBt = ViewBindings.findChildViewById(rootView, id);
      if (tabBt == null) {
        break missingId;
      }

      id = R.id.tab_email;
      TextView tabEmail = ViewBindings.findChildViewById(rootView, id);
      if (tabEmail == null) {
        break missingId;
      }

      id = R.id.tab_phone;
      TextView tabPhone = ViewBindings.findChildViewById(rootView, id);
      if (tabPhone == null) {
        break missingId;
      }

      id = R.id.tab_view;
      ConstraintLayout tabView = ViewBindings.findChildViewById(rootView, id);
      if (tabView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Created as soon as the title bar's root is found, ahead of the verification_cl and
      // verification_name lookups.
      ViewTitlebarTextBinding binding_titleBar = ViewTitlebarTextBinding.bind(titleBar);

      id = R.id.verification_cl;
      ConstraintLayout verificationCl = ViewBindings.findChildViewById(rootView, id);
      if (verificationCl == null) {
        break missingId;
      }

      id = R.id.verification_name;
      TextView verificationName = ViewBindings.findChildViewById(rootView, id);
      if (verificationName == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityVerificationBinding((ConstraintLayout) rootView, actionBt, activityTopBar,
          codeEdit, noteTitle, sendCode, tabBt, tabEmail, tabPhone, tabView, binding_titleBar,
          verificationCl, verificationName);
    }
    // Turns the id left at the break into its package:type/entry resource name for the exception
    // message; the caller gets either the whole binding or this exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
