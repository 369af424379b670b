/*
 * Gives typed access to the twenty-one required children of the activity_forget_psw layout,
 * covering the account, code and two password inputs plus the tab and send-code views. inflate
 * creates the tree and always hands its root to bind, and bind can also wrap a root inflated by
 * other code. bind looks each child up in the order of its field declarations and throws at the
 * first absence, so a returned binding never holds a null field. No child is wrapped in a nested
 * binding; the back button sits directly in this layout.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalor.ridesync.R;

public final class ActivityForgetPswBinding implements ViewBinding {
    /**
     * Root of the inflated tree, reachable only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EditText account;

    @NonNull
    public final TextView actionBt;

    @NonNull
    public final FrameLayout activityTopBar;

    @NonNull
    public final ImageView back;

    @NonNull
    public final ImageView clear;

    @NonNull
    public final TextView countryCode;

    @NonNull
    public final EditText enterCode;

    @NonNull
    public final EditText enterPassword;

    @NonNull
    public final EditText enterPassword2;

    @NonNull
    public final ImageView eye;

    @NonNull
    public final ImageView eye2;

    /**
     * Both password group containers are bound in addition to the inputs inside them.
     */
    @NonNull
    public final LinearLayout passwordGrp;

    @NonNull
    public final LinearLayout passwordGrp2;

    @NonNull
    public final TextView pswRule0;

    @NonNull
    public final TextView pswRule1;

    @NonNull
    public final RelativeLayout rlVerify;

    @NonNull
    public final TextView sendCodeEmail;

    @NonNull
    public final TextView sendCodePhone;

    @NonNull
    public final TextView tabEmail;

    @NonNull
    public final TextView tabPhone;

    @NonNull
    public final ImageView vv01;

    /**
     * Private constructor; bind is its only caller, after confirming every argument is non-null.
     */
    private ActivityForgetPswBinding(@NonNull ConstraintLayout rootView, @NonNull EditText account,
            @NonNull TextView actionBt, @NonNull FrameLayout activityTopBar, @NonNull ImageView back,
            @NonNull ImageView clear, @NonNull TextView countryCode, @NonNull EditText enterCode,
            @NonNull EditText enterPassword, @NonNull EditText enterPassword2, @NonNull ImageView eye,
            @NonNull ImageView eye2, @NonNull LinearLayout passwordGrp,
            @NonNull LinearLayout passwordGrp2, @NonNull TextView pswRule0,
            @NonNull TextView pswRule1, @NonNull RelativeLayout rlVerify,
            @NonNull TextView sendCodeEmail, @NonNull TextView sendCodePhone,
            @NonNull TextView tabEmail, @NonNull TextView tabPhone, @NonNull ImageView vv01) {
        this.rootView = rootView;
        this.account = account;
        this.actionBt = actionBt;
        this.activityTopBar = activityTopBar;
        this.back = back;
        this.clear = clear;
        this.countryCode = countryCode;
        this.enterCode = enterCode;
        this.enterPassword = enterPassword;
        this.enterPassword2 = enterPassword2;
        this.eye = eye;
        this.eye2 = eye2;
        this.passwordGrp = passwordGrp;
        this.passwordGrp2 = passwordGrp2;
        this.pswRule0 = pswRule0;
        this.pswRule1 = pswRule1;
        this.rlVerify = rlVerify;
        this.sendCodeEmail = sendCodeEmail;
        this.sendCodePhone = sendCodePhone;
        this.tabEmail = tabEmail;
        this.tabPhone = tabPhone;
        this.vv01 = vv01;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the root given to bind; attaching it anywhere shows all bound children.
        return rootView;
    }

    @NonNull
    public static ActivityForgetPswBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityForgetPswBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is never given to the inflater; the root is added below instead, which
        // makes a non-null parent required when the flag is true.
        View root = inflater.inflate(R.layout.activity_forget_psw, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a missing child throws even though the root is already
        // in parent.
        return bind(root);
    }

    @NonNull
    public static ActivityForgetPswBinding bind(@NonNull View rootView) {
        // Each missing view breaks out of the block; the last looked-up ID is reported.
        int id;
        missingId: {
            // Each lookup searches the descendants of rootView, not rootView itself, so a child
            // with this ID at any depth matches.
            id = R.id.account;
            EditText account = ViewBindings.findChildViewById(rootView, id);
            if (account == null) {
                break missingId;
            }

            // The generic return type is taken from the variable; a child with this ID of an
            // unrelated class fails with ClassCastException instead of reaching the null check.
            id = R.id.actionBt;
            TextView actionBt = ViewBindings.findChildViewById(rootView, id);
            if (actionBt == null) {
                break missingId;
            }

            id = R.id.activity_top_bar;
            FrameLayout activityTopBar = ViewBindings.findChildViewById(rootView, id);
            if (activityTopBar == null) {
                break missingId;
            }

            id = R.id.back;
            ImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.clear;
            ImageView clear = ViewBindings.findChildViewById(rootView, id);
            if (clear == null) {
                break missingId;
            }

            id = R.id.countryCode;
            TextView countryCode = ViewBindings.findChildViewById(rootView, id);
            if (countryCode == null) {
                break missingId;
            }

            // enterCode, enterPassword and enterPassword2 are each checked on their own; any one
            // missing stops the walk before later views are looked up.
            id = R.id.enterCode;
            EditText enterCode = ViewBindings.findChildViewById(rootView, id);
            if (enterCode == null) {
                break missingId;
            }

            id = R.id.enterPassword;
            EditText enterPassword = ViewBindings.findChildViewById(rootView, id);
            if (enterPassword == null) {
                break missingId;
            }

            id = R.id.enterPassword2;
            EditText enterPassword2 = ViewBindings.findChildViewById(rootView, id);
            if (enterPassword2 == null) {
                break missingId;
            }

            id = R.id.eye;
            ImageView eye = ViewBindings.findChildViewById(rootView, id);
            if (eye == null) {
                break missingId;
            }

            id = R.id.eye2;
            ImageView eye2 = ViewBindings.findChildViewById(rootView, id);
            if (eye2 == null) {
                break missingId;
            }

            id = R.id.passwordGrp;
            LinearLayout passwordGrp = ViewBindings.findChildViewById(rootView, id);
            if (passwordGrp == null) {
                break missingId;
            }

            id = R.id.passwordGrp2;
            LinearLayout passwordGrp2 = ViewBindings.findChildViewById(rootView, id);
            if (passwordGrp2 == null) {
                break missingId;
            }

            id = R.id.pswRule0;
            TextView pswRule0 = ViewBindings.findChildViewById(rootView, id);
            if (pswRule0 == null) {
                break missingId;
            }

            id = R.id.pswRule1;
            TextView pswRule1 = ViewBindings.findChildViewById(rootView, id);
            if (pswRule1 == null) {
                break missingId;
            }

            id = R.id.rl_verify;
            RelativeLayout rlVerify = ViewBindings.findChildViewById(rootView, id);
            if (rlVerify == null) {
                break missingId;
            }

            // sendCodeEmail and sendCodePhone are both required, so removing either from the
            // layout XML makes every bind call throw.
            id = R.id.sendCodeEmail;
            TextView sendCodeEmail = ViewBindings.findChildViewById(rootView, id);
            if (sendCodeEmail == null) {
                break missingId;
            }

            id = R.id.sendCodePhone;
            TextView sendCodePhone = ViewBindings.findChildViewById(rootView, id);
            if (sendCodePhone == null) {
                break missingId;
            }

            id = R.id.tabEmail;
            TextView tabEmail = ViewBindings.findChildViewById(rootView, id);
            if (tabEmail == null) {
                break missingId;
            }

            id = R.id.tabPhone;
            TextView tabPhone = ViewBindings.findChildViewById(rootView, id);
            if (tabPhone == null) {
                break missingId;
            }

            // Last lookup: once vv01 is found, every required child exists and the constructor can
            // run.
            id = R.id.vv01;
            ImageView vv01 = ViewBindings.findChildViewById(rootView, id);
            if (vv01 == null) {
                break missingId;
            }

            // The cast needs a ConstraintLayout root; a different root throws ClassCastException
            // after all lookups succeed.
            return new ActivityForgetPswBinding((ConstraintLayout) rootView, account, actionBt,
                    activityTopBar, back, clear, countryCode, enterCode, enterPassword, enterPassword2, eye,
                    eye2, passwordGrp, passwordGrp2, pswRule0, pswRule1, rlVerify, sendCodeEmail,
                    sendCodePhone, tabEmail, tabPhone, vv01);
        }
        // Resolves the failing numeric ID to its resource name; with enterCode and tabPhone both
        // missing, enterCode is named because it is looked up earlier.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException with this message is the only failure bind reports for an absent
        // child; no partial binding is returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
