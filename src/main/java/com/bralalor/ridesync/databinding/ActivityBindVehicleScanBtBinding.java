/*
 * Maps the activity_bind_vehicle_scan_bt layout onto typed fields so callers never look views up
 * by id themselves. Either inflate overload builds the view tree from the layout resource and
 * passes its root to bind. bind looks up each required child in a fixed order, then either builds
 * an instance holding them all or throws with the name of the first id it could not find.
 * Instances never change after construction; callers reach the ConstraintLayout root through
 * getRoot and the children through the public final fields.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.bralalor.ridesync.R;
import com.bralalor.ridesync.widget.MaxHeightLinearLayout;

/**
 * Only bind can create an instance, because the constructor is private, so every instance in use
 * has had all of its views found.
 */
public final class ActivityBindVehicleScanBtBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, so the ViewBinding contract returns the concrete
   * ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final MaxHeightLinearLayout bottomContainer;

  @NonNull
  public final AppCompatImageView imageVehicle;

  @NonNull
  public final AppCompatImageView ivCheckVehicleStatus;

  @NonNull
  public final AppCompatImageView ivConnectVehicleStatus;

  /**
   * Typed as the Lottie view class, so animation calls can be made on this field without a cast.
   */
  @NonNull
  public final LottieAnimationView lottieScan;

  @NonNull
  public final ProgressBar pbCheckVehicleLoading;

  @NonNull
  public final ProgressBar pbConnectVehicleLoading;

  @NonNull
  public final TextView tvBindError;

  @NonNull
  public final TextView tvCheckVehicle;

  @NonNull
  public final TextView tvConnectVehicle;

  @NonNull
  public final TextView tvOperationDetail;

  @NonNull
  public final TextView tvTryAgain;

  @NonNull
  public final TextView tvVehicleVin;

  /**
   * Separate from tvVehicleVin; bind requires both ids to be present, each as a TextView.
   */
  @NonNull
  public final TextView tvVehicleVin1;

  /**
   * Called only from bind after every lookup has succeeded, so none of these arguments is ever
   * null.
   */
  private ActivityBindVehicleScanBtBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull MaxHeightLinearLayout bottomContainer, @NonNull AppCompatImageView imageVehicle,
      @NonNull AppCompatImageView ivCheckVehicleStatus,
      @NonNull AppCompatImageView ivConnectVehicleStatus, @NonNull LottieAnimationView lottieScan,
      @NonNull ProgressBar pbCheckVehicleLoading, @NonNull ProgressBar pbConnectVehicleLoading,
      @NonNull TextView tvBindError, @NonNull TextView tvCheckVehicle,
      @NonNull TextView tvConnectVehicle, @NonNull TextView tvOperationDetail,
      @NonNull TextView tvTryAgain, @NonNull TextView tvVehicleVin, @NonNull TextView tvVehicleVin1) {
    this.rootView = rootView;
    this.back = back;
    this.bottomContainer = bottomContainer;
    this.imageVehicle = imageVehicle;
    this.ivCheckVehicleStatus = ivCheckVehicleStatus;
    this.ivConnectVehicleStatus = ivConnectVehicleStatus;
    this.lottieScan = lottieScan;
    this.pbCheckVehicleLoading = pbCheckVehicleLoading;
    this.pbConnectVehicleLoading = pbConnectVehicleLoading;
    this.tvBindError = tvBindError;
    this.tvCheckVehicle = tvCheckVehicle;
    this.tvConnectVehicle = tvConnectVehicle;
    this.tvOperationDetail = tvOperationDetail;
    this.tvTryAgain = tvTryAgain;
    this.tvVehicleVin = tvVehicleVin;
    this.tvVehicleVin1 = tvVehicleVin1;
  }

  /**
   * Returns the same root instance that bind received, already cast to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no container layout params apply and nothing is attached; the
   * caller must place getRoot() itself.
   */
  @NonNull
  public static ActivityBindVehicleScanBtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, attaches it if asked, then binds it. When attachToParent is true the
   * parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static ActivityBindVehicleScanBtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root; with true the inflater would
    // return the parent instead. Passing parent still lets the root's layout params be resolved
    // against it.
    View root = inflater.inflate(R.layout.activity_bind_vehicle_scan_bt, parent, false);
    // Attaching after inflation gives the same tree as attaching during inflation, while root
    // still points at the layout root that bind needs.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing view makes bind throw, so a successful inflate always yields a binding with every
    // field filled.
    return bind(root);
  }

  /**
   * Looks up the required views under rootView in field order, and the first one not found stops
   * the search. rootView must be a ConstraintLayout, or the cast in the final step fails with
   * ClassCastException.
   */
  @NonNull
  public static ActivityBindVehicleScanBtBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup, so if that lookup fails the break leaves id naming exactly
      // that view.
      id = R.id.back;
      // Returns null when no view with this id exists under rootView. The result type comes from
      // the assignment target, so a view of another class with this id fails with
      // ClassCastException rather than null.
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        // Skips all later lookups, so views further down the list are never checked once one is
        // missing.
        break missingId;
      }

      id = R.id.bottom_container;
      MaxHeightLinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.image_vehicle;
      AppCompatImageView imageVehicle = ViewBindings.findChildViewById(rootView, id);
      if (imageVehicle == null) {
        break missingId;
      }

      id = R.id.iv_check_vehicle_status;
      AppCompatImageView ivCheckVehicleStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckVehicleStatus == null) {
        break missingId;
      }

      id = R.id.iv_connect_vehicle_status;
      AppCompatImageView ivConnectVehicleStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivConnectVehicleStatus == null) {
        break missingId;
      }

      id = R.id.lottie_scan;
      LottieAnimationView lottieScan = ViewBindings.findChildViewById(rootView, id);
      if (lottieScan == null) {
        break missingId;
      }

      id = R.id.pb_check_vehicle_loading;
      ProgressBar pbCheckVehicleLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbCheckVehicleLoading == null) {
        break missingId;
      }

      id = R.id.pb_connect_vehicle_loading;
      ProgressBar pbConnectVehicleLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbConnectVehicleLoading == null) {
        break missingId;
      }

      id = R.id.tv_bind_error;
      TextView tvBindError = ViewBindings.findChildViewById(rootView, id);
      if (tvBindError == null) {
        break missingId;
      }

      id = R.id.tv_check_vehicle;
      TextView tvCheckVehicle = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckVehicle == null) {
        break missingId;
      }

      id = R.id.tv_connect_vehicle;
      TextView tvConnectVehicle = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectVehicle == null) {
        break missingId;
      }

      id = R.id.tv_operation_detail;
      TextView tvOperationDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvOperationDetail == null) {
        break missingId;
      }

      id = R.id.tv_try_again;
      TextView tvTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvTryAgain == null) {
        break missingId;
      }

      id = R.id.tv_vehicle_vin;
      TextView tvVehicleVin = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleVin == null) {
        break missingId;
      }

      id = R.id.tv_vehicle_vin1;
      TextView tvVehicleVin1 = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleVin1 == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded; this is the only normal exit from the
      // labeled block.
      return new ActivityBindVehicleScanBtBinding((ConstraintLayout) rootView, back,
          bottomContainer, imageVehicle, ivCheckVehicleStatus, ivConnectVehicleStatus, lottieScan,
          pbCheckVehicleLoading, pbConnectVehicleLoading, tvBindError, tvCheckVehicle,
          tvConnectVehicle, tvOperationDetail, tvTryAgain, tvVehicleVin, tvVehicleVin1);
    }
    // Reached only through a break, so id holds the first missing view's id. getResourceName gives
    // the full package:type/name form, for example com.bralalor.ridesync:id/tv_try_again when only
    // that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // If back and tv_try_again were both absent, this message would name only back, because the
    // lookups stop at the first failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
