/*
 * Binds R.layout.fragment_home_vehicle, whose ConstraintLayout root holds fourteen required
 * children. Nine are kept as their widget types. Five are included sections (controllVV2, map,
 * record, rideData, vehicle), each wrapped in its own binding type. inflate builds the tree and
 * passes it to bind, which finds each child in field order. It hands each section's view to that
 * section's bind before moving on. The first child not found stops the walk and raises a
 * NullPointerException with its resource name; otherwise every field is filled.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnevio.lib.widget.CustomerNestedScrollView;
import com.bralalor.ridesync.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 首页-座驾
 */
public final class FragmentHomeVehicleBinding implements ViewBinding {
    /**
     * Private root of the tree, returned by getRoot; bind fills it by casting the inflated root to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView bgys;

    @NonNull
    public final TextView boxContext;

    @NonNull
    public final TextView boxTitle;

    /**
     * A nested binding, not a View: it is built from the view found under id controllVV2, and
     * callers reach that section's views through this object.
     */
    @NonNull
    public final PartialMainControllBinding controllVV2;

    @NonNull
    public final ConstraintLayout howToInstallLy;

    @NonNull
    public final TextView installTv;

    /**
     * Like controllVV2, the fields map, record, rideData and vehicle hold wrapper bindings built
     * from a found view rather than the view itself.
     */
    @NonNull
    public final ViewMapInHomeVehicleBinding map;

    @NonNull
    public final CustomerNestedScrollView pageScroll;

    @NonNull
    public final ViewRecordInHomeVehicleBinding record;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final PartialMainRideDataBinding rideData;

    @NonNull
    public final ViewTopInHomeVehicleBinding vehicle;

    @NonNull
    public final TextView vehicleName;

    /**
     * Kept as plain View; bind does not check its concrete class.
     */
    @NonNull
    public final View viewgradient;

    /**
     * Takes the five nested bindings already built, so construction only stores references and
     * never touches the view tree.
     */
    private FragmentHomeVehicleBinding(@NonNull ConstraintLayout rootView,
                                       @NonNull ImageView bgys,
                                       @NonNull TextView boxContext,
                                       @NonNull TextView boxTitle,
                                       @NonNull PartialMainControllBinding controllVV2,
                                       @NonNull ConstraintLayout howToInstallLy,
                                       @NonNull TextView installTv,
                                       @NonNull ViewMapInHomeVehicleBinding map,
                                       @NonNull CustomerNestedScrollView pageScroll,
                                       @NonNull ViewRecordInHomeVehicleBinding record,
                                       @NonNull SmartRefreshLayout refreshLayout,
                                       @NonNull PartialMainRideDataBinding rideData,
                                       @NonNull ViewTopInHomeVehicleBinding vehicle,
                                       @NonNull TextView vehicleName,
                                       @NonNull View viewgradient) {
        this.rootView = rootView;
        this.bgys = bgys;
        this.boxContext = boxContext;
        this.boxTitle = boxTitle;
        this.controllVV2 = controllVV2;
        this.howToInstallLy = howToInstallLy;
        this.installTv = installTv;
        this.map = map;
        this.pageScroll = pageScroll;
        this.record = record;
        this.refreshLayout = refreshLayout;
        this.rideData = rideData;
        this.vehicle = vehicle;
        this.vehicleName = vehicleName;
        this.viewgradient = viewgradient;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomeVehicleBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent and nothing attached; the returned root stays detached
        // until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeVehicleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches. A supplied parent only lends layout params to the root, and
        // the addView below does the attaching, so bind works on the layout root rather than on
        // the parent.
        View root = inflater.inflate(R.layout.fragment_home_vehicle, parent, false);
        if (attachToParent) {
            // Throws if attachToParent is true but parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomeVehicleBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id, which is reported below.
        int id;
        missingId:
        {
            // Order matters for error reporting: the first absent id in this sequence is the one
            // named in the exception, and no id after it is looked up.
            id = R.id.bgys;
            ImageView bgys = ViewBindings.findChildViewById(rootView, id);
            if (bgys == null) {
                break missingId;
            }

            id = R.id.boxContext;
            TextView boxContext = ViewBindings.findChildViewById(rootView, id);
            if (boxContext == null) {
                break missingId;
            }

            id = R.id.boxTitle;
            TextView boxTitle = ViewBindings.findChildViewById(rootView, id);
            if (boxTitle == null) {
                break missingId;
            }

            id = R.id.controllVV2;
            // Found as a plain View, since PartialMainControllBinding.bind, not this method, is
            // given the section to resolve.
            View controllVV2 = ViewBindings.findChildViewById(rootView, id);
            if (controllVV2 == null) {
                break missingId;
            }
            // The nested bind runs immediately, before the remaining lookups, so any exception it
            // raises ends this bind at this point.
            PartialMainControllBinding bindingControllVV2 = PartialMainControllBinding.bind(controllVV2);

            id = R.id.howToInstallLy;
            ConstraintLayout howToInstallLy = ViewBindings.findChildViewById(rootView, id);
            if (howToInstallLy == null) {
                break missingId;
            }

            id = R.id.installTv;
            TextView installTv = ViewBindings.findChildViewById(rootView, id);
            if (installTv == null) {
                break missingId;
            }

            id = R.id.map;
            View map = ViewBindings.findChildViewById(rootView, id);
            if (map == null) {
                break missingId;
            }
            ViewMapInHomeVehicleBinding bindingMap = ViewMapInHomeVehicleBinding.bind(map);

            id = R.id.pageScroll;
            CustomerNestedScrollView pageScroll = ViewBindings.findChildViewById(rootView, id);
            if (pageScroll == null) {
                break missingId;
            }

            id = R.id.record;
            View record = ViewBindings.findChildViewById(rootView, id);
            if (record == null) {
                break missingId;
            }
            ViewRecordInHomeVehicleBinding bindingRecord = ViewRecordInHomeVehicleBinding.bind(record);

            // This resource id is camelCase (refreshLayout), unlike refresh_layout in the history
            // layout, so a failure here reads "<package>:id/refreshLayout".
            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.rideData;
            View rideData = ViewBindings.findChildViewById(rootView, id);
            if (rideData == null) {
                break missingId;
            }
            PartialMainRideDataBinding bindingRideData = PartialMainRideDataBinding.bind(rideData);

            id = R.id.vehicle;
            View vehicle = ViewBindings.findChildViewById(rootView, id);
            if (vehicle == null) {
                break missingId;
            }
            ViewTopInHomeVehicleBinding bindingVehicle = ViewTopInHomeVehicleBinding.bind(vehicle);

            id = R.id.vehicleName;
            TextView vehicleName = ViewBindings.findChildViewById(rootView, id);
            if (vehicleName == null) {
                break missingId;
            }

            id = R.id.viewgradient;
            View viewgradient = ViewBindings.findChildViewById(rootView, id);
            if (viewgradient == null) {
                break missingId;
            }

            // All fourteen lookups succeeded; the five section fields receive the wrapper
            // bindings, not the raw views found above.
            return new FragmentHomeVehicleBinding((ConstraintLayout) rootView, bgys, boxContext,
                    boxTitle, bindingControllVV2, howToInstallLy, installTv, bindingMap, pageScroll,
                    bindingRecord, refreshLayout, bindingRideData, bindingVehicle, vehicleName,
                    viewgradient);
        }
        // Only a break reaches here, with id holding the first missing child; getResourceName
        // expands it to its full package:id/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
