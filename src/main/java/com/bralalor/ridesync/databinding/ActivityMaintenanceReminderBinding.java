/*
 * Binds the maintenance reminder layout's views to typed fields: two ConstraintLayout groups,
 * three text views and an included text title bar wrapped as a ViewTitlebarTextBinding. The
 * inflate overloads inflate the layout unattached, attach it themselves when asked, and pass the
 * root to bind. bind fills each field by id in a fixed order and builds the binding only once all
 * six lookups succeed. Otherwise it throws NullPointerException with the first missing id's
 * resource name.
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

public final class ActivityMaintenanceReminderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed ConstraintLayout, the same class as the root, but it is a separate view found among the
   * root's children by its own id.
   */
  @NonNull
  public final ConstraintLayout activityTopBar;

  @NonNull
  public final TextView editDis;

  @NonNull
  public final ConstraintLayout maintenanceCl;

  @NonNull
  public final TextView maintenanceNoteDes;

  @NonNull
  public final TextView reast;

  @NonNull
  public final ViewTitlebarTextBinding titleBar;

  private ActivityMaintenanceReminderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityTopBar, @NonNull TextView editDis,
      @NonNull ConstraintLayout maintenanceCl, @NonNull TextView maintenanceNoteDes,
      @NonNull TextView reast, @NonNull ViewTitlebarTextBinding titleBar) {
    this.rootView = rootView;
    this.activityTopBar = activityTopBar;
    this.editDis = editDis;
    this.maintenanceCl = maintenanceCl;
    this.maintenanceNoteDes = maintenanceNoteDes;
    this.reast = reast;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMaintenanceReminderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the addView branch in the
    // three-argument overload is never taken.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMaintenanceReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_maintenance_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMaintenanceReminderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported below.
    int id;
    missingId: {
      id = R.id.activity_top_bar;
      ConstraintLayout activityTopBar = ViewBindings.findChildViewById(rootView, id);
      if (activityTopBar == null) {
        break missingId;
      }

      id = R.id.edit_dis;
      TextView editDis = ViewBindings.findChildViewById(rootView, id);
      if (editDis == null) {
        break missingId;
      }

      id = R.id.maintenance_cl;
      ConstraintLayout maintenanceCl = ViewBindings.findChildViewById(rootView, id);
      if (maintenanceCl == null) {
        break missingId;
      }

      id = R.id.maintenance_note_des;
      TextView maintenanceNoteDes = ViewBindings.findChildViewById(rootView, id);
      if (maintenanceNoteDes == null) {
        break missingId;
      }

      id = R.id.reast;
      TextView reast = ViewBindings.findChildViewById(rootView, id);
      if (reast == null) {
        break missingId;
      }

      id = R.id.titleBar;
      // Found as a plain View first, so a missing title bar is reported here by its id;
      // ViewTitlebarTextBinding.bind then builds the nested binding stored in titleBar.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      ViewTitlebarTextBinding binding_titleBar = ViewTitlebarTextBinding.bind(titleBar);

      // The root cast happens here, after the lookups, so a root that is not a ConstraintLayout
      // fails with ClassCastException only when all six ids were found.
      return new ActivityMaintenanceReminderBinding((ConstraintLayout) rootView, activityTopBar,
          editDis, maintenanceCl, maintenanceNoteDes, reast, binding_titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
