/*
 * Binds the R.layout.content_message_notice tree, whose root is a LinearLayout, to twenty-two
 * typed fields. Ten of those fields are not views but nested ItemNoticeSettingBinding objects, one
 * for each included notice-setting row. The rest are six LinearLayout groups, five TextViews and
 * one NestedScrollView. inflate builds the tree and passes its root to bind. bind looks up every
 * child and wraps each included row before constructing the object, so a returned binding always
 * has all fields set. A missing child aborts with a NullPointerException naming its ID.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalor.ridesync.R;

public final class ContentMessageNoticeBinding implements ViewBinding {
  /**
   * The bound root. bind casts the incoming view to LinearLayout, so a root of any other type
   * fails with a ClassCastException rather than producing an instance.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding, not a view. Callers reach the row's own children through it, and its root is
   * the view found under R.id.fallDownSwitch.
   */
  @NonNull
  public final ItemNoticeSettingBinding fallDownSwitch;

  @NonNull
  public final LinearLayout fallDownSwitchGrp;

  @NonNull
  public final ItemNoticeSettingBinding inElectroniceSwitch;

  @NonNull
  public final ItemNoticeSettingBinding lowBatterySwitch;

  @NonNull
  public final LinearLayout lowBatterySwitchGrp;

  @NonNull
  public final ItemNoticeSettingBinding noticeMasterSwitch;

  @NonNull
  public final ItemNoticeSettingBinding offlineSwitch;

  @NonNull
  public final LinearLayout offlineSwitchGrp;

  @NonNull
  public final TextView openBt;

  @NonNull
  public final ItemNoticeSettingBinding outElectroniceSwitch;

  @NonNull
  public final ItemNoticeSettingBinding sysSwitch;

  @NonNull
  public final TextView tipNewMessage;

  @NonNull
  public final ItemNoticeSettingBinding tiredDrivingSwitch;

  @NonNull
  public final LinearLayout tiredSwitchGrp;

  @NonNull
  public final TextView tiredText;

  @NonNull
  public final TextView tvNoticeMasterSwitch;

  @NonNull
  public final ItemNoticeSettingBinding unnormalMoveSwitch;

  @NonNull
  public final LinearLayout unnormalMoveSwitchGrp;

  @NonNull
  public final ItemNoticeSettingBinding unnormalTimeLaunchSwitch;

  @NonNull
  public final LinearLayout unnormalTimeLaunchSwitchGrp;

  @NonNull
  public final TextView unnormalTimeText;

  @NonNull
  public final NestedScrollView vehicleSwitchGrp;

  /**
   * Parameters are positional, and ten of them share the type ItemNoticeSettingBinding, while
   * several others share LinearLayout or TextView. Swapping two arguments of the same type in the
   * call inside bind would still compile but would attach the wrong row to a field, so the order
   * here and in that call must change together.
   */
  private ContentMessageNoticeBinding(@NonNull LinearLayout rootView,
      @NonNull ItemNoticeSettingBinding fallDownSwitch,
      @NonNull LinearLayout fallDownSwitchGrp,
      @NonNull ItemNoticeSettingBinding inElectroniceSwitch,
      @NonNull ItemNoticeSettingBinding lowBatterySwitch,
      @NonNull LinearLayout lowBatterySwitchGrp,
      @NonNull ItemNoticeSettingBinding noticeMasterSwitch,
      @NonNull ItemNoticeSettingBinding offlineSwitch,
      @NonNull LinearLayout offlineSwitchGrp,
      @NonNull TextView openBt,
      @NonNull ItemNoticeSettingBinding outElectroniceSwitch,
      @NonNull ItemNoticeSettingBinding sysSwitch,
      @NonNull TextView tipNewMessage,
      @NonNull ItemNoticeSettingBinding tiredDrivingSwitch,
      @NonNull LinearLayout tiredSwitchGrp,
      @NonNull TextView tiredText,
      @NonNull TextView tvNoticeMasterSwitch,
      @NonNull ItemNoticeSettingBinding unnormalMoveSwitch,
      @NonNull LinearLayout unnormalMoveSwitchGrp,
      @NonNull ItemNoticeSettingBinding unnormalTimeLaunchSwitch,
      @NonNull LinearLayout unnormalTimeLaunchSwitchGrp,
      @NonNull TextView unnormalTimeText,
      @NonNull NestedScrollView vehicleSwitchGrp) {
    this.rootView = rootView;
    this.fallDownSwitch = fallDownSwitch;
    this.fallDownSwitchGrp = fallDownSwitchGrp;
    this.inElectroniceSwitch = inElectroniceSwitch;
    this.lowBatterySwitch = lowBatterySwitch;
    this.lowBatterySwitchGrp = lowBatterySwitchGrp;
    this.noticeMasterSwitch = noticeMasterSwitch;
    this.offlineSwitch = offlineSwitch;
    this.offlineSwitchGrp = offlineSwitchGrp;
    this.openBt = openBt;
    this.outElectroniceSwitch = outElectroniceSwitch;
    this.sysSwitch = sysSwitch;
    this.tipNewMessage = tipNewMessage;
    this.tiredDrivingSwitch = tiredDrivingSwitch;
    this.tiredSwitchGrp = tiredSwitchGrp;
    this.tiredText = tiredText;
    this.tvNoticeMasterSwitch = tvNoticeMasterSwitch;
    this.unnormalMoveSwitch = unnormalMoveSwitch;
    this.unnormalMoveSwitchGrp = unnormalMoveSwitchGrp;
    this.unnormalTimeLaunchSwitch = unnormalTimeLaunchSwitch;
    this.unnormalTimeLaunchSwitchGrp = unnormalTimeLaunchSwitchGrp;
    this.unnormalTimeText = unnormalTimeText;
    this.vehicleSwitchGrp = vehicleSwitchGrp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentMessageNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it. When it
   * is false, parent only shapes the root's layout parameters.
   */
  @NonNull
  public static ContentMessageNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps attachment out of the inflater, so the view returned is always the
    // layout's own root, which is what bind needs.
    View root = inflater.inflate(R.layout.content_message_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentMessageNoticeBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported.
    int id;
    missingId: {
      // Lookups run in this fixed order, not in layout order. If both tiredText and
      // vehicleSwitchGrp were absent, the exception would name tiredText, because it is checked
      // first.
      id = R.id.fallDownSwitch;
      // Fetched as a plain View because only its presence is checked here. What the row contains
      // is left to ItemNoticeSettingBinding.bind on the next step.
      View fallDownSwitch = ViewBindings.findChildViewById(rootView, id);
      if (fallDownSwitch == null) {
        break missingId;
      }
      // Runs only after the null check, so a missing include is reported under its own ID. Any
      // problem inside the included row surfaces from this nested bind instead.
      ItemNoticeSettingBinding fallDownSwitchBinding = ItemNoticeSettingBinding.bind(fallDownSwitch);

      id = R.id.fallDownSwitchGrp;
      LinearLayout fallDownSwitchGrp = ViewBindings.findChildViewById(rootView, id);
      if (fallDownSwitchGrp == null) {
        break missingId;
      }

      // Same pattern as fallDownSwitch: find the include's root, stop if it is absent, then wrap
      // it in a nested binding. It repeats for every ItemNoticeSettingBinding field.
      id = R.id.inElectroniceSwitch;
      View inElectroniceSwitch = ViewBindings.findChildViewById(rootView, id);
      if (inElectroniceSwitch == null) {
        break missingId;
      }
      ItemNoticeSettingBinding inElectroniceSwitchBinding = ItemNoticeSettingBinding.bind(inElectroniceSwitch);

      id = R.id.lowBatterySwitch;
      View lowBatterySwitch = ViewBindings.findChildViewById(rootView, id);
      if (lowBatterySwitch == null) {
        break missingId;
      }
      ItemNoticeSettingBinding lowBatterySwitchBinding = ItemNoticeSettingBinding.bind(lowBatterySwitch);

      id = R.id.lowBatterySwitchGrp;
      LinearLayout lowBatterySwitchGrp = ViewBindings.findChildViewById(rootView, id);
      if (lowBatterySwitchGrp == null) {
        break missingId;
      }

      id = R.id.noticeMasterSwitch;
      View noticeMasterSwitch = ViewBindings.findChildViewById(rootView, id);
      if (noticeMasterSwitch == null) {
        break missingId;
      }
      ItemNoticeSettingBinding noticeMasterSwitchBinding = ItemNoticeSettingBinding.bind(noticeMasterSwitch);

      id = R.id.offlineSwitch;
      View offlineSwitch = ViewBindings.findChildViewById(rootView, id);
      if (offlineSwitch == null) {
        break missingId;
      }
      ItemNoticeSettingBinding offlineSwitchBinding = ItemNoticeSettingBinding.bind(offlineSwitch);

      id = R.id.offlineSwitchGrp;
      LinearLayout offlineSwitchGrp = ViewBindings.findChildViewById(rootView, id);
      if (offlineSwitchGrp == null) {
        break missingId;
      }

      id = R.id.openBt;
      TextView openBt = ViewBindings.findChildViewById(rootView, id);
      if (openBt == null) {
        break missingId;
      }

      id = R.id.outElectroniceSwitch;
      View outElectroniceSwitch = ViewBindings.findChildViewById(rootView, id);
      if (outElectroniceSwitch == null) {
        break missingId;
      }
      ItemNoticeSettingBinding outElectroniceSwitchBinding = ItemNoticeSettingBinding.bind(outElectroniceSwitch);

      id = R.id.sysSwitch;
      View sysSwitch = ViewBindings.findChildViewById(rootView, id);
      if (sysSwitch == null) {
        break missingId;
      }
      ItemNoticeSettingBinding sysSwitchBinding = ItemNoticeSettingBinding.bind(sysSwitch);

      id = R.id.tipNewMessage;
      TextView tipNewMessage = ViewBindings.findChildViewById(rootView, id);
      if (tipNewMessage == null) {
        break missingId;
      }

      id = R.id.tiredDrivingSwitch;
      View tiredDrivingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tiredDrivingSwitch == null) {
        break missingId;
      }
      ItemNoticeSettingBinding tiredDrivingSwitchBinding = ItemNoticeSettingBinding.bind(tiredDrivingSwitch);

      id = R.id.tiredSwitchGrp;
      LinearLayout tiredSwitchGrp = ViewBindings.findChildViewById(rootView, id);
      if (tiredSwitchGrp == null) {
        break missingId;
      }

      id = R.id.tiredText;
      TextView tiredText = ViewBindings.findChildViewById(rootView, id);
      if (tiredText == null) {
        break missingId;
      }

      // The resource name tv_noticeMasterSwitch differs from the field name tvNoticeMasterSwitch,
      // so search for this ID when tracing the field back to the layout.
      id = R.id.tv_noticeMasterSwitch;
      TextView tvNoticeMasterSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeMasterSwitch == null) {
        // findChildViewById searches rootView's children and their descendants. If two views in
        // that tree share one ID, the first match found is the one bound.
        break missingId;
      }

      id = R.id.unnormalMoveSwitch;
      View unnormalMoveSwitch = ViewBindings.findChildViewById(rootView, id);
      if (unnormalMoveSwitch == null) {
        break missingId;
      }
      ItemNoticeSettingBinding unnormalMoveSwitchBinding = ItemNoticeSettingBinding.bind(unnormalMoveSwitch);

      id = R.id.unnormalMoveSwitchGrp;
      LinearLayout unnormalMoveSwitchGrp = ViewBindings.findChildViewById(rootView, id);
      if (unnormalMoveSwitchGrp == null) {
        break missingId;
      }

      id = R.id.unnormalTimeLaunchSwitch;
      View unnormalTimeLaunchSwitch = ViewBindings.findChildViewById(rootView, id);
      if (unnormalTimeLaunchSwitch == null) {
        break missingId;
      }
      ItemNoticeSettingBinding unnormalTimeLaunchSwitchBinding = ItemNoticeSettingBinding.bind(unnormalTimeLaunchSwitch);

      id = R.id.unnormalTimeLaunchSwitchGrp;
      LinearLayout unnormalTimeLaunchSwitchGrp = ViewBindings.findChildViewById(rootView, id);
      if (unnormalTimeLaunchSwitchGrp == null) {
        break missingId;
      }

      id = R.id.unnormalTimeText;
      TextView unnormalTimeText = ViewBindings.findChildViewById(rootView, id);
      if (unnormalTimeText == null) {
        break missingId;
      }

      // Checked last, so its absence is reported only when all twenty-one earlier lookups
      // succeeded.
      id = R.id.vehicleSwitchGrp;
      NestedScrollView vehicleSwitchGrp = ViewBindings.findChildViewById(rootView, id);
      if (vehicleSwitchGrp == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. Arguments must follow the constructor's
      // parameter order exactly, with the wrapped bindings passed in place of the raw row views.
      return new ContentMessageNoticeBinding((LinearLayout) rootView, fallDownSwitchBinding,
          fallDownSwitchGrp, inElectroniceSwitchBinding, lowBatterySwitchBinding,
          lowBatterySwitchGrp, noticeMasterSwitchBinding, offlineSwitchBinding, offlineSwitchGrp,
          openBt, outElectroniceSwitchBinding, sysSwitchBinding, tipNewMessage,
          tiredDrivingSwitchBinding, tiredSwitchGrp, tiredText, tvNoticeMasterSwitch,
          unnormalMoveSwitchBinding, unnormalMoveSwitchGrp, unnormalTimeLaunchSwitchBinding,
          unnormalTimeLaunchSwitchGrp, unnormalTimeText, vehicleSwitchGrp);
    }
    // id still holds the value set just before the failed lookup. A missing offlineSwitchGrp, for
    // example, yields a message ending in package:id/offlineSwitchGrp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
