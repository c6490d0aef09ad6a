/*
 * Wraps dialog_orch_editor, whose ConstraintLayout root holds a single ComposeView. bind looks
 * that view up by ID and throws if it is absent, and both inflate overloads go through bind.
 */
package com.quameza.boosterpilot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import com.quameza.boosterpilot.R;


public final class DialogOrchEditorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This class sets no Compose content on the view; callers must supply it.
   */
  @NonNull
  public final ComposeView orchEditorComposeView;

  private DialogOrchEditorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView orchEditorComposeView) {
    this.rootView = rootView;
    this.orchEditorComposeView = orchEditorComposeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOrchEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is attached to parent only when attachToParent is true, which then requires a
   * non-null parent.
   */
  @NonNull
  public static DialogOrchEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_orch_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With a single lookup, the break path can only report orchEditorComposeView.
   */
  @NonNull
  public static DialogOrchEditorBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.orchEditorComposeView;
      ComposeView orchEditorComposeView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (orchEditorComposeView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with a ClassCastException.
      return new DialogOrchEditorBinding((ConstraintLayout) rootView, orchEditorComposeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
