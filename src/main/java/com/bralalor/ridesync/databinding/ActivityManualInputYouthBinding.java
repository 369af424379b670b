/*
 * Binds the manual input youth layout's views to typed fields: a top bar, a LinearLayoutCompat
 * container, an input field, a progress bar, two text views and an included text title bar wrapped
 * as a ViewTitlebarTextBinding. The inflate overloads produce a root and pass it to bind, which
 * resolves the seven children by id in a fixed order and calls the private constructor only if
 * none is missing. Several fields use AppCompat widget classes, so the views under those ids must
 * be of those classes or bind fails with ClassCastException.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalor.ridesync.R;

public final class ActivityManualInputYouthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activityTopBar;

  @NonNull
  public final LinearLayoutCompat confirmBindContainer;

  @NonNull
  public final AppCompatEditText editInput;

  @NonNull
  public final ProgressBar pbBindKeyLoading;

  @NonNull
  public final ViewTitlebarTextBinding titleBar;

  @NonNull
  public final AppCompatTextView tvCheckDeviceCode;

  @NonNull
  public final AppCompatTextView tvConfirmBind;

  /**
   * Private, so bind is the only place an instance is built, and it passes each argument only
   * after that lookup returned non-null.
   */
  private ActivityManualInputYouthBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityTopBar,
      @NonNull LinearLayoutCompat confirmBindContainer, @NonNull AppCompatEditText editInput,
      @NonNull ProgressBar pbBindKeyLoading, @NonNull ViewTitlebarTextBinding titleBar,
      @NonNull AppCompatTextView tvCheckDeviceCode, @NonNull AppCompatTextView tvConfirmBind) {
    this.rootView = rootView;
    this.activityTopBar = activityTopBar;
    this.confirmBindContainer = confirmBindContainer;
    this.editInput = editInput;
    this.pbBindKeyLoading = pbBindKeyLoading;
    this.titleBar = titleBar;
    this.tvCheckDeviceCode = tvCheckDeviceCode;
    this.tvConfirmBind = tvConfirmBind;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityManualInputYouthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityManualInputYouthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; when attachToParent is true the explicit addView below attaches it,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_manual_input_youth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityManualInputYouthBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported below.
    int id;
    missingId: {
      id = R.id.activity_top_bar;
      LinearLayout activityTopBar = ViewBindings.findChildViewById(rootView, id);
      if (activityTopBar == null) {
        break missingId;
      }

      id = R.id.confirm_bind_container;
      LinearLayoutCompat confirmBindContainer = ViewBindings.findChildViewById(rootView, id);
      if (confirmBindContainer == null) {
        break missingId;
      }

      id = R.id.edit_input;
      AppCompatEditText editInput = ViewBindings.findChildViewById(rootView, id);
      if (editInput == null) {
        break missingId;
      }

      id = R.id.pb_bind_key_loading;
      ProgressBar pbBindKeyLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbBindKeyLoading == null) {
        break missingId;
      }

      id = R.id.titleBar;
      // A null here breaks out with id still set to R.id.titleBar, so the message names the title
      // bar rather than any of its inner views.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      ViewTitlebarTextBinding binding_titleBar = ViewTitlebarTextBinding.bind(titleBar);

      id = R.id.tv_check_device_code;
      AppCompatTextView tvCheckDeviceCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckDeviceCode == null) {
        break missingId;
      }

      id = R.id.tv_confirm_bind;
      AppCompatTextView tvConfirmBind = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmBind == null) {
        break missingId;
      }

      return new ActivityManualInputYouthBinding((LinearLayout) rootView, activityTopBar,
          confirmBindContainer, editInput, pbBindKeyLoading, binding_titleBar, tvCheckDeviceCode,
          tvConfirmBind);
    }
    // Runs only after a break; the exception carries the resource name of the id last assigned,
    // which is the one whose lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
