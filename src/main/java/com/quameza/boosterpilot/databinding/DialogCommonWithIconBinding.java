/*
 * Binds the common icon dialog layout, with its title, icon, message texts and button row, to
 * typed fields. Callers either inflate the layout through inflate or pass an existing root to
 * bind. bind looks up ten children in a fixed order and fails on the first one absent. Once
 * constructed, the binding only hands out these references; it sets no text or listeners itself.
 */
package com.quameza.boosterpilot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quameza.boosterpilot.R;

public final class DialogCommonWithIconBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnNegative;

  @NonNull
  public final TextView btnPositive;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final Space buttonSpace;

  @NonNull
  public final LinearLayout contents;

  @NonNull
  public final ImageView titleIcon;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvMessage2;

  @NonNull
  public final TextView tvMessageSub;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private constructor, reachable only through bind, which guarantees that every argument is
   * non-null.
   */
  private DialogCommonWithIconBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnNegative, @NonNull TextView btnPositive,
      @NonNull LinearLayout buttonContainer, @NonNull Space buttonSpace,
      @NonNull LinearLayout contents, @NonNull ImageView titleIcon, @NonNull TextView tvMessage,
      @NonNull TextView tvMessage2, @NonNull TextView tvMessageSub, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.buttonContainer = buttonContainer;
    this.buttonSpace = buttonSpace;
    this.contents = contents;
    this.titleIcon = titleIcon;
    this.tvMessage = tvMessage;
    this.tvMessage2 = tvMessage2;
    this.tvMessageSub = tvMessageSub;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The ConstraintLayout returned here is the one cast in bind, so getRoot() and the children
    // always belong to the same view tree.
    return rootView;
  }

  @NonNull
  public static DialogCommonWithIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonWithIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but false lets the parent size the root's layout params without the
    // inflater attaching it. The attach happens only below, and only on request.
    View root = inflater.inflate(R.layout.dialog_common_with_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonWithIconBinding bind(@NonNull View rootView) {
    // Looks up each required child view and stops at the first one that is missing.
    int id;
    // Leaving this block early skips the constructor call, and id keeps the id whose lookup
    // returned null. For example, a layout lacking tv_message_2 exits with id set to
    // R.id.tv_message_2.
    missingId: {
      id = R.id.btn_negative;
      TextView btnNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btn_positive;
      TextView btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.button_container;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.button_space;
      // Space is looked up and checked like the other children, so a layout without button_space
      // fails binding even though the view draws nothing.
      Space buttonSpace = ViewBindings.findChildViewById(rootView, id);
      if (buttonSpace == null) {
        break missingId;
      }

      id = R.id.contents;
      LinearLayout contents = ViewBindings.findChildViewById(rootView, id);
      if (contents == null) {
        break missingId;
      }

      id = R.id.title_icon;
      ImageView titleIcon = ViewBindings.findChildViewById(rootView, id);
      if (titleIcon == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_message_2;
      TextView tvMessage2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage2 == null) {
        break missingId;
      }

      id = R.id.tv_message_sub;
      TextView tvMessageSub = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageSub == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all the
      // lookups have succeeded.
      return new DialogCommonWithIconBinding((ConstraintLayout) rootView, btnNegative, btnPositive,
          buttonContainer, buttonSpace, contents, titleIcon, tvMessage, tvMessage2, tvMessageSub,
          tvTitle);
    }
    // Builds a readable resource name from the saved id so the NullPointerException message points
    // at the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
