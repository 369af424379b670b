/*
 * Holds typed references to three parts of the view_refresh_recyclerview layout: a LoadingLayout,
 * the SmartRefreshLayout root, and a nested ViewRecyclerviewBinding for the included list. inflate
 * creates the tree and passes it to bind. bind finds the loading layout and the include by id,
 * binds the include through ViewRecyclerviewBinding.bind, and throws naming the first missing id.
 * refreshLayout and getRoot() return the same SmartRefreshLayout object.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bralalor.ridesync.R;
import com.calnevio.lib.widget.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Typed view references for view_refresh_recyclerview: a list inside a loading layout inside a pull-to-refresh layout.
 */
public final class ViewRefreshRecyclerviewBinding implements ViewBinding {
    @NonNull
    public final LoadingLayout loadingLayout;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final ViewRecyclerviewBinding viewReLayout;

    @NonNull
    private final SmartRefreshLayout rootView;

    private ViewRefreshRecyclerviewBinding(@NonNull SmartRefreshLayout rootView,
            @NonNull LoadingLayout loadingLayout, @NonNull SmartRefreshLayout refreshLayout,
            @NonNull ViewRecyclerviewBinding viewReLayout) {
        this.rootView = rootView;
        this.loadingLayout = loadingLayout;
        this.refreshLayout = refreshLayout;
        this.viewReLayout = viewReLayout;
    }

    @Override
    @NonNull
    public SmartRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewRefreshRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewRefreshRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached, so only attachToParent decides attaching. A true flag
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.view_refresh_recyclerview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewRefreshRecyclerviewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.loadingLayout;
            LoadingLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
            if (loadingLayout == null) {
                break missingId;
            }

            // The refresh layout is the root itself, so no id lookup happens and id is unchanged.
            // A root of another type throws ClassCastException here, before the include is
            // checked.
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

            id = R.id.viewReLayout;
            View viewReLayout = ViewBindings.findChildViewById(rootView, id);
            if (viewReLayout == null) {
                break missingId;
            }
            // The nested bind runs its own check. A missing recyclerView inside the include
            // therefore throws from ViewRecyclerviewBinding naming recyclerView, not viewReLayout.
            ViewRecyclerviewBinding binding_viewReLayout = ViewRecyclerviewBinding.bind(
                    viewReLayout);

            return new ViewRefreshRecyclerviewBinding((SmartRefreshLayout) rootView, loadingLayout,
                    refreshLayout, binding_viewReLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
