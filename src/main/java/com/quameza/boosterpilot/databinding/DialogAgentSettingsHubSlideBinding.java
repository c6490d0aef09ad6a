/*
 * Inflates the dialog_agent_settings_hub_slide layout, or binds an existing instance of it, and
 * exposes a ComposeView, a LinearLayout and a plain View under a FrameLayout root. bind looks up
 * the three children by their camel-case ids in a fixed order and throws NullPointerException with
 * the resource name of the first one missing.
 */
package com.quameza.boosterpilot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quameza.boosterpilot.R;

public final class DialogAgentSettingsHubSlideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final LinearLayout dialogContent;

  /**
   * Typed as a plain View, so a widget of any class carrying the rightBackground id satisfies the
   * lookup.
   */
  @NonNull
  public final View rightBackground;

  private DialogAgentSettingsHubSlideBinding(@NonNull FrameLayout rootView,
      @NonNull ComposeView composeView, @NonNull LinearLayout dialogContent,
      @NonNull View rightBackground) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.dialogContent = dialogContent;
    this.rightBackground = rightBackground;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAgentSettingsHubSlideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAgentSettingsHubSlideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent while attaching waits for attachToParent; the one-argument
    // overload passes null and false, so its root is never attached.
    View root = inflater.inflate(R.layout.dialog_agent_settings_hub_slide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAgentSettingsHubSlideBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so the throw after the block can report which view was
    // absent.
    missingId: {
      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.dialogContent;
      LinearLayout dialogContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogContent == null) {
        break missingId;
      }

      id = R.id.rightBackground;
      View rightBackground = ViewBindings.findChildViewById(rootView, id);
      if (rightBackground == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, after all three children
      // were found.
      return new DialogAgentSettingsHubSlideBinding((FrameLayout) rootView, composeView,
          dialogContent, rightBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
