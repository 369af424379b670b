/*
 * Binds the R.layout.dashboard_theme_view tree, a ConstraintLayout root with a name label and a
 * toggle, to typed fields. inflate creates the tree and passes it to bind. bind confirms both
 * children exist before building the instance, so a returned binding never has null fields.
 * Otherwise it throws a NullPointerException naming the first missing ID.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalor.ridesync.R;

public final class DashboardThemeViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dashboardName;

  /**
   * Typed as the framework android.widget.Switch. The view under dashboard_switch must be that
   * class or a subclass, or bind fails with a ClassCastException when the lookup result is
   * assigned.
   */
  @NonNull
  public final Switch dashboardSwitch;

  private DashboardThemeViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dashboardName, @NonNull Switch dashboardSwitch) {
    this.rootView = rootView;
    this.dashboardName = dashboardName;
    this.dashboardSwitch = dashboardSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardThemeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because the parent receives addView directly.
   */
  @NonNull
  public static DashboardThemeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view afterward keeps the returned root
    // equal to the layout's own root in both cases.
    View root = inflater.inflate(R.layout.dashboard_theme_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardThemeViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.dashboard_name;
      TextView dashboardName = ViewBindings.findChildViewById(rootView, id);
      if (dashboardName == null) {
        break missingId;
      }

      id = R.id.dashboard_switch;
      Switch dashboardSwitch = ViewBindings.findChildViewById(rootView, id);
      if (dashboardSwitch == null) {
        break missingId;
      }

      // The cast requires the given view to be a ConstraintLayout. Passing the root of a different
      // layout type throws a ClassCastException here, even if both children were found.
      return new DashboardThemeViewBinding((ConstraintLayout) rootView, dashboardName,
          dashboardSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
