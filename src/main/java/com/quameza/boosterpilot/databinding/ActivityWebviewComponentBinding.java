/*
 * Binds the activity_webview_component layout. A FrameLayout root holds a BoosterWebView and a
 * FrameLayout container. inflate inflates and optionally attaches the root, then calls bind. bind
 * finds both children or throws with the missing id.
 */
package com.quameza.boosterpilot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quameza.boosterpilot.R;
import com.quameza.boosterpilot.ui.component.BoosterWebView;

public final class ActivityWebviewComponentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BoosterWebView boosterWebView;

  @NonNull
  public final FrameLayout fragmentContainer;

  private ActivityWebviewComponentBinding(@NonNull FrameLayout rootView,
      @NonNull BoosterWebView boosterWebView, @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.boosterWebView = boosterWebView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewComponentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; parent only shapes layout params, and a true attachToParent needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_webview_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewComponentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // The web view is looked up first, so if both children are absent only boosterWebView is
      // named.
      id = R.id.boosterWebView;
      BoosterWebView boosterWebView = ViewBindings.findChildViewById(rootView, id);
      if (boosterWebView == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws ClassCastException.
      return new ActivityWebviewComponentBinding((FrameLayout) rootView, boosterWebView,
          fragmentContainer);
    }
    // id is the failed lookup; a missing fragment_container gives a message ending with
    // id/fragment_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
