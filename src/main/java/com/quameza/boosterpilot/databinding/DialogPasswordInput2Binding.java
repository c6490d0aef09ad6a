/*
 * Holds direct references to the views of the dialog_password_input2 layout: a ConstraintLayout
 * root with two password rows, each made of an edit field, an icon, a toggle image and a
 * container, plus cancel and confirm texts, a title, an error hint and a LoadingView inside a
 * FrameLayout. The inflate overloads build the view tree and pass its root to bind. bind resolves
 * each child id once and hands the results to the private constructor. Callers then read the
 * public final fields instead of searching the tree, and getRoot returns the top view.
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
import com.quameza.boosterpilot.ui.component.KeyboardAwareEditText;
import com.quameza.boosterpilot.ui.component.LoadingView;

public final class DialogPasswordInput2Binding implements ViewBinding {
  /**
   * The inflated top view, kept private and reached through getRoot, which satisfies the
   * ViewBinding contract.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  /**
   * Not looked up as a child: bind assigns the root view itself here, so this is the same object
   * as rootView and getRoot().
   */
  @NonNull
  public final ConstraintLayout dialogContainerFullscreenBg;

  @NonNull
  public final LinearLayout dialogContent;

  /**
   * First of two separate password fields; etPassword2 below has its own id, icon, toggle and
   * container, so each row can be read or changed without touching the other.
   */
  @NonNull
  public final KeyboardAwareEditText etPassword;

  @NonNull
  public final KeyboardAwareEditText etPassword2;

  @NonNull
  public final ImageView ivPasswordIcon;

  @NonNull
  public final ImageView ivPasswordIcon2;

  @NonNull
  public final ImageView ivTogglePwd;

  @NonNull
  public final ImageView ivTogglePwd2;

  @NonNull
  public final LinearLayout llInputContainer;

  @NonNull
  public final LinearLayout llInputContainer2;

  /**
   * Declared as the app's LoadingView, so the view under this id must be that class or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LoadingView progressBar;

  @NonNull
  public final FrameLayout progressBarContainer;

  @NonNull
  public final TextView pwWrongHint;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so instances come only from bind, which has already rejected any missing view; the
   * body only stores the references.
   */
  private DialogPasswordInput2Binding(@NonNull ConstraintLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnConfirm, @NonNull ConstraintLayout dialogContainerFullscreenBg,
      @NonNull LinearLayout dialogContent, @NonNull KeyboardAwareEditText etPassword,
      @NonNull KeyboardAwareEditText etPassword2, @NonNull ImageView ivPasswordIcon,
      @NonNull ImageView ivPasswordIcon2, @NonNull ImageView ivTogglePwd,
      @NonNull ImageView ivTogglePwd2, @NonNull LinearLayout llInputContainer,
      @NonNull LinearLayout llInputContainer2, @NonNull LoadingView progressBar,
      @NonNull FrameLayout progressBarContainer, @NonNull TextView pwWrongHint,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.dialogContainerFullscreenBg = dialogContainerFullscreenBg;
    this.dialogContent = dialogContent;
    this.etPassword = etPassword;
    this.etPassword2 = etPassword2;
    this.ivPasswordIcon = ivPasswordIcon;
    this.ivPasswordIcon2 = ivPasswordIcon2;
    this.ivTogglePwd = ivTogglePwd;
    this.ivTogglePwd2 = ivTogglePwd2;
    this.llInputContainer = llInputContainer;
    this.llInputContainer2 = llInputContainer2;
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
  public static DialogPasswordInput2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPasswordInput2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, so parent only supplies layout params; attaching
    // happens in the separate step below.
    View root = inflater.inflate(R.layout.dialog_password_input2, parent, false);
    // A null parent with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a child is absent the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static DialogPasswordInput2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores the id before its lookup, so a null result breaks out with that id still in
    // place. The checks run top to bottom, and when several views are absent only the first one in
    // this order is reported.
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

      // The root is cast, not searched for; a root of any other class throws ClassCastException
      // here.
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

      id = R.id.etPassword2;
      KeyboardAwareEditText etPassword2 = ViewBindings.findChildViewById(rootView, id);
      if (etPassword2 == null) {
        break missingId;
      }

      id = R.id.ivPasswordIcon;
      ImageView ivPasswordIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPasswordIcon == null) {
        break missingId;
      }

      id = R.id.ivPasswordIcon2;
      ImageView ivPasswordIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPasswordIcon2 == null) {
        break missingId;
      }

      id = R.id.ivTogglePwd;
      ImageView ivTogglePwd = ViewBindings.findChildViewById(rootView, id);
      if (ivTogglePwd == null) {
        break missingId;
      }

      id = R.id.ivTogglePwd2;
      ImageView ivTogglePwd2 = ViewBindings.findChildViewById(rootView, id);
      if (ivTogglePwd2 == null) {
        break missingId;
      }

      id = R.id.llInputContainer;
      LinearLayout llInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (llInputContainer == null) {
        break missingId;
      }

      id = R.id.llInputContainer2;
      LinearLayout llInputContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (llInputContainer2 == null) {
        break missingId;
      }

      id = R.id.progressBar;
      LoadingView progressBar = ViewBindings.findChildViewById(rootView, id);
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

      // Reached only after all fifteen child lookups succeeded; the root is passed twice, as
      // rootView and as dialogContainerFullscreenBg.
      return new DialogPasswordInput2Binding((ConstraintLayout) rootView, btnCancel, btnConfirm,
          dialogContainerFullscreenBg, dialogContent, etPassword, etPassword2, ivPasswordIcon,
          ivPasswordIcon2, ivTogglePwd, ivTogglePwd2, llInputContainer, llInputContainer2,
          progressBar, progressBarContainer, pwWrongHint, tvTitle);
    }
    // getResourceName turns the integer id into its package:type/name form. For example, if only
    // etPassword2 is absent, id still holds R.id.etPassword2 and the message ends with the app
    // package followed by :id/etPassword2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
