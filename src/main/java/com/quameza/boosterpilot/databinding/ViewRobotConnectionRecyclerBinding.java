/*
 * Turns the view_robot_connection_recycler layout, a FrameLayout root around one RecyclerView,
 * into a binding object. inflate builds the tree and passes it to bind. bind looks up the
 * RecyclerView by id and throws if it is absent. Otherwise it returns a binding that exposes the
 * list and, through getRoot, the frame.
 */
package com.quameza.boosterpilot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quameza.boosterpilot.R;

public final class ViewRobotConnectionRecyclerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView robotConnectionRecyclerView;

  private ViewRobotConnectionRecyclerBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView robotConnectionRecyclerView) {
    this.rootView = rootView;
    this.robotConnectionRecyclerView = robotConnectionRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRobotConnectionRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRobotConnectionRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params, since attachToRoot is false.
    // attachToParent then controls the separate addView call, and parent must be non-null if it is
    // true.
    View root = inflater.inflate(R.layout.view_robot_connection_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRobotConnectionRecyclerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.robot_connection_recycler_view;
      // The result of the generic lookup is cast to RecyclerView at this assignment. A view of
      // another class under this id throws ClassCastException, not the missing-view exception.
      RecyclerView robotConnectionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (robotConnectionRecyclerView == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new ViewRobotConnectionRecyclerBinding((FrameLayout) rootView,
          robotConnectionRecyclerView);
    }
    // This line is reached only when robot_connection_recycler_view is absent, because that is the
    // one id checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
