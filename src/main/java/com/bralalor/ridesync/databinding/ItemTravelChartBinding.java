/*
 * Wraps the item_travel_chart layout, whose root is a TravelChart with no named children. bind
 * only checks the root and casts it.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bralalor.ridesync.R;
import com.example.flchart.TravelChart;

public final class ItemTravelChartBinding implements ViewBinding {
  @NonNull
  private final TravelChart rootView;

  private ItemTravelChartBinding(@NonNull TravelChart rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TravelChart getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTravelChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTravelChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes layout parameters. Attaching requires a non-null parent.
    View root = inflater.inflate(R.layout.item_travel_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTravelChartBinding bind(@NonNull View rootView) {
    // With no child lookups, this null check is the only validation before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a TravelChart.
    return new ItemTravelChartBinding((TravelChart) rootView);
  }
}
