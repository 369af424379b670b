/*
 * Wraps the views of the activity_ota layout so callers reach each one through a typed final field
 * instead of repeated id lookups. Control enters through either inflate overload, which builds the
 * view tree and passes its root to bind, or directly through bind when a tree already exists. bind
 * looks up every required id in a fixed order and hands the titleBar subtree to
 * ViewTitlebarImage2Binding. It calls the private constructor only when all of them are found, so
 * an instance never exists with a missing view. The first id not found ends the lookup and is
 * reported by name in a NullPointerException.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.bralalor.ridesync.R;
import com.bralalor.ridesync.widget.MultiStatePage;

/**
 * Holds references and nothing else; each field is set once in the constructor and never
 * reassigned, so an instance stays tied to the one view tree it was bound to.
 */
public final class ActivityOtaBinding implements ViewBinding {
    /**
     * Exposed only through getRoot; bind casts the root it receives to ConstraintLayout, so the
     * layout's top element must be one.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout activityTopBar;

    @NonNull
    public final ConstraintLayout clOtaHeader;

    @NonNull
    public final ConstraintLayout clParent;

    @NonNull
    public final LinearLayout confirmGrp;

    @NonNull
    public final AppCompatImageView confirmSelect;

    @NonNull
    public final ConstraintLayout conwebview;

    @NonNull
    public final AppCompatImageView errorIc;

    @NonNull
    public final TextView errorTv;

    @NonNull
    public final LinearLayout llSubscribe;

    @NonNull
    public final LottieAnimationView ltGift;

    @NonNull
    public final MultiStatePage multiStatePage;

    @NonNull
    public final ConstraintLayout otaBottom;

    @NonNull
    public final TextView otaInfo;

    @NonNull
    public final TextView otaName;

    @NonNull
    public final TextView otaUpAction;

    @NonNull
    public final TextView otaUpActionTime;

    /**
     * Typed as WebView, so bind fails with ClassCastException at its assignment if ota_up_content
     * belongs to another kind of view.
     */
    @NonNull
    public final WebView otaUpContent;

    @NonNull
    public final TextView otaUpNow;

    @NonNull
    public final TextView otaUpSubscribe;

    @NonNull
    public final TextView otaUpTime;

    @NonNull
    public final TextView otaUpUpdating;

    /**
     * Holds the binding object built from the titleBar subtree rather than the view itself, so the
     * title bar's contents are reached through ViewTitlebarImage2Binding.
     */
    @NonNull
    public final ViewTitlebarImage2Binding titleBar;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final ConstraintLayout vpIntegralError;

    /**
     * Private, so instances come only from bind, which has already null-checked every argument
     * before this runs.
     */
    private ActivityOtaBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout activityTopBar, @NonNull ConstraintLayout clOtaHeader,
            @NonNull ConstraintLayout clParent, @NonNull LinearLayout confirmGrp,
            @NonNull AppCompatImageView confirmSelect, @NonNull ConstraintLayout conwebview,
            @NonNull AppCompatImageView errorIc, @NonNull TextView errorTv,
            @NonNull LinearLayout llSubscribe, @NonNull LottieAnimationView ltGift,
            @NonNull MultiStatePage multiStatePage, @NonNull ConstraintLayout otaBottom,
            @NonNull TextView otaInfo, @NonNull TextView otaName, @NonNull TextView otaUpAction,
            @NonNull TextView otaUpActionTime, @NonNull WebView otaUpContent,
            @NonNull TextView otaUpNow, @NonNull TextView otaUpSubscribe,
            @NonNull TextView otaUpTime, @NonNull TextView otaUpUpdating,
            @NonNull ViewTitlebarImage2Binding titleBar, @NonNull TextView tvConfirm,
            @NonNull ConstraintLayout vpIntegralError) {
        this.rootView = rootView;
        this.activityTopBar = activityTopBar;
        this.clOtaHeader = clOtaHeader;
        this.clParent = clParent;
        this.confirmGrp = confirmGrp;
        this.confirmSelect = confirmSelect;
        this.conwebview = conwebview;
        this.errorIc = errorIc;
        this.errorTv = errorTv;
        this.llSubscribe = llSubscribe;
        this.ltGift = ltGift;
        this.multiStatePage = multiStatePage;
        this.otaBottom = otaBottom;
        this.otaInfo = otaInfo;
        this.otaName = otaName;
        this.otaUpAction = otaUpAction;
        this.otaUpActionTime = otaUpActionTime;
        this.otaUpContent = otaUpContent;
        this.otaUpNow = otaUpNow;
        this.otaUpSubscribe = otaUpSubscribe;
        this.otaUpTime = otaUpTime;
        this.otaUpUpdating = otaUpUpdating;
        this.titleBar = titleBar;
        this.tvConfirm = tvConfirm;
        this.vpIntegralError = vpIntegralError;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Uses no parent and no attaching, so the inflated root gets no layout parameters from a
     * parent and stays detached until the caller adds it.
     */
    @NonNull
    public static ActivityOtaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because parent.addView is called on it
     * directly.
     */
    @NonNull
    public static ActivityOtaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is passed so the inflater can build the root's layout parameters from it, but
        // attachment is always false here. Attaching is done separately below, so bind receives
        // the layout's own root and not the parent that a true flag would make inflate return.
        View root = inflater.inflate(R.layout.activity_ota, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOtaBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error message.
        int id;
        // The labelled block lets each failed lookup jump straight to the error code after it,
        // skipping the constructor; the block can't finish normally because it ends in return.
        missingId: {
            // id is overwritten before each lookup, so at a break it holds the id just not found.
            // For example, if cl_ota_header is absent, id is left at R.id.cl_ota_header and the
            // later ids are never searched.
            id = R.id.activity_top_bar;
            // findChildViewById returns null rather than throwing when the id is absent, which the
            // null check after each lookup relies on.
            LinearLayout activityTopBar = ViewBindings.findChildViewById(rootView, id);
            if (activityTopBar == null) {
                break missingId;
            }

            id = R.id.cl_ota_header;
            ConstraintLayout clOtaHeader = ViewBindings.findChildViewById(rootView, id);
            if (clOtaHeader == null) {
                break missingId;
            }

            id = R.id.cl_parent;
            ConstraintLayout clParent = ViewBindings.findChildViewById(rootView, id);
            if (clParent == null) {
                break missingId;
            }

            id = R.id.confirmGrp;
            LinearLayout confirmGrp = ViewBindings.findChildViewById(rootView, id);
            if (confirmGrp == null) {
                break missingId;
            }

            id = R.id.confirmSelect;
            AppCompatImageView confirmSelect = ViewBindings.findChildViewById(rootView, id);
            if (confirmSelect == null) {
                break missingId;
            }

            id = R.id.conwebview;
            ConstraintLayout conwebview = ViewBindings.findChildViewById(rootView, id);
            if (conwebview == null) {
                break missingId;
            }

            id = R.id.error_ic;
            AppCompatImageView errorIc = ViewBindings.findChildViewById(rootView, id);
            if (errorIc == null) {
                break missingId;
            }

            id = R.id.error_tv;
            TextView errorTv = ViewBindings.findChildViewById(rootView, id);
            if (errorTv == null) {
                break missingId;
            }

            id = R.id.ll_subscribe;
            LinearLayout llSubscribe = ViewBindings.findChildViewById(rootView, id);
            if (llSubscribe == null) {
                break missingId;
            }

            id = R.id.lt_gift;
            LottieAnimationView ltGift = ViewBindings.findChildViewById(rootView, id);
            if (ltGift == null) {
                break missingId;
            }

            id = R.id.multiStatePage;
            MultiStatePage multiStatePage = ViewBindings.findChildViewById(rootView, id);
            if (multiStatePage == null) {
                break missingId;
            }

            id = R.id.ota_bottom;
            ConstraintLayout otaBottom = ViewBindings.findChildViewById(rootView, id);
            if (otaBottom == null) {
                break missingId;
            }

            id = R.id.ota_info;
            TextView otaInfo = ViewBindings.findChildViewById(rootView, id);
            if (otaInfo == null) {
                break missingId;
            }

            id = R.id.ota_name;
            TextView otaName = ViewBindings.findChildViewById(rootView, id);
            if (otaName == null) {
                break missingId;
            }

            id = R.id.ota_up_action;
            TextView otaUpAction = ViewBindings.findChildViewById(rootView, id);
            if (otaUpAction == null) {
                break missingId;
            }

            id = R.id.ota_up_action_time;
            TextView otaUpActionTime = ViewBindings.findChildViewById(rootView, id);
            if (otaUpActionTime == null) {
                break missingId;
            }

            id = R.id.ota_up_content;
            WebView otaUpContent = ViewBindings.findChildViewById(rootView, id);
            if (otaUpContent == null) {
                break missingId;
            }

            id = R.id.ota_up_now;
            TextView otaUpNow = ViewBindings.findChildViewById(rootView, id);
            if (otaUpNow == null) {
                break missingId;
            }

            id = R.id.ota_up_subscribe;
            TextView otaUpSubscribe = ViewBindings.findChildViewById(rootView, id);
            if (otaUpSubscribe == null) {
                break missingId;
            }

            id = R.id.ota_up_time;
            TextView otaUpTime = ViewBindings.findChildViewById(rootView, id);
            if (otaUpTime == null) {
                break missingId;
            }

            id = R.id.ota_up_updating;
            TextView otaUpUpdating = ViewBindings.findChildViewById(rootView, id);
            if (otaUpUpdating == null) {
                break missingId;
            }

            id = R.id.titleBar;
            // Looked up as a plain View because the field keeps a binding made from this view, not
            // the view itself.
            View titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            // This call comes before the tv_confirm and vp_integral_error lookups, so anything it
            // throws surfaces ahead of a missing-view error for those two ids.
            ViewTitlebarImage2Binding binding_titleBar = ViewTitlebarImage2Binding.bind(titleBar);

            id = R.id.tv_confirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.vp_integral_error;
            ConstraintLayout vpIntegralError = ViewBindings.findChildViewById(rootView, id);
            if (vpIntegralError == null) {
                break missingId;
            }

            // Reached only after all lookups succeed. The cast requires rootView itself to be a
            // ConstraintLayout; a root of another type fails here with ClassCastException, not
            // with the missing-view error.
            return new ActivityOtaBinding((ConstraintLayout) rootView, activityTopBar, clOtaHeader,
                    clParent, confirmGrp, confirmSelect, conwebview, errorIc, errorTv, llSubscribe,
                    ltGift, multiStatePage, otaBottom, otaInfo, otaName, otaUpAction, otaUpActionTime,
                    otaUpContent, otaUpNow, otaUpSubscribe, otaUpTime, otaUpUpdating, binding_titleBar,
                    tvConfirm, vpIntegralError);
        }
        // getResourceName turns the numeric id into its full resource name, so the
        // NullPointerException message ends in something like id/ota_up_now instead of a bare
        // integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
