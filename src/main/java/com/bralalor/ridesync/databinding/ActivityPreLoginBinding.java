/*
 * Binds the activity_pre_login layout to three typed fields: an ExoPlayer StyledPlayerView and two
 * TextViews. The inflate overloads inflate the layout and pass its root to bind, which looks up
 * each id in order. bind returns an instance only when all three are found and otherwise throws a
 * NullPointerException naming the first missing id.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalor.ridesync.R;
import com.google.android.exoplayer2.ui.StyledPlayerView;

public final class ActivityPreLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * An ExoPlayer StyledPlayerView, so the layout must declare that class under R.id.exoplayer.
   */
  @NonNull
  public final StyledPlayerView exoplayer;

  @NonNull
  public final TextView loginClick;

  @NonNull
  public final TextView virtualClick;

  private ActivityPreLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull StyledPlayerView exoplayer, @NonNull TextView loginClick,
      @NonNull TextView virtualClick) {
    this.rootView = rootView;
    this.exoplayer = exoplayer;
    this.loginClick = loginClick;
    this.virtualClick = virtualClick;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so parent only provides layout params; when attachToParent is true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_pre_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout. If exoplayer is missing, id still equals R.id.exoplayer
   * at the break, and that name appears in the exception.
   */
  @NonNull
  public static ActivityPreLoginBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.exoplayer;
      StyledPlayerView exoplayer = ViewBindings.findChildViewById(rootView, id);
      if (exoplayer == null) {
        break missingId;
      }

      id = R.id.loginClick;
      TextView loginClick = ViewBindings.findChildViewById(rootView, id);
      if (loginClick == null) {
        break missingId;
      }

      id = R.id.virtualClick;
      TextView virtualClick = ViewBindings.findChildViewById(rootView, id);
      if (virtualClick == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded. A root of another type fails here with
      // ClassCastException.
      return new ActivityPreLoginBinding((ConstraintLayout) rootView, exoplayer, loginClick,
          virtualClick);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
