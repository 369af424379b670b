/*
 * Binds the account-security screen's layout. inflate builds the view tree and passes its root to
 * bind. bind finds five required children by id, wrapping three in ViewInSettingBinding and one in
 * ViewTitlebarTextBinding before constructing the instance. A child that cannot be found makes
 * bind throw, so a returned object has every field set.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalor.ridesync.R;

public final class ActivityAccountSecurityBinding implements ViewBinding {
    @NonNull
    public final ViewInSettingBinding accountManege;

    /**
     * Unlike the same-named field on the account-manage screen, this top bar is a FrameLayout.
     * bind's typed lookup fails with ClassCastException if the view with that id is another type.
     */
    @NonNull
    public final FrameLayout activityTopBar;

    @NonNull
    public final ViewInSettingBinding changePsw;

    @NonNull
    public final ViewInSettingBinding delAccount;

    @NonNull
    public final ViewTitlebarTextBinding titleBar;

    /**
     * Returned by getRoot; the five children are all found beneath this view.
     */
    @NonNull
    private final LinearLayout rootView;

    private ActivityAccountSecurityBinding(@NonNull LinearLayout rootView,
            @NonNull ViewInSettingBinding accountManege, @NonNull FrameLayout activityTopBar,
            @NonNull ViewInSettingBinding changePsw, @NonNull ViewInSettingBinding delAccount,
            @NonNull ViewTitlebarTextBinding titleBar) {
        this.rootView = rootView;
        this.accountManege = accountManege;
        this.activityTopBar = activityTopBar;
        this.changePsw = changePsw;
        this.delAccount = delAccount;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAccountSecurityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAccountSecurityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False is passed so the inflater returns the layout root rather than parent. Attaching
        // happens next and needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_account_security, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAccountSecurityBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.accountManege;
            View accountManege = ViewBindings.findChildViewById(rootView, id);
            if (accountManege == null) {
                break missingId;
            }
            // The nested binding is built right after its container is found. Any exception it
            // throws comes before activity_top_bar and the later ids are checked.
            ViewInSettingBinding binding_accountManege = ViewInSettingBinding.bind(accountManege);

            id = R.id.activity_top_bar;
            FrameLayout activityTopBar = ViewBindings.findChildViewById(rootView, id);
            if (activityTopBar == null) {
                break missingId;
            }

            id = R.id.changePsw;
            View changePsw = ViewBindings.findChildViewById(rootView, id);
            if (changePsw == null) {
                break missingId;
            }
            ViewInSettingBinding binding_changePsw = ViewInSettingBinding.bind(changePsw);

            id = R.id.delAccount;
            View delAccount = ViewBindings.findChildViewById(rootView, id);
            if (delAccount == null) {
                break missingId;
            }
            ViewInSettingBinding binding_delAccount = ViewInSettingBinding.bind(delAccount);

            id = R.id.titleBar;
            View titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            ViewTitlebarTextBinding binding_titleBar = ViewTitlebarTextBinding.bind(titleBar);

            // The cast requires the layout root to be a LinearLayout, or ClassCastException is
            // thrown.
            return new ActivityAccountSecurityBinding((LinearLayout) rootView,
                    binding_accountManege, activityTopBar, binding_changePsw, binding_delAccount,
                    binding_titleBar);
        }
        // Reached only by a break, with id still naming the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
