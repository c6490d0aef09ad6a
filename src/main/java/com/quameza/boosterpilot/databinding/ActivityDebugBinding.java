/*
 * Binds the two text views of the activity_debug layout to final fields. inflate creates the
 * layout and hands its root to bind, which looks up btn_save_logs and then openOakWebButton by id.
 * If either lookup returns null, that id's resource name is thrown in a NullPointerException;
 * otherwise the root, cast to ConstraintLayout, is stored and returned by getRoot.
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


public final class ActivityDebugBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnSaveLogs;

  @NonNull
  public final TextView openOakWebButton;

  private ActivityDebugBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnSaveLogs,
      @NonNull TextView openOakWebButton) {
    this.rootView = rootView;
    this.btnSaveLogs = btnSaveLogs;
    this.openOakWebButton = openOakWebButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attachment is done by hand so that bind still receives the
    // inflated root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.btn_save_logs;
      TextView btnSaveLogs = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnSaveLogs == null) {
        break missingId;
      }

      id = R.id.openOakWebButton;
      TextView openOakWebButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (openOakWebButton == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws a
      // ClassCastException here.
      return new ActivityDebugBinding((ConstraintLayout) rootView, btnSaveLogs, openOakWebButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
