/*
 * Holds typed references to the views of the activity_group_control layout, whose root is a
 * ConstraintLayout with eleven required children: agent header views, a close icon, a ComposeView
 * host, a GroupControlView, a damp button and divider, a RobotsGirdView, a timer icon and a tip
 * label. inflate builds the view tree and passes its root to bind, and bind can also be called on
 * an existing tree. An instance is created only after bind has found every child, so none of the
 * public fields is null.
 */
package com.quameza.boosterpilot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import com.quameza.boosterpilot.R;
import com.quameza.boosterpilot.features.group.control.GroupControlView;
import com.quameza.boosterpilot.features.group.control.ui.RobotsGirdView;


public final class ActivityGroupControlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout agentContainer;

  @NonNull
  public final ImageView agentLogo;

  @NonNull
  public final TextView agentName;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ComposeView commandDelayDialogHost;

  @NonNull
  public final GroupControlView controlView;

  @NonNull
  public final LinearLayout dampBtn;

  @NonNull
  public final View dampDivider;

  @NonNull
  public final RobotsGirdView robotsGridView;

  @NonNull
  public final ImageView timer;

  @NonNull
  public final TextView tip;

  /**
   * Private so that bind is the only caller, and bind passes in only views it has already checked
   * for null.
   */
  private ActivityGroupControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout agentContainer, @NonNull ImageView agentLogo,
      @NonNull TextView agentName, @NonNull ImageView close,
      @NonNull ComposeView commandDelayDialogHost, @NonNull GroupControlView controlView,
      @NonNull LinearLayout dampBtn, @NonNull View dampDivider,
      @NonNull RobotsGirdView robotsGridView, @NonNull ImageView timer, @NonNull TextView tip) {
    this.rootView = rootView;
    this.agentContainer = agentContainer;
    this.agentLogo = agentLogo;
    this.agentName = agentName;
    this.close = close;
    this.commandDelayDialogHost = commandDelayDialogHost;
    this.controlView = controlView;
    this.dampBtn = dampBtn;
    this.dampDivider = dampDivider;
    this.robotsGridView = robotsGridView;
    this.timer = timer;
    this.tip = tip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent lets the inflater derive layout params for the root from that container.
    // Passing false keeps the root detached, so inflate returns the layout root itself instead of
    // parent, which is the view bind must receive.
    View root = inflater.inflate(R.layout.activity_group_control, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it; the
    // one-argument inflate passes false and never reaches this.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupControlBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      // id is set before each lookup so that it still names the failing view after a break. If
      // agentLogo were absent, agentContainer would be found, the second lookup would break with
      // id equal to R.id.agentLogo, and the nine views after it would not be searched.
      id = R.id.agentContainer;
      LinearLayout agentContainer = ViewBindings.findChildViewById(rootView, id);
      if (agentContainer == null) {
        break missingId;
      }

      id = R.id.agentLogo;
      ImageView agentLogo = ViewBindings.findChildViewById(rootView, id);
      if (agentLogo == null) {
        break missingId;
      }

      id = R.id.agentName;
      TextView agentName = ViewBindings.findChildViewById(rootView, id);
      if (agentName == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.commandDelayDialogHost;
      ComposeView commandDelayDialogHost = ViewBindings.findChildViewById(rootView, id);
      if (commandDelayDialogHost == null) {
        break missingId;
      }

      id = R.id.controlView;
      GroupControlView controlView = ViewBindings.findChildViewById(rootView, id);
      if (controlView == null) {
        break missingId;
      }

      id = R.id.dampBtn;
      LinearLayout dampBtn = ViewBindings.findChildViewById(rootView, id);
      if (dampBtn == null) {
        break missingId;
      }

      id = R.id.dampDivider;
      View dampDivider = ViewBindings.findChildViewById(rootView, id);
      if (dampDivider == null) {
        break missingId;
      }

      id = R.id.robotsGridView;
      RobotsGirdView robotsGridView = ViewBindings.findChildViewById(rootView, id);
      if (robotsGridView == null) {
        break missingId;
      }

      id = R.id.timer;
      ImageView timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      return new ActivityGroupControlBinding((ConstraintLayout) rootView, agentContainer,
          agentLogo, agentName, close, commandDelayDialogHost, controlView, dampBtn, dampDivider,
          robotsGridView, timer, tip);
    }
    // Reached only by a break; getResourceName turns the numeric id into a full name of the form
    // package:id/entry for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
