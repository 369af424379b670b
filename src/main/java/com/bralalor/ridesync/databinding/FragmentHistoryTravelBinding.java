/*
 * Wraps the view tree built from R.layout.fragment_history_travel: a ConstraintLayout root and
 * four required children held in final fields. Both inflate overloads build the tree and hand it
 * to bind. bind looks up each child by id and passes the results to the private constructor. A
 * returned instance therefore always holds non-null child references; otherwise bind throws a
 * NullPointerException as soon as one child is absent.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalor.ridesync.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 轨迹首页
 */
public final class FragmentHistoryTravelBinding implements ViewBinding {
    /**
     * Private and reached only through getRoot; it is typed ConstraintLayout because bind casts
     * the inflated root to that class.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each public child field is set once in the constructor from a lookup in bind that succeeded,
     * so it is never null on a built instance.
     */
    @NonNull
    public final ImageView failToLoadImage;

    @NonNull
    public final TextView failToLoadText;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * Private, so instances come only from bind, which has already checked every argument.
     */
    private FragmentHistoryTravelBinding(@NonNull ConstraintLayout rootView,
                                         @NonNull ImageView failToLoadImage,
                                         @NonNull TextView failToLoadText,
                                         @NonNull RecyclerView recyclerView,
                                         @NonNull SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.failToLoadImage = failToLoadImage;
        this.failToLoadText = failToLoadText;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHistoryTravelBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attaching, so the root's layout
        // params are not built from any parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHistoryTravelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, even when the caller asks to attach. The parent is
        // passed only so the inflater can build layout params for the root. Attaching is done by
        // addView below, so bind receives the layout root rather than the parent. parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_history_travel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHistoryTravelBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id, which is reported below.
        int id;
        missingId:
        {
            // id is assigned before each lookup, so on a break it still holds the id that was not
            // found. Lookups run in field order, and the first missing one ends the block.
            id = R.id.failToLoadImage;
            ImageView failToLoadImage = ViewBindings.findChildViewById(rootView, id);
            if (failToLoadImage == null) {
                break missingId;
            }

            id = R.id.failToLoadText;
            TextView failToLoadText = ViewBindings.findChildViewById(rootView, id);
            if (failToLoadText == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            // The cast assumes the layout's top element is a ConstraintLayout; a root of another
            // type makes this throw ClassCastException.
            return new FragmentHistoryTravelBinding((ConstraintLayout) rootView, failToLoadImage,
                    failToLoadText, recyclerView, refreshLayout);
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // package:type/entry name, so a missing refresh_layout gives "Missing required view with
        // ID: <package>:id/refresh_layout".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
