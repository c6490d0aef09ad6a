/*
 * Binds view_booster_action_bar_dark, a fuller action bar than the light one: a FrameLayout root
 * holds a ConstraintLayout container, a LoadingView, and two custom container views alongside the
 * title, subtitle and back button. Each of the eight children is looked up separately by id in
 * bind, including the container, which here is a distinct child rather than the root. Both inflate
 * overloads end in bind, so inflation either yields a binding with all fields set or throws naming
 * the first absent id.
 */
package com.quameza.boosterpilot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import com.quameza.boosterpilot.R;
import com.quameza.boosterpilot.ui.component.LoadingView;


public final class ViewBoosterActionBarDarkBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView actionBarBackBtn;

  @NonNull
  public final LinearLayout actionBarBackBtnContainer;

  /**
   * Unlike the light action bar binding, this view is found by id beneath the root, so it is a
   * different object from getRoot.
   */
  @NonNull
  public final ConstraintLayout actionBarContainer;

  /**
   * The view registered under actionBarLoading must be a LoadingView or subclass for the cast in
   * bind to pass.
   */
  @NonNull
  public final LoadingView actionBarLoading;

  @NonNull
  public final TextView actionBarSubtitle;

  @NonNull
  public final TextView actionBarTitle;

  @NonNull
  public final FrameLayout midCustomContainer;

  @NonNull
  public final ConstraintLayout rightCustomContainer;

  private ViewBoosterActionBarDarkBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView actionBarBackBtn, @NonNull LinearLayout actionBarBackBtnContainer,
      @NonNull ConstraintLayout actionBarContainer, @NonNull LoadingView actionBarLoading,
      @NonNull TextView actionBarSubtitle, @NonNull TextView actionBarTitle,
      @NonNull FrameLayout midCustomContainer, @NonNull ConstraintLayout rightCustomContainer) {
    this.rootView = rootView;
    this.actionBarBackBtn = actionBarBackBtn;
    this.actionBarBackBtnContainer = actionBarBackBtnContainer;
    this.actionBarContainer = actionBarContainer;
    this.actionBarLoading = actionBarLoading;
    this.actionBarSubtitle = actionBarSubtitle;
    this.actionBarTitle = actionBarTitle;
    this.midCustomContainer = midCustomContainer;
    this.rightCustomContainer = rightCustomContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBoosterActionBarDarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBoosterActionBarDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The one-argument overload reaches here with a null parent, so the root gets no layout
    // parameters generated from a parent.
    View root = inflater.inflate(R.layout.view_booster_action_bar_dark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBoosterActionBarDarkBinding bind(@NonNull View rootView) {
    // Updated before every lookup so the failure path after the block can report which child was
    // not found.
    int id;
    missingId: {
      id = R.id.action_bar_back_btn;
      ImageView actionBarBackBtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (actionBarBackBtn == null) {
        break missingId;
      }

      id = R.id.action_bar_back_btn_container;
      LinearLayout actionBarBackBtnContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (actionBarBackBtnContainer == null) {
        break missingId;
      }

      // Looked up by id because the root here is a FrameLayout; lookups follow the same order as
      // the constructor parameters.
      id = R.id.action_bar_container;
      ConstraintLayout actionBarContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (actionBarContainer == null) {
        break missingId;
      }

      // This id is camelCase while its neighbours are snake_case; the reference must match the
      // name declared in the layout exactly, so renaming only one side leaves
      // R.id.actionBarLoading unresolved.
      id = R.id.actionBarLoading;
      LoadingView actionBarLoading = (LoadingView) ViewBindings.findChildViewById(rootView, id);
      if (actionBarLoading == null) {
        break missingId;
      }

      id = R.id.action_bar_subtitle;
      TextView actionBarSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (actionBarSubtitle == null) {
        break missingId;
      }

      id = R.id.action_bar_title;
      TextView actionBarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (actionBarTitle == null) {
        break missingId;
      }

      id = R.id.mid_custom_container;
      FrameLayout midCustomContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (midCustomContainer == null) {
        break missingId;
      }

      id = R.id.right_custom_container;
      ConstraintLayout rightCustomContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rightCustomContainer == null) {
        // Example: if every view but right_custom_container exists, seven lookups succeed, control
        // breaks here, and the error names right_custom_container.
        break missingId;
      }

      // The root is cast to FrameLayout only after all eight children resolve, matching the field
      // type getRoot returns.
      return new ViewBoosterActionBarDarkBinding((FrameLayout) rootView, actionBarBackBtn,
          actionBarBackBtnContainer, actionBarContainer, actionBarLoading, actionBarSubtitle,
          actionBarTitle, midCustomContainer, rightCustomContainer);
    }
    // Only reached via a break, when id is the first child the layout lacked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
