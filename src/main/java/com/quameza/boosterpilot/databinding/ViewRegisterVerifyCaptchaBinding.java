/*
 * Binds the captcha verification layout: a title, a captcha title, a code input, a countdown
 * resend view, a confirm row and a loading view under a ConstraintLayout root. inflate builds the
 * tree from view_register_verify_captcha and hands it to bind, which can also be called on an
 * existing tree. bind requires all seven children, checked in a fixed order, and throws naming the
 * first one it does not find.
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
import com.quameza.boosterpilot.ui.component.login.CaptchaCodeInputView;
import com.quameza.boosterpilot.ui.component.login.CountDownTextView;

public final class ViewRegisterVerifyCaptchaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivConfirmVerifyCode;

  @NonNull
  public final TextView tvCaptchaTitle;

  @NonNull
  public final TextView tvConfirmVerifyCode;

  /**
   * Typed as CountDownTextView, so a plain TextView under tv_resend makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final CountDownTextView tvResend;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final CaptchaCodeInputView viewCaptchaInput;

  @NonNull
  public final LoadingView viewLoading;

  private ViewRegisterVerifyCaptchaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivConfirmVerifyCode, @NonNull TextView tvCaptchaTitle,
      @NonNull TextView tvConfirmVerifyCode, @NonNull CountDownTextView tvResend,
      @NonNull TextView tvTitle, @NonNull CaptchaCodeInputView viewCaptchaInput,
      @NonNull LoadingView viewLoading) {
    this.rootView = rootView;
    this.ivConfirmVerifyCode = ivConfirmVerifyCode;
    this.tvCaptchaTitle = tvCaptchaTitle;
    this.tvConfirmVerifyCode = tvConfirmVerifyCode;
    this.tvResend = tvResend;
    this.tvTitle = tvTitle;
    this.viewCaptchaInput = viewCaptchaInput;
    this.viewLoading = viewLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRegisterVerifyCaptchaBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRegisterVerifyCaptchaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding by hand lets attachToParent alone decide attachment; passing
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_register_verify_captcha, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRegisterVerifyCaptchaBinding bind(@NonNull View rootView) {
    // Any missing child breaks out to the error below with its id.
    int id;
    missingId: {
      // id holds the current lookup. If the first three children exist but tv_resend does not, the
      // block is left with id equal to R.id.tv_resend, and that name is reported.
      id = R.id.iv_confirm_verify_code;
      ImageView ivConfirmVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (ivConfirmVerifyCode == null) {
        break missingId;
      }

      id = R.id.tv_captcha_title;
      TextView tvCaptchaTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCaptchaTitle == null) {
        break missingId;
      }

      id = R.id.tv_confirm_verify_code;
      TextView tvConfirmVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmVerifyCode == null) {
        break missingId;
      }

      id = R.id.tv_resend;
      CountDownTextView tvResend = ViewBindings.findChildViewById(rootView, id);
      if (tvResend == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_captcha_input;
      CaptchaCodeInputView viewCaptchaInput = ViewBindings.findChildViewById(rootView, id);
      if (viewCaptchaInput == null) {
        break missingId;
      }

      id = R.id.view_loading;
      LoadingView viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ViewRegisterVerifyCaptchaBinding((ConstraintLayout) rootView, ivConfirmVerifyCode,
          tvCaptchaTitle, tvConfirmVerifyCode, tvResend, tvTitle, viewCaptchaInput, viewLoading);
    }
    // getResourceName expands the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
