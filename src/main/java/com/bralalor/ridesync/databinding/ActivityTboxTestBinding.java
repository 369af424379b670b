/*
 * Exposes the views of the tbox test screen: four Buttons, a NestedScrollView and a TextView under
 * a LinearLayout root. inflate loads activity_tbox_test and passes the root to bind, which checks
 * each id in field order. bind either returns a fully populated holder or throws a
 * NullPointerException naming the first view it could not find.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalor.ridesync.R;

public final class ActivityTboxTestBinding implements ViewBinding {
  /**
   * The root must be a LinearLayout, because bind casts to it after all lookups pass.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button connectTbox;

  @NonNull
  public final Button findCar;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * tvLog is looked up separately from scrollView. findChildViewById calls findViewById on each
   * child of the root, which searches that child's whole subtree, so tvLog can sit inside the
   * scroll view and still be found.
   */
  @NonNull
  public final TextView tvLog;

  @NonNull
  public final Button unlock;

  @NonNull
  public final Button userCar;

  private ActivityTboxTestBinding(@NonNull LinearLayout rootView, @NonNull Button connectTbox,
      @NonNull Button findCar, @NonNull NestedScrollView scrollView, @NonNull TextView tvLog,
      @NonNull Button unlock, @NonNull Button userCar) {
    this.rootView = rootView;
    this.connectTbox = connectTbox;
    this.findCar = findCar;
    this.scrollView = scrollView;
    this.tvLog = tvLog;
    this.unlock = unlock;
    this.userCar = userCar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTboxTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTboxTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the new root rather than the parent. Attaching
    // afterwards keeps bind working on that root, but a null parent with attachToParent true
    // throws in addView.
    View root = inflater.inflate(R.layout.activity_tbox_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTboxTestBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets six lookups share one failure path. id records which lookup was
    // attempted last.
    missingId: {
      id = R.id.connectTbox;
      Button connectTbox = ViewBindings.findChildViewById(rootView, id);
      if (connectTbox == null) {
        break missingId;
      }

      id = R.id.findCar;
      Button findCar = ViewBindings.findChildViewById(rootView, id);
      if (findCar == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvLog;
      TextView tvLog = ViewBindings.findChildViewById(rootView, id);
      if (tvLog == null) {
        break missingId;
      }

      id = R.id.unlock;
      Button unlock = ViewBindings.findChildViewById(rootView, id);
      if (unlock == null) {
        break missingId;
      }

      id = R.id.userCar;
      Button userCar = ViewBindings.findChildViewById(rootView, id);
      if (userCar == null) {
        break missingId;
      }

      // Reachable only after all six views were found.
      return new ActivityTboxTestBinding((LinearLayout) rootView, connectTbox, findCar, scrollView,
          tvLog, unlock, userCar);
    }
    // Example: if only unlock is absent, the four lookups before it succeed and id is R.id.unlock.
    // userCar is never searched, and the message names unlock.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
