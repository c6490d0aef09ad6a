/*
 * Binds the views of the item_robot_info_list layout to typed final fields: a FrameLayout root
 * holding a battery view, error and offline indicator images, a robot image, a name label and a
 * selection background. Callers get an instance from inflate, which inflates the layout and then
 * calls bind, or by passing an already inflated root straight to bind. The constructor sets every
 * field once, and no field is reassigned after that.
 */
package com.quameza.boosterpilot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quameza.boosterpilot.R;
import com.quameza.boosterpilot.ui.component.BatteryView;

public final class ItemRobotInfoListBinding implements ViewBinding {
  /**
   * Same object that getRoot returns; typed as FrameLayout because bind casts the root to that
   * class.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BatteryView batteryView;

  @NonNull
  public final ImageView errorIndicator;

  @NonNull
  public final ImageView offlineIndicator;

  @NonNull
  public final ImageView robotImage;

  @NonNull
  public final TextView robotNameText;

  @NonNull
  public final ImageView selectedBg;

  private ItemRobotInfoListBinding(@NonNull FrameLayout rootView, @NonNull BatteryView batteryView,
      @NonNull ImageView errorIndicator, @NonNull ImageView offlineIndicator,
      @NonNull ImageView robotImage, @NonNull TextView robotNameText,
      @NonNull ImageView selectedBg) {
    this.rootView = rootView;
    this.batteryView = batteryView;
    this.errorIndicator = errorIndicator;
    this.offlineIndicator = offlineIndicator;
    this.robotImage = robotImage;
    this.robotNameText = robotNameText;
    this.selectedBg = selectedBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRobotInfoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRobotInfoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when a parent is given, so the parent only supplies
    // layout params for the root and attaching is left to addView below. parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_robot_info_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRobotInfoListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Views are looked up in field order. If batteryView is found but errorIndicator is not, id
    // still holds R.id.errorIndicator when the break happens, and the later views are never looked
    // up.
    missingId: {
      id = R.id.batteryView;
      BatteryView batteryView = ViewBindings.findChildViewById(rootView, id);
      if (batteryView == null) {
        break missingId;
      }

      id = R.id.errorIndicator;
      ImageView errorIndicator = ViewBindings.findChildViewById(rootView, id);
      if (errorIndicator == null) {
        break missingId;
      }

      id = R.id.offlineIndicator;
      ImageView offlineIndicator = ViewBindings.findChildViewById(rootView, id);
      if (offlineIndicator == null) {
        break missingId;
      }

      id = R.id.robotImage;
      ImageView robotImage = ViewBindings.findChildViewById(rootView, id);
      if (robotImage == null) {
        break missingId;
      }

      id = R.id.robotNameText;
      TextView robotNameText = ViewBindings.findChildViewById(rootView, id);
      if (robotNameText == null) {
        break missingId;
      }

      id = R.id.selectedBg;
      ImageView selectedBg = ViewBindings.findChildViewById(rootView, id);
      if (selectedBg == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a FrameLayout.
      return new ItemRobotInfoListBinding((FrameLayout) rootView, batteryView, errorIndicator,
          offlineIndicator, robotImage, robotNameText, selectedBg);
    }
    // Reached only after a break; the numeric id is turned into its full resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
