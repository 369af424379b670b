/*
 * Binds R.layout.fragment_long_unuse_dialog, a LinearLayout root with one required
 * SampleWheelView. inflate builds the tree and bind fetches the wheel by id. bind returns a
 * binding, or throws a NullPointerException naming the id when the wheel is absent.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalor.ridesync.R;
import com.bralalor.ridesync.widget.SampleWheelView;

/**
 * getRoot returns the LinearLayout; tiredDrivingTime is the only child reference and is never null
 * on a returned instance.
 */
public final class FragmentLongUnuseDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SampleWheelView tiredDrivingTime;

    private FragmentLongUnuseDialogBinding(@NonNull LinearLayout rootView,
                                           @NonNull SampleWheelView tiredDrivingTime) {
        this.rootView = rootView;
        this.tiredDrivingTime = tiredDrivingTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLongUnuseDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLongUnuseDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; attaching happens through addView, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.fragment_long_unuse_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLongUnuseDialogBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id, which is reported below.
        int id;
        missingId:
        {
            // With a single lookup, the only id the error can report is tired_driving_time.
            id = R.id.tired_driving_time;
            SampleWheelView tiredDrivingTime = ViewBindings.findChildViewById(rootView, id);
            if (tiredDrivingTime == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a LinearLayout.
            return new FragmentLongUnuseDialogBinding((LinearLayout) rootView, tiredDrivingTime);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
