/*
 * Holds typed references to the views of the activity_fault_code_youth layout, built once by bind
 * after inflation. The two inflate overloads create the view tree and hand its root to bind, and
 * bind can also be given a root inflated by other code. Four children are required, and the
 * titleBar child is wrapped in a nested ViewTitlebarImageBinding rather than kept as a plain view.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalor.ridesync.R;

public final class ActivityFaultCodeYouthBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout activityTopBar;

    @NonNull
    public final AppCompatTextView ivEmptyImg;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Nested binding over the titleBar child; its own fields reach the views inside that included
     * layout.
     */
    @NonNull
    public final ViewTitlebarImageBinding titleBar;

    private ActivityFaultCodeYouthBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout activityTopBar, @NonNull AppCompatTextView ivEmptyImg,
            @NonNull RecyclerView recyclerView, @NonNull ViewTitlebarImageBinding titleBar) {
        this.rootView = rootView;
        this.activityTopBar = activityTopBar;
        this.ivEmptyImg = ivEmptyImg;
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFaultCodeYouthBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument overload with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFaultCodeYouthBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_fault_code_youth, parent, false);
        // Inflation never attaches; the root is added here instead, which requires a non-null
        // parent whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFaultCodeYouthBinding bind(@NonNull View rootView) {
        // Each missing view breaks out of the block; the last looked-up ID is reported.
        int id;
        missingId: {
            // Lookups run in declaration order, and id is updated before each one so the failure
            // path can name exactly the view that was not found.
            id = R.id.activity_top_bar;
            LinearLayout activityTopBar = ViewBindings.findChildViewById(rootView, id);
            if (activityTopBar == null) {
                break missingId;
            }

            id = R.id.iv_empty_img;
            AppCompatTextView ivEmptyImg = ViewBindings.findChildViewById(rootView, id);
            if (ivEmptyImg == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.titleBar;
            View titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            ViewTitlebarImageBinding binding_titleBar = ViewTitlebarImageBinding.bind(titleBar);

            // A rootView that is not a ConstraintLayout fails this cast with ClassCastException,
            // and that happens only after all children have been found.
            return new ActivityFaultCodeYouthBinding((ConstraintLayout) rootView, activityTopBar,
                    ivEmptyImg, recyclerView, binding_titleBar);
        }
        // getResourceName yields the package:type/name form, so the message ends in
        // id/iv_empty_img when that child is the missing one.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
