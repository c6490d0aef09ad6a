/*
 * Binds the password registration layout: a title, a password title and tip, two LoginInputView
 * fields, a confirm row and a loading view under a ConstraintLayout root. inflate builds the tree
 * from view_register_input_password and passes it to bind, which can also be called directly. bind
 * checks all eight children in a fixed order and constructs the holder only when every one exists;
 * otherwise it throws, naming the first missing id.
 */
package com.quameza.boosterpilot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quameza.boosterpilot.R;
import com.quameza.boosterpilot.ui.component.LoadingView;
import com.quameza.boosterpilot.ui.component.login.LoginInputView;

public final class ViewRegisterInputPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivConfirmPassword;

  @NonNull
  public final TextView tvConfirmPassword;

  @NonNull
  public final TextView tvInputPasswordTitle;

  @NonNull
  public final TextView tvPasswordTip;

  @NonNull
  public final TextView tvTitle;

  /**
   * viewInputPassword1 and viewInputPassword2 are separate views with distinct ids, and bind fails
   * if either is missing, so the layout must contain both.
   */
  @NonNull
  public final LoginInputView viewInputPassword1;

  @NonNull
  public final LoginInputView viewInputPassword2;

  @NonNull
  public final LoadingView viewLoading;

  private ViewRegisterInputPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivConfirmPassword, @NonNull TextView tvConfirmPassword,
      @NonNull TextView tvInputPasswordTitle, @NonNull TextView tvPasswordTip,
      @NonNull TextView tvTitle, @NonNull LoginInputView viewInputPassword1,
      @NonNull LoginInputView viewInputPassword2, @NonNull LoadingView viewLoading) {
    this.rootView = rootView;
    this.ivConfirmPassword = ivConfirmPassword;
    this.tvConfirmPassword = tvConfirmPassword;
    this.tvInputPasswordTitle = tvInputPasswordTitle;
    this.tvPasswordTip = tvPasswordTip;
    this.tvTitle = tvTitle;
    this.viewInputPassword1 = viewInputPassword1;
    this.viewInputPassword2 = viewInputPassword2;
    this.viewLoading = viewLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRegisterInputPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRegisterInputPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding by hand lets attachToParent alone decide attachment; passing
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_register_input_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRegisterInputPasswordBinding bind(@NonNull View rootView) {
    // Any missing child breaks out to the error below with its id.
    int id;
    missingId: {
      // id tracks the lookup in progress, so the first absent child is reported. For example, if
      // everything through tv_title exists but view_input_password_1 is missing, the message names
      // that id and view_input_password_2 is never checked.
      id = R.id.iv_confirm_password;
      ImageView ivConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (ivConfirmPassword == null) {
        break missingId;
      }

      id = R.id.tv_confirm_password;
      TextView tvConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmPassword == null) {
        break missingId;
      }

      id = R.id.tv_input_password_title;
      TextView tvInputPasswordTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInputPasswordTitle == null) {
        break missingId;
      }

      id = R.id.tv_password_tip;
      TextView tvPasswordTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_input_password_1;
      // A view with this id that is not a LoginInputView throws ClassCastException at this
      // assignment, not the missing-view error.
      LoginInputView viewInputPassword1 = ViewBindings.findChildViewById(rootView, id);
      if (viewInputPassword1 == null) {
        break missingId;
      }

      id = R.id.view_input_password_2;
      LoginInputView viewInputPassword2 = ViewBindings.findChildViewById(rootView, id);
      if (viewInputPassword2 == null) {
        break missingId;
      }

      id = R.id.view_loading;
      LoadingView viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast, which runs only after all eight lookups
      // succeed.
      return new ViewRegisterInputPasswordBinding((ConstraintLayout) rootView, ivConfirmPassword,
          tvConfirmPassword, tvInputPasswordTitle, tvPasswordTip, tvTitle, viewInputPassword1,
          viewInputPassword2, viewLoading);
    }
    // getResourceName gives the id's full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
