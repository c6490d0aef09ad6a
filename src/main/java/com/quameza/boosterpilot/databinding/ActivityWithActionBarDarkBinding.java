/*
 * Inflates the activity_with_action_bar_dark layout, or binds a view already built from it, and
 * holds its ConstraintLayout root with a BoosterActionBarDark, two FrameLayouts and a LoadingView
 * as public final fields. The inflate overloads create the tree and pass its root to bind. bind
 * resolves each child by id in a fixed order and returns an instance only when all of them exist;
 * the first absent id is reported in a NullPointerException.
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
import com.quameza.boosterpilot.ui.component.BoosterActionBarDark;
import com.quameza.boosterpilot.ui.component.LoadingView;

public final class ActivityWithActionBarDarkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BoosterActionBarDark actionBar;

  @NonNull
  public final ConstraintLayout activityRoot;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final LoadingView progressBar;

  @NonNull
  public final FrameLayout progressBarContainer;

  private ActivityWithActionBarDarkBinding(@NonNull ConstraintLayout rootView,
      @NonNull BoosterActionBarDark actionBar, @NonNull ConstraintLayout activityRoot,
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
  public static ActivityWithActionBarDarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithActionBarDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take its layout params from parent;
    // the one-argument overload passes null and false, so its root stays detached.
    View root = inflater.inflate(R.layout.activity_with_action_bar_dark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithActionBarDarkBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it still holds the id that came back
    // null, and the code after the block can name that view.
    missingId: {
      id = R.id.action_bar;
      BoosterActionBarDark actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      // No child search here: the root doubles as activityRoot, and a root of any type other than
      // ConstraintLayout throws ClassCastException.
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

      return new ActivityWithActionBarDarkBinding((ConstraintLayout) rootView, actionBar,
          activityRoot, contentFrame, progressBar, progressBarContainer);
    }
    // Converts the int id left by the last lookup into its resource name for the message, e.g. a
    // missing progress_bar is named here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
