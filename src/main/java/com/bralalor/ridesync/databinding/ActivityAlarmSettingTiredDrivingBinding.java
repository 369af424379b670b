/*
 * Binds the tired-driving alarm-setting layout. inflate creates the view tree and passes its root
 * to bind. bind finds ten required children by id and stores them in final fields: a customer row,
 * a default row, a time label and a title bar. Only the title bar is wrapped in a nested
 * ViewTitlebarTextBinding; the rest are kept as the views themselves. bind returns a complete
 * instance or throws, naming the first child it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalor.ridesync.R;

public final class ActivityAlarmSettingTiredDrivingBinding implements ViewBinding {
    @NonNull
    public final LinearLayout activityTopBar;

    /**
     * Found by R.id.defaulTiredTime, a TextView on its own outside both rows.
     */
    @NonNull
    public final TextView defaulTiredTime;

    /**
     * The customer row reads the same tired_driving_*_customer ids as the long-unuse binding,
     * including the extra time TextView.
     */
    @NonNull
    public final ImageView tiredDrivingImageCustomer;

    @NonNull
    public final LinearLayout tiredDrivingLinearCustomer;

    @NonNull
    public final TextView tiredDrivingTextCustomer;

    @NonNull
    public final TextView tiredDrivingTextCustomerTime;

    @NonNull
    public final ViewTitlebarTextBinding titleBar;

    /**
     * The default row's LinearLayout, ImageView and TextView are found by unusual_* ids, not by
     * tired_driving_*_default ids.
     */
    @NonNull
    public final ImageView unusualImageDefault;

    @NonNull
    public final LinearLayout unusualLinearDefault;

    @NonNull
    public final TextView unusualTextDefault;

    /**
     * Returned by getRoot; all ten children are found beneath it.
     */
    @NonNull
    private final LinearLayout rootView;

    private ActivityAlarmSettingTiredDrivingBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout activityTopBar, @NonNull TextView defaulTiredTime,
            @NonNull ImageView tiredDrivingImageCustomer,
            @NonNull LinearLayout tiredDrivingLinearCustomer,
            @NonNull TextView tiredDrivingTextCustomer,
            @NonNull TextView tiredDrivingTextCustomerTime,
            @NonNull ViewTitlebarTextBinding titleBar, @NonNull ImageView unusualImageDefault,
            @NonNull LinearLayout unusualLinearDefault, @NonNull TextView unusualTextDefault) {
        this.rootView = rootView;
        this.activityTopBar = activityTopBar;
        this.defaulTiredTime = defaulTiredTime;
        this.tiredDrivingImageCustomer = tiredDrivingImageCustomer;
        this.tiredDrivingLinearCustomer = tiredDrivingLinearCustomer;
        this.tiredDrivingTextCustomer = tiredDrivingTextCustomer;
        this.tiredDrivingTextCustomerTime = tiredDrivingTextCustomerTime;
        this.titleBar = titleBar;
        this.unusualImageDefault = unusualImageDefault;
        this.unusualLinearDefault = unusualLinearDefault;
        this.unusualTextDefault = unusualTextDefault;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAlarmSettingTiredDrivingBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflate(inflater, null, false): no container and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAlarmSettingTiredDrivingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left out of the inflater call so the returned view is the layout root that
        // bind expects. addView then runs only when asked, and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_alarm_setting_tired_driving, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAlarmSettingTiredDrivingBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.activity_top_bar;
            LinearLayout activityTopBar = ViewBindings.findChildViewById(rootView, id);
            if (activityTopBar == null) {
                break missingId;
            }

            id = R.id.defaulTiredTime;
            // The lookup result is assigned directly to TextView. A view with this id of another
            // type throws ClassCastException, not the missing-view exception.
            TextView defaulTiredTime = ViewBindings.findChildViewById(rootView, id);
            if (defaulTiredTime == null) {
                break missingId;
            }

            id = R.id.tired_driving_image_customer;
            ImageView tiredDrivingImageCustomer = ViewBindings.findChildViewById(rootView, id);
            if (tiredDrivingImageCustomer == null) {
                break missingId;
            }

            id = R.id.tired_driving_linear_customer;
            LinearLayout tiredDrivingLinearCustomer = ViewBindings.findChildViewById(rootView, id);
            if (tiredDrivingLinearCustomer == null) {
                break missingId;
            }

            id = R.id.tired_driving_text_customer;
            TextView tiredDrivingTextCustomer = ViewBindings.findChildViewById(rootView, id);
            if (tiredDrivingTextCustomer == null) {
                break missingId;
            }

            id = R.id.tired_driving_text_customer_time;
            TextView tiredDrivingTextCustomerTime = ViewBindings.findChildViewById(rootView, id);
            if (tiredDrivingTextCustomerTime == null) {
                break missingId;
            }

            id = R.id.titleBar;
            View titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            // The title bar's container is wrapped as soon as it passes its null check. Any
            // exception from the nested bind comes before the unusual_* views are looked up.
            ViewTitlebarTextBinding binding_titleBar = ViewTitlebarTextBinding.bind(titleBar);

            id = R.id.unusual_image_default;
            ImageView unusualImageDefault = ViewBindings.findChildViewById(rootView, id);
            if (unusualImageDefault == null) {
                break missingId;
            }

            id = R.id.unusual_linear_default;
            LinearLayout unusualLinearDefault = ViewBindings.findChildViewById(rootView, id);
            if (unusualLinearDefault == null) {
                break missingId;
            }

            id = R.id.unusual_text_default;
            TextView unusualTextDefault = ViewBindings.findChildViewById(rootView, id);
            if (unusualTextDefault == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout, or ClassCastException is
            // thrown.
            return new ActivityAlarmSettingTiredDrivingBinding((LinearLayout) rootView,
                    activityTopBar, defaulTiredTime, tiredDrivingImageCustomer,
                    tiredDrivingLinearCustomer, tiredDrivingTextCustomer,
                    tiredDrivingTextCustomerTime, binding_titleBar, unusualImageDefault,
                    unusualLinearDefault, unusualTextDefault);
        }
        // Reached only by a break. id still holds the failed lookup, so the message names that
        // child.
        String missingId = rootView.getResources().getResourceName(id);
        // Every missing child is reported as a NullPointerException with the resource name
        // appended.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
