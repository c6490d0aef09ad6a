/*
 * Gives typed access to the views of the activity_agent_manager_v2 layout: a FrameLayout root
 * holding a RecyclerView, an ImageView, a ConstraintLayout, a FrameLayout and a TextView. Both
 * inflate overloads build the view tree and pass it to bind. bind looks up each required id under
 * the root and either builds the binding or throws. A returned instance therefore has all five
 * child fields set, and getRoot hands back the inflated FrameLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quameza.boosterpilot.R;

public final class ActivityAgentManagerV2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView agentsContainer;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FrameLayout progressBarContainer;

  @NonNull
  public final TextView title;

  private ActivityAgentManagerV2Binding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView agentsContainer, @NonNull ImageView closeBtn,
      @NonNull ConstraintLayout container, @NonNull FrameLayout progressBarContainer,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.agentsContainer = agentsContainer;
    this.closeBtn = closeBtn;
    this.container = container;
    this.progressBarContainer = progressBarContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAgentManagerV2Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no LayoutParams from a parent, so its own layout_
    // attributes have no effect until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgentManagerV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies LayoutParams for the root.
    // Attaching, when asked, happens on the next line, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_agent_manager_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAgentManagerV2Binding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id holding the first missing
    // view. For example, if agentsContainer is found but closeBtn is not, id equals R.id.closeBtn
    // when control reaches the throw.
    missingId: {
      id = R.id.agentsContainer;
      RecyclerView agentsContainer = ViewBindings.findChildViewById(rootView, id);
      if (agentsContainer == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.progressBarContainer;
      FrameLayout progressBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressBarContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a FrameLayout, such as the root of a
      // different layout.
      return new ActivityAgentManagerV2Binding((FrameLayout) rootView, agentsContainer, closeBtn,
          container, progressBarContainer, title);
    }
    // getResourceName turns the int id back into its full name for the message, in the form
    // package:id/closeBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
