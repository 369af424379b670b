/*
 * Binds an alarm-setting layout made of a default row and a customer row of tired-driving views,
 * plus a title bar and a default label. inflate creates the view tree and hands its root to bind.
 * bind finds ten required children by id and keeps all but the title bar as plain views. The title
 * bar is wrapped in ViewTitlebarTextBinding, so its inner views are reached through that object.
 * bind either returns a fully populated instance or throws, naming the first child it could not
 * find.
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

public final class ActivityAlarmSettingLongUnuseBinding implements ViewBinding {
    @NonNull
    public final LinearLayout activityTopBar;

    /**
     * The default and customer rows each have a LinearLayout, an ImageView and a TextView, found
     * under the matching tired_driving_*_default and tired_driving_*_customer ids.
     */
    @NonNull
    public final ImageView tiredDrivingImageCustomer;

    @NonNull
    public final ImageView tiredDrivingImageDefault;

    @NonNull
    public final LinearLayout tiredDrivingLinearCustomer;

    @NonNull
    public final LinearLayout tiredDrivingLinearDefault;

    @NonNull
    public final TextView tiredDrivingTextCustomer;

    /**
     * Only the customer row has this extra TextView, found by
     * R.id.tired_driving_text_customer_time.
     */
    @NonNull
    public final TextView tiredDrivingTextCustomerTime;

    @NonNull
    public final TextView tiredDrivingTextDefault;

    @NonNull
    public final ViewTitlebarTextBinding titleBar;

    /**
     * Found by R.id.tv_default; it is a different view from tiredDrivingTextDefault.
     */
    @NonNull
    public final TextView tvDefault;

    @NonNull
    private final LinearLayout rootView;

    private ActivityAlarmSettingLongUnuseBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout activityTopBar, @NonNull ImageView tiredDrivingImageCustomer,
            @NonNull ImageView tiredDrivingImageDefault,
            @NonNull LinearLayout tiredDrivingLinearCustomer,
            @NonNull LinearLayout tiredDrivingLinearDefault,
            @NonNull TextView tiredDrivingTextCustomer,
            @NonNull TextView tiredDrivingTextCustomerTime,
            @NonNull TextView tiredDrivingTextDefault, @NonNull ViewTitlebarTextBinding titleBar,
            @NonNull TextView tvDefault) {
        this.rootView = rootView;
        this.activityTopBar = activityTopBar;
        this.tiredDrivingImageCustomer = tiredDrivingImageCustomer;
        this.tiredDrivingImageDefault = tiredDrivingImageDefault;
        this.tiredDrivingLinearCustomer = tiredDrivingLinearCustomer;
        this.tiredDrivingLinearDefault = tiredDrivingLinearDefault;
        this.tiredDrivingTextCustomer = tiredDrivingTextCustomer;
        this.tiredDrivingTextCustomerTime = tiredDrivingTextCustomerTime;
        this.tiredDrivingTextDefault = tiredDrivingTextDefault;
        this.titleBar = titleBar;
        this.tvDefault = tvDefault;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAlarmSettingLongUnuseBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflate(inflater, null, false): no container and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAlarmSettingLongUnuseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach, so it returns the layout root for bind. parent
        // must be non-null when attachToParent is true, because addView is then called on it.
        View root = inflater.inflate(R.layout.activity_alarm_setting_long_unuse, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAlarmSettingLongUnuseBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.activity_top_bar;
            LinearLayout activityTopBar = ViewBindings.findChildViewById(rootView, id);
            if (activityTopBar == null) {
                break missingId;
            }

            id = R.id.tired_driving_image_customer;
            // The generic lookup is assigned straight to ImageView. A view with this id of another
            // type throws ClassCastException instead of the missing-view exception.
            ImageView tiredDrivingImageCustomer = ViewBindings.findChildViewById(rootView, id);
            if (tiredDrivingImageCustomer == null) {
                break missingId;
            }

            id = R.id.tired_driving_image_default;
            ImageView tiredDrivingImageDefault = ViewBindings.findChildViewById(rootView, id);
            if (tiredDrivingImageDefault == null) {
                break missingId;
            }

            id = R.id.tired_driving_linear_customer;
            LinearLayout tiredDrivingLinearCustomer = ViewBindings.findChildViewById(rootView, id);
            if (tiredDrivingLinearCustomer == null) {
                break missingId;
            }

            id = R.id.tired_driving_linear_default;
            LinearLayout tiredDrivingLinearDefault = ViewBindings.findChildViewById(rootView, id);
            if (tiredDrivingLinearDefault == null) {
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

            id = R.id.tired_driving_text_default;
            TextView tiredDrivingTextDefault = ViewBindings.findChildViewById(rootView, id);
            if (tiredDrivingTextDefault == null) {
                break missingId;
            }

            id = R.id.titleBar;
            // The title bar is the only child fetched as a plain View and then wrapped, because
            // its field holds the nested binding rather than the view.
            View titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            ViewTitlebarTextBinding binding_titleBar = ViewTitlebarTextBinding.bind(titleBar);

            id = R.id.tv_default;
            TextView tvDefault = ViewBindings.findChildViewById(rootView, id);
            if (tvDefault == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout, or ClassCastException is
            // thrown before any instance exists.
            return new ActivityAlarmSettingLongUnuseBinding((LinearLayout) rootView, activityTopBar,
                    tiredDrivingImageCustomer, tiredDrivingImageDefault, tiredDrivingLinearCustomer,
                    tiredDrivingLinearDefault, tiredDrivingTextCustomer,
                    tiredDrivingTextCustomerTime, tiredDrivingTextDefault, binding_titleBar,
                    tvDefault);
        }
        // Reached only by a break. id still holds the failed lookup, and getResourceName gives its
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
