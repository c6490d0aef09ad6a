/*
 * Binds the inflated right-stick controller layout to typed references for its root FrameLayout
 * and its three ImageViews. inflate builds the view tree without attaching it, adds it to the
 * parent afterward only when asked, and then hands the tree to bind. bind looks up each child by
 * ID and fails fast if any one is absent. Callers then use getRoot to place the whole view.
 */
package com.quameza.boosterpilot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import com.quameza.boosterpilot.R;


public final class ViewRightStickControllerBtnBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backgroundView;

  @NonNull
  public final ImageView btnStick;

  @NonNull
  public final ImageView direction;

  private ViewRightStickControllerBtnBinding(@NonNull final FrameLayout rootView,
      @NonNull final ImageView backgroundView, @NonNull final ImageView btnStick,
      @NonNull final ImageView direction) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.btnStick = btnStick;
    this.direction = direction;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent, so the inflated tree is never attached.
   */
  public static ViewRightStickControllerBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewRightStickControllerBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the inflated root itself, so bind always
    // receives that root; a true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.view_right_stick_controller_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewRightStickControllerBtnBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves the ID of the first
    // missing view for the error message below.
    missingId: {
      id = R.id.backgroundView;
      ImageView backgroundView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.btnStick;
      ImageView btnStick = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnStick == null) {
        break missingId;
      }

      id = R.id.direction;
      ImageView direction = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (direction == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type fails with
      // ClassCastException.
      return new ViewRightStickControllerBtnBinding((FrameLayout) rootView, backgroundView,
          btnStick, direction);
    }
    // Missing-view path: the message is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(
        "Missing required view with ID: ".concat(missingId));
  }
}
