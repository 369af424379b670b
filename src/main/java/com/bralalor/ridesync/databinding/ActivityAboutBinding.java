/*
 * Holds typed references to the views of the activity_about layout and builds them either by
 * inflating the layout or by binding an already inflated root. bind finds each required view by ID
 * under the root and wraps the setting rows and title bar in their own bindings. If a view is
 * missing, it throws NullPointerException naming the first ID it can't find. Both inflate methods
 * end by calling bind.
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
 * Typed view references for activity_about: the About screen: title bar, the version line and five setting rows.
 */
public final class ActivityAboutBinding implements ViewBinding {
    /**
     * Each ViewInSettingBinding field wraps an included setting row and is bound to that row's
     * root view, found under this layout.
     */
    @NonNull
    public final ViewInSettingBinding goScore;

    @NonNull
    public final ViewInSettingBinding privacy;

    @NonNull
    public final ViewInSettingBinding thirdSdk;

    @NonNull
    public final ViewTitlebarTextBinding titleBar;

    @NonNull
    public final ViewInSettingBinding userAgree;

    @NonNull
    public final TextView version;

    @NonNull
    public final ViewInSettingBinding website;

    @NonNull
    private final LinearLayout rootView;

    private ActivityAboutBinding(@NonNull LinearLayout rootView,
            @NonNull ViewInSettingBinding goScore, @NonNull ViewInSettingBinding privacy,
            @NonNull ViewInSettingBinding thirdSdk, @NonNull ViewTitlebarTextBinding titleBar,
            @NonNull ViewInSettingBinding userAgree, @NonNull TextView version,
            @NonNull ViewInSettingBinding website) {
        this.rootView = rootView;
        this.goScore = goScore;
        this.privacy = privacy;
        this.thirdSdk = thirdSdk;
        this.titleBar = titleBar;
        this.userAgree = userAgree;
        this.version = version;
        this.website = website;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false so the parent only supplies layout params, then adds the
     * root by hand when attachToParent is true. A null parent with attachToParent true throws
     * NullPointerException at addView.
     */
    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_about, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAboutBinding bind(@NonNull View rootView) {
        // Holds the ID currently being looked up, so after a break it names the view that was
        // missing.
        int id;
        // Leaving this labeled block by break skips the constructor and reaches the throw. Lookups
        // run in the order below, so the first absent view is the one reported; for example, a
        // missing privacy row is reported even if website is also gone.
        missingId: {
            id = R.id.goScore;
            View goScore = ViewBindings.findChildViewById(rootView, id);
            if (goScore == null) {
                break missingId;
            }
            ViewInSettingBinding binding_goScore = ViewInSettingBinding.bind(goScore);

            id = R.id.privacy;
            View privacy = ViewBindings.findChildViewById(rootView, id);
            if (privacy == null) {
                break missingId;
            }
            ViewInSettingBinding binding_privacy = ViewInSettingBinding.bind(privacy);

            id = R.id.thirdSdk;
            View thirdSdk = ViewBindings.findChildViewById(rootView, id);
            if (thirdSdk == null) {
                break missingId;
            }
            ViewInSettingBinding binding_thirdSdk = ViewInSettingBinding.bind(thirdSdk);

            id = R.id.titleBar;
            View titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            ViewTitlebarTextBinding binding_titleBar = ViewTitlebarTextBinding.bind(titleBar);

            id = R.id.userAgree;
            View userAgree = ViewBindings.findChildViewById(rootView, id);
            if (userAgree == null) {
                break missingId;
            }
            ViewInSettingBinding binding_userAgree = ViewInSettingBinding.bind(userAgree);

            id = R.id.version;
            // version is used as a TextView directly, with no nested binding; the lookup result is
            // cast to the declared type.
            TextView version = ViewBindings.findChildViewById(rootView, id);
            if (version == null) {
                break missingId;
            }

            id = R.id.website;
            View website = ViewBindings.findChildViewById(rootView, id);
            if (website == null) {
                break missingId;
            }
            ViewInSettingBinding binding_website = ViewInSettingBinding.bind(website);

            // rootView must be a LinearLayout, or this cast throws ClassCastException.
            return new ActivityAboutBinding((LinearLayout) rootView, binding_goScore,
                    binding_privacy, binding_thirdSdk, binding_titleBar, binding_userAgree, version,
                    binding_website);
        }
        // getResourceName gives the full name in package:type/entry form, so the message reads
        // like "Missing required view with ID: <package>:id/privacy".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
