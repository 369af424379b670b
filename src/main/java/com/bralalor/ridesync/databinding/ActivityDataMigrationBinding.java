/*
 * Binds the activity_data_migration layout, whose root is a ScrollView, to typed fields for a
 * LottieAnimationView, a LinearLayout and a TextView. inflate builds the tree and passes its root
 * to bind, which looks up each child by id and throws, naming the first one that is missing.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.bralalor.ridesync.R;

public final class ActivityDataMigrationBinding implements ViewBinding {
  /**
   * Typed as ScrollView, so getRoot returns that class, and the cast in bind fails for a root of
   * any other class.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LottieAnimationView anim;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final TextView tv1;

  private ActivityDataMigrationBinding(@NonNull ScrollView rootView,
      @NonNull LottieAnimationView anim, @NonNull LinearLayout ll, @NonNull TextView tv1) {
    this.rootView = rootView;
    this.anim = anim;
    this.ll = ll;
    this.tv1 = tv1;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDataMigrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDataMigrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_data_migration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDataMigrationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run anim, then ll, then tv1. If ll is missing, id is left at R.id.ll, the error
    // names ll, and tv1 is never checked.
    missingId: {
      id = R.id.anim;
      LottieAnimationView anim = ViewBindings.findChildViewById(rootView, id);
      if (anim == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      // The ScrollView cast of the root happens only after all three children have been found.
      return new ActivityDataMigrationBinding((ScrollView) rootView, anim, ll, tv1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
