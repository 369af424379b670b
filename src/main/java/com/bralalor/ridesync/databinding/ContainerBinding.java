/*
 * Holds typed references to the six required child views of the R.layout.container tree, so
 * callers reach them as fields instead of repeating lookups. An instance comes either from
 * inflate, which builds the tree and hands its root to bind, or from bind on a tree that already
 * exists. bind resolves every child before the constructor runs, so a returned instance never
 * holds a null field. Any absent child ends the call with a NullPointerException that names that
 * child's ID.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalor.ridesync.R;
import com.bralalor.ridesync.widget.captcha.CaptchaSeekBar;

public final class ContainerBinding implements ViewBinding {
  /**
   * Root of the bound tree. getRoot returns it typed as ConstraintLayout, which holds because bind
   * casts the view it was given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout capctaContent;

  @NonNull
  public final ImageView captchBackground;

  @NonNull
  public final ImageView captchSeekView;

  @NonNull
  public final ImageView captchaRefresh;

  /**
   * Typed as the app's CaptchaSeekBar, so the view under captcha_seekbar must be that class or a
   * subclass, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final CaptchaSeekBar captchaSeekbar;

  @NonNull
  public final TextView captchaTitle;

  private ContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout capctaContent, @NonNull ImageView captchBackground,
      @NonNull ImageView captchSeekView, @NonNull ImageView captchaRefresh,
      @NonNull CaptchaSeekBar captchaSeekbar, @NonNull TextView captchaTitle) {
    this.rootView = rootView;
    this.capctaContent = capctaContent;
    this.captchBackground = captchBackground;
    this.captchSeekView = captchSeekView;
    this.captchaRefresh = captchaRefresh;
    this.captchaSeekbar = captchaSeekbar;
    this.captchaTitle = captchaTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's XML layout parameters are not
   * resolved against any container.
   */
  @NonNull
  public static ContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false, parent only supplies layout parameters for the root. When it is
   * true, parent must be non-null because it receives addView.
   */
  @NonNull
  public static ContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below gives one path to bind whether or not the view
    // ends up attached.
    View root = inflater.inflate(R.layout.container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContainerBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.capcta_content;
      ConstraintLayout capctaContent = ViewBindings.findChildViewById(rootView, id);
      if (capctaContent == null) {
        break missingId;
      }

      id = R.id.captch_background;
      ImageView captchBackground = ViewBindings.findChildViewById(rootView, id);
      if (captchBackground == null) {
        break missingId;
      }

      id = R.id.captch_seek_view;
      ImageView captchSeekView = ViewBindings.findChildViewById(rootView, id);
      if (captchSeekView == null) {
        break missingId;
      }

      id = R.id.captcha_refresh;
      ImageView captchaRefresh = ViewBindings.findChildViewById(rootView, id);
      if (captchaRefresh == null) {
        break missingId;
      }

      id = R.id.captcha_seekbar;
      CaptchaSeekBar captchaSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (captchaSeekbar == null) {
        break missingId;
      }

      id = R.id.captcha_title;
      TextView captchaTitle = ViewBindings.findChildViewById(rootView, id);
      if (captchaTitle == null) {
        break missingId;
      }

      return new ContainerBinding((ConstraintLayout) rootView, capctaContent, captchBackground,
          captchSeekView, captchaRefresh, captchaSeekbar, captchaTitle);
    }
    // Reached only through a break, so id still holds the lookup that failed. For captcha_title
    // the message ends in a name of the form package:id/captcha_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
