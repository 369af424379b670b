/*
 * Wraps the fragment_change_phone2 layout, a LinearLayout root with an account field, an action
 * text, a clear image, a codeError text, a countryCode text, an enterCode field and a sendCode
 * text. inflate builds the tree and hands it to bind, which resolves all seven views in turn. Only
 * then does the private constructor store them, so each final field refers to a view inside
 * getRoot's tree.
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

public final class FragmentChangePhone2Binding implements ViewBinding {
  /**
   * Returned by getRoot; its LinearLayout type matches the cast applied to the root in bind.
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

  private FragmentChangePhone2Binding(@NonNull LinearLayout rootView, @NonNull EditText account,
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
  public static FragmentChangePhone2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangePhone2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_change_phone2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangePhone2Binding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // For example, if account, actionBt and clear are found but codeError is not, id is left at
    // R.id.codeError, and countryCode, enterCode and sendCode are never looked up.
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

      // Runs only after all seven views were found; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new FragmentChangePhone2Binding((LinearLayout) rootView, account, actionBt, clear,
          codeError, countryCode, enterCode, sendCode);
    }
    // getResourceName converts the numeric id into its full resource name, so the error names the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
