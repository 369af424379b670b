/*
 * Binds a title bar layout that exposes only a back image and right-hand text, with no title view.
 * inflate creates the view tree and bind checks the two children in order, back first, so the
 * error names back when both are absent. The root must be a ConstraintLayout because bind casts it
 * when building the binding.
 */
package com.bralalor.ridesync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalor.ridesync.R;

public final class ViewTitlebarText2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView rightTxt;

  private ViewTitlebarText2Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull TextView rightTxt) {
    this.rootView = rootView;
    this.back = back;
    this.rightTxt = rightTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTitlebarText2Binding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflater has no parent to generate layout params from, so the root
    // element's layout attributes are dropped until it is added to some parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTitlebarText2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_titlebar_text2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTitlebarText2Binding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.rightTxt;
      // ViewBindings.findChildViewById searches the root's descendants, not the root itself, so a
      // rightTxt id placed on the root would not be found.
      TextView rightTxt = ViewBindings.findChildViewById(rootView, id);
      if (rightTxt == null) {
        break missingId;
      }

      return new ViewTitlebarText2Binding((ConstraintLayout) rootView, back, rightTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
