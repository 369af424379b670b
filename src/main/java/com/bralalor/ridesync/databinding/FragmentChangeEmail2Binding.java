/*
 * Wraps the fragment_change_email2 layout, a LinearLayout root with two text fields (account and
 * enterCode), a clear image, a codeError text, a countryCode text, an action text and a sendCode
 * text. Callers reach the views through the final fields after getting an instance from inflate or
 * bind. inflate creates the tree and delegates to bind, which resolves all seven views before the
 * private constructor stores them.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalor.ridesync.R;

public final class FragmentChangeEmail2Binding implements ViewBinding {
  /**
   * getRoot returns this view, which is the one to place on screen; the other fields are found
   * beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText account;

  @NonNull
  public final TextView actionBt;

  @NonNull
  public final ImageView clear;

  @NonNull
  public final TextView codeError;

  @NonNull
  public final TextView countryCode;

  @NonNull
  public final EditText enterCode;

  @NonNull
  public final TextView sendCode;

  private FragmentChangeEmail2Binding(@NonNull LinearLayout rootView, @NonNull EditText account,
      @NonNull TextView actionBt, @NonNull ImageView clear, @NonNull TextView codeError,
      @NonNull TextView countryCode, @NonNull EditText enterCode, @NonNull TextView sendCode) {
    this.rootView = rootView;
    this.account = account;
    this.actionBt = actionBt;
    this.clear = clear;
    this.codeError = codeError;
    this.countryCode = countryCode;
    this.enterCode = enterCode;
    this.sendCode = sendCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangeEmail2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangeEmail2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here, since the false flag keeps the inflater from
    // attaching; the attachToParent branch then adds the root to parent itself.
    View root = inflater.inflate(R.layout.fragment_change_email2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangeEmail2Binding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Seven lookups run in field order; the first null breaks to the throw below, and the views
    // after it are not looked up.
    missingId: {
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

      id = R.id.clear;
      ImageView clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.codeError;
      TextView codeError = ViewBindings.findChildViewById(rootView, id);
      if (codeError == null) {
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

      id = R.id.sendCode;
      TextView sendCode = ViewBindings.findChildViewById(rootView, id);
      if (sendCode == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new FragmentChangeEmail2Binding((LinearLayout) rootView, account, actionBt, clear,
          codeError, countryCode, enterCode, sendCode);
    }
    // getResourceName maps the numeric id back to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
