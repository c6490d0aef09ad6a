/*
 * Binds the light action bar layout view_booster_action_bar, whose ConstraintLayout root holds a
 * back button inside a container along with title and subtitle text. bind resolves the children by
 * id in order and returns a binding only when all four exist. The action bar container field is
 * not looked up but is the root itself, so getRoot and actionBarContainer return the same object.
 */
package com.quameza.boosterpilot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import com.quameza.boosterpilot.R;


public final class ViewBoosterActionBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView actionBarBackBtn;

  @NonNull
  public final LinearLayout actionBarBackBtnContainer;

  /**
   * Same object as the view returned by getRoot, so changes made through either reference affect
   * one view.
   */
  @NonNull
  public final ConstraintLayout actionBarContainer;

  @NonNull
  public final TextView actionBarSubtitle;

  @NonNull
  public final TextView actionBarTitle;

  private ViewBoosterActionBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView actionBarBackBtn, @NonNull LinearLayout actionBarBackBtnContainer,
      @NonNull ConstraintLayout actionBarContainer, @NonNull TextView actionBarSubtitle,
      @NonNull TextView actionBarTitle) {
    this.rootView = rootView;
    this.actionBarBackBtn = actionBarBackBtn;
    this.actionBarBackBtnContainer = actionBarBackBtnContainer;
    this.actionBarContainer = actionBarContainer;
    this.actionBarSubtitle = actionBarSubtitle;
    this.actionBarTitle = actionBarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBoosterActionBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBoosterActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the inflater returns the action bar root, not the parent,
    // before bind runs on it.
    View root = inflater.inflate(R.layout.view_booster_action_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBoosterActionBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The back button is sought before its container; if both are absent, the error names
      // action_bar_back_btn because the first failed lookup ends the block.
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

      // No id lookup here: the root is the container, and because this cast sits between lookups,
      // a root of another class is detected only after the back button and its container are
      // found.
      ConstraintLayout actionBarContainer = (ConstraintLayout) rootView;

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

      // rootView is passed twice, once as the root and once cast again as actionBarContainer,
      // keeping both fields on one view.
      return new ViewBoosterActionBarBinding((ConstraintLayout) rootView, actionBarBackBtn,
          actionBarBackBtnContainer, actionBarContainer, actionBarSubtitle, actionBarTitle);
    }
    // id still holds the value set just before the failed lookup, so the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
