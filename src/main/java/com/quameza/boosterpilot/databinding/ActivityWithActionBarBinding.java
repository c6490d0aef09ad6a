/*
 * Inflates the activity_with_action_bar layout, or wraps a view already inflated from it, and
 * exposes the root and four other views as typed, non-null fields. Both inflate overloads end in
 * bind, which looks up each child by id under the root and builds the object only when every
 * lookup succeeds; otherwise it throws. The fields are final and set once in the private
 * constructor, so an instance keeps pointing at the tree it was bound to.
 */
package com.quameza.boosterpilot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quameza.boosterpilot.R;
import com.quameza.boosterpilot.ui.component.BoosterActionBar;
import com.quameza.boosterpilot.ui.component.LoadingView;

public final class ActivityWithActionBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BoosterActionBar actionBar;

  @NonNull
  public final ConstraintLayout activityRoot;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final LoadingView progressBar;

  @NonNull
  public final FrameLayout progressBarContainer;

  private ActivityWithActionBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull BoosterActionBar actionBar, @NonNull ConstraintLayout activityRoot,
      @NonNull FrameLayout contentFrame, @NonNull LoadingView progressBar,
      @NonNull FrameLayout progressBarContainer) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.activityRoot = activityRoot;
    this.contentFrame = contentFrame;
    this.progressBar = progressBar;
    this.progressBarContainer = progressBarContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWithActionBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params from it, while attaching is left to the
    // next step; attachToParent true needs a non-null parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.activity_with_action_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithActionBarBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break out of this block leaves id naming the
    // first view that was not found: if action_bar is found but content_frame is not, the message
    // names content_frame.
    missingId: {
      id = R.id.action_bar;
      BoosterActionBar actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      // activityRoot is the root view itself, not a descendant, so it is taken by cast; a root
      // that is not a ConstraintLayout fails here with ClassCastException.
      ConstraintLayout activityRoot = (ConstraintLayout) rootView;

      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      LoadingView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_bar_container;
      FrameLayout progressBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressBarContainer == null) {
        break missingId;
      }

      return new ActivityWithActionBarBinding((ConstraintLayout) rootView, actionBar, activityRoot,
          contentFrame, progressBar, progressBarContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
