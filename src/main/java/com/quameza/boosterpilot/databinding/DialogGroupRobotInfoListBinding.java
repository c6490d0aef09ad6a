/*
 * Wraps dialog_group_robot_info_list: a FrameLayout root holding a close icon, a title, a
 * RecyclerView and content and background views. bind resolves the five children by ID and throws
 * on the first one missing. Both inflate overloads route through bind, so every field is set once
 * and is non-null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import com.quameza.boosterpilot.R;


public final class DialogGroupRobotInfoListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  /**
   * Handed back as found; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView devicesRecyclerViw;

  @NonNull
  public final LinearLayout dialogContent;

  /**
   * Typed as plain View, so bind accepts any widget under rightBackground without a cast.
   */
  @NonNull
  public final View rightBackground;

  @NonNull
  public final TextView titleTv;

  private DialogGroupRobotInfoListBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView closeBtn, @NonNull RecyclerView devicesRecyclerViw,
      @NonNull LinearLayout dialogContent, @NonNull View rightBackground,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.devicesRecyclerViw = devicesRecyclerViw;
    this.dialogContent = dialogContent;
    this.rightBackground = rightBackground;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGroupRobotInfoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent for layout params without attaching; the root is added by hand only
   * when attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static DialogGroupRobotInfoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_group_robot_info_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups go closeBtn, devicesRecyclerViw, dialogContent, rightBackground, titleTv. If both
   * devicesRecyclerViw and titleTv are absent, the error names devicesRecyclerViw because it is
   * checked earlier.
   */
  @NonNull
  public static DialogGroupRobotInfoListBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.closeBtn;
      ImageView closeBtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.devicesRecyclerViw;
      RecyclerView devicesRecyclerViw = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (devicesRecyclerViw == null) {
        break missingId;
      }

      id = R.id.dialogContent;
      LinearLayout dialogContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (dialogContent == null) {
        break missingId;
      }

      id = R.id.rightBackground;
      View rightBackground = ViewBindings.findChildViewById(rootView, id);
      if (rightBackground == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root cast comes after every lookup, so a root of the wrong type fails here with a
      // ClassCastException rather than a missing-view error.
      return new DialogGroupRobotInfoListBinding((FrameLayout) rootView, closeBtn,
          devicesRecyclerViw, dialogContent, rightBackground, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
