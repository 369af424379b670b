/*
 * Binds the activity_router_set layout, whose root is a LinearLayout, exposing twenty-nine child
 * views. These include a MapboxRouterView, a RecyclerView, two EditTexts and several groups of
 * views suffixed 1 to 3. Either inflate method inflates the layout and hands the root to bind.
 * bind alone calls the private constructor, and only after confirming every id is present. A
 * returned binding therefore holds a non-null reference in each field, while bind throws on the
 * first id it cannot find.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalor.map_module.MapboxRouterView;
import com.bralalor.ridesync.R;

public final class ActivityRouterSetBinding implements ViewBinding {
  /**
   * Typed LinearLayout because bind casts the root to that class. Unlike the child fields it is
   * private and reached through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView changeAddress;

  /**
   * Found under R.id.cl_over, so search the layout and error messages for cl_over, not clOver.
   */
  @NonNull
  public final ConstraintLayout clOver;

  /**
   * distance1 to distance3, time1 to time3, type1 to type3 and typeName1 to typeName3 form
   * parallel sets indexed by their suffix. Adding a fourth entry to a set needs a new field,
   * constructor parameter, lookup and layout id.
   */
  @NonNull
  public final TextView distance1;

  @NonNull
  public final TextView distance2;

  @NonNull
  public final TextView distance3;

  @NonNull
  public final EditText endPoint;

  @NonNull
  public final LinearLayout grp01;

  /**
   * line1, placeholder, v01 and v02 are typed plain View. Only View methods are available on them
   * without a cast, and a view of any class satisfies their lookup.
   */
  @NonNull
  public final View line1;

  /**
   * Typed as MapboxRouterView from the map module, so the view under R.id.mapView must be that
   * class or a subclass, or the cast at lookup fails.
   */
  @NonNull
  public final MapboxRouterView mapView;

  @NonNull
  public final View placeholder;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView startNavi;

  @NonNull
  public final EditText startPoint;

  @NonNull
  public final TextView time1;

  @NonNull
  public final TextView time2;

  @NonNull
  public final TextView time3;

  @NonNull
  public final RelativeLayout toptipsClick;

  @NonNull
  public final LinearLayout type1;

  @NonNull
  public final LinearLayout type2;

  /**
   * Only type2 and type3 have a matching RelativeLayout field (type2Grp and type3Grp). There is no
   * type1Grp lookup, so the layout need not contain one.
   */
  @NonNull
  public final RelativeLayout type2Grp;

  @NonNull
  public final LinearLayout type3;

  @NonNull
  public final RelativeLayout type3Grp;

  @NonNull
  public final LinearLayout typeGrp;

  @NonNull
  public final TextView typeName1;

  @NonNull
  public final TextView typeName2;

  @NonNull
  public final TextView typeName3;

  @NonNull
  public final View v01;

  @NonNull
  public final View v02;

  /**
   * Assigns all thirty references unchanged. The argument order must match the call in bind
   * exactly. Several neighbouring parameters share a type, such as distance1, distance2 and
   * distance3, so swapped arguments would still compile.
   */
  private ActivityRouterSetBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull ImageView changeAddress, @NonNull ConstraintLayout clOver,
      @NonNull TextView distance1, @NonNull TextView distance2, @NonNull TextView distance3,
      @NonNull EditText endPoint, @NonNull LinearLayout grp01, @NonNull View line1,
      @NonNull MapboxRouterView mapView, @NonNull View placeholder,
      @NonNull RecyclerView recyclerView, @NonNull TextView startNavi, @NonNull EditText startPoint,
      @NonNull TextView time1, @NonNull TextView time2, @NonNull TextView time3,
      @NonNull RelativeLayout toptipsClick, @NonNull LinearLayout type1,
      @NonNull LinearLayout type2, @NonNull RelativeLayout type2Grp, @NonNull LinearLayout type3,
      @NonNull RelativeLayout type3Grp, @NonNull LinearLayout typeGrp,
      @NonNull TextView typeName1, @NonNull TextView typeName2, @NonNull TextView typeName3,
      @NonNull View v01, @NonNull View v02) {
    this.rootView = rootView;
    this.back = back;
    this.changeAddress = changeAddress;
    this.clOver = clOver;
    this.distance1 = distance1;
    this.distance2 = distance2;
    this.distance3 = distance3;
    this.endPoint = endPoint;
    this.grp01 = grp01;
    this.line1 = line1;
    this.mapView = mapView;
    this.placeholder = placeholder;
    this.recyclerView = recyclerView;
    this.startNavi = startNavi;
    this.startPoint = startPoint;
    this.time1 = time1;
    this.time2 = time2;
    this.time3 = time3;
    this.toptipsClick = toptipsClick;
    this.type1 = type1;
    this.type2 = type2;
    this.type2Grp = type2Grp;
    this.type3 = type3;
    this.type3Grp = type3Grp;
    this.typeGrp = typeGrp;
    this.typeName1 = typeName1;
    this.typeName2 = typeName2;
    this.typeName3 = typeName3;
    this.v01 = v01;
    this.v02 = v02;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRouterSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRouterSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand. The inflater never attaches, parent only supplies layout params,
    // and addView runs before bind. A bind failure therefore leaves the root already inside
    // parent, and true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_router_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRouterSetBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.changeAddress;
      ImageView changeAddress = ViewBindings.findChildViewById(rootView, id);
      if (changeAddress == null) {
        break missingId;
      }

      // The layout id is cl_over, so a missing-view message names cl_over even though the field is
      // clOver.
      id = R.id.cl_over;
      ConstraintLayout clOver = ViewBindings.findChildViewById(rootView, id);
      if (clOver == null) {
        break missingId;
      }

      id = R.id.distance1;
      TextView distance1 = ViewBindings.findChildViewById(rootView, id);
      if (distance1 == null) {
        break missingId;
      }

      id = R.id.distance2;
      TextView distance2 = ViewBindings.findChildViewById(rootView, id);
      if (distance2 == null) {
        break missingId;
      }

      id = R.id.distance3;
      TextView distance3 = ViewBindings.findChildViewById(rootView, id);
      if (distance3 == null) {
        break missingId;
      }

      id = R.id.endPoint;
      EditText endPoint = ViewBindings.findChildViewById(rootView, id);
      if (endPoint == null) {
        break missingId;
      }

      id = R.id.grp01;
      LinearLayout grp01 = ViewBindings.findChildViewById(rootView, id);
      if (grp01 == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.mapView;
      // The assignment casts the found view to MapboxRouterView, so a different class under this
      // id throws ClassCastException here instead of producing the missing-view message.
      MapboxRouterView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.placeholder;
      View placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.startNavi;
      TextView startNavi = ViewBindings.findChildViewById(rootView, id);
      if (startNavi == null) {
        break missingId;
      }

      id = R.id.startPoint;
      EditText startPoint = ViewBindings.findChildViewById(rootView, id);
      if (startPoint == null) {
        break missingId;
      }

      id = R.id.time1;
      TextView time1 = ViewBindings.findChildViewById(rootView, id);
      if (time1 == null) {
        break missingId;
      }

      id = R.id.time2;
      TextView time2 = ViewBindings.findChildViewById(rootView, id);
      if (time2 == null) {
        break missingId;
      }

      id = R.id.time3;
      TextView time3 = ViewBindings.findChildViewById(rootView, id);
      if (time3 == null) {
        break missingId;
      }

      id = R.id.toptipsClick;
      RelativeLayout toptipsClick = ViewBindings.findChildViewById(rootView, id);
      if (toptipsClick == null) {
        break missingId;
      }

      id = R.id.type1;
      LinearLayout type1 = ViewBindings.findChildViewById(rootView, id);
      if (type1 == null) {
        break missingId;
      }

      id = R.id.type2;
      LinearLayout type2 = ViewBindings.findChildViewById(rootView, id);
      if (type2 == null) {
        break missingId;
      }

      id = R.id.type2Grp;
      // type2Grp is checked right after type2. The order has no effect on success, only on which
      // id is reported when several are absent.
      RelativeLayout type2Grp = ViewBindings.findChildViewById(rootView, id);
      if (type2Grp == null) {
        break missingId;
      }

      id = R.id.type3;
      LinearLayout type3 = ViewBindings.findChildViewById(rootView, id);
      if (type3 == null) {
        break missingId;
      }

      id = R.id.type3Grp;
      RelativeLayout type3Grp = ViewBindings.findChildViewById(rootView, id);
      if (type3Grp == null) {
        break missingId;
      }

      id = R.id.typeGrp;
      LinearLayout typeGrp = ViewBindings.findChildViewById(rootView, id);
      if (typeGrp == null) {
        break missingId;
      }

      id = R.id.typeName1;
      TextView typeName1 = ViewBindings.findChildViewById(rootView, id);
      if (typeName1 == null) {
        break missingId;
      }

      id = R.id.typeName2;
      TextView typeName2 = ViewBindings.findChildViewById(rootView, id);
      if (typeName2 == null) {
        break missingId;
      }

      id = R.id.typeName3;
      TextView typeName3 = ViewBindings.findChildViewById(rootView, id);
      if (typeName3 == null) {
        break missingId;
      }

      id = R.id.v01;
      // v01 and v02 are typed View, so their lookups can fail only when the view is absent, never
      // because of its class.
      View v01 = ViewBindings.findChildViewById(rootView, id);
      if (v01 == null) {
        break missingId;
      }

      id = R.id.v02;
      View v02 = ViewBindings.findChildViewById(rootView, id);
      if (v02 == null) {
        break missingId;
      }

      // Arguments follow declaration order. rootView is cast to LinearLayout only here, after all
      // twenty-nine lookups have passed.
      return new ActivityRouterSetBinding((LinearLayout) rootView, back, changeAddress, clOver,
          distance1, distance2, distance3, endPoint, grp01, line1, mapView, placeholder, recyclerView,
          startNavi, startPoint, time1, time2, time3, toptipsClick, type1, type2, type2Grp, type3,
          type3Grp, typeGrp, typeName1, typeName2, typeName3, v01, v02);
    }
    // Reports only the first absent id. Once that view exists in the layout, bind may still fail
    // on a later id in the order above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
