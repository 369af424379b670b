/*
 * Holds typed references to the submit text view and the included title bar of the
 * activity_account_cancellation_result layout, whose root is a LinearLayout. Callers get an
 * instance only through inflate or bind. inflate builds the view tree from the layout and hands it
 * to bind. bind looks up each child by id, wraps the included title bar in its own binding, and
 * throws an exception naming the first id it cannot find.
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
 * Typed view references for activity_account_cancellation_result: the pending cancellation screen with its withdraw button.
 */
public final class ActivityAccountCancellationResultBinding implements ViewBinding {
    @NonNull
    public final TextView submit;

    @NonNull
    public final ViewTitlebarTextBinding titleBar;

    @NonNull
    private final LinearLayout rootView;

    private ActivityAccountCancellationResultBinding(@NonNull LinearLayout rootView,
            @NonNull TextView submit, @NonNull ViewTitlebarTextBinding titleBar) {
        this.rootView = rootView;
        this.submit = submit;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAccountCancellationResultBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAccountCancellationResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here, so the root still gets layout params from parent while
        // attaching is left to the flag below. If attachToParent is true, parent must not be null,
        // or addView fails.
        View root = inflater.inflate(R.layout.activity_account_cancellation_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAccountCancellationResultBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block gives one shared failure path. id is set before each lookup, so after
        // a break it still holds the id of the view that was not found.
        missingId: {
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
            // The include's root view is bound again by ViewTitlebarTextBinding, which does its
            // own id checks and can throw for ids inside the title bar.
            ViewTitlebarTextBinding binding_titleBar = ViewTitlebarTextBinding.bind(titleBar);

            return new ActivityAccountCancellationResultBinding((LinearLayout) rootView, submit,
                    binding_titleBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
