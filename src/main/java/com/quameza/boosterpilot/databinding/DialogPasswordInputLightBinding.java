/*
 * Holds direct references to the views of the dialog_password_input_light layout: a
 * ConstraintLayout root with a plain EditText for the password, a lock image, a toggle image, two
 * LinearLayouts, cancel and confirm texts, a title, an error hint and a LoadingView inside a
 * FrameLayout. The inflate overloads build the tree and pass its root to bind. bind looks up
 * snake_case ids and stores them in camelCase fields, then builds the binding or throws naming the
 * first absent id. getRoot returns the top view.
 */
package com.quameza.boosterpilot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class DialogPasswordInputLightBinding implements ViewBinding {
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
   * bind assigns the root view itself here, so it is the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout dialogContainerFullscreenBg;

  /**
   * A plain EditText, unlike the KeyboardAwareEditText used by the other password layouts, so only
   * EditText members are reachable without a cast.
   */
  @NonNull
  public final EditText etPassword;

  @NonNull
  public final ImageView imgLock;

  @NonNull
  public final ImageView ivTogglePwd;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final LinearLayout llInputContainer;

  /**
   * Declared as LoadingView, so the view with id progress_bar must be that class or bind throws
   * ClassCastException.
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
   * Private so instances come only from bind after every view has been found; the body only stores
   * references.
   */
  private DialogPasswordInputLightBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnConfirm,
      @NonNull ConstraintLayout dialogContainerFullscreenBg, @NonNull EditText etPassword,
      @NonNull ImageView imgLock, @NonNull ImageView ivTogglePwd, @NonNull LinearLayout ll,
      @NonNull LinearLayout llInputContainer, @NonNull LoadingView progressBar,
      @NonNull FrameLayout progressBarContainer, @NonNull TextView pwWrongHint,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.dialogContainerFullscreenBg = dialogContainerFullscreenBg;
    this.etPassword = etPassword;
    this.imgLock = imgLock;
    this.ivTogglePwd = ivTogglePwd;
    this.ll = ll;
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
  public static DialogPasswordInputLightBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPasswordInputLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_password_input_light, parent, false);
    // attachToParent true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPasswordInputLightBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before every lookup, so a null result breaks out with that id. Checks run in this
    // order, so when several views are absent only the earliest is reported.
    missingId: {
      // Ids in this layout are snake_case, so a renamed field here does not imply a renamed id;
      // the two are matched only by these lookups.
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // Cast, not looked up; a root of any other class throws ClassCastException.
      ConstraintLayout dialogContainerFullscreenBg = (ConstraintLayout) rootView;

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.img_lock;
      ImageView imgLock = ViewBindings.findChildViewById(rootView, id);
      if (imgLock == null) {
        break missingId;
      }

      id = R.id.iv_toggle_pwd;
      ImageView ivTogglePwd = ViewBindings.findChildViewById(rootView, id);
      if (ivTogglePwd == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.ll_input_container;
      LinearLayout llInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (llInputContainer == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      LoadingView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_bar_container;
      FrameLayout progressBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressBarContainer == null) {
        break missingId;
      }

      id = R.id.pw_wrong_hint;
      TextView pwWrongHint = ViewBindings.findChildViewById(rootView, id);
      if (pwWrongHint == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all eleven child lookups succeeded; the root is passed as both rootView
      // and dialogContainerFullscreenBg.
      return new DialogPasswordInputLightBinding((ConstraintLayout) rootView, btnCancel, btnConfirm,
          dialogContainerFullscreenBg, etPassword, imgLock, ivTogglePwd, ll, llInputContainer,
          progressBar, progressBarContainer, pwWrongHint, tvTitle);
    }
    // For example, if only tv_title is absent, id holds R.id.tv_title and the message ends with
    // the app package followed by :id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
