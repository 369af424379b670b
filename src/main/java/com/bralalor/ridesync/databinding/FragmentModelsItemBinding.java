/*
 * Binds the fragment_models_item layout, whose root must be a ConstraintLayout, into final typed
 * references that include a video player widget alongside image, text and layout views. Each
 * inflate overload inflates the tree and then delegates to bind. bind checks the IDs in
 * declaration order and constructs the object only when none is missing, otherwise throwing
 * NullPointerException.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalor.ridesync.R;
import com.bralalor.ridesync.widget.CustomStandardGSYVideoPlayer;

public final class FragmentModelsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout allModelsLay;

  @NonNull
  public final AppCompatImageView arrowsImg;

  @NonNull
  public final ImageView bgImage;

  /**
   * Typed as the project's own player class. The view under bgVideo must be that class or a
   * subclass, or bind throws ClassCastException at its lookup.
   */
  @NonNull
  public final CustomStandardGSYVideoPlayer bgVideo;

  @NonNull
  public final ConstraintLayout errorImage;

  @NonNull
  public final ConstraintLayout learnMoreLayout;

  @NonNull
  public final AppCompatTextView learnMoreTv;

  private FragmentModelsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout allModelsLay, @NonNull AppCompatImageView arrowsImg,
      @NonNull ImageView bgImage, @NonNull CustomStandardGSYVideoPlayer bgVideo,
      @NonNull ConstraintLayout errorImage, @NonNull ConstraintLayout learnMoreLayout,
      @NonNull AppCompatTextView learnMoreTv) {
    this.rootView = rootView;
    this.allModelsLay = allModelsLay;
    this.arrowsImg = arrowsImg;
    this.bgImage = bgImage;
    this.bgVideo = bgVideo;
    this.errorImage = errorImage;
    this.learnMoreLayout = learnMoreLayout;
    this.learnMoreTv = learnMoreTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root given to bind. When not attaching, this is the view a caller adds to a
    // hierarchy after inflate returns.
    return rootView;
  }

  @NonNull
  public static FragmentModelsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller decides later where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentModelsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters here, and the separate addView below does the
    // attaching. A null parent combined with a true attachToParent throws NullPointerException at
    // that addView.
    View root = inflater.inflate(R.layout.fragment_models_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentModelsItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its ID is reported after the block.
    int id;
    // The block always ends either in the return at its bottom or in a break. Code after the block
    // runs only on a failed lookup, with id set to that lookup's ID.
    missingId: {
      id = R.id.allModelsLay;
      // Lookups search below rootView, never rootView itself, so an ID placed on the root element
      // would count as missing.
      ConstraintLayout allModelsLay = ViewBindings.findChildViewById(rootView, id);
      if (allModelsLay == null) {
        break missingId;
      }

      id = R.id.arrowsImg;
      AppCompatImageView arrowsImg = ViewBindings.findChildViewById(rootView, id);
      if (arrowsImg == null) {
        break missingId;
      }

      id = R.id.bgImage;
      ImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.bgVideo;
      CustomStandardGSYVideoPlayer bgVideo = ViewBindings.findChildViewById(rootView, id);
      if (bgVideo == null) {
        break missingId;
      }

      id = R.id.errorImage;
      ConstraintLayout errorImage = ViewBindings.findChildViewById(rootView, id);
      if (errorImage == null) {
        break missingId;
      }

      id = R.id.learnMoreLayout;
      ConstraintLayout learnMoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (learnMoreLayout == null) {
        break missingId;
      }

      id = R.id.learnMoreTv;
      AppCompatTextView learnMoreTv = ViewBindings.findChildViewById(rootView, id);
      if (learnMoreTv == null) {
        break missingId;
      }

      // The root cast is checked last. A non-ConstraintLayout root passes every lookup and then
      // throws ClassCastException here.
      return new FragmentModelsItemBinding((ConstraintLayout) rootView, allModelsLay, arrowsImg,
          bgImage, bgVideo, errorImage, learnMoreLayout, learnMoreTv);
    }
    // For example, if both learnMoreLayout and learnMoreTv are absent, only learnMoreLayout's name
    // is reported, because its check comes first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
