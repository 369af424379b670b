/*
 * Holds typed references to the children of the view_map_in_home_vehicle layout, including a
 * MapBoxView, under a ConstraintLayout root. inflate creates the view tree and passes it to bind.
 * bind looks up each child by id in field order and throws with the name of the first required id
 * it cannot find. Ten of the eleven children are required. textDistance alone is optional: it is
 * looked up without a check and may be stored as null, so callers must null-check it.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bralalor.map_module.MapBoxView;
import com.bralalor.ridesync.R;

/**
 * Typed view references for view_map_in_home_vehicle: the map card of the vehicle home page.
 */
public final class ViewMapInHomeVehicleBinding implements ViewBinding {
    @NonNull
    public final TextView clickRetry;

    @NonNull
    public final ImageView collect;

    @NonNull
    public final TextView distance;

    @NonNull
    public final LinearLayout findGrp;

    @NonNull
    public final TextView location;

    @NonNull
    public final View mapCover;

    @NonNull
    public final MapBoxView mapView;

    @NonNull
    public final ImageView search;

    /**
     * Null when the bound layout has no textDistance view. The other view fields are never null
     * once bind returns, because each one is checked before the constructor runs.
     */
    @Nullable
    public final TextView textDistance;

    @NonNull
    public final TextView unit;

    @NonNull
    public final ImageView virtualMap;

    @NonNull
    private final ConstraintLayout rootView;

    private ViewMapInHomeVehicleBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView clickRetry, @NonNull ImageView collect, @NonNull TextView distance,
            @NonNull LinearLayout findGrp, @NonNull TextView location, @NonNull View mapCover,
            @NonNull MapBoxView mapView, @NonNull ImageView search, @Nullable TextView textDistance,
            @NonNull TextView unit, @NonNull ImageView virtualMap) {
        this.rootView = rootView;
        this.clickRetry = clickRetry;
        this.collect = collect;
        this.distance = distance;
        this.findGrp = findGrp;
        this.location = location;
        this.mapCover = mapCover;
        this.mapView = mapView;
        this.search = search;
        this.textDistance = textDistance;
        this.unit = unit;
        this.virtualMap = virtualMap;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewMapInHomeVehicleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewMapInHomeVehicleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, and addView runs later only if the caller's flag asks for it; the
        // parent still supplies layout params. attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.view_map_in_home_vehicle, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewMapInHomeVehicleBinding bind(@NonNull View rootView) {
        int id;
        // Each required lookup writes its id to id before the search, so a break leaves id
        // pointing at the missing view and the error names it. The order of lookups decides which
        // id is reported when several are absent.
        missingId: {
            id = R.id.clickRetry;
            TextView clickRetry = ViewBindings.findChildViewById(rootView, id);
            if (clickRetry == null) {
                break missingId;
            }

            id = R.id.collect;
            ImageView collect = ViewBindings.findChildViewById(rootView, id);
            if (collect == null) {
                break missingId;
            }

            id = R.id.distance;
            TextView distance = ViewBindings.findChildViewById(rootView, id);
            if (distance == null) {
                break missingId;
            }

            id = R.id.findGrp;
            LinearLayout findGrp = ViewBindings.findChildViewById(rootView, id);
            if (findGrp == null) {
                break missingId;
            }

            id = R.id.location;
            TextView location = ViewBindings.findChildViewById(rootView, id);
            if (location == null) {
                break missingId;
            }

            id = R.id.mapCover;
            View mapCover = ViewBindings.findChildViewById(rootView, id);
            if (mapCover == null) {
                break missingId;
            }

            id = R.id.mapView;
            // The generic lookup result is assigned as MapBoxView, so a view with this id but of
            // another class fails with ClassCastException instead of the missing-view error.
            MapBoxView mapView = ViewBindings.findChildViewById(rootView, id);
            if (mapView == null) {
                break missingId;
            }

            id = R.id.search;
            ImageView search = ViewBindings.findChildViewById(rootView, id);
            if (search == null) {
                break missingId;
            }

            // Optional: null when the layout has no such view.
            TextView textDistance = ViewBindings.findChildViewById(rootView, R.id.textDistance);

            // During the optional textDistance lookup, id still holds the search id, because that
            // lookup never breaks. This assignment moves id on to unit.
            id = R.id.unit;
            TextView unit = ViewBindings.findChildViewById(rootView, id);
            if (unit == null) {
                break missingId;
            }

            id = R.id.virtualMap;
            ImageView virtualMap = ViewBindings.findChildViewById(rootView, id);
            if (virtualMap == null) {
                break missingId;
            }

            return new ViewMapInHomeVehicleBinding((ConstraintLayout) rootView, clickRetry, collect,
                    distance, findGrp, location, mapCover, mapView, search, textDistance, unit,
                    virtualMap);
        }
        // Missing-view error path: getResourceName gives the full name of the id. For example, a
        // layout without search reports the search id. textDistance is never written to id, so it
        // can never be the id named here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
