/*
 * Wraps dialog_grouping_sync_progress: a ConstraintLayout root with a close icon, a ProgressBar
 * and a title. bind looks up the three children, stops at the first absent one with a
 * NullPointerException, and otherwise builds the binding. Both inflate overloads end in bind.
 */
package com.quameza.boosterpilot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import com.quameza.boosterpilot.R;


public final class DialogGroupingSyncProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView changeRobotModeCloseBtn;

  /**
   * Handed back as found; this class sets neither its progress nor its visibility.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView title;

  private DialogGroupingSyncProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView changeRobotModeCloseBtn, @NonNull ProgressBar progressBar,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.changeRobotModeCloseBtn = changeRobotModeCloseBtn;
    this.progressBar = progressBar;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGroupingSyncProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root takes layout params from parent but is attached only when attachToParent is true, and
   * then parent must not be null.
   */
  @NonNull
  public static DialogGroupingSyncProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_grouping_sync_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run close icon, progress bar, title; with the progress bar and title both absent, the
   * error names progressBar.
   */
  @NonNull
  public static DialogGroupingSyncProgressBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.changeRobotModeCloseBtn;
      ImageView changeRobotModeCloseBtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (changeRobotModeCloseBtn == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here; another root type throws a
      // ClassCastException.
      return new DialogGroupingSyncProgressBinding((ConstraintLayout) rootView,
          changeRobotModeCloseBtn, progressBar, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
