/*
 * Gives typed access to the robot item layout: the root ConstraintLayout, a BatteryView and a
 * status TextView. bind exposes the root twice, once through getRoot and once as backgroundView.
 * It then resolves the two children in order and throws with the first missing ID.
 */
package com.quameza.boosterpilot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quameza.boosterpilot.R;
import com.quameza.boosterpilot.ui.component.BatteryView;

public final class ViewGroupRobotItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as the root, not a separate child. A change made through either
   * reference affects the one view.
   */
  @NonNull
  public final ConstraintLayout backgroundView;

  @NonNull
  public final BatteryView batteryView;

  @NonNull
  public final TextView robotStatus;

  private ViewGroupRobotItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout backgroundView, @NonNull BatteryView batteryView,
      @NonNull TextView robotStatus) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.batteryView = batteryView;
    this.robotStatus = robotStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGroupRobotItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGroupRobotItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the layout root as the returned view. The parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.view_group_robot_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGroupRobotItemBinding bind(@NonNull View rootView) {
    int id;
    // The root cast in this block runs before any lookup, so a root of another type fails with
    // ClassCastException rather than the missing-ID error. id is always assigned before the first
    // break can run.
    missingId: {
      // The root layout itself serves as the background view.
      ConstraintLayout backgroundView = (ConstraintLayout) rootView;

      id = R.id.batteryView;
      BatteryView batteryView = ViewBindings.findChildViewById(rootView, id);
      if (batteryView == null) {
        break missingId;
      }

      id = R.id.robotStatus;
      TextView robotStatus = ViewBindings.findChildViewById(rootView, id);
      if (robotStatus == null) {
        break missingId;
      }

      return new ViewGroupRobotItemBinding((ConstraintLayout) rootView, backgroundView, batteryView,
          robotStatus);
    }
    // id names the last lookup tried. For example, it is robotStatus when the battery view was
    // found but the status text was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
