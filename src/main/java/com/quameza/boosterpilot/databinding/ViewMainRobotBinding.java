/*
 * Wraps the main robot screen's view tree and holds typed references to its logo, toast,
 * camera-closed views, control view, disconnect text, background image and GL surface. Both
 * inflate overloads end in bind, and bind can also be called on a tree that already exists. bind
 * looks up all nine children under the root and builds the holder only when every lookup succeeds;
 * otherwise it throws, naming the first id it could not find.
 */
package com.quameza.boosterpilot.databinding;

import android.opengl.GLSurfaceView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quameza.boosterpilot.R;
import com.quameza.boosterpilot.ui.component.BoosterToast;
import com.quameza.boosterpilot.ui.component.maincontrol.ControlView;

/**
 * Every reference is final and set once in the private constructor, so an instance comes only from
 * bind and holds no null view.
 */
public final class ViewMainRobotBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView boosterLogoImg;

  @NonNull
  public final BoosterToast boosterToast;

  @NonNull
  public final ImageView cameraClosedIcon;

  @NonNull
  public final LinearLayout cameraClosedStateView;

  @NonNull
  public final TextView cameraClosedText;

  @NonNull
  public final ControlView controlView;

  @NonNull
  public final TextView disconnectStateText;

  @NonNull
  public final ImageView mainBackgroundImageView;

  /**
   * Typed as GLSurfaceView, so bind fails with a ClassCastException if the layout puts another
   * view class under stream_view.
   */
  @NonNull
  public final GLSurfaceView streamView;

  private ViewMainRobotBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView boosterLogoImg, @NonNull BoosterToast boosterToast,
      @NonNull ImageView cameraClosedIcon, @NonNull LinearLayout cameraClosedStateView,
      @NonNull TextView cameraClosedText, @NonNull ControlView controlView,
      @NonNull TextView disconnectStateText, @NonNull ImageView mainBackgroundImageView,
      @NonNull GLSurfaceView streamView) {
    this.rootView = rootView;
    this.boosterLogoImg = boosterLogoImg;
    this.boosterToast = boosterToast;
    this.cameraClosedIcon = cameraClosedIcon;
    this.cameraClosedStateView = cameraClosedStateView;
    this.cameraClosedText = cameraClosedText;
    this.controlView = controlView;
    this.disconnectStateText = disconnectStateText;
    this.mainBackgroundImageView = mainBackgroundImageView;
    this.streamView = streamView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMainRobotBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMainRobotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding by hand below lets the parent supply layout params while
    // attachToParent alone decides attachment; callers passing true must supply a non-null parent.
    View root = inflater.inflate(R.layout.view_main_robot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attachment, so a missing child still throws even though the root has
    // already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static ViewMainRobotBinding bind(@NonNull View rootView) {
    // Any missing child breaks out to the error below with its id.
    int id;
    missingId: {
      // Children are checked in declaration order, and id holds the one being checked, so the
      // error names the first missing view. For example, if the logo and toast exist but
      // cameraClosedIcon does not, the message names cameraClosedIcon.
      id = R.id.booster_logo_img;
      // findChildViewById searches the root's descendants, and its result is cast to the declared
      // type, so a view with this id but another class throws ClassCastException instead of taking
      // the null path.
      ImageView boosterLogoImg = ViewBindings.findChildViewById(rootView, id);
      if (boosterLogoImg == null) {
        break missingId;
      }

      id = R.id.booster_toast;
      BoosterToast boosterToast = ViewBindings.findChildViewById(rootView, id);
      if (boosterToast == null) {
        break missingId;
      }

      id = R.id.cameraClosedIcon;
      ImageView cameraClosedIcon = ViewBindings.findChildViewById(rootView, id);
      if (cameraClosedIcon == null) {
        break missingId;
      }

      id = R.id.cameraClosedStateView;
      LinearLayout cameraClosedStateView = ViewBindings.findChildViewById(rootView, id);
      if (cameraClosedStateView == null) {
        break missingId;
      }

      id = R.id.cameraClosedText;
      TextView cameraClosedText = ViewBindings.findChildViewById(rootView, id);
      if (cameraClosedText == null) {
        break missingId;
      }

      id = R.id.control_view;
      ControlView controlView = ViewBindings.findChildViewById(rootView, id);
      if (controlView == null) {
        break missingId;
      }

      id = R.id.disconnect_state_text;
      TextView disconnectStateText = ViewBindings.findChildViewById(rootView, id);
      if (disconnectStateText == null) {
        break missingId;
      }

      id = R.id.mainBackgroundImageView;
      ImageView mainBackgroundImageView = ViewBindings.findChildViewById(rootView, id);
      if (mainBackgroundImageView == null) {
        break missingId;
      }

      id = R.id.stream_view;
      GLSurfaceView streamView = ViewBindings.findChildViewById(rootView, id);
      if (streamView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root class throws
      // here even after every child was found.
      return new ViewMainRobotBinding((ConstraintLayout) rootView, boosterLogoImg, boosterToast,
          cameraClosedIcon, cameraClosedStateView, cameraClosedText, controlView,
          disconnectStateText, mainBackgroundImageView, streamView);
    }
    // getResourceName turns the numeric id into its package, type and entry name, so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
