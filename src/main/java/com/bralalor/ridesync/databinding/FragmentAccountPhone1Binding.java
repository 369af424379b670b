/*
 * Binds the fragment_account_phone1 layout to typed fields under a LinearLayout root. It resolves
 * the same seven IDs, with the same field types and order, as FragmentAccountEmail1Binding.
 * inflate creates the tree and bind requires every view before calling the private constructor,
 * throwing for the first one absent. Callers use the final fields and getRoot(); no other state is
 * kept.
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

public final class FragmentAccountPhone1Binding implements ViewBinding {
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

  @NonNull
  public final TextView tvTab;

  /**
   * Declared as plain View, so callers need a cast for anything beyond View methods.
   */
  @NonNull
  public final View viewTop;

  private FragmentAccountPhone1Binding(@NonNull LinearLayout rootView, @NonNull TextView actionBt,
      @NonNull EditText enterCode, @NonNull TextView phoneNotAvailable, @NonNull TextView phoneNum,
      @NonNull TextView sendCode, @NonNull TextView tvTab, @NonNull View viewTop) {
    this.rootView = rootView;
    this.actionBt = actionBt;
    this.enterCode = enterCode;
    this.phoneNotAvailable = phoneNotAvailable;
    this.phoneNum = phoneNum;
    this.sendCode = sendCode;
    this.tvTab = tvTab;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountPhone1Binding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached, with no container to give it layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountPhone1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false keeps the root's layout attributes while
    // attaching happens separately; that step needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_account_phone1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountPhone1Binding bind(@NonNull View rootView) {
    // Stops at the first missing required view and reports its ID.
    int id;
    // The search stops at the first gap in field order. If the first five views resolve and tv_tab
    // does not, id is R.id.tv_tab and view_top is never looked up.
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

      id = R.id.tv_tab;
      TextView tvTab = ViewBindings.findChildViewById(rootView, id);
      if (tvTab == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new FragmentAccountPhone1Binding((LinearLayout) rootView, actionBt, enterCode,
          phoneNotAvailable, phoneNum, sendCode, tvTab, viewTop);
    }
    // getResourceName renders the failed ID in readable "package:id/name" form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
