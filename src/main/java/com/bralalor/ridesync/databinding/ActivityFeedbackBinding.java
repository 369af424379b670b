/*
 * Binds the seventeen required children of the activity_feedback layout to typed fields. inflate
 * creates the tree and delegates to bind, which can equally be used on a root inflated elsewhere;
 * bind walks the children in a fixed order and stops at the first one missing. The titleBar child
 * is turned into a nested ViewTitlebarTextBinding in the middle of that walk, so the later lookups
 * run only once the title bar has been bound. Every field is final and assigned once by the
 * private constructor.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalor.ridesync.R;

public final class ActivityFeedbackBinding implements ViewBinding {
    /**
     * Root of the inflated layout; it is kept private and exposed through getRoot as the
     * ViewBinding contract requires.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout activityTopBar;

    @NonNull
    public final ConstraintLayout clIssuesDescription;

    @NonNull
    public final LinearLayout clUpload;

    @NonNull
    public final EditText etIssuesDescription;

    @NonNull
    public final ImageView ivArr;

    @NonNull
    public final LinearLayout llBottom;

    /**
     * Nested binding for the included title bar, not the title bar view itself.
     */
    @NonNull
    public final ViewTitlebarTextBinding titleBar;

    @NonNull
    public final TextView tvAppIssues;

    @NonNull
    public final TextView tvCreateTeam;

    @NonNull
    public final TextView tvInputWordsNum;

    @NonNull
    public final TextView tvIssuesDescription;

    @NonNull
    public final TextView tvMapIssues;

    @NonNull
    public final TextView tvPoint;

    @NonNull
    public final TextView tvReselect;

    @NonNull
    public final TextView tvSuggestion;

    @NonNull
    public final TextView tvUpload;

    /**
     * Kept as a plain View; bind only checks that the view_divider child exists.
     */
    @NonNull
    public final View viewDivider;

    /**
     * Private, so instances come only from bind, which passes no null argument.
     */
    private ActivityFeedbackBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout activityTopBar, @NonNull ConstraintLayout clIssuesDescription,
            @NonNull LinearLayout clUpload, @NonNull EditText etIssuesDescription,
            @NonNull ImageView ivArr, @NonNull LinearLayout llBottom,
            @NonNull ViewTitlebarTextBinding titleBar, @NonNull TextView tvAppIssues,
            @NonNull TextView tvCreateTeam, @NonNull TextView tvInputWordsNum,
            @NonNull TextView tvIssuesDescription, @NonNull TextView tvMapIssues,
            @NonNull TextView tvPoint, @NonNull TextView tvReselect, @NonNull TextView tvSuggestion,
            @NonNull TextView tvUpload, @NonNull View viewDivider) {
        this.rootView = rootView;
        this.activityTopBar = activityTopBar;
        this.clIssuesDescription = clIssuesDescription;
        this.clUpload = clUpload;
        this.etIssuesDescription = etIssuesDescription;
        this.ivArr = ivArr;
        this.llBottom = llBottom;
        this.titleBar = titleBar;
        this.tvAppIssues = tvAppIssues;
        this.tvCreateTeam = tvCreateTeam;
        this.tvInputWordsNum = tvInputWordsNum;
        this.tvIssuesDescription = tvIssuesDescription;
        this.tvMapIssues = tvMapIssues;
        this.tvPoint = tvPoint;
        this.tvReselect = tvReselect;
        this.tvSuggestion = tvSuggestion;
        this.tvUpload = tvUpload;
        this.viewDivider = viewDivider;
    }

    /**
     * Returns the same root that was given to bind, so showing or attaching it shows every bound
     * view.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached and with no parent, so the root gets no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout params for it while the false flag defers
        // adding; a true attachToParent with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_feedback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs whether or not the root was attached, so a missing child still throws after
        // the root has already been added to parent.
        return bind(root);
    }

    @NonNull
    public static ActivityFeedbackBinding bind(@NonNull View rootView) {
        // Each missing view breaks out of the block; the last looked-up ID is reported.
        int id;
        missingId: {
            id = R.id.activity_top_bar;
            LinearLayout activityTopBar = ViewBindings.findChildViewById(rootView, id);
            if (activityTopBar == null) {
                break missingId;
            }

            id = R.id.cl_issues_description;
            // findChildViewById searches the descendants of rootView but not rootView itself, so
            // this nested ConstraintLayout matches at any depth.
            ConstraintLayout clIssuesDescription = ViewBindings.findChildViewById(rootView, id);
            if (clIssuesDescription == null) {
                break missingId;
            }

            id = R.id.cl_upload;
            LinearLayout clUpload = ViewBindings.findChildViewById(rootView, id);
            if (clUpload == null) {
                break missingId;
            }

            id = R.id.et_issues_description;
            // The generic lookup takes EditText from the assignment; a view with this ID of
            // another type throws ClassCastException here instead of reaching the null check.
            EditText etIssuesDescription = ViewBindings.findChildViewById(rootView, id);
            if (etIssuesDescription == null) {
                break missingId;
            }

            id = R.id.iv_arr;
            ImageView ivArr = ViewBindings.findChildViewById(rootView, id);
            if (ivArr == null) {
                break missingId;
            }

            id = R.id.ll_bottom;
            LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
            if (llBottom == null) {
                break missingId;
            }

            // Looked up as a plain View because it is handed to the nested binding on the next
            // step.
            id = R.id.titleBar;
            View titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            // The nested bind runs before the remaining text views are checked; if a later child
            // is missing, this nested binding is dropped along with the exception.
            ViewTitlebarTextBinding binding_titleBar = ViewTitlebarTextBinding.bind(titleBar);

            id = R.id.tv_app_issues;
            TextView tvAppIssues = ViewBindings.findChildViewById(rootView, id);
            if (tvAppIssues == null) {
                break missingId;
            }

            id = R.id.tv_create_team;
            TextView tvCreateTeam = ViewBindings.findChildViewById(rootView, id);
            if (tvCreateTeam == null) {
                break missingId;
            }

            id = R.id.tv_input_words_num;
            TextView tvInputWordsNum = ViewBindings.findChildViewById(rootView, id);
            if (tvInputWordsNum == null) {
                break missingId;
            }

            id = R.id.tv_issues_description;
            TextView tvIssuesDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvIssuesDescription == null) {
                break missingId;
            }

            id = R.id.tv_Map_issues;
            TextView tvMapIssues = ViewBindings.findChildViewById(rootView, id);
            if (tvMapIssues == null) {
                break missingId;
            }

            id = R.id.tv_point;
            TextView tvPoint = ViewBindings.findChildViewById(rootView, id);
            if (tvPoint == null) {
                break missingId;
            }

            id = R.id.tv_reselect;
            TextView tvReselect = ViewBindings.findChildViewById(rootView, id);
            if (tvReselect == null) {
                break missingId;
            }

            id = R.id.tv_Suggestion;
            TextView tvSuggestion = ViewBindings.findChildViewById(rootView, id);
            if (tvSuggestion == null) {
                break missingId;
            }

            id = R.id.tv_upload;
            TextView tvUpload = ViewBindings.findChildViewById(rootView, id);
            if (tvUpload == null) {
                break missingId;
            }

            id = R.id.view_divider;
            View viewDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewDivider == null) {
                break missingId;
            }

            // The root cast assumes a ConstraintLayout at the top of activity_feedback; any other
            // root type throws ClassCastException.
            return new ActivityFeedbackBinding((ConstraintLayout) rootView, activityTopBar,
                    clIssuesDescription, clUpload, etIssuesDescription, ivArr, llBottom,
                    binding_titleBar, tvAppIssues, tvCreateTeam, tvInputWordsNum, tvIssuesDescription,
                    tvMapIssues, tvPoint, tvReselect, tvSuggestion, tvUpload, viewDivider);
        }
        // Converts the numeric ID of the failing lookup into its resource name; with tv_point and
        // tv_upload both absent, the message names tv_point, which is checked first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
