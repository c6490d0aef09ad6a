/*
 * Binds the control-screen layout to typed view references, so callers do not repeat ID lookups.
 * Either inflate overload builds R.layout.view_control and hands its root to bind. bind resolves
 * six required children in a fixed order and builds a holder whose fields cannot be reassigned.
 * bind can also be called directly on a root that was already inflated. A missing child stops
 * construction with a NullPointerException naming the first absent ID, so a caller never receives
 * a binding with a null field.
 */
package com.quameza.boosterpilot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quameza.boosterpilot.R;
import com.quameza.boosterpilot.ui.component.ModeSwitchBar;
import com.quameza.boosterpilot.ui.component.maincontrol.HeadStickControllerBtn;
import com.quameza.boosterpilot.ui.component.maincontrol.LeftStickControllerBtn;
import com.quameza.boosterpilot.ui.component.maincontrol.RightStickControllerBtn;

public final class ViewControlBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it as a ConstraintLayout, so
   * callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView actionComposeView;

  @NonNull
  public final LinearLayout flRvContainer;

  @NonNull
  public final HeadStickControllerBtn headStickControllerBtn;

  @NonNull
  public final LeftStickControllerBtn leftStickControllerBtn;

  @NonNull
  public final ModeSwitchBar modeSwitchBar;

  @NonNull
  public final RightStickControllerBtn rightStickControllerBtn;

  private ViewControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView actionComposeView, @NonNull LinearLayout flRvContainer,
      @NonNull HeadStickControllerBtn headStickControllerBtn,
      @NonNull LeftStickControllerBtn leftStickControllerBtn, @NonNull ModeSwitchBar modeSwitchBar,
      @NonNull RightStickControllerBtn rightStickControllerBtn) {
    this.rootView = rootView;
    this.actionComposeView = actionComposeView;
    this.flRvContainer = flRvContainer;
    this.headStickControllerBtn = headStickControllerBtn;
    this.leftStickControllerBtn = leftStickControllerBtn;
    this.modeSwitchBar = modeSwitchBar;
    this.rightStickControllerBtn = rightStickControllerBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewControlBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater creates no layout params for the root, so a caller that adds
    // getRoot() somewhere later must supply its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always runs with attachToParent false, so the returned View is the layout's own
    // root and not the parent. The parent is still passed so the inflater can build matching
    // layout params. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.view_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewControlBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up. After a break it is left set to the first child that
    // was not found, and the error message reports that ID.
    int id;
    missingId: {
      id = R.id.actionComposeView;
      ComposeView actionComposeView = ViewBindings.findChildViewById(rootView, id);
      if (actionComposeView == null) {
        break missingId;
      }

      id = R.id.fl_rv_container;
      LinearLayout flRvContainer = ViewBindings.findChildViewById(rootView, id);
      if (flRvContainer == null) {
        break missingId;
      }

      id = R.id.headStickControllerBtn;
      HeadStickControllerBtn headStickControllerBtn = ViewBindings.findChildViewById(rootView, id);
      if (headStickControllerBtn == null) {
        break missingId;
      }

      id = R.id.leftStickControllerBtn;
      LeftStickControllerBtn leftStickControllerBtn = ViewBindings.findChildViewById(rootView, id);
      if (leftStickControllerBtn == null) {
        break missingId;
      }

      id = R.id.mode_switch_bar;
      ModeSwitchBar modeSwitchBar = ViewBindings.findChildViewById(rootView, id);
      if (modeSwitchBar == null) {
        break missingId;
      }

      id = R.id.rightStickControllerBtn;
      RightStickControllerBtn rightStickControllerBtn = ViewBindings.findChildViewById(rootView, id);
      if (rightStickControllerBtn == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout. Any other root type fails at this cast with
      // ClassCastException, but only after all six lookups have succeeded.
      return new ViewControlBinding((ConstraintLayout) rootView, actionComposeView, flRvContainer,
          headStickControllerBtn, leftStickControllerBtn, modeSwitchBar, rightStickControllerBtn);
    }
    // Resolves to a name such as "com.quameza.boosterpilot:id/fl_rv_container" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps every public field non-null, as the @NonNull annotations promise.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
