/*
 * Holds references into R.layout.fragment_home: a LinearLayout root with eleven required children,
 * among them a ViewPager2, two LottieAnimationView widgets, a CustomSwipeLayout and a
 * MultiStatePage. Either inflate overload builds the layout and passes the resulting tree to bind.
 * bind resolves each child by id in declaration order. It then returns a fully populated instance
 * or throws a NullPointerException naming the first id it could not find. Every field is final and
 * set once in the private constructor, and no state is shared between instances.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.bralalor.ridesync.R;
import com.bralalor.ridesync.widget.CustomSwipeLayout;
import com.bralalor.ridesync.widget.MultiStatePage;

/**
 * As a ViewBinding, its only interface duty is getRoot; the rest of its surface is the public
 * child fields.
 */
public final class FragmentHomeBinding implements ViewBinding {
    /**
     * Root of the inflated tree, held as LinearLayout because bind casts to that type; reached
     * from outside only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView bindCarClick;

    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final CustomSwipeLayout customSwipeLayout;

    @NonNull
    public final LinearLayout fragmentTopBar1;

    @NonNull
    public final LottieAnimationView leftClick;

    @NonNull
    public final MultiStatePage multiStatePage;

    @NonNull
    public final ImageView noticeClick;

    @NonNull
    public final LottieAnimationView rightClick;

    /**
     * Typed as plain View, so callers need a cast for anything beyond the View API.
     */
    @NonNull
    public final View skeletonRootview;

    @NonNull
    public final Button testTbox;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Private; bind is the only caller and has already null-checked every argument.
     */
    private FragmentHomeBinding(@NonNull LinearLayout rootView,
                                @NonNull TextView bindCarClick,
                                @NonNull RelativeLayout container,
                                @NonNull CustomSwipeLayout customSwipeLayout,
                                @NonNull LinearLayout fragmentTopBar1,
                                @NonNull LottieAnimationView leftClick,
                                @NonNull MultiStatePage multiStatePage,
                                @NonNull ImageView noticeClick,
                                @NonNull LottieAnimationView rightClick,
                                @NonNull View skeletonRootview,
                                @NonNull Button testTbox,
                                @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.bindCarClick = bindCarClick;
        this.container = container;
        this.customSwipeLayout = customSwipeLayout;
        this.fragmentTopBar1 = fragmentTopBar1;
        this.leftClick = leftClick;
        this.multiStatePage = multiStatePage;
        this.noticeClick = noticeClick;
        this.rightClick = rightClick;
        this.skeletonRootview = skeletonRootview;
        this.testTbox = testTbox;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the caller must add getRoot() to a
        // container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching whatever the flag says, so the returned view is the layout
        // root itself. A supplied parent only lends layout params to that root.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true, since addView is called on
            // it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id, which is reported below.
        int id;
        missingId:
        {
            // Lookups follow the field order, and id is updated first so a break reports exactly
            // the child that failed. Children after a failed one are never searched.
            id = R.id.bindCarClick;
            TextView bindCarClick = ViewBindings.findChildViewById(rootView, id);
            if (bindCarClick == null) {
                break missingId;
            }

            id = R.id.container;
            RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.custom_swipe_layout;
            CustomSwipeLayout customSwipeLayout = ViewBindings.findChildViewById(rootView, id);
            if (customSwipeLayout == null) {
                break missingId;
            }

            id = R.id.fragment_top_bar1;
            LinearLayout fragmentTopBar1 = ViewBindings.findChildViewById(rootView, id);
            if (fragmentTopBar1 == null) {
                break missingId;
            }

            id = R.id.leftClick;
            LottieAnimationView leftClick = ViewBindings.findChildViewById(rootView, id);
            if (leftClick == null) {
                break missingId;
            }

            id = R.id.multiStatePage;
            MultiStatePage multiStatePage = ViewBindings.findChildViewById(rootView, id);
            if (multiStatePage == null) {
                break missingId;
            }

            id = R.id.noticeClick;
            ImageView noticeClick = ViewBindings.findChildViewById(rootView, id);
            if (noticeClick == null) {
                break missingId;
            }

            id = R.id.rightClick;
            LottieAnimationView rightClick = ViewBindings.findChildViewById(rootView, id);
            if (rightClick == null) {
                break missingId;
            }

            // The resource id is skeleton_rootview while the field is skeletonRootview: underscore
            // names in the layout become camelCase fields, and the error message uses the
            // underscore form.
            id = R.id.skeleton_rootview;
            View skeletonRootview = ViewBindings.findChildViewById(rootView, id);
            if (skeletonRootview == null) {
                break missingId;
            }

            id = R.id.testTbox;
            Button testTbox = ViewBindings.findChildViewById(rootView, id);
            if (testTbox == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Reached only when all eleven lookups found a view. The cast expects the layout root
            // to be a LinearLayout and throws ClassCastException otherwise.
            return new FragmentHomeBinding((LinearLayout) rootView, bindCarClick, container,
                    customSwipeLayout, fragmentTopBar1, leftClick, multiStatePage, noticeClick,
                    rightClick, skeletonRootview, testTbox, viewPager);
        }
        // Example: if viewPager is absent but the ten earlier children exist, id holds
        // R.id.viewPager here and the message ends with "<package>:id/viewPager".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
