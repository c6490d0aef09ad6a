/*
 * Mirrors the head stick binding for the left stick layout: a FrameLayout root with the ImageViews
 * backgroundView, btnStick and direction. inflate builds R.layout.view_left_stick_controller_btn,
 * adds it to the parent if asked, and calls bind. bind checks the children in that order and
 * throws with the first missing ID, so a returned binding always has all three fields set.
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

public final class ViewLeftStickControllerBtnBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backgroundView;

  @NonNull
  public final ImageView btnStick;

  @NonNull
  public final ImageView direction;

  private ViewLeftStickControllerBtnBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView backgroundView, @NonNull ImageView btnStick, @NonNull ImageView direction) {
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

  @NonNull
  public static ViewLeftStickControllerBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLeftStickControllerBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_left_stick_controller_btn, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLeftStickControllerBtnBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run only under rootView, so these IDs, which the head stick layout shares, resolve
    // within this instance.
    missingId: {
      id = R.id.backgroundView;
      ImageView backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.btnStick;
      ImageView btnStick = ViewBindings.findChildViewById(rootView, id);
      if (btnStick == null) {
        break missingId;
      }

      id = R.id.direction;
      ImageView direction = ViewBindings.findChildViewById(rootView, id);
      if (direction == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ViewLeftStickControllerBtnBinding((FrameLayout) rootView, backgroundView, btnStick,
          direction);
    }
    // For example, if backgroundView and btnStick exist but direction does not, id still holds
    // R.id.direction here and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
