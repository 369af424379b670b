/*
 * Maps the activity_change_phone_eamil layout onto typed fields: a FrameLayout top bar, a nested
 * title bar binding, a TabLayout and a ViewPager2. inflate builds the view tree and hands its root
 * to bind, which checks the ids in order and throws with the first missing id's name. This class
 * only finds the tab strip and the pager and does not connect them; callers do that through the
 * two fields.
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
import androidx.viewpager2.widget.ViewPager2;

import com.bralalor.ridesync.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityChangePhoneEamilBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same id as the top bar in other layouts, but typed FrameLayout here, so this layout's view
   * with that id must be a FrameLayout.
   */
  @NonNull
  public final FrameLayout activityTopBar;

  /**
   * A nested binding built from the titleBar view, not the view itself.
   */
  @NonNull
  public final ViewTitlebarTextBinding titleBar;

  /**
   * Holds the tab strip as found; this class sets no tabs and attaches no listener.
   */
  @NonNull
  public final TabLayout tlTab;

  /**
   * Holds the pager as found, with no adapter set by this class.
   */
  @NonNull
  public final ViewPager2 vpContent;

  /**
   * Called only from bind after every lookup has succeeded.
   */
  private ActivityChangePhoneEamilBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout activityTopBar, @NonNull ViewTitlebarTextBinding titleBar,
      @NonNull TabLayout tlTab, @NonNull ViewPager2 vpContent) {
    this.rootView = rootView;
    this.activityTopBar = activityTopBar;
    this.titleBar = titleBar;
    this.tlTab = tlTab;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePhoneEamilBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static ActivityChangePhoneEamilBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so root is the layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_change_phone_eamil, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, or the cast at construction fails with ClassCastException.
   */
  @NonNull
  public static ActivityChangePhoneEamilBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.activity_top_bar;
      FrameLayout activityTopBar = ViewBindings.findChildViewById(rootView, id);
      if (activityTopBar == null) {
        break missingId;
      }

      id = R.id.titleBar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Built before tl_tab is checked, so if this call throws, tl_tab and vpContent are never
      // looked up.
      ViewTitlebarTextBinding binding_titleBar = ViewTitlebarTextBinding.bind(titleBar);

      id = R.id.tl_tab;
      TabLayout tlTab = ViewBindings.findChildViewById(rootView, id);
      if (tlTab == null) {
        break missingId;
      }

      id = R.id.vpContent;
      // Typed as ViewPager2; a view with this id of another class fails with ClassCastException,
      // not null.
      ViewPager2 vpContent = ViewBindings.findChildViewById(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      return new ActivityChangePhoneEamilBinding((LinearLayout) rootView, activityTopBar,
          binding_titleBar, tlTab, vpContent);
    }
    // Reached only through a break. For example, a layout missing only vpContent yields
    // com.bralalor.ridesync:id/vpContent in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
