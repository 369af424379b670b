/*
 * Wraps the fragment_change_email1 layout, a LinearLayout root holding an action text, a code
 * entry field, a phone-not-available text, a phone number text and a send-code text. inflate
 * builds the tree from the layout and passes it to bind, which looks up all five views and only
 * then calls the private constructor, so a returned instance never holds a null field.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalor.ridesync.R;

public final class FragmentChangeEmail1Binding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot; its declared type matches the cast made in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actionBt;

  @NonNull
  public final EditText enterCode;

  @NonNull
  public final TextView phoneNotAvailable;

  @NonNull
  public final TextView phoneNum;

  @NonNull
  public final TextView sendCode;

  private FragmentChangeEmail1Binding(@NonNull LinearLayout rootView, @NonNull TextView actionBt,
      @NonNull EditText enterCode, @NonNull TextView phoneNotAvailable, @NonNull TextView phoneNum,
      @NonNull TextView sendCode) {
    this.rootView = rootView;
    this.actionBt = actionBt;
    this.enterCode = enterCode;
    this.phoneNotAvailable = phoneNotAvailable;
    this.phoneNum = phoneNum;
    this.sendCode = sendCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangeEmail1Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangeEmail1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_change_email1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangeEmail1Binding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // For example, if actionBt and enterCode are found but phoneNotAvailable is not, id is left at
    // R.id.phoneNotAvailable, phoneNum and sendCode are never looked up, and the exception names
    // phoneNotAvailable.
    missingId: {
      id = R.id.actionBt;
      TextView actionBt = ViewBindings.findChildViewById(rootView, id);
      if (actionBt == null) {
        break missingId;
      }

      id = R.id.enterCode;
      EditText enterCode = ViewBindings.findChildViewById(rootView, id);
      if (enterCode == null) {
        break missingId;
      }

      id = R.id.phoneNotAvailable;
      TextView phoneNotAvailable = ViewBindings.findChildViewById(rootView, id);
      if (phoneNotAvailable == null) {
        break missingId;
      }

      id = R.id.phoneNum;
      TextView phoneNum = ViewBindings.findChildViewById(rootView, id);
      if (phoneNum == null) {
        break missingId;
      }

      id = R.id.sendCode;
      TextView sendCode = ViewBindings.findChildViewById(rootView, id);
      if (sendCode == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentChangeEmail1Binding((LinearLayout) rootView, actionBt, enterCode,
          phoneNotAvailable, phoneNum, sendCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
