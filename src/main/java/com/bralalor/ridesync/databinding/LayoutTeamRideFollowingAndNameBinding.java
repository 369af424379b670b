/*
 * Gives typed access to the layout_team_ride_following_and_name views: a FrameLayout, two
 * TextViews and a RoundedImageView under a RelativeLayout root. inflate creates the tree and
 * passes it to bind, which resolves the four children by id one after another. It builds the
 * binding only if all four exist; otherwise it throws a NullPointerException that names the first
 * id it could not find.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnevio.lib.roundimageview.RoundedImageView;
import com.bralalor.ridesync.R;

public final class LayoutTeamRideFollowingAndNameBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout flContainer;

    /**
     * bind assigns the found view to a TextView variable, so the layout must declare this id as a
     * TextView or a subclass, or the assignment throws ClassCastException.
     */
    @NonNull
    public final TextView ivIsFollowing;

    @NonNull
    public final RoundedImageView rivAvatar;

    @NonNull
    public final TextView tvUsername;

    private LayoutTeamRideFollowingAndNameBinding(@NonNull RelativeLayout rootView,
            @NonNull FrameLayout flContainer, @NonNull TextView ivIsFollowing,
            @NonNull RoundedImageView rivAvatar, @NonNull TextView tvUsername) {
        this.rootView = rootView;
        this.flContainer = flContainer;
        this.ivIsFollowing = ivIsFollowing;
        this.rivAvatar = rivAvatar;
        this.tvUsername = tvUsername;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutTeamRideFollowingAndNameBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout attributes produce no parent-specific params, and the
        // view stays detached until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutTeamRideFollowingAndNameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated detached and attached by hand below. A null parent is only allowed
        // when attachToParent is false, because otherwise parent.addView throws.
        View root = inflater.inflate(R.layout.layout_team_ride_following_and_name, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutTeamRideFollowingAndNameBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id is updated before each lookup, in the order fl_container, iv_is_following,
        // riv_avatar, tv_username. If several views are absent, only the first one in that order
        // is reported.
        missingId: {
            id = R.id.fl_container;
            FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
            if (flContainer == null) {
                break missingId;
            }

            id = R.id.iv_is_following;
            TextView ivIsFollowing = ViewBindings.findChildViewById(rootView, id);
            if (ivIsFollowing == null) {
                break missingId;
            }

            id = R.id.riv_avatar;
            RoundedImageView rivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (rivAvatar == null) {
                break missingId;
            }

            id = R.id.tv_username;
            TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
            if (tvUsername == null) {
                break missingId;
            }

            // The root cast comes last, so a root that is not a RelativeLayout fails with
            // ClassCastException only after all four children were found.
            return new LayoutTeamRideFollowingAndNameBinding((RelativeLayout) rootView, flContainer,
                    ivIsFollowing, rivAvatar, tvUsername);
        }
        // This is reached only through a break; id still holds the failed lookup, and it is
        // converted to a readable resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
