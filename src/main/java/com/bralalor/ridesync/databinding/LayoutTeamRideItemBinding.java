/*
 * Gives typed access to the team ride item layout, which is a ConstraintLayout root holding a
 * nested ConstraintLayout, a divider view, two ImageViews and two TextViews. inflate creates the
 * tree and passes it to bind, and bind checks for each of the six children by id before it builds
 * the binding. If any child is absent, no binding is produced; a NullPointerException names the
 * missing id instead.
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

public final class LayoutTeamRideItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clView;

    /**
     * The field is typed as a plain View, so any view class declared under the divider id in this
     * layout passes the lookup.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final ImageView ivIconAdd;

    @NonNull
    public final TextView tvRiderNum;

    @NonNull
    public final TextView tvTeamName;

    /**
     * Only bind calls this constructor, after confirming that each child exists; all six fields
     * are set once and never change.
     */
    private LayoutTeamRideItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clView, @NonNull View divider, @NonNull ImageView ivAvatar,
            @NonNull ImageView ivIconAdd, @NonNull TextView tvRiderNum,
            @NonNull TextView tvTeamName) {
        this.rootView = rootView;
        this.clView = clView;
        this.divider = divider;
        this.ivAvatar = ivAvatar;
        this.ivIconAdd = ivIconAdd;
        this.tvRiderNum = tvRiderNum;
        this.tvTeamName = tvTeamName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutTeamRideItemBinding inflate(@NonNull LayoutInflater inflater) {
        // This is a convenience form for callers that add the view to a container themselves, for
        // example when returning it for a list row. The root is neither given layout params from a
        // parent nor attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutTeamRideItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes the inflater return the item's own
        // ConstraintLayout, which bind requires; if parent is given, it is used only to build
        // layout params.
        View root = inflater.inflate(R.layout.layout_team_ride_item, parent, false);
        if (attachToParent) {
            // parent must be non-null here, because this branch dereferences it without a check.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutTeamRideItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // Lookups run in field order. The first one that returns null leaves its id in id, so
            // the thrown message names that view.
            id = R.id.cl_view;
            ConstraintLayout clView = ViewBindings.findChildViewById(rootView, id);
            if (clView == null) {
                break missingId;
            }

            // This id is also used in the search result layout, but each binding searches only its
            // own rootView, so the two do not interfere.
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.iv_icon_add;
            ImageView ivIconAdd = ViewBindings.findChildViewById(rootView, id);
            if (ivIconAdd == null) {
                break missingId;
            }

            id = R.id.tv_rider_num;
            TextView tvRiderNum = ViewBindings.findChildViewById(rootView, id);
            if (tvRiderNum == null) {
                break missingId;
            }

            id = R.id.tv_team_name;
            TextView tvTeamName = ViewBindings.findChildViewById(rootView, id);
            if (tvTeamName == null) {
                break missingId;
            }

            // The cast to ConstraintLayout happens only after every child was found, so a root of
            // another type fails here with ClassCastException rather than with the missing-view
            // message.
            return new LayoutTeamRideItemBinding((ConstraintLayout) rootView, clView, divider,
                    ivAvatar, ivIconAdd, tvRiderNum, tvTeamName);
        }
        // getResourceName resolves id against the resources of rootView's context and produces a
        // full name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
