/*
 * Holds typed references to the content ConstraintLayout, the close image, and three text views
 * (score, score description, title) of the view_month_data_dialog layout, whose root is a
 * FrameLayout. inflate creates the tree from the layout and passes it to bind. bind checks each of
 * the five children by id and builds the binding only when all are present. Otherwise it throws
 * with the missing id's resource name. All fields are set once in the private constructor.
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

/**
 * Typed view references for view_month_data_dialog: the full-screen overlay of the monthly data card.
 */
public final class ViewMonthDataDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView tvScore;

    @NonNull
    public final TextView tvScoreDesc;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    private final FrameLayout rootView;

    private ViewMonthDataDialogBinding(@NonNull FrameLayout rootView,
            @NonNull ConstraintLayout clContent, @NonNull ImageView ivClose,
            @NonNull TextView tvScore, @NonNull TextView tvScoreDesc, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.clContent = clContent;
        this.ivClose = ivClose;
        this.tvScore = tvScore;
        this.tvScoreDesc = tvScoreDesc;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewMonthDataDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewMonthDataDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated without attaching, so the attachToParent flag alone decides
        // attaching. A true flag with a null parent fails in addView.
        View root = inflater.inflate(R.layout.view_month_data_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewMonthDataDialogBinding bind(@NonNull View rootView) {
        int id;
        // id is written before each lookup, so a break leaves it naming the view that was not
        // found. For example, if clContent and tvTitle are both absent, clContent is reported
        // because it is checked first.
        missingId: {
            id = R.id.clContent;
            ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
            if (clContent == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.tvScore;
            TextView tvScore = ViewBindings.findChildViewById(rootView, id);
            if (tvScore == null) {
                break missingId;
            }

            id = R.id.tvScoreDesc;
            TextView tvScoreDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvScoreDesc == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root must be a FrameLayout for this cast. clContent is a separate descendant
            // found by id, not the root.
            return new ViewMonthDataDialogBinding((FrameLayout) rootView, clContent, ivClose,
                    tvScore, tvScoreDesc, tvTitle);
        }
        // The message carries the full resource name from getResourceName rather than the bare int
        // id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
