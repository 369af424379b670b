/*
 * Holds typed references to six children of the layout_item_my_record_point_child layout under a
 * ConstraintLayout root: two image views, the two LinearLayouts around them, and the name and
 * address text views. inflate creates the tree from the layout and passes it to bind. bind looks
 * the children up by id in a fixed order and builds the binding only when all six are found. All
 * fields are final and set once in the private constructor, so one binding stays tied to one
 * inflated view tree.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bralalor.ridesync.R;

/**
 * Typed view references for layout_item_my_record_point_child: one saved waypoint row.
 */
public final class LayoutItemMyRecordPointChildBinding implements ViewBinding {
    @NonNull
    public final ImageView ivCheck;

    @NonNull
    public final ImageView ivFavourite;

    @NonNull
    public final LinearLayout llCheck;

    @NonNull
    public final LinearLayout llFavourite;

    @NonNull
    public final TextView tvAddress;

    @NonNull
    public final TextView tvName;

    @NonNull
    private final ConstraintLayout rootView;

    private LayoutItemMyRecordPointChildBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivCheck, @NonNull ImageView ivFavourite,
            @NonNull LinearLayout llCheck, @NonNull LinearLayout llFavourite,
            @NonNull TextView tvAddress, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.ivCheck = ivCheck;
        this.ivFavourite = ivFavourite;
        this.llCheck = llCheck;
        this.llFavourite = llFavourite;
        this.tvAddress = tvAddress;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutItemMyRecordPointChildBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutItemMyRecordPointChildBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false and adding the view afterwards leaves the decision to
        // the caller's flag, while the parent, if given, still supplies layout params. When
        // attachToParent is true the parent must not be null.
        View root = inflater.inflate(R.layout.layout_item_my_record_point_child, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutItemMyRecordPointChildBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump straight to the error path. id is set
        // before each lookup, so after a break it still holds the id of the view that was not
        // found. When several views are absent, the lookup order decides which one is reported.
        missingId: {
            id = R.id.iv_check;
            ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
            if (ivCheck == null) {
                break missingId;
            }

            id = R.id.iv_favourite;
            ImageView ivFavourite = ViewBindings.findChildViewById(rootView, id);
            if (ivFavourite == null) {
                break missingId;
            }

            id = R.id.ll_check;
            LinearLayout llCheck = ViewBindings.findChildViewById(rootView, id);
            if (llCheck == null) {
                break missingId;
            }

            id = R.id.ll_favourite;
            LinearLayout llFavourite = ViewBindings.findChildViewById(rootView, id);
            if (llFavourite == null) {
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

            // The cast assumes the layout's root is a ConstraintLayout. Any other root type throws
            // ClassCastException here, after all lookups have passed.
            return new LayoutItemMyRecordPointChildBinding((ConstraintLayout) rootView, ivCheck,
                    ivFavourite, llCheck, llFavourite, tvAddress, tvName);
        }
        // getResourceName turns the int id into its full resource name (package:type/entry), so
        // the message names the view. For example, when only tv_name is absent, the message names
        // the tv_name entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
