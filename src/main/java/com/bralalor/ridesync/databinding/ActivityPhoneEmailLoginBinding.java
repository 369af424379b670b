/*
 * Binds the activity_phone_email_login layout to typed fields, including two ClearEditText inputs
 * from the app's widget package for account and password. The inflate overloads inflate that
 * layout and pass its root to bind, which can also take an existing root directly. bind looks up
 * eighteen child ids in a fixed order and takes the root itself as the constraintLayout field. It
 * returns a binding only when all eighteen lookups succeed; otherwise it throws a
 * NullPointerException naming the first missing id. Ids written with underscores map to camel-case
 * fields, so R.id.edit_content, for instance, fills editContent.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalor.ridesync.R;
import com.bralalor.ridesync.widget.ClearEditText;

public final class ActivityPhoneEmailLoginBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot(). The constraintLayout field holds this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ClearEditText, so the layout must declare a view of that class, or a subclass of it,
   * under R.id.account.
   */
  @NonNull
  public final ClearEditText account;

  @NonNull
  public final TextView actionBt;

  @NonNull
  public final ImageView back;

  /**
   * Not looked up: bind assigns it straight from the root, so it is the same view as getRoot()
   * returns.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView countryCode;

  @NonNull
  public final LinearLayout editContent;

  @NonNull
  public final ImageView eye;

  @NonNull
  public final TextView forgotPassword;

  @NonNull
  public final ImageView ivProtocol;

  @NonNull
  public final LinearLayout llProtocol;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final ClearEditText password;

  @NonNull
  public final LinearLayout passwordGrp;

  @NonNull
  public final TextView signNote;

  @NonNull
  public final TextView signUp;

  @NonNull
  public final TextView tabEmail;

  @NonNull
  public final TextView tabPhone;

  @NonNull
  public final TextView tvProtocol;

  /**
   * Typed as ImageView in this layout.
   */
  @NonNull
  public final ImageView vv01;

  /**
   * Private and called only from bind. It receives the root twice, once as rootView and once as
   * constraintLayout.
   */
  private ActivityPhoneEmailLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClearEditText account, @NonNull TextView actionBt, @NonNull ImageView back,
      @NonNull ConstraintLayout constraintLayout, @NonNull TextView countryCode,
      @NonNull LinearLayout editContent, @NonNull ImageView eye,
      @NonNull TextView forgotPassword, @NonNull ImageView ivProtocol,
      @NonNull LinearLayout llProtocol, @NonNull LinearLayout llTitle,
      @NonNull ClearEditText password, @NonNull LinearLayout passwordGrp,
      @NonNull TextView signNote, @NonNull TextView signUp, @NonNull TextView tabEmail,
      @NonNull TextView tabPhone, @NonNull TextView tvProtocol, @NonNull ImageView vv01) {
    this.rootView = rootView;
    this.account = account;
    this.actionBt = actionBt;
    this.back = back;
    this.constraintLayout = constraintLayout;
    this.countryCode = countryCode;
    this.editContent = editContent;
    this.eye = eye;
    this.forgotPassword = forgotPassword;
    this.ivProtocol = ivProtocol;
    this.llProtocol = llProtocol;
    this.llTitle = llTitle;
    this.password = password;
    this.passwordGrp = passwordGrp;
    this.signNote = signNote;
    this.signUp = signUp;
    this.tabEmail = tabEmail;
    this.tabPhone = tabPhone;
    this.tvProtocol = tvProtocol;
    this.vv01 = vv01;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root has no container layout params and is not attached.
   */
  @NonNull
  public static ActivityPhoneEmailLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneEmailLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so parent only supplies layout params, and the inflater returns the layout
    // root rather than parent.
    View root = inflater.inflate(R.layout.activity_phone_email_login, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout. Each child lookup stops at the first missing id.
   */
  @NonNull
  public static ActivityPhoneEmailLoginBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Setting id before each lookup leaves it naming the failing view at a break. If account
      // were missing, the message would name account, and no other lookup would run.
      id = R.id.account;
      ClearEditText account = ViewBindings.findChildViewById(rootView, id);
      if (account == null) {
        break missingId;
      }

      id = R.id.actionBt;
      TextView actionBt = ViewBindings.findChildViewById(rootView, id);
      if (actionBt == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // The root is taken as is rather than searched for, so there is no missing-id check for it.
      // The cast runs after account, actionBt and back are found, so a non-ConstraintLayout root
      // fails here with ClassCastException before the remaining lookups.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.countryCode;
      TextView countryCode = ViewBindings.findChildViewById(rootView, id);
      if (countryCode == null) {
        break missingId;
      }

      // The id uses an underscore while the field is camel case, as also holds for iv_protocol,
      // ll_protocol, ll_title, sign_note and tv_protocol.
      id = R.id.edit_content;
      LinearLayout editContent = ViewBindings.findChildViewById(rootView, id);
      if (editContent == null) {
        break missingId;
      }

      id = R.id.eye;
      ImageView eye = ViewBindings.findChildViewById(rootView, id);
      if (eye == null) {
        break missingId;
      }

      id = R.id.forgotPassword;
      TextView forgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (forgotPassword == null) {
        break missingId;
      }

      id = R.id.iv_protocol;
      ImageView ivProtocol = ViewBindings.findChildViewById(rootView, id);
      if (ivProtocol == null) {
        break missingId;
      }

      id = R.id.ll_protocol;
      LinearLayout llProtocol = ViewBindings.findChildViewById(rootView, id);
      if (llProtocol == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.password;
      ClearEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.passwordGrp;
      LinearLayout passwordGrp = ViewBindings.findChildViewById(rootView, id);
      if (passwordGrp == null) {
        break missingId;
      }

      id = R.id.sign_note;
      TextView signNote = ViewBindings.findChildViewById(rootView, id);
      if (signNote == null) {
        break missingId;
      }

      id = R.id.signUp;
      TextView signUp = ViewBindings.findChildViewById(rootView, id);
      if (signUp == null) {
        break missingId;
      }

      id = R.id.tabEmail;
      TextView tabEmail = ViewBindings.findChildViewById(rootView, id);
      if (tabEmail == null) {
        break missingId;
      }

      id = R.id.tabPhone;
      TextView tabPhone = ViewBindings.findChildViewById(rootView, id);
      if (tabPhone == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      TextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocol == null) {
        break missingId;
      }

      id = R.id.vv01;
      ImageView vv01 = ViewBindings.findChildViewById(rootView, id);
      if (vv01 == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded. This cast is of the same object already
      // cast into constraintLayout.
      return new ActivityPhoneEmailLoginBinding((ConstraintLayout) rootView, account, actionBt, back,
          constraintLayout, countryCode, editContent, eye, forgotPassword, ivProtocol, llProtocol,
          llTitle, password, passwordGrp, signNote, signUp, tabEmail, tabPhone, tvProtocol, vv01);
    }
    // Reached only through a break. Builds the message from the full resource name of the first
    // missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
