/*
 * Binds the robot-mode change dialog layout to typed fields for its close button, containers,
 * title, tip and slide views. inflate creates the view tree and hands its root to bind. bind
 * resolves each child by id and builds the instance only when every lookup has succeeded. The root
 * must be a ConstraintLayout, and getRoot returns it unchanged for use as the dialog's content.
 */
package com.quameza.boosterpilot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quameza.boosterpilot.R;
import com.quameza.boosterpilot.ui.component.FadeOutTextView;

public final class DialogChangeRobotModeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView changeRobotModeCloseBtn;

  @NonNull
  public final ConstraintLayout changeRobotModeContainer;

  @NonNull
  public final TextView changeRobotModeTitle;

  @NonNull
  public final ImageView changeRobotTipImage;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final FrameLayout slideContainer;

  @NonNull
  public final FadeOutTextView slideTip;

  @NonNull
  public final ImageView slideTipBtn;

  @NonNull
  public final LinearLayout slideTipContainer;

  @NonNull
  public final TextView switchingTip;

  /**
   * Reached only from bind, after all ten children have been found, so none of these fields can
   * hold null.
   */
  private DialogChangeRobotModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView changeRobotModeCloseBtn,
      @NonNull ConstraintLayout changeRobotModeContainer,
      @NonNull TextView changeRobotModeTitle, @NonNull ImageView changeRobotTipImage,
      @NonNull ImageView rightArrow, @NonNull FrameLayout slideContainer,
      @NonNull FadeOutTextView slideTip, @NonNull ImageView slideTipBtn,
      @NonNull LinearLayout slideTipContainer, @NonNull TextView switchingTip) {
    this.rootView = rootView;
    this.changeRobotModeCloseBtn = changeRobotModeCloseBtn;
    this.changeRobotModeContainer = changeRobotModeContainer;
    this.changeRobotModeTitle = changeRobotModeTitle;
    this.changeRobotTipImage = changeRobotTipImage;
    this.rightArrow = rightArrow;
    this.slideContainer = slideContainer;
    this.slideTip = slideTip;
    this.slideTipBtn = slideTipBtn;
    this.slideTipContainer = slideTipContainer;
    this.switchingTip = switchingTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The returned root is the same object bind was given, not a copy or wrapper.
    return rootView;
  }

  @NonNull
  public static DialogChangeRobotModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach. The root then carries no parent-derived layout
    // params until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangeRobotModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; attaching is done explicitly below, and only when the
    // flag asks for it. That explicit attach needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_change_robot_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangeRobotModeBinding bind(@NonNull View rootView) {
    // Looks up each required child view and stops at the first one that is missing.
    int id;
    // Lookups run in a fixed order, and the first miss ends the block. If both slideTip and
    // switchingTip are absent, the error names slideTip because it is checked first.
    missingId: {
      id = R.id.changeRobotModeCloseBtn;
      ImageView changeRobotModeCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (changeRobotModeCloseBtn == null) {
        break missingId;
      }

      id = R.id.changeRobotModeContainer;
      ConstraintLayout changeRobotModeContainer = ViewBindings.findChildViewById(rootView, id);
      if (changeRobotModeContainer == null) {
        break missingId;
      }

      id = R.id.changeRobotModeTitle;
      TextView changeRobotModeTitle = ViewBindings.findChildViewById(rootView, id);
      if (changeRobotModeTitle == null) {
        break missingId;
      }

      id = R.id.changeRobotTipImage;
      ImageView changeRobotTipImage = ViewBindings.findChildViewById(rootView, id);
      if (changeRobotTipImage == null) {
        break missingId;
      }

      id = R.id.rightArrow;
      ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.slideContainer;
      FrameLayout slideContainer = ViewBindings.findChildViewById(rootView, id);
      if (slideContainer == null) {
        break missingId;
      }

      id = R.id.slideTip;
      // The generic lookup casts to the declared type at this assignment. A view with this id but
      // a different class therefore throws ClassCastException rather than reporting a missing
      // view.
      FadeOutTextView slideTip = ViewBindings.findChildViewById(rootView, id);
      if (slideTip == null) {
        break missingId;
      }

      id = R.id.slideTipBtn;
      ImageView slideTipBtn = ViewBindings.findChildViewById(rootView, id);
      if (slideTipBtn == null) {
        break missingId;
      }

      id = R.id.slideTipContainer;
      LinearLayout slideTipContainer = ViewBindings.findChildViewById(rootView, id);
      if (slideTipContainer == null) {
        break missingId;
      }

      id = R.id.switchingTip;
      TextView switchingTip = ViewBindings.findChildViewById(rootView, id);
      if (switchingTip == null) {
        break missingId;
      }

      // The constructor receives the root cast to ConstraintLayout. A root of another type fails
      // here after all the child lookups have passed.
      return new DialogChangeRobotModeBinding((ConstraintLayout) rootView, changeRobotModeCloseBtn,
          changeRobotModeContainer, changeRobotModeTitle, changeRobotTipImage, rightArrow,
          slideContainer, slideTip, slideTipBtn, slideTipContainer, switchingTip);
    }
    // Runs only when the labelled block was left by a break, so id names the child that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
