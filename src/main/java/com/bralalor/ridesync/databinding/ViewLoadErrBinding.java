/*
 * Holds a typed reference to the tvRefresh text view of the view_load_err layout, whose root is a
 * LinearLayout. inflate creates the view tree and passes it to bind. bind finds tvRefresh by id
 * and throws a NullPointerException naming that id if it is absent.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bralalor.ridesync.R;

/**
 * Typed view references for view_load_err: the load error page; MultiStatePage also finds tvRefresh by id.
 */
public final class ViewLoadErrBinding implements ViewBinding {
    @NonNull
    public final TextView tvRefresh;

    @NonNull
    private final LinearLayout rootView;

    private ViewLoadErrBinding(@NonNull LinearLayout rootView, @NonNull TextView tvRefresh) {
        this.rootView = rootView;
        this.tvRefresh = tvRefresh;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewLoadErrBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewLoadErrBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached, so attaching is driven only by attachToParent. A true
        // flag needs a non-null parent.
        View root = inflater.inflate(R.layout.view_load_err, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewLoadErrBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tvRefresh;
            TextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
            if (tvRefresh == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new ViewLoadErrBinding((LinearLayout) rootView, tvRefresh);
        }
        // tvRefresh is the only id assigned before this point, so the message can only name
        // tvRefresh.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
