package com.bralalor.motoplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bralalor.motoplay.R;

/**
 * Typed view references for motoplay_layout_sigle_btn_dialog: the one-button dialog.
 */
public final class MotoplayLayoutSigleBtnDialogBinding implements ViewBinding {
    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvPositive;

    @NonNull
    private final LinearLayout rootView;

    private MotoplayLayoutSigleBtnDialogBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvContent, @NonNull TextView tvPositive) {
        this.rootView = rootView;
        this.tvContent = tvContent;
        this.tvPositive = tvPositive;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MotoplayLayoutSigleBtnDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MotoplayLayoutSigleBtnDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.motoplay_layout_sigle_btn_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MotoplayLayoutSigleBtnDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_positive;
            TextView tvPositive = ViewBindings.findChildViewById(rootView, id);
            if (tvPositive == null) {
                break missingId;
            }

            return new MotoplayLayoutSigleBtnDialogBinding((LinearLayout) rootView, tvContent,
                    tvPositive);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
