/*
 * Gives typed access to the toast layout, in which a FrameLayout root contains a ConstraintLayout
 * holding an ImageView and two TextViews. inflate creates the tree and hands it to bind, which
 * looks up the four children by id in order. It builds the binding only if all four are present,
 * and otherwise throws a NullPointerException naming the first id it could not find.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalor.ridesync.R;

public final class LayoutToastBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * This inner container is found by id and is distinct from the FrameLayout root returned by
     * getRoot.
     */
    @NonNull
    public final ConstraintLayout clRoot;

    @NonNull
    public final ImageView ivToast;

    @NonNull
    public final TextView tvHint;

    @NonNull
    public final TextView tvTitle;

    private LayoutToastBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout clRoot,
            @NonNull ImageView ivToast, @NonNull TextView tvHint, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.clRoot = clRoot;
        this.ivToast = ivToast;
        this.tvHint = tvHint;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutToastBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the toast root gets no layout params from a container and stays detached
        // until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutToastBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned view is the toast's FrameLayout; when
        // attachToParent is true, parent must be non-null for the addView call below.
        View root = inflater.inflate(R.layout.layout_toast, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutToastBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id tracks each lookup as it happens, in the order cl_root, iv_toast, tv_hint, tv_title,
        // so a break carries the first missing id to the message built after this block.
        missingId: {
            id = R.id.cl_root;
            ConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, id);
            if (clRoot == null) {
                break missingId;
            }

            id = R.id.iv_toast;
            ImageView ivToast = ViewBindings.findChildViewById(rootView, id);
            if (ivToast == null) {
                break missingId;
            }

            id = R.id.tv_hint;
            TextView tvHint = ViewBindings.findChildViewById(rootView, id);
            if (tvHint == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all four children were found; casting the root throws
            // ClassCastException if the layout's top view is not a FrameLayout.
            return new LayoutToastBinding((FrameLayout) rootView, clRoot, ivToast, tvHint, tvTitle);
        }
        // Converts the failed id into its full resource name so that the exception identifies the
        // view by name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
