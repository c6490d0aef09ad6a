/*
 * Binds a layout whose root is itself a single TextView, so the root and the one exposed field are
 * the same object. inflate builds the view and passes it to bind, which only checks for null and
 * casts.
 */
package com.quameza.boosterpilot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quameza.boosterpilot.R;

public final class ViewRemoveAgentActionConfirmMessageBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView removeAgentActionConfirmMessage;

  private ViewRemoveAgentActionConfirmMessageBinding(@NonNull TextView rootView,
      @NonNull TextView removeAgentActionConfirmMessage) {
    this.rootView = rootView;
    this.removeAgentActionConfirmMessage = removeAgentActionConfirmMessage;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRemoveAgentActionConfirmMessageBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRemoveAgentActionConfirmMessageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.view_remove_agent_action_confirm_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRemoveAgentActionConfirmMessageBinding bind(@NonNull View rootView) {
    // With no children to look up, this null test and the cast below are the only checks.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as the message view, so a root of any other class throws ClassCastException
    // rather than a missing-view error.
    TextView removeAgentActionConfirmMessage = (TextView) rootView;

    return new ViewRemoveAgentActionConfirmMessageBinding((TextView) rootView,
        removeAgentActionConfirmMessage);
  }
}
