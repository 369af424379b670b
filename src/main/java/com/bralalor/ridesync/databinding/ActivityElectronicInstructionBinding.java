/*
 * Gives typed access to the views of the activity_electronic_instruction layout. Both inflate
 * overloads end in bind, which can also be called on a root inflated elsewhere. bind looks up four
 * required children in a fixed order, wraps the title bar child in its own nested binding, and
 * throws as soon as one is missing, so a returned instance always has every field set.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalor.ridesync.R;

public final class ActivityElectronicInstructionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout activityTopBar;

    @NonNull
    public final TextView electricInstructionNote;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final ViewTitlebarImage2Binding titleBar;

    private ActivityElectronicInstructionBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout activityTopBar, @NonNull TextView electricInstructionNote,
            @NonNull RecyclerView recycler, @NonNull ViewTitlebarImage2Binding titleBar) {
        this.rootView = rootView;
        this.activityTopBar = activityTopBar;
        this.electricInstructionNote = electricInstructionNote;
        this.recycler = recycler;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityElectronicInstructionBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with no parent and no attaching, so the root gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityElectronicInstructionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only guides the layout params the inflater builds; attaching happens below,
        // and when attachToParent is true a null parent makes addView throw NullPointerException.
        View root = inflater.inflate(R.layout.activity_electronic_instruction, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityElectronicInstructionBinding bind(@NonNull View rootView) {
        // Each missing view breaks out of the block; the last looked-up ID is reported.
        int id;
        missingId: {
            id = R.id.activity_top_bar;
            ConstraintLayout activityTopBar = ViewBindings.findChildViewById(rootView, id);
            if (activityTopBar == null) {
                break missingId;
            }

            id = R.id.electric_instruction_note;
            TextView electricInstructionNote = ViewBindings.findChildViewById(rootView, id);
            if (electricInstructionNote == null) {
                break missingId;
            }

            id = R.id.recycler;
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }

            id = R.id.title_bar;
            View titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            // Reached only after the null check, so the nested bind never gets null.
            ViewTitlebarImage2Binding binding_titleBar = ViewTitlebarImage2Binding.bind(titleBar);

            // The cast requires the layout root to be a ConstraintLayout; any other root fails
            // with ClassCastException.
            return new ActivityElectronicInstructionBinding((ConstraintLayout) rootView, activityTopBar,
                    electricInstructionNote, recycler, binding_titleBar);
        }
        // Turns the numeric ID into its package-qualified name for the message; if recycler and
        // title_bar were both absent, only recycler would be named, because it is checked first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
