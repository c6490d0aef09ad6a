/*
 * Holds the three ImageViews of the head stick control layout under a FrameLayout root. inflate
 * builds R.layout.view_head_stick_controller_btn and passes the root to bind. bind finds
 * backgroundView, btnStick and direction in that order and throws with the first missing ID. The
 * left stick binding uses the same three IDs, but each lookup is scoped to its own binding's root,
 * so the two layouts do not collide.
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

public final class ViewHeadStickControllerBtnBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backgroundView;

  @NonNull
  public final ImageView btnStick;

  @NonNull
  public final ImageView direction;

  private ViewHeadStickControllerBtnBinding(@NonNull FrameLayout rootView,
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
  public static ViewHeadStickControllerBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHeadStickControllerBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params. Attaching, if requested, happens through addView
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_head_stick_controller_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHeadStickControllerBtnBinding bind(@NonNull View rootView) {
    int id;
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

      // Requires a FrameLayout root; any other root type throws ClassCastException at this cast.
      return new ViewHeadStickControllerBtnBinding((FrameLayout) rootView, backgroundView, btnStick,
          direction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
