/*
 * Binds the item_car_home_controll layout: a ConstraintLayout root with an image, an inner image
 * container, two Lottie animation views, a FrameLayout behind one of them, and two TextViews. Both
 * inflate overloads create the layout and pass its root to bind. bind runs seven id lookups in
 * declaration order, adds the root under a second field, and throws on the first missing child.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.bralalor.ridesync.R;

public final class ItemCarHomeControllBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  /**
   * A separate ConstraintLayout found by id inside the root; it is not the root.
   */
  @NonNull
  public final ConstraintLayout imageLayout;

  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final FrameLayout lottieBg;

  @NonNull
  public final TextView name;

  /**
   * Refers to the root view itself, so otaUp and getRoot() return the same object.
   */
  @NonNull
  public final ConstraintLayout otaUp;

  @NonNull
  public final TextView tvUpdatePoint;

  @NonNull
  public final LottieAnimationView unlockLottie;

  private ItemCarHomeControllBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
      @NonNull ConstraintLayout imageLayout, @NonNull LottieAnimationView lottie,
      @NonNull FrameLayout lottieBg, @NonNull TextView name, @NonNull ConstraintLayout otaUp,
      @NonNull TextView tvUpdatePoint, @NonNull LottieAnimationView unlockLottie) {
    this.rootView = rootView;
    this.image = image;
    this.imageLayout = imageLayout;
    this.lottie = lottie;
    this.lottieBg = lottieBg;
    this.name = name;
    this.otaUp = otaUp;
    this.tvUpdatePoint = tvUpdatePoint;
    this.unlockLottie = unlockLottie;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCarHomeControllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCarHomeControllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout gets layout params from parent but is attached only below; a null parent with
    // attachToParent true makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.item_car_home_controll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCarHomeControllBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run image, imageLayout, lottie, lottie_bg, name, tv_update_point, unlockLottie.
    // Because id is written just before each search, a break leaves it at the first missing view;
    // with lottie and name both absent, only lottie is reported.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageLayout;
      ConstraintLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.lottie;
      LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
      if (lottie == null) {
        break missingId;
      }

      id = R.id.lottie_bg;
      FrameLayout lottieBg = ViewBindings.findChildViewById(rootView, id);
      if (lottieBg == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // This step sits between two lookups but sets no id. A non-ConstraintLayout root fails here
      // with a ClassCastException while id still holds R.id.name.
      ConstraintLayout otaUp = (ConstraintLayout) rootView;

      id = R.id.tv_update_point;
      TextView tvUpdatePoint = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdatePoint == null) {
        break missingId;
      }

      id = R.id.unlockLottie;
      LottieAnimationView unlockLottie = ViewBindings.findChildViewById(rootView, id);
      if (unlockLottie == null) {
        break missingId;
      }

      // rootView is cast again for the constructor; the result is the same object already stored
      // in otaUp.
      return new ItemCarHomeControllBinding((ConstraintLayout) rootView, image, imageLayout, lottie,
          lottieBg, name, otaUp, tvUpdatePoint, unlockLottie);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
