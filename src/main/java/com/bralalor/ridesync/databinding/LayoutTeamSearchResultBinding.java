/*
 * Gives typed access to the team search result row layout, which has an address ConstraintLayout,
 * a divider, a distance ImageView and three TextViews under a ConstraintLayout root. inflate
 * creates the tree and hands its root to bind, which looks up all six children by id in a fixed
 * order. The binding is built only after every lookup succeeds, and a missing view instead causes
 * a NullPointerException naming its resource.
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

import com.bralalor.ridesync.R;

public final class LayoutTeamSearchResultBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * This is a nested container found by id. It is a separate object from the root, even though
     * both are ConstraintLayouts.
     */
    @NonNull
    public final ConstraintLayout clAddress;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView ivDistance;

    @NonNull
    public final TextView tvAddress;

    @NonNull
    public final TextView tvDistance;

    @NonNull
    public final TextView tvName;

    private LayoutTeamSearchResultBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clAddress, @NonNull View divider,
            @NonNull ImageView ivDistance, @NonNull TextView tvAddress,
            @NonNull TextView tvDistance, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.clAddress = clAddress;
        this.divider = divider;
        this.ivDistance = ivDistance;
        this.tvAddress = tvAddress;
        this.tvDistance = tvDistance;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutTeamSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the caller owns placing getRoot() into
        // a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutTeamSearchResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater returns the row's root because attachToRoot is false; passing parent, when
        // present, only shapes the root's layout params.
        View root = inflater.inflate(R.layout.layout_team_search_result, parent, false);
        if (attachToParent) {
            // With attachToParent true, a null parent makes parent.addView throw a
            // NullPointerException, so callers pass a container whenever they ask for attaching.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutTeamSearchResultBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each of the six steps records its id first, so leaving the block early carries the id
        // that failed to the error path after it.
        missingId: {
            id = R.id.cl_address;
            ConstraintLayout clAddress = ViewBindings.findChildViewById(rootView, id);
            if (clAddress == null) {
                break missingId;
            }

            // The lookup is scoped to this rootView, so the same divider id used by other layouts
            // cannot resolve to a view outside this row.
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.iv_distance;
            ImageView ivDistance = ViewBindings.findChildViewById(rootView, id);
            if (ivDistance == null) {
                break missingId;
            }

            id = R.id.tv_address;
            TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvAddress == null) {
                break missingId;
            }

            id = R.id.tv_distance;
            TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
            if (tvDistance == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // The root cast runs last, so a root that is not a ConstraintLayout produces
            // ClassCastException only after all children were found.
            return new LayoutTeamSearchResultBinding((ConstraintLayout) rootView, clAddress, divider,
                    ivDistance, tvAddress, tvDistance, tvName);
        }
        // id holds the first failed lookup; for example, if tv_distance is absent, the message
        // names tv_distance, and the lookup of tv_name is never attempted.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
