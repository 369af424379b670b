/*
 * Binds the activity_flow_charge_record layout, whose content is two nested bindings plus a top
 * bar container. bind finds the recyclerView and titleBar children as plain views and wraps each
 * in its own binding class, failing with NullPointerException if any of the three children is
 * absent.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalor.ridesync.R;

public final class ActivityFlowChargeRecordBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout activityTopBar;

    /**
     * Nested BaseRecyclerViewBinding over the recyclerView child, not a RecyclerView itself.
     */
    @NonNull
    public final BaseRecyclerViewBinding recyclerView;

    @NonNull
    public final ViewTitlebarTextBinding titleBar;

    private ActivityFlowChargeRecordBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout activityTopBar, @NonNull BaseRecyclerViewBinding recyclerView,
            @NonNull ViewTitlebarTextBinding titleBar) {
        this.rootView = rootView;
        this.activityTopBar = activityTopBar;
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFlowChargeRecordBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFlowChargeRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is left to addView below; a null parent with attachToParent true fails there.
        View root = inflater.inflate(R.layout.activity_flow_charge_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFlowChargeRecordBinding bind(@NonNull View rootView) {
        // Each missing view breaks out of the block; the last looked-up ID is reported.
        int id;
        missingId: {
            id = R.id.activity_top_bar;
            LinearLayout activityTopBar = ViewBindings.findChildViewById(rootView, id);
            if (activityTopBar == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            // Fetched as a plain View so it can be passed to BaseRecyclerViewBinding.bind once the
            // null check passes.
            View recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            BaseRecyclerViewBinding binding_recyclerView = BaseRecyclerViewBinding.bind(recyclerView);

            id = R.id.titleBar;
            View titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            // By this point the recycler binding is already built, so a missing titleBar drops it
            // along with the exception.
            ViewTitlebarTextBinding binding_titleBar = ViewTitlebarTextBinding.bind(titleBar);

            // Casting the root requires a ConstraintLayout at the top of the layout; anything else
            // throws ClassCastException.
            return new ActivityFlowChargeRecordBinding((ConstraintLayout) rootView, activityTopBar,
                    binding_recyclerView, binding_titleBar);
        }
        // Names the missing child in the message, which ends in id/titleBar if only that child is
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
