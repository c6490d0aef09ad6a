/*
 * Binds the debug panel layout and holds its close button, scroll view and text view as typed
 * fields. Inflation goes through R.layout.view_debug and then bind. bind checks the three children
 * in declaration order and throws if any is absent, so all three fields are set whenever a binding
 * exists.
 */
package com.quameza.boosterpilot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quameza.boosterpilot.R;

public final class ViewDebugBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ScrollView debugScrollView;

  @NonNull
  public final TextView debugTextView;

  private ViewDebugBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeButton,
      @NonNull ScrollView debugScrollView, @NonNull TextView debugTextView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.debugScrollView = debugScrollView;
    this.debugTextView = debugTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDebugBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view detached. The caller must add getRoot() to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_debug, parent, false);
    // The view is attached by hand after the detached inflate. A null parent combined with
    // attachToParent true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDebugBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup searches only beneath rootView, so views with matching IDs elsewhere in the
    // window are never picked up.
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.debug_scroll_view;
      ScrollView debugScrollView = ViewBindings.findChildViewById(rootView, id);
      if (debugScrollView == null) {
        break missingId;
      }

      id = R.id.debug_text_view;
      TextView debugTextView = ViewBindings.findChildViewById(rootView, id);
      if (debugTextView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ViewDebugBinding((ConstraintLayout) rootView, closeButton, debugScrollView,
          debugTextView);
    }
    // For example "com.quameza.boosterpilot:id/debug_text_view" if only the text view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
