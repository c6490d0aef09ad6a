/*
 * Binds the item_three_column_robot layout to final fields: a ConstraintLayout root containing a
 * FrameLayout background, a robot image, a checked-state image and a name label. Instances come
 * from inflate, which inflates detached and hands the root to bind, or from bind alone on an
 * existing view. bind checks each child id in order and throws if any is absent.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quameza.boosterpilot.R;

public final class ItemThreeColumnRobotBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed FrameLayout, so the view with id backgroundView in the layout must be one; otherwise the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout backgroundView;

  @NonNull
  public final ImageView robotCheckedImg;

  @NonNull
  public final ImageView robotImg;

  @NonNull
  public final TextView robotName;

  private ItemThreeColumnRobotBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout backgroundView, @NonNull ImageView robotCheckedImg,
      @NonNull ImageView robotImg, @NonNull TextView robotName) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.robotCheckedImg = robotCheckedImg;
    this.robotImg = robotImg;
    this.robotName = robotName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemThreeColumnRobotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThreeColumnRobotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView after inflation rather than by the inflater, so the
    // returned binding always wraps the item root. parent must be non-null if attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_three_column_robot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThreeColumnRobotBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checks backgroundView, robotCheckedImg, robotImg and robotName in that order. A missing
    // robotImg gives a message naming robotImg even if robotName is also absent.
    missingId: {
      id = R.id.backgroundView;
      FrameLayout backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.robotCheckedImg;
      ImageView robotCheckedImg = ViewBindings.findChildViewById(rootView, id);
      if (robotCheckedImg == null) {
        break missingId;
      }

      id = R.id.robotImg;
      ImageView robotImg = ViewBindings.findChildViewById(rootView, id);
      if (robotImg == null) {
        break missingId;
      }

      id = R.id.robotName;
      TextView robotName = ViewBindings.findChildViewById(rootView, id);
      if (robotName == null) {
        break missingId;
      }

      return new ItemThreeColumnRobotBinding((ConstraintLayout) rootView, backgroundView,
          robotCheckedImg, robotImg, robotName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
