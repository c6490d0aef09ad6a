/*
 * Binds the activity_orth_recording layout to typed, final view references, so calling code can
 * reach each view without its own id lookups. Either inflate overload builds the view tree and
 * hands its root to bind. bind resolves twenty-one required child views in a fixed order and stops
 * at the first one it cannot find. Only bind calls the private constructor, so an instance exists
 * only when every required view was found. getRoot returns the top-level ConstraintLayout, which
 * the container field also points to.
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
import com.quameza.boosterpilot.features.main.robotcontrol.widget.TransparentRoundCircularProgress;
import com.quameza.boosterpilot.features.orchestration.recording.CountdownView;
import com.quameza.boosterpilot.ui.component.ModeSwitchBar;

public final class ActivityOrthRecordingBinding implements ViewBinding {
  /**
   * Top-level view of the inflated layout; the same object is exposed through the container field
   * and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bodyAngleAxis;

  @NonNull
  public final ImageView bodyAngleAxisLeft;

  /**
   * Not searched for like the other fields: bind fills it by casting the root view itself, so it
   * is the same ConstraintLayout as rootView.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView headPitch;

  @NonNull
  public final TextView headYaw;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView leftArm1;

  @NonNull
  public final TextView leftArm2;

  @NonNull
  public final TextView leftArm3;

  @NonNull
  public final TextView leftArm4;

  @NonNull
  public final LinearLayout llContainerLeft;

  @NonNull
  public final LinearLayout llContainerRight;

  @NonNull
  public final ModeSwitchBar modeSwitchBar;

  @NonNull
  public final CountdownView recordCountdown;

  @NonNull
  public final ImageView recordInit;

  @NonNull
  public final ImageView recordOngoing;

  @NonNull
  public final TransparentRoundCircularProgress recordingCircle;

  @NonNull
  public final TextView rightArm1;

  @NonNull
  public final TextView rightArm2;

  @NonNull
  public final TextView rightArm3;

  @NonNull
  public final TextView rightArm4;

  @NonNull
  public final FrameLayout robotContainer;

  /**
   * Private, so bind is the only way to build a binding; it stores each reference without checks
   * and relies on bind to have rejected nulls.
   */
  private ActivityOrthRecordingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bodyAngleAxis, @NonNull ImageView bodyAngleAxisLeft,
      @NonNull ConstraintLayout container, @NonNull TextView headPitch, @NonNull TextView headYaw,
      @NonNull TextView hintText, @NonNull TextView leftArm1, @NonNull TextView leftArm2,
      @NonNull TextView leftArm3, @NonNull TextView leftArm4, @NonNull LinearLayout llContainerLeft,
      @NonNull LinearLayout llContainerRight, @NonNull ModeSwitchBar modeSwitchBar,
      @NonNull CountdownView recordCountdown, @NonNull ImageView recordInit,
      @NonNull ImageView recordOngoing,
      @NonNull TransparentRoundCircularProgress recordingCircle, @NonNull TextView rightArm1,
      @NonNull TextView rightArm2, @NonNull TextView rightArm3, @NonNull TextView rightArm4,
      @NonNull FrameLayout robotContainer) {
    this.rootView = rootView;
    this.bodyAngleAxis = bodyAngleAxis;
    this.bodyAngleAxisLeft = bodyAngleAxisLeft;
    this.container = container;
    this.headPitch = headPitch;
    this.headYaw = headYaw;
    this.hintText = hintText;
    this.leftArm1 = leftArm1;
    this.leftArm2 = leftArm2;
    this.leftArm3 = leftArm3;
    this.leftArm4 = leftArm4;
    this.llContainerLeft = llContainerLeft;
    this.llContainerRight = llContainerRight;
    this.modeSwitchBar = modeSwitchBar;
    this.recordCountdown = recordCountdown;
    this.recordInit = recordInit;
    this.recordOngoing = recordOngoing;
    this.recordingCircle = recordingCircle;
    this.rightArm1 = rightArm1;
    this.rightArm2 = rightArm2;
    this.rightArm3 = rightArm3;
    this.rightArm4 = rightArm4;
    this.robotContainer = robotContainer;
  }

  /**
   * Returns the same ConstraintLayout that bind received, which is the root the ViewBinding
   * interface asks for.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Form with no parent: the root is inflated without layout params from a parent and is left
   * unattached.
   */
  @NonNull
  public static ActivityOrthRecordingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because addView is
   * called on it directly.
   */
  @NonNull
  public static ActivityOrthRecordingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. Passing parent still lets the root's layout
    // params be generated from it. Attaching separately below means the view returned here is the
    // layout's own root rather than parent.
    View root = inflater.inflate(R.layout.activity_orth_recording, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment, so a missing view throws only after the root has already
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityOrthRecordingBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which names it in the exception.
    int id;
    // id is set before each lookup, so on a break it holds exactly the view that was missing.
    // Because the checks run in this order, a layout missing several views reports only the
    // earliest, starting with bodyAngleAxis.
    missingId: {
      id = R.id.bodyAngleAxis;
      // findChildViewById searches the root's descendants but not the root itself. Its generic
      // result is cast to the declared type, so a view with the right id but another class throws
      // ClassCastException instead of taking the break.
      ImageView bodyAngleAxis = ViewBindings.findChildViewById(rootView, id);
      if (bodyAngleAxis == null) {
        break missingId;
      }

      id = R.id.bodyAngleAxisLeft;
      ImageView bodyAngleAxisLeft = ViewBindings.findChildViewById(rootView, id);
      if (bodyAngleAxisLeft == null) {
        break missingId;
      }

      // The root is cast rather than searched. A root that is not a ConstraintLayout throws
      // ClassCastException here, after the first two lookups have already passed.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.head_pitch;
      TextView headPitch = ViewBindings.findChildViewById(rootView, id);
      if (headPitch == null) {
        break missingId;
      }

      id = R.id.head_yaw;
      TextView headYaw = ViewBindings.findChildViewById(rootView, id);
      if (headYaw == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.left_arm1;
      TextView leftArm1 = ViewBindings.findChildViewById(rootView, id);
      if (leftArm1 == null) {
        break missingId;
      }

      id = R.id.left_arm2;
      TextView leftArm2 = ViewBindings.findChildViewById(rootView, id);
      if (leftArm2 == null) {
        break missingId;
      }

      id = R.id.left_arm3;
      TextView leftArm3 = ViewBindings.findChildViewById(rootView, id);
      if (leftArm3 == null) {
        break missingId;
      }

      id = R.id.left_arm4;
      TextView leftArm4 = ViewBindings.findChildViewById(rootView, id);
      if (leftArm4 == null) {
        break missingId;
      }

      id = R.id.ll_container_left;
      LinearLayout llContainerLeft = ViewBindings.findChildViewById(rootView, id);
      if (llContainerLeft == null) {
        break missingId;
      }

      id = R.id.ll_container_right;
      LinearLayout llContainerRight = ViewBindings.findChildViewById(rootView, id);
      if (llContainerRight == null) {
        break missingId;
      }

      id = R.id.mode_switch_bar;
      ModeSwitchBar modeSwitchBar = ViewBindings.findChildViewById(rootView, id);
      if (modeSwitchBar == null) {
        break missingId;
      }

      id = R.id.record_countdown;
      CountdownView recordCountdown = ViewBindings.findChildViewById(rootView, id);
      if (recordCountdown == null) {
        break missingId;
      }

      id = R.id.record_init;
      ImageView recordInit = ViewBindings.findChildViewById(rootView, id);
      if (recordInit == null) {
        break missingId;
      }

      id = R.id.record_ongoing;
      ImageView recordOngoing = ViewBindings.findChildViewById(rootView, id);
      if (recordOngoing == null) {
        break missingId;
      }

      id = R.id.recording_circle;
      TransparentRoundCircularProgress recordingCircle = ViewBindings.findChildViewById(rootView, id);
      if (recordingCircle == null) {
        break missingId;
      }

      id = R.id.right_arm1;
      TextView rightArm1 = ViewBindings.findChildViewById(rootView, id);
      if (rightArm1 == null) {
        break missingId;
      }

      id = R.id.right_arm2;
      TextView rightArm2 = ViewBindings.findChildViewById(rootView, id);
      if (rightArm2 == null) {
        break missingId;
      }

      id = R.id.right_arm3;
      TextView rightArm3 = ViewBindings.findChildViewById(rootView, id);
      if (rightArm3 == null) {
        break missingId;
      }

      id = R.id.right_arm4;
      TextView rightArm4 = ViewBindings.findChildViewById(rootView, id);
      if (rightArm4 == null) {
        break missingId;
      }

      id = R.id.robot_container;
      FrameLayout robotContainer = ViewBindings.findChildViewById(rootView, id);
      if (robotContainer == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups found their views. The root is cast again for the
      // rootView parameter, so rootView and container receive the same object.
      return new ActivityOrthRecordingBinding((ConstraintLayout) rootView, bodyAngleAxis,
          bodyAngleAxisLeft, container, headPitch, headYaw, hintText, leftArm1, leftArm2, leftArm3,
          leftArm4, llContainerLeft, llContainerRight, modeSwitchBar, recordCountdown, recordInit,
          recordOngoing, recordingCircle, rightArm1, rightArm2, rightArm3, rightArm4,
          robotContainer);
    }
    // getResourceName turns the numeric id into its package:type/entry form. For example, a
    // missing head_pitch gives a name ending in id/head_pitch.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, which the @NonNull return of
    // bind rules out.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
