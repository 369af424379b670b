/*
 * Holds typed references to the views of the activity_account_cancellation layout: the protocol
 * text, the mark image and its container, the submit text and the included title bar. bind looks
 * up each one by ID under the root and throws NullPointerException with the resource name of the
 * first one missing. Both inflate methods finish by calling bind.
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

/**
 * Typed view references for activity_account_cancellation: the account cancellation screen: the protocol link, the agreement mark in its container and submit.
 */
public final class ActivityAccountCancellationBinding implements ViewBinding {
    @NonNull
    public final TextView cancellationProtocol;

    @NonNull
    public final ImageView cbMark;

    @NonNull
    public final LinearLayout checkMarkContainer;

    @NonNull
    public final TextView submit;

    /**
     * Wraps the included title bar; only this view gets a nested binding, and the others are used
     * as found.
     */
    @NonNull
    public final ViewTitlebarTextBinding titleBar;

    @NonNull
    private final LinearLayout rootView;

    private ActivityAccountCancellationBinding(@NonNull LinearLayout rootView,
            @NonNull TextView cancellationProtocol, @NonNull ImageView cbMark,
            @NonNull LinearLayout checkMarkContainer, @NonNull TextView submit,
            @NonNull ViewTitlebarTextBinding titleBar) {
        this.rootView = rootView;
        this.cancellationProtocol = cancellationProtocol;
        this.cbMark = cbMark;
        this.checkMarkContainer = checkMarkContainer;
        this.submit = submit;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAccountCancellationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching so the parent supplies layout params, then adds the root itself
     * when attachToParent is true; in that case parent must be non-null.
     */
    @NonNull
    public static ActivityAccountCancellationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_account_cancellation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAccountCancellationBinding bind(@NonNull View rootView) {
        int id;
        // Checks run in this order: cancellationProtocol, cbMark, checkMarkContainer, submit,
        // titleBar. For example, if submit is absent, id is left as R.id.submit when the break
        // jumps past the return to the throw.
        missingId: {
            id = R.id.cancellationProtocol;
            TextView cancellationProtocol = ViewBindings.findChildViewById(rootView, id);
            if (cancellationProtocol == null) {
                break missingId;
            }

            id = R.id.cbMark;
            ImageView cbMark = ViewBindings.findChildViewById(rootView, id);
            if (cbMark == null) {
                break missingId;
            }

            id = R.id.checkMarkContainer;
            // The found view is assigned straight to LinearLayout. A view with this ID of another
            // type therefore throws ClassCastException here, rather than the NullPointerException
            // below.
            LinearLayout checkMarkContainer = ViewBindings.findChildViewById(rootView, id);
            if (checkMarkContainer == null) {
                break missingId;
            }

            id = R.id.submit;
            TextView submit = ViewBindings.findChildViewById(rootView, id);
            if (submit == null) {
                break missingId;
            }

            id = R.id.titleBar;
            View titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            ViewTitlebarTextBinding binding_titleBar = ViewTitlebarTextBinding.bind(titleBar);

            // The root itself must be a LinearLayout for this cast to hold.
            return new ActivityAccountCancellationBinding((LinearLayout) rootView,
                    cancellationProtocol, cbMark, checkMarkContainer, submit, binding_titleBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
