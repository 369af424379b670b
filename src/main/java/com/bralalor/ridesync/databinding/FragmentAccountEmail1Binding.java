/*
 * Binds the fragment_account_email1 layout to typed fields under a LinearLayout root: one
 * EditText, five TextViews and one plain View. inflate creates the tree and bind resolves all
 * seven IDs in field order. bind either returns a binding with every view set or throws for the
 * first one missing. The fields are final and public, so callers read views directly and never
 * rebind.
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

public final class FragmentAccountEmail1Binding implements ViewBinding {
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
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewTop;

  private FragmentAccountEmail1Binding(@NonNull LinearLayout rootView, @NonNull TextView actionBt,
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
  public static FragmentAccountEmail1Binding inflate(@NonNull LayoutInflater inflater) {
    // Without a container, the root is returned detached and with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountEmail1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply layout params; attaching is a separate step, and
    // it fails with NullPointerException if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.fragment_account_email1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountEmail1Binding bind(@NonNull View rootView) {
    // Stops at the first missing required view and reports its ID.
    int id;
    // id always holds the lookup in progress. If actionBt and enterCode resolve but
    // phoneNotAvailable does not, the break leaves id at R.id.phoneNotAvailable and the remaining
    // four views are not checked.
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

      // Requires a LinearLayout root; any other root type throws ClassCastException.
      return new FragmentAccountEmail1Binding((LinearLayout) rootView, actionBt, enterCode,
          phoneNotAvailable, phoneNum, sendCode, tvTab, viewTop);
    }
    // The exception message carries the resource name, for example "package:id/phoneNotAvailable",
    // rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
