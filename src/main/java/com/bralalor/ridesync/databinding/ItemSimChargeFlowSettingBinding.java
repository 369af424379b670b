/*
 * Gives direct, typed access to the views of the item_sim_charge_flow_setting layout, whose root
 * is a RelativeLayout. Both inflate overloads build the view tree and pass it to bind. bind finds
 * the four named children by id and returns a binding that holds them, or throws if any one is
 * missing.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalor.ridesync.R;

public final class ItemSimChargeFlowSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout itemClick;

  @NonNull
  public final TextView money;

  @NonNull
  public final TextView moneySign;

  @NonNull
  public final TextView month;

  private ItemSimChargeFlowSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout itemClick, @NonNull TextView money, @NonNull TextView moneySign,
      @NonNull TextView month) {
    this.rootView = rootView;
    this.itemClick = itemClick;
    this.money = money;
    this.moneySign = moneySign;
    this.month = month;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSimChargeFlowSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSimChargeFlowSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here, so the parent only provides layout parameters.
    // Attaching is done separately below. With attachToParent true and a null parent, the addView
    // call throws NullPointerException.
    View root = inflater.inflate(R.layout.item_sim_charge_flow_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSimChargeFlowSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set again before each lookup. When a lookup fails and control breaks out of the block,
    // id still names the first missing view, in the order itemClick, money, moneySign, month.
    missingId: {
      id = R.id.itemClick;
      RelativeLayout itemClick = ViewBindings.findChildViewById(rootView, id);
      if (itemClick == null) {
        break missingId;
      }

      id = R.id.money;
      TextView money = ViewBindings.findChildViewById(rootView, id);
      if (money == null) {
        break missingId;
      }

      id = R.id.moneySign;
      TextView moneySign = ViewBindings.findChildViewById(rootView, id);
      if (moneySign == null) {
        break missingId;
      }

      id = R.id.month;
      TextView month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      // Only reached when all four lookups succeeded. The cast needs the layout root to be a
      // RelativeLayout, and any other root type throws ClassCastException.
      return new ItemSimChargeFlowSettingBinding((RelativeLayout) rootView, itemClick, money,
          moneySign, month);
    }
    // Reached only through a break. The resource name of the failed id is added to the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
