/*
 * Binds R.layout.fragment_mine, a ConstraintLayout root with seventeen required children. Twelve
 * are kept as widget types: image views, text views and several layouts, including a
 * RoundedImageView. Five are included sections, each wrapped in its own ViewInMineBinding:
 * helpAndFeedback, mapPurchase, myGarage, scan and videoGuide. inflate builds the tree and calls
 * bind, which finds each child in field order and wraps each section as soon as it is found. bind
 * then returns a full binding or throws a NullPointerException naming the first id that was
 * absent.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnevio.lib.roundimageview.RoundedImageView;
import com.bralalor.ridesync.R;

/**
 * 我的
 */
public final class FragmentMineBinding implements ViewBinding {
    /**
     * Private; reached through getRoot and filled by casting the inflated root in bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout addVehicles;

    /**
     * findChildViewById is generic, so the view under id head is cast to RoundedImageView on
     * assignment; a view of another class there throws ClassCastException.
     */
    @NonNull
    public final RoundedImageView head;

    @NonNull
    public final ImageView headBg;

    @NonNull
    public final ImageView headBg0;

    @NonNull
    public final RelativeLayout headGrp;

    /**
     * Five fields share the ViewInMineBinding type. Each is a separate instance built from the
     * view under its own id: helpAndFeedback, map_purchase, myGarage, scan and videoGuide.
     */
    @NonNull
    public final ViewInMineBinding helpAndFeedback;

    @NonNull
    public final ViewInMineBinding mapPurchase;

    @NonNull
    public final RelativeLayout mineTopContainer;

    @NonNull
    public final ViewInMineBinding myGarage;

    @NonNull
    public final LinearLayout myModule;

    @NonNull
    public final TextView nickNameV;

    @NonNull
    public final ViewInMineBinding scan;

    /**
     * setting is the RelativeLayout itself. settingArrow, settingName and settingPic are separate
     * fields found by their own ids against the root, not through setting.
     */
    @NonNull
    public final RelativeLayout setting;

    @NonNull
    public final ImageView settingArrow;

    @NonNull
    public final TextView settingName;

    @NonNull
    public final ImageView settingPic;

    @NonNull
    public final ViewInMineBinding videoGuide;

    /**
     * Eighteen parameters in field order; private, so only bind can call it after checking every
     * child.
     */
    private FragmentMineBinding(@NonNull ConstraintLayout rootView,
                                @NonNull ConstraintLayout addVehicles,
                                @NonNull RoundedImageView head,
                                @NonNull ImageView headBg,
                                @NonNull ImageView headBg0,
                                @NonNull RelativeLayout headGrp,
                                @NonNull ViewInMineBinding helpAndFeedback,
                                @NonNull ViewInMineBinding mapPurchase,
                                @NonNull RelativeLayout mineTopContainer,
                                @NonNull ViewInMineBinding myGarage,
                                @NonNull LinearLayout myModule,
                                @NonNull TextView nickNameV,
                                @NonNull ViewInMineBinding scan,
                                @NonNull RelativeLayout setting,
                                @NonNull ImageView settingArrow,
                                @NonNull TextView settingName,
                                @NonNull ImageView settingPic,
                                @NonNull ViewInMineBinding videoGuide) {
        this.rootView = rootView;
        this.addVehicles = addVehicles;
        this.head = head;
        this.headBg = headBg;
        this.headBg0 = headBg0;
        this.headGrp = headGrp;
        this.helpAndFeedback = helpAndFeedback;
        this.mapPurchase = mapPurchase;
        this.mineTopContainer = mineTopContainer;
        this.myGarage = myGarage;
        this.myModule = myModule;
        this.nickNameV = nickNameV;
        this.scan = scan;
        this.setting = setting;
        this.settingArrow = settingArrow;
        this.settingName = settingName;
        this.settingPic = settingPic;
        this.videoGuide = videoGuide;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): nothing is attached and the root gets no parent
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach flag is forced to false so the returned view is the layout root; the parent,
        // if any, is used only for layout params.
        View root = inflater.inflate(R.layout.fragment_mine, parent, false);
        if (attachToParent) {
            // Throws NullPointerException when attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMineBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id, which is reported below.
        int id;
        missingId:
        {
            // Each step sets id, looks up the view and breaks on null; after a break the remaining
            // ids are never searched.
            id = R.id.addVehicles;
            ConstraintLayout addVehicles = ViewBindings.findChildViewById(rootView, id);
            if (addVehicles == null) {
                break missingId;
            }

            id = R.id.head;
            RoundedImageView head = ViewBindings.findChildViewById(rootView, id);
            if (head == null) {
                break missingId;
            }

            id = R.id.headBg;
            ImageView headBg = ViewBindings.findChildViewById(rootView, id);
            if (headBg == null) {
                break missingId;
            }

            id = R.id.headBg0;
            ImageView headBg0 = ViewBindings.findChildViewById(rootView, id);
            if (headBg0 == null) {
                break missingId;
            }

            id = R.id.headGrp;
            RelativeLayout headGrp = ViewBindings.findChildViewById(rootView, id);
            if (headGrp == null) {
                break missingId;
            }

            id = R.id.helpAndFeedback;
            View helpAndFeedback = ViewBindings.findChildViewById(rootView, id);
            if (helpAndFeedback == null) {
                break missingId;
            }
            // Wrapped right away, before the later lookups, so an exception from
            // ViewInMineBinding.bind ends this bind here.
            ViewInMineBinding bindingHelpAndFeedback = ViewInMineBinding.bind(helpAndFeedback);

            // The resource id map_purchase maps to field mapPurchase; the error message uses the
            // resource form, e.g. "<package>:id/map_purchase".
            id = R.id.map_purchase;
            View mapPurchase = ViewBindings.findChildViewById(rootView, id);
            if (mapPurchase == null) {
                break missingId;
            }
            ViewInMineBinding bindingMapPurchase = ViewInMineBinding.bind(mapPurchase);

            id = R.id.mine_top_container;
            RelativeLayout mineTopContainer = ViewBindings.findChildViewById(rootView, id);
            if (mineTopContainer == null) {
                break missingId;
            }

            id = R.id.myGarage;
            View myGarage = ViewBindings.findChildViewById(rootView, id);
            if (myGarage == null) {
                break missingId;
            }
            ViewInMineBinding bindingMyGarage = ViewInMineBinding.bind(myGarage);

            id = R.id.myModule;
            LinearLayout myModule = ViewBindings.findChildViewById(rootView, id);
            if (myModule == null) {
                break missingId;
            }

            id = R.id.nickNameV;
            TextView nickNameV = ViewBindings.findChildViewById(rootView, id);
            if (nickNameV == null) {
                break missingId;
            }

            id = R.id.scan;
            View scan = ViewBindings.findChildViewById(rootView, id);
            if (scan == null) {
                break missingId;
            }
            ViewInMineBinding bindingScan = ViewInMineBinding.bind(scan);

            id = R.id.setting;
            RelativeLayout setting = ViewBindings.findChildViewById(rootView, id);
            if (setting == null) {
                break missingId;
            }

            id = R.id.settingArrow;
            ImageView settingArrow = ViewBindings.findChildViewById(rootView, id);
            if (settingArrow == null) {
                break missingId;
            }

            id = R.id.settingName;
            TextView settingName = ViewBindings.findChildViewById(rootView, id);
            if (settingName == null) {
                break missingId;
            }

            id = R.id.settingPic;
            ImageView settingPic = ViewBindings.findChildViewById(rootView, id);
            if (settingPic == null) {
                break missingId;
            }

            id = R.id.videoGuide;
            View videoGuide = ViewBindings.findChildViewById(rootView, id);
            if (videoGuide == null) {
                break missingId;
            }
            ViewInMineBinding bindingVideoGuide = ViewInMineBinding.bind(videoGuide);

            // Only reached when all seventeen children exist; throws ClassCastException if the
            // root element is not a ConstraintLayout.
            return new FragmentMineBinding((ConstraintLayout) rootView, addVehicles, head, headBg,
                    headBg0, headGrp, bindingHelpAndFeedback, bindingMapPurchase, mineTopContainer,
                    bindingMyGarage, myModule, nickNameV, bindingScan, setting, settingArrow,
                    settingName, settingPic, bindingVideoGuide);
        }
        // Example: if nickNameV is missing but the ten children before it exist, id equals
        // R.id.nickNameV and the exception message ends in "id/nickNameV".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
