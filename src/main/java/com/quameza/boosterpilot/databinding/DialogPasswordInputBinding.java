/*
 * Holds direct references to the views of the dialog_password_input layout: a ConstraintLayout
 * root with one password field, a lock image, a toggle image, cancel and confirm texts, a title,
 * an error hint and a platform ProgressBar inside a FrameLayout. The inflate overloads build the
 * tree and pass its root to bind. bind checks each child id in a fixed order and either builds the
 * binding or throws naming the first absent id. Callers then use the public fields, and getRoot
 * returns the top view.
 */
package com.quameza.boosterpilot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quameza.boosterpilot.R;
import com.quameza.boosterpilot.ui.component.KeyboardAwareEditText;

public final class DialogPasswordInputBinding implements ViewBinding {
  /**
   * The inflated top view, kept private and reached through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  /**
   * Assigned the root view itself in bind, so this is the same object that getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout dialogContainerFullscreenBg;

  @NonNull
  public final LinearLayout dialogContent;

  @NonNull
  public final KeyboardAwareEditText etPassword;

  @NonNull
  public final ImageView imgLock;

  @NonNull
  public final ImageView ivTogglePwd;

  @NonNull
  public final LinearLayout llInputContainer;

  /**
   * A platform ProgressBar, not LoadingView, so the view with this id must be a ProgressBar or a
   * subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout progressBarContainer;

  @NonNull
  public final TextView pwWrongHint;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so the only way to get an instance is bind, which has already checked every view; the
   * body just stores references.
   */
  private DialogPasswordInputBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnConfirm, @NonNull ConstraintLayout dialogContainerFullscreenBg,
      @NonNull LinearLayout dialogContent, @NonNull KeyboardAwareEditText etPassword,
      @NonNull ImageView imgLock, @NonNull ImageView ivTogglePwd,
      @NonNull LinearLayout llInputContainer, @NonNull ProgressBar progressBar,
      @NonNull FrameLayout progressBarContainer, @NonNull TextView pwWrongHint,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.dialogContainerFullscreenBg = dialogContainerFullscreenBg;
    this.dialogContent = dialogContent;
    this.etPassword = etPassword;
    this.imgLock = imgLock;
    this.ivTogglePwd = ivTogglePwd;
    this.llInputContainer = llInputContainer;
    this.progressBar = progressBar;
    this.progressBarContainer = progressBarContainer;
    this.pwWrongHint = pwWrongHint;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPasswordInputBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPasswordInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only supplies layout params, and attaching is done
    // below.
    View root = inflater.inflate(R.layout.dialog_password_input, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPasswordInputBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before every lookup, so a null result leaves the block with that id. Because
    // checks run in this order, when several views are absent only the earliest is named.
    missingId: {
      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // Cast rather than looked up; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout dialogContainerFullscreenBg = (ConstraintLayout) rootView;

      id = R.id.dialogContent;
      LinearLayout dialogContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogContent == null) {
        break missingId;
      }

      id = R.id.etPassword;
      KeyboardAwareEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.imgLock;
      ImageView imgLock = ViewBindings.findChildViewById(rootView, id);
      if (imgLock == null) {
        break missingId;
      }

      id = R.id.ivTogglePwd;
      ImageView ivTogglePwd = ViewBindings.findChildViewById(rootView, id);
      if (ivTogglePwd == null) {
        break missingId;
      }

      id = R.id.llInputContainer;
      LinearLayout llInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (llInputContainer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressBarContainer;
      FrameLayout progressBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressBarContainer == null) {
        break missingId;
      }

      id = R.id.pwWrongHint;
      TextView pwWrongHint = ViewBindings.findChildViewById(rootView, id);
      if (pwWrongHint == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all eleven child lookups succeeded; the root fills both rootView and
      // dialogContainerFullscreenBg.
      return new DialogPasswordInputBinding((ConstraintLayout) rootView, btnCancel, btnConfirm,
          dialogContainerFullscreenBg, dialogContent, etPassword, imgLock, ivTogglePwd,
          llInputContainer, progressBar, progressBarContainer, pwWrongHint, tvTitle);
    }
    // For example, if only imgLock is absent, id still holds R.id.imgLock and getResourceName
    // yields the app package followed by :id/imgLock, which ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
