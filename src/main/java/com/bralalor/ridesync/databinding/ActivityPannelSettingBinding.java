/*
 * Wraps the activity_pannel_setting layout, where most required pieces are nested bindings rather
 * than views. Four fields share ItemMeterSettingBinding, one uses ItemNormalSettingBinding and the
 * title bar uses ViewTitlebarTextBinding. Either inflate overload builds the tree and passes its
 * root to bind. bind finds each id in order, wraps each nested subtree as it goes, and constructs
 * the object only when none is missing; otherwise it throws a NullPointerException naming the
 * first missing id.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalor.ridesync.R;

public final class ActivityPannelSettingBinding implements ViewBinding {
  /**
   * Typed LinearLayout; bind casts the root it receives to that type, so the layout's top element
   * must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activityTopBar;

  @NonNull
  public final ItemNormalSettingBinding dashboardSetting;

  /**
   * The four ItemMeterSettingBinding fields share a type, but each is built from its own subtree
   * found by a different id.
   */
  @NonNull
  public final ItemMeterSettingBinding languageSetting;

  @NonNull
  public final ItemMeterSettingBinding mileageSetting;

  @NonNull
  public final ItemMeterSettingBinding temperatureSetting;

  @NonNull
  public final ItemMeterSettingBinding timeUnitSetting;

  @NonNull
  public final ViewTitlebarTextBinding titleBar;

  @NonNull
  public final LinearLayoutCompat unitGrp;

  private ActivityPannelSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityTopBar, @NonNull ItemNormalSettingBinding dashboardSetting,
      @NonNull ItemMeterSettingBinding languageSetting,
      @NonNull ItemMeterSettingBinding mileageSetting,
      @NonNull ItemMeterSettingBinding temperatureSetting,
      @NonNull ItemMeterSettingBinding timeUnitSetting, @NonNull ViewTitlebarTextBinding titleBar,
      @NonNull LinearLayoutCompat unitGrp) {
    this.rootView = rootView;
    this.activityTopBar = activityTopBar;
    this.dashboardSetting = dashboardSetting;
    this.languageSetting = languageSetting;
    this.mileageSetting = mileageSetting;
    this.temperatureSetting = temperatureSetting;
    this.timeUnitSetting = timeUnitSetting;
    this.titleBar = titleBar;
    this.unitGrp = unitGrp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPannelSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPannelSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only for layout parameters and attaches separately, so bind receives
    // the layout's own root. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_pannel_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPannelSettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // id always names the lookup in progress, so after a break it is the first id in this order
      // that was not found. If only unitGrp is missing, every nested binding is still built before
      // the method throws.
      id = R.id.activity_top_bar;
      LinearLayout activityTopBar = ViewBindings.findChildViewById(rootView, id);
      if (activityTopBar == null) {
        break missingId;
      }

      id = R.id.dashboardSetting;
      // Found as a plain View and wrapped by its nested binding before the next lookup, so nested
      // bindings are created in list order, each only if every earlier id was found.
      View dashboardSetting = ViewBindings.findChildViewById(rootView, id);
      if (dashboardSetting == null) {
        break missingId;
      }
      ItemNormalSettingBinding binding_dashboardSetting = ItemNormalSettingBinding.bind(dashboardSetting);

      id = R.id.languageSetting;
      View languageSetting = ViewBindings.findChildViewById(rootView, id);
      if (languageSetting == null) {
        break missingId;
      }
      ItemMeterSettingBinding binding_languageSetting = ItemMeterSettingBinding.bind(languageSetting);

      id = R.id.mileageSetting;
      View mileageSetting = ViewBindings.findChildViewById(rootView, id);
      if (mileageSetting == null) {
        break missingId;
      }
      ItemMeterSettingBinding binding_mileageSetting = ItemMeterSettingBinding.bind(mileageSetting);

      id = R.id.temperatureSetting;
      View temperatureSetting = ViewBindings.findChildViewById(rootView, id);
      if (temperatureSetting == null) {
        break missingId;
      }
      ItemMeterSettingBinding binding_temperatureSetting = ItemMeterSettingBinding.bind(temperatureSetting);

      id = R.id.timeUnitSetting;
      View timeUnitSetting = ViewBindings.findChildViewById(rootView, id);
      if (timeUnitSetting == null) {
        break missingId;
      }
      ItemMeterSettingBinding binding_timeUnitSetting = ItemMeterSettingBinding.bind(timeUnitSetting);

      id = R.id.titleBar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      ViewTitlebarTextBinding binding_titleBar = ViewTitlebarTextBinding.bind(titleBar);

      id = R.id.unitGrp;
      LinearLayoutCompat unitGrp = ViewBindings.findChildViewById(rootView, id);
      if (unitGrp == null) {
        break missingId;
      }

      // Runs only once all eight lookups have succeeded. Argument order must match the
      // constructor's parameter order, because several arguments share ItemMeterSettingBinding and
      // swapping two of them would still compile.
      return new ActivityPannelSettingBinding((LinearLayout) rootView, activityTopBar,
          binding_dashboardSetting, binding_languageSetting, binding_mileageSetting,
          binding_temperatureSetting, binding_timeUnitSetting, binding_titleBar, unitGrp);
    }
    // Converts the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
