/*
 * Binds view_booster_web, a FrameLayout root holding the project's BoosterWebView and a
 * FrameLayout container beside it. bind finds both children and returns a binding only if both
 * exist; otherwise it throws a NullPointerException naming whichever id was absent first.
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


public final class ViewBoosterWebBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BoosterWebView boosterWebView;

  @NonNull
  public final FrameLayout fragmentContainer;

  private ViewBoosterWebBinding(@NonNull FrameLayout rootView,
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
  public static ViewBoosterWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBoosterWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a null parent, as the one-argument overload passes, no layout parameters from a parent
    // are applied to the inflated root.
    View root = inflater.inflate(R.layout.view_booster_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBoosterWebBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.boosterWebView;
      // Sought first, so when both children are absent the message names boosterWebView; a view of
      // another class under this id throws ClassCastException.
      BoosterWebView boosterWebView = (BoosterWebView) ViewBindings.findChildViewById(rootView, id);
      if (boosterWebView == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed.
      return new ViewBoosterWebBinding((FrameLayout) rootView, boosterWebView, fragmentContainer);
    }
    // id is left at the lookup that failed, so this names that child in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
