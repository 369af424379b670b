/*
 * Binds the app settings screen, whose LinearLayout root holds a top bar, a MultiStatePage and
 * four included sub-layouts, to typed fields. bind looks each child up by id. For the included
 * ones (driving behaviour, language, mileage and title bar), it wraps the found view in that
 * sub-layout's own binding class, so callers reach nested views through two levels of fields.
 * inflate feeds the freshly read layout into bind, and any absent id stops the process with a
 * NullPointerException naming it.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalor.ridesync.R;
import com.bralalor.ridesync.widget.MultiStatePage;

public final class ActivityAppSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout activityTopBar;

  /**
   * drivingBehavior, languageView and mileageSetting are held as their sub-layout bindings rather
   * than as views, each wrapped by its own class in bind, as is titleBar.
   */
  @NonNull
  public final ItemNoticeSetting2Binding drivingBehavior;

  @NonNull
  public final ViewInSettingBinding languageView;

  @NonNull
  public final ItemMeterSettingBinding mileageSetting;

  /**
   * The MultiStatePage is bound as a plain view of that widget class, not through a nested
   * binding.
   */
  @NonNull
  public final MultiStatePage multiStatePage;

  @NonNull
  public final ViewTitlebarTextBinding titleBar;

  private ActivityAppSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout activityTopBar, @NonNull ItemNoticeSetting2Binding drivingBehavior,
      @NonNull ViewInSettingBinding languageView, @NonNull ItemMeterSettingBinding mileageSetting,
      @NonNull MultiStatePage multiStatePage, @NonNull ViewTitlebarTextBinding titleBar) {
    this.rootView = rootView;
    this.activityTopBar = activityTopBar;
    this.drivingBehavior = drivingBehavior;
    this.languageView = languageView;
    this.mileageSetting = mileageSetting;
    this.multiStatePage = multiStatePage;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root is detached and has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach so it returns the layout's own top view; attaching is done
    // afterwards by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_app_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppSettingsBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id kept for the error message.
    int id;
    // Six lookups run in field order, and the first null decides the reported id; with both
    // mileageSetting and titleBar missing, the error names mileageSetting.
    missingId: {
      id = R.id.activity_top_bar;
      FrameLayout activityTopBar = ViewBindings.findChildViewById(rootView, id);
      if (activityTopBar == null) {
        break missingId;
      }

      id = R.id.drivingBehavior;
      View drivingBehavior = ViewBindings.findChildViewById(rootView, id);
      if (drivingBehavior == null) {
        break missingId;
      }
      // The nested binding is built right after its view is found, so it runs before the remaining
      // ids of this layout are checked.
      ItemNoticeSetting2Binding binding_drivingBehavior = ItemNoticeSetting2Binding.bind(drivingBehavior);

      id = R.id.languageView;
      View languageView = ViewBindings.findChildViewById(rootView, id);
      if (languageView == null) {
        break missingId;
      }
      ViewInSettingBinding binding_languageView = ViewInSettingBinding.bind(languageView);

      id = R.id.mileageSetting;
      View mileageSetting = ViewBindings.findChildViewById(rootView, id);
      if (mileageSetting == null) {
        break missingId;
      }
      ItemMeterSettingBinding binding_mileageSetting = ItemMeterSettingBinding.bind(mileageSetting);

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

      // Casting to LinearLayout requires that type at the top of the layout; the nested bindings
      // are stored, never the raw included views.
      return new ActivityAppSettingsBinding((LinearLayout) rootView, activityTopBar,
          binding_drivingBehavior, binding_languageView, binding_mileageSetting, multiStatePage,
          binding_titleBar);
    }
    // getResourceName turns the last assigned id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
