/*
 * Wraps the views of the activity_pay layout, including a NestedScrollView, a
 * PaymentButtonContainer, a RecyclerView, a WebView and several nested bindings, and exposes each
 * as a typed final field. Either inflate overload builds the tree and passes its root to bind.
 * bind looks up nineteen ids in a fixed order and wraps nested subtrees in their own bindings as
 * they are found. It builds the object only when every id is present; otherwise it throws a
 * NullPointerException naming the first missing one.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalor.ridesync.R;
import com.paypal.checkout.paymentbutton.PaymentButtonContainer;

public final class ActivityPayBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout activityTopBar;

    @NonNull
    public final ConstraintLayout charteContent2;

    @NonNull
    public final NestedScrollView nslRoot;

    /**
     * payPaypal and payStripe share ItemPayTypeViewBinding but wrap two separate subtrees, found
     * under pay_paypal and pay_stripe.
     */
    @NonNull
    public final ItemPayTypeViewBinding payPaypal;

    @NonNull
    public final ItemPayTypeViewBinding payStripe;

    /**
     * This class only stores the found PaymentButtonContainer and calls nothing on it; any setup
     * of it happens outside this binding.
     */
    @NonNull
    public final PaymentButtonContainer paymentButtonContainer;

    @NonNull
    public final RecyclerView simChargeSelectRecycler;

    @NonNull
    public final TextView simDes;

    @NonNull
    public final ConstraintLayout simParent;

    @NonNull
    public final LinearLayoutCompat simStatus;

    @NonNull
    public final TextView submit;

    @NonNull
    public final ViewTitlebarImageBinding titleBar;

    /**
     * vLine1 to vLine3 and vehicleSimLine are plain View fields, so any kind of view with those
     * ids satisfies bind and no cast can fail for them.
     */
    @NonNull
    public final View vLine1;

    @NonNull
    public final View vLine2;

    @NonNull
    public final View vLine3;

    /**
     * vehicleSim and vehicleSimValue are both ItemDetailEditAttarViewBinding objects built from
     * separate subtrees, not views.
     */
    @NonNull
    public final ItemDetailEditAttarViewBinding vehicleSim;

    @NonNull
    public final View vehicleSimLine;

    @NonNull
    public final ItemDetailEditAttarViewBinding vehicleSimValue;

    @NonNull
    public final WebView webView;

    private ActivityPayBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout activityTopBar, @NonNull ConstraintLayout charteContent2,
            @NonNull NestedScrollView nslRoot, @NonNull ItemPayTypeViewBinding payPaypal,
            @NonNull ItemPayTypeViewBinding payStripe,
            @NonNull PaymentButtonContainer paymentButtonContainer,
            @NonNull RecyclerView simChargeSelectRecycler, @NonNull TextView simDes,
            @NonNull ConstraintLayout simParent, @NonNull LinearLayoutCompat simStatus,
            @NonNull TextView submit, @NonNull ViewTitlebarImageBinding titleBar,
            @NonNull View vLine1, @NonNull View vLine2, @NonNull View vLine3,
            @NonNull ItemDetailEditAttarViewBinding vehicleSim, @NonNull View vehicleSimLine,
            @NonNull ItemDetailEditAttarViewBinding vehicleSimValue, @NonNull WebView webView) {
        this.rootView = rootView;
        this.activityTopBar = activityTopBar;
        this.charteContent2 = charteContent2;
        this.nslRoot = nslRoot;
        this.payPaypal = payPaypal;
        this.payStripe = payStripe;
        this.paymentButtonContainer = paymentButtonContainer;
        this.simChargeSelectRecycler = simChargeSelectRecycler;
        this.simDes = simDes;
        this.simParent = simParent;
        this.simStatus = simStatus;
        this.submit = submit;
        this.titleBar = titleBar;
        this.vLine1 = vLine1;
        this.vLine2 = vLine2;
        this.vLine3 = vLine3;
        this.vehicleSim = vehicleSim;
        this.vehicleSimLine = vehicleSimLine;
        this.vehicleSimValue = vehicleSimValue;
        this.webView = webView;
    }

    /**
     * Returns the same root that bind received, narrowed to ConstraintLayout by the cast there.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes parent only so the inflater can build layout parameters, then attaches
        // separately, so bind gets the layout's own root. A true attachToParent needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.activity_pay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPayBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error message.
        int id;
        missingId: {
            // id is reassigned before every lookup, so at a break it holds the missing one. For
            // example, if pay_stripe is absent, id stays R.id.pay_stripe, the pay_paypal row has
            // already been wrapped, and payment_button_container and everything after it are never
            // searched.
            id = R.id.activity_top_bar;
            LinearLayout activityTopBar = ViewBindings.findChildViewById(rootView, id);
            if (activityTopBar == null) {
                break missingId;
            }

            id = R.id.charte_content2;
            ConstraintLayout charteContent2 = ViewBindings.findChildViewById(rootView, id);
            if (charteContent2 == null) {
                break missingId;
            }

            id = R.id.nsl_root;
            NestedScrollView nslRoot = ViewBindings.findChildViewById(rootView, id);
            if (nslRoot == null) {
                break missingId;
            }

            id = R.id.pay_paypal;
            // Looked up as View because the field keeps the binding created from it on the
            // following line, not the view.
            View payPaypal = ViewBindings.findChildViewById(rootView, id);
            if (payPaypal == null) {
                break missingId;
            }
            ItemPayTypeViewBinding binding_payPaypal = ItemPayTypeViewBinding.bind(payPaypal);

            id = R.id.pay_stripe;
            View payStripe = ViewBindings.findChildViewById(rootView, id);
            if (payStripe == null) {
                break missingId;
            }
            ItemPayTypeViewBinding binding_payStripe = ItemPayTypeViewBinding.bind(payStripe);

            id = R.id.payment_button_container;
            // Assigned to a PaymentButtonContainer local, so an id bound to another view class
            // fails here with ClassCastException rather than with the missing-view error.
            PaymentButtonContainer paymentButtonContainer = ViewBindings.findChildViewById(rootView, id);
            if (paymentButtonContainer == null) {
                break missingId;
            }

            id = R.id.sim_charge_select_recycler;
            RecyclerView simChargeSelectRecycler = ViewBindings.findChildViewById(rootView, id);
            if (simChargeSelectRecycler == null) {
                break missingId;
            }

            id = R.id.sim_des;
            TextView simDes = ViewBindings.findChildViewById(rootView, id);
            if (simDes == null) {
                break missingId;
            }

            id = R.id.sim_parent;
            ConstraintLayout simParent = ViewBindings.findChildViewById(rootView, id);
            if (simParent == null) {
                break missingId;
            }

            id = R.id.sim_status;
            LinearLayoutCompat simStatus = ViewBindings.findChildViewById(rootView, id);
            if (simStatus == null) {
                break missingId;
            }

            id = R.id.submit;
            TextView submit = ViewBindings.findChildViewById(rootView, id);
            if (submit == null) {
                break missingId;
            }

            id = R.id.titleBar;
            View titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            ViewTitlebarImageBinding binding_titleBar = ViewTitlebarImageBinding.bind(titleBar);

            id = R.id.v_line1;
            View vLine1 = ViewBindings.findChildViewById(rootView, id);
            if (vLine1 == null) {
                break missingId;
            }

            id = R.id.v_line2;
            View vLine2 = ViewBindings.findChildViewById(rootView, id);
            if (vLine2 == null) {
                break missingId;
            }

            id = R.id.v_line3;
            View vLine3 = ViewBindings.findChildViewById(rootView, id);
            if (vLine3 == null) {
                break missingId;
            }

            id = R.id.vehicle_sim;
            View vehicleSim = ViewBindings.findChildViewById(rootView, id);
            if (vehicleSim == null) {
                break missingId;
            }
            // Each nested bind runs as soon as its view is found, so anything it throws surfaces
            // before the later lookups take place.
            ItemDetailEditAttarViewBinding binding_vehicleSim = ItemDetailEditAttarViewBinding.bind(vehicleSim);

            id = R.id.vehicle_sim_line;
            View vehicleSimLine = ViewBindings.findChildViewById(rootView, id);
            if (vehicleSimLine == null) {
                break missingId;
            }

            id = R.id.vehicle_sim_value;
            View vehicleSimValue = ViewBindings.findChildViewById(rootView, id);
            if (vehicleSimValue == null) {
                break missingId;
            }
            ItemDetailEditAttarViewBinding binding_vehicleSimValue = ItemDetailEditAttarViewBinding.bind(vehicleSimValue);

            id = R.id.webView;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // Argument order must match the private constructor. The pairs of
            // ItemPayTypeViewBinding and ItemDetailEditAttarViewBinding values share types, so a
            // swap within either pair would still compile. The root cast requires a
            // ConstraintLayout root.
            return new ActivityPayBinding((ConstraintLayout) rootView, activityTopBar, charteContent2,
                    nslRoot, binding_payPaypal, binding_payStripe, paymentButtonContainer,
                    simChargeSelectRecycler, simDes, simParent, simStatus, submit, binding_titleBar,
                    vLine1, vLine2, vLine3, binding_vehicleSim, vehicleSimLine,
                    binding_vehicleSimValue, webView);
        }
        // The message uses the resource name of the first missing id, obtained through
        // getResourceName, rather than the raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
