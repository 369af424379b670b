/*
 * Binds the account-management screen's layout to typed fields. inflate turns the layout resource
 * into a view tree and hands its root to bind. bind looks up each required child by id and either
 * builds an instance holding them or throws. Seven of the children are wrapped by
 * ViewInAccountManageBinding and one by ViewTitlebarTextBinding, so the views inside them are
 * reached through those nested objects. All fields are final and set once in the private
 * constructor, so an instance can only come from inflate or bind.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalor.ridesync.R;

public final class ActivityAccountManageBinding implements ViewBinding {
    /**
     * Found by R.id.activity_top_bar and kept as the bare LinearLayout; unlike the other children
     * it is not wrapped in a nested binding.
     */
    @NonNull
    public final LinearLayout activityTopBar;

    @NonNull
    public final ViewInAccountManageBinding emailMange;

    @NonNull
    public final ViewInAccountManageBinding facebook;

    @NonNull
    public final ViewInAccountManageBinding google;

    @NonNull
    public final ViewInAccountManageBinding ins;

    @NonNull
    public final ViewInAccountManageBinding phoneMange;

    @NonNull
    public final ViewTitlebarTextBinding titleBar;

    @NonNull
    public final ViewInAccountManageBinding twitter;

    @NonNull
    public final ViewInAccountManageBinding youTube;

    /**
     * The top of the bound tree, returned by getRoot; every other field is a view found beneath
     * it.
     */
    @NonNull
    private final LinearLayout rootView;

    private ActivityAccountManageBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout activityTopBar, @NonNull ViewInAccountManageBinding emailMange,
            @NonNull ViewInAccountManageBinding facebook, @NonNull ViewInAccountManageBinding google,
            @NonNull ViewInAccountManageBinding ins, @NonNull ViewInAccountManageBinding phoneMange,
            @NonNull ViewTitlebarTextBinding titleBar, @NonNull ViewInAccountManageBinding twitter,
            @NonNull ViewInAccountManageBinding youTube) {
        this.rootView = rootView;
        this.activityTopBar = activityTopBar;
        this.emailMange = emailMange;
        this.facebook = facebook;
        this.google = google;
        this.ins = ins;
        this.phoneMange = phoneMange;
        this.titleBar = titleBar;
        this.twitter = twitter;
        this.youTube = youTube;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflate(inflater, null, false): no container is given and nothing is attached.
     */
    @NonNull
    public static ActivityAccountManageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; otherwise addView is called on null.
     */
    @NonNull
    public static ActivityAccountManageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False is passed to the inflater even when attaching, because attaching there would make
        // it return parent instead of the layout root that bind needs. Attaching is done
        // separately below.
        View root = inflater.inflate(R.layout.activity_account_manage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Children are checked in a fixed order and the first one not found stops the search. For
     * example, if both google and twitter are absent, the exception names google because its
     * lookup runs earlier.
     */
    @NonNull
    public static ActivityAccountManageBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Finishing the labelled block returns an instance. Any break skips to the code after it,
        // with id still holding the id of the failed lookup.
        missingId: {
            id = R.id.activity_top_bar;
            LinearLayout activityTopBar = ViewBindings.findChildViewById(rootView, id);
            if (activityTopBar == null) {
                break missingId;
            }

            id = R.id.emailMange;
            View emailMange = ViewBindings.findChildViewById(rootView, id);
            if (emailMange == null) {
                break missingId;
            }
            // Each container is handed to its nested binding as soon as it passes its null check.
            // Any exception from that nested bind is thrown before the later ids are looked up.
            ViewInAccountManageBinding binding_emailMange = ViewInAccountManageBinding.bind(emailMange);

            id = R.id.facebook;
            View facebook = ViewBindings.findChildViewById(rootView, id);
            if (facebook == null) {
                break missingId;
            }
            ViewInAccountManageBinding binding_facebook = ViewInAccountManageBinding.bind(facebook);

            id = R.id.google;
            View google = ViewBindings.findChildViewById(rootView, id);
            if (google == null) {
                break missingId;
            }
            ViewInAccountManageBinding binding_google = ViewInAccountManageBinding.bind(google);

            id = R.id.ins;
            View ins = ViewBindings.findChildViewById(rootView, id);
            if (ins == null) {
                break missingId;
            }
            ViewInAccountManageBinding binding_ins = ViewInAccountManageBinding.bind(ins);

            id = R.id.phoneMange;
            View phoneMange = ViewBindings.findChildViewById(rootView, id);
            if (phoneMange == null) {
                break missingId;
            }
            ViewInAccountManageBinding binding_phoneMange = ViewInAccountManageBinding.bind(phoneMange);

            id = R.id.titleBar;
            View titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            ViewTitlebarTextBinding binding_titleBar = ViewTitlebarTextBinding.bind(titleBar);

            id = R.id.twitter;
            View twitter = ViewBindings.findChildViewById(rootView, id);
            if (twitter == null) {
                break missingId;
            }
            ViewInAccountManageBinding binding_twitter = ViewInAccountManageBinding.bind(twitter);

            id = R.id.youTube;
            View youTube = ViewBindings.findChildViewById(rootView, id);
            if (youTube == null) {
                break missingId;
            }
            ViewInAccountManageBinding binding_youTube = ViewInAccountManageBinding.bind(youTube);

            // The cast requires the layout's root element to be a LinearLayout. Any other root
            // type throws ClassCastException here rather than the missing-view exception.
            return new ActivityAccountManageBinding((LinearLayout) rootView, activityTopBar,
                    binding_emailMange, binding_facebook, binding_google, binding_ins,
                    binding_phoneMange, binding_titleBar, binding_twitter, binding_youTube);
        }
        // Reached only through a break. getResourceName turns the numeric id into its resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing child is always reported as a NullPointerException, whichever view is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
