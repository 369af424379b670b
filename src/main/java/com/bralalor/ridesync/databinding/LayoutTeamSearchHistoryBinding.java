/*
 * Gives typed access to the team search history row layout, which has an avatar ImageView, address
 * and name TextViews and a separator View under a ConstraintLayout root. inflate creates the tree
 * and hands it to bind, which looks up the four children by id in turn. It builds the binding only
 * when all four exist, and otherwise throws a NullPointerException that names the first missing
 * id.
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

public final class LayoutTeamSearchHistoryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final TextView tvAddress;

    @NonNull
    public final TextView tvName;

    /**
     * The field is a plain View, so the only requirement bind places on the view_line id is that
     * some view carries it under the root.
     */
    @NonNull
    public final View viewLine;

    private LayoutTeamSearchHistoryBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivAvatar, @NonNull TextView tvAddress, @NonNull TextView tvName,
            @NonNull View viewLine) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.tvAddress = tvAddress;
        this.tvName = tvName;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutTeamSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates the row with no container, so the row is neither attached nor given params from
        // a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutTeamSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view as the row's own root even when parent is given;
        // attaching is done separately below when requested, and in that case parent must not be
        // null.
        View root = inflater.inflate(R.layout.layout_team_search_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutTeamSearchHistoryBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Setting id before each search means that a break leaves the failing id behind, so the
        // code after this block can name the view without tracking which step failed.
        missingId: {
            id = R.id.iv_avatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.tv_address;
            TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvAddress == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.view_line;
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            // Every local here was checked for null, so the new binding holds four non-null
            // children along with the root.
            return new LayoutTeamSearchHistoryBinding((ConstraintLayout) rootView, ivAvatar,
                    tvAddress, tvName, viewLine);
        }
        // Builds the exception message from the readable resource name of the first id that was
        // not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
