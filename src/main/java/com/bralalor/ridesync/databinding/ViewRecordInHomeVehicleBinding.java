/*
 * Holds typed references to three text views of the view_record_in_home_vehicle layout, under a
 * LinearLayout root: checkResult, cyclingInformation and historicalRoute. inflate creates the tree
 * and passes it to bind. bind finds each text view by id in that order and returns the binding
 * only when all three exist. A missing view ends bind with a NullPointerException naming its id,
 * so a returned binding never holds a null field.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bralalor.ridesync.R;

/**
 * Typed view references for view_record_in_home_vehicle: the record card of the vehicle home page: ride data, historical routes and check-up.
 */
public final class ViewRecordInHomeVehicleBinding implements ViewBinding {
    @NonNull
    public final TextView checkResult;

    @NonNull
    public final TextView cyclingInformation;

    @NonNull
    public final TextView historicalRoute;

    @NonNull
    private final LinearLayout rootView;

    private ViewRecordInHomeVehicleBinding(@NonNull LinearLayout rootView,
            @NonNull TextView checkResult, @NonNull TextView cyclingInformation,
            @NonNull TextView historicalRoute) {
        this.rootView = rootView;
        this.checkResult = checkResult;
        this.cyclingInformation = cyclingInformation;
        this.historicalRoute = historicalRoute;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewRecordInHomeVehicleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewRecordInHomeVehicleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so attaching is left to attachToParent and the addView below.
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.view_record_in_home_vehicle, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewRecordInHomeVehicleBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block gives one shared failure path. id holds the id of the last lookup
        // tried, which after a break is the missing one.
        missingId: {
            id = R.id.checkResult;
            TextView checkResult = ViewBindings.findChildViewById(rootView, id);
            if (checkResult == null) {
                break missingId;
            }

            id = R.id.cyclingInformation;
            TextView cyclingInformation = ViewBindings.findChildViewById(rootView, id);
            if (cyclingInformation == null) {
                break missingId;
            }

            id = R.id.historicalRoute;
            TextView historicalRoute = ViewBindings.findChildViewById(rootView, id);
            if (historicalRoute == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a LinearLayout.
            return new ViewRecordInHomeVehicleBinding((LinearLayout) rootView, checkResult,
                    cyclingInformation, historicalRoute);
        }
        // For example, in a layout without historicalRoute, the first two lookups pass and the
        // message names historicalRoute.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
