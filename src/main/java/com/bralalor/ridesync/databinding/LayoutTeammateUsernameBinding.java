/*
 * Binds the teammate username layout, whose root is itself a TextView, so bind performs no child
 * lookups: after an explicit null check, it exposes that same view both as the root and as
 * tvUsername.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bralalor.ridesync.R;

public final class LayoutTeammateUsernameBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    /**
     * This refers to the same object as rootView, because bind passes the cast root for both
     * constructor arguments.
     */
    @NonNull
    public final TextView tvUsername;

    private LayoutTeammateUsernameBinding(@NonNull TextView rootView,
            @NonNull TextView tvUsername) {
        this.rootView = rootView;
        this.tvUsername = tvUsername;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutTeammateUsernameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutTeammateUsernameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_teammate_username, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutTeammateUsernameBinding bind(@NonNull View rootView) {
        // A null root is rejected with a NullPointerException whose message is just the parameter
        // name, since there is no id to report.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the layout's root is not a TextView, because the whole
        // layout is treated as this single view.
        TextView tvUsername = (TextView) rootView;

        // The root is cast a second time for the root field; both arguments end up as the same
        // reference.
        return new LayoutTeammateUsernameBinding((TextView) rootView, tvUsername);
    }
}
