/*
 * Binds activity_message_setting, whose root is a LinearLayout. It exposes a top bar, a
 * MultiStatePage widget and two nested bindings, one for the notice content and one for the title
 * bar. bind looks up these four in order and wraps each of the two nested views as soon as it is
 * found. It builds the holder only after all four succeed. An absent ID becomes a
 * NullPointerException that names it.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalor.ridesync.R;
import com.bralalor.ridesync.widget.MultiStatePage;

public final class ActivityMessageSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activityTopBar;

  @NonNull
  public final ContentMessageNoticeBinding contentMessageNotice;

  @NonNull
  public final MultiStatePage multiStatePage;

  @NonNull
  public final ViewTitlebarTextBinding titleBar;

  private ActivityMessageSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityTopBar, @NonNull ContentMessageNoticeBinding contentMessageNotice,
      @NonNull MultiStatePage multiStatePage, @NonNull ViewTitlebarTextBinding titleBar) {
    this.rootView = rootView;
    this.activityTopBar = activityTopBar;
    this.contentMessageNotice = contentMessageNotice;
    this.multiStatePage = multiStatePage;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent form: the root is inflated detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attachment happens below, so a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_message_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageSettingBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the most recent ID searched, so a break from any lookup leaves the failing
    // ID there for the message after the block.
    missingId: {
      id = R.id.activity_top_bar;
      LinearLayout activityTopBar = ViewBindings.findChildViewById(rootView, id);
      if (activityTopBar == null) {
        break missingId;
      }

      id = R.id.content_message_notice;
      View contentMessageNotice = ViewBindings.findChildViewById(rootView, id);
      if (contentMessageNotice == null) {
        break missingId;
      }
      // The notice view is wrapped immediately, before MultiStatePage and the title bar are
      // searched, so a failure inside this nested bind is thrown first.
      ContentMessageNoticeBinding binding_contentMessageNotice = ContentMessageNoticeBinding.bind(contentMessageNotice);

      id = R.id.multiStatePage;
      MultiStatePage multiStatePage = ViewBindings.findChildViewById(rootView, id);
      if (multiStatePage == null) {
        break missingId;
      }

      id = R.id.titleBar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      ViewTitlebarTextBinding binding_titleBar = ViewTitlebarTextBinding.bind(titleBar);

      // The cast matches getRoot's declared LinearLayout type. A layout with a root of any other
      // class fails here with ClassCastException.
      return new ActivityMessageSettingBinding((LinearLayout) rootView, activityTopBar,
          binding_contentMessageNotice, multiStatePage, binding_titleBar);
    }
    // Reached only when a lookup broke out of the block; the resource name makes the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
