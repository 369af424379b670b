/*
 * Gives typed access to the views of the team list panel layout. Either inflate overload builds
 * the view tree and hands its root to bind, which looks up fourteen required children by id in a
 * fixed order and reuses the root itself as a fifteenth field. An instance is created only when
 * every lookup succeeds; otherwise bind throws a NullPointerException naming the first view it
 * could not find. After that, the object just holds the references and hands back the root through
 * getRoot.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnevio.lib.roundimageview.RoundedImageView;
import com.bralalor.ridesync.R;

public final class LayoutTeamListPanelBinding implements ViewBinding {
    /**
     * The layout's top view, kept private and returned by getRoot so that the ViewBinding contract
     * can give callers the whole panel.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ConstraintLayout clButtons;

    /**
     * This is the same object as the root view. bind assigns it from the cast root instead of from
     * a child lookup, so fl and getRoot() return one FrameLayout.
     */
    @NonNull
    public final FrameLayout fl;

    @NonNull
    public final View indicator;

    @NonNull
    public final LinearLayout llMe;

    @NonNull
    public final RoundedImageView rivAvatarMe;

    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final Switch switchBt;

    @NonNull
    public final TextView tvInvite;

    @NonNull
    public final TextView tvInviteMorePeople;

    @NonNull
    public final TextView tvQuit;

    @NonNull
    public final TextView tvSharePosition;

    @NonNull
    public final TextView tvTeamId;

    @NonNull
    public final TextView tvTeamName;

    @NonNull
    public final TextView tvTeammateNum;

    @NonNull
    public final TextView tvYou;

    /**
     * The constructor is private, so bind is the only way to make an instance, and bind calls it
     * only after every argument was found.
     */
    private LayoutTeamListPanelBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout clButtons,
            @NonNull FrameLayout fl, @NonNull View indicator, @NonNull LinearLayout llMe,
            @NonNull RoundedImageView rivAvatarMe, @NonNull RecyclerView rv, @NonNull Switch switchBt,
            @NonNull TextView tvInvite, @NonNull TextView tvInviteMorePeople, @NonNull TextView tvQuit,
            @NonNull TextView tvSharePosition, @NonNull TextView tvTeamId, @NonNull TextView tvTeamName,
            @NonNull TextView tvTeammateNum, @NonNull TextView tvYou) {
        this.rootView = rootView;
        this.clButtons = clButtons;
        this.fl = fl;
        this.indicator = indicator;
        this.llMe = llMe;
        this.rivAvatarMe = rivAvatarMe;
        this.rv = rv;
        this.switchBt = switchBt;
        this.tvInvite = tvInvite;
        this.tvInviteMorePeople = tvInviteMorePeople;
        this.tvQuit = tvQuit;
        this.tvSharePosition = tvSharePosition;
        this.tvTeamId = tvTeamId;
        this.tvTeamName = tvTeamName;
        this.tvTeammateNum = tvTeammateNum;
        this.tvYou = tvYou;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a container, so the root gets no parent-specific layout params and is left
     * detached; the caller must add getRoot() to a hierarchy itself.
     */
    @NonNull
    public static LayoutTeamListPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because the code calls parent.addView
     * on it directly.
     */
    @NonNull
    public static LayoutTeamListPanelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while attaching with false lets the inflater build layout params that
        // suit parent from the root's layout attributes. It still returns the layout's own top
        // view rather than parent, and that top view is what bind expects.
        View root = inflater.inflate(R.layout.layout_team_list_panel, parent, false);
        if (attachToParent) {
            // Attaching after inflation puts the view in the same place as attaching during it,
            // and root still refers to the panel rather than to parent.
            parent.addView(root);
        }
        // Both the attached and the detached path end here, so the same required-view checks apply
        // to each.
        return bind(root);
    }

    @NonNull
    public static LayoutTeamListPanelBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each step writes the id it is about to search for into id before the lookup. Breaking
        // out of this block therefore leaves id holding the first required view that was not
        // found, and the code after the block reports exactly that one.
        missingId: {
            id = R.id.cl_buttons;
            // ViewBindings.findChildViewById searches the views under rootView for this id and
            // returns null when none matches, which triggers the break.
            ConstraintLayout clButtons = ViewBindings.findChildViewById(rootView, id);
            if (clButtons == null) {
                break missingId;
            }

            // No lookup is needed here because the root itself serves as fl. The cast throws
            // ClassCastException if the inflated root is not a FrameLayout, and it only runs once
            // cl_buttons has been found.
            FrameLayout fl = (FrameLayout) rootView;

            id = R.id.indicator;
            View indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }

            id = R.id.ll_me;
            LinearLayout llMe = ViewBindings.findChildViewById(rootView, id);
            if (llMe == null) {
                break missingId;
            }

            id = R.id.riv_avatar_me;
            RoundedImageView rivAvatarMe = ViewBindings.findChildViewById(rootView, id);
            if (rivAvatarMe == null) {
                break missingId;
            }

            id = R.id.rv;
            RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
            if (rv == null) {
                break missingId;
            }

            id = R.id.switchBt;
            Switch switchBt = ViewBindings.findChildViewById(rootView, id);
            if (switchBt == null) {
                break missingId;
            }

            id = R.id.tv_invite;
            TextView tvInvite = ViewBindings.findChildViewById(rootView, id);
            if (tvInvite == null) {
                break missingId;
            }

            id = R.id.tv_invite_more_people;
            TextView tvInviteMorePeople = ViewBindings.findChildViewById(rootView, id);
            if (tvInviteMorePeople == null) {
                break missingId;
            }

            id = R.id.tv_quit;
            TextView tvQuit = ViewBindings.findChildViewById(rootView, id);
            if (tvQuit == null) {
                break missingId;
            }

            id = R.id.tv_share_position;
            TextView tvSharePosition = ViewBindings.findChildViewById(rootView, id);
            if (tvSharePosition == null) {
                break missingId;
            }

            id = R.id.tv_team_id;
            TextView tvTeamId = ViewBindings.findChildViewById(rootView, id);
            if (tvTeamId == null) {
                break missingId;
            }

            id = R.id.tv_team_name;
            TextView tvTeamName = ViewBindings.findChildViewById(rootView, id);
            if (tvTeamName == null) {
                break missingId;
            }

            id = R.id.tv_teammate_num;
            TextView tvTeammateNum = ViewBindings.findChildViewById(rootView, id);
            if (tvTeammateNum == null) {
                break missingId;
            }

            id = R.id.tv_you;
            TextView tvYou = ViewBindings.findChildViewById(rootView, id);
            if (tvYou == null) {
                break missingId;
            }

            // This line is reached only when all fourteen lookups returned a view, so every field
            // of the new binding is non-null.
            return new LayoutTeamListPanelBinding((FrameLayout) rootView, clButtons, fl, indicator,
                    llMe, rivAvatarMe, rv, switchBt, tvInvite, tvInviteMorePeople, tvQuit,
                    tvSharePosition, tvTeamId, tvTeamName, tvTeammateNum, tvYou);
        }
        // getResourceName turns the numeric id into its full package, type and entry name, so a
        // missing tv_quit, for example, is reported by that name and not by an integer.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing child throws instead of returning null, so callers never receive a partly
        // filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
