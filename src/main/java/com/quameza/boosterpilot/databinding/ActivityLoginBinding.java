/*
 * Holds typed references to the views of the activity_login layout: three ImageViews, five
 * TextViews, two LoginInputView instances and a LoadingView, all children of a ConstraintLayout
 * root. The two inflate overloads inflate the layout and funnel the root into bind. bind resolves
 * all eleven ids and constructs the binding only if every one is found. Once built, the object
 * does not change: every field is final and set once in the private constructor.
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


public final class ActivityLoginBinding implements ViewBinding {
  /**
   * The layout root; returned by getRoot rather than exposed as a public field like the children.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAgreement;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivLogin;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvForgetPassword;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvLoginTitle;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final LoginInputView viewEmailInput;

  @NonNull
  public final LoadingView viewLoading;

  @NonNull
  public final LoginInputView viewPasswordInput;

  private ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAgreement, @NonNull ImageView ivLeft, @NonNull ImageView ivLogin,
      @NonNull TextView tvAgreement, @NonNull TextView tvForgetPassword, @NonNull TextView tvLogin,
      @NonNull TextView tvLoginTitle, @NonNull TextView tvRegister,
      @NonNull LoginInputView viewEmailInput, @NonNull LoadingView viewLoading,
      @NonNull LoginInputView viewPasswordInput) {
    this.rootView = rootView;
    this.ivAgreement = ivAgreement;
    this.ivLeft = ivLeft;
    this.ivLogin = ivLogin;
    this.tvAgreement = tvAgreement;
    this.tvForgetPassword = tvForgetPassword;
    this.tvLogin = tvLogin;
    this.tvLoginTitle = tvLoginTitle;
    this.tvRegister = tvRegister;
    this.viewEmailInput = viewEmailInput;
    this.viewLoading = viewLoading;
    this.viewPasswordInput = viewPasswordInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and attachToParent false, so no
    // addView happens.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. With true, inflate would return parent
    // rather than the layout root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and then parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      // Lookups run in the order the fields are declared, and each one records its id first. If
      // both tv_login and view_loading were missing, the loop would break at tv_login and only
      // that id would be reported.
      id = R.id.iv_agreement;
      ImageView ivAgreement = ViewBindings.findChildViewById(rootView, id);
      if (ivAgreement == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_login;
      ImageView ivLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivLogin == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_forget_password;
      TextView tvForgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPassword == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_login_title;
      TextView tvLoginTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginTitle == null) {
        break missingId;
      }

      id = R.id.tv_register;
      TextView tvRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvRegister == null) {
        break missingId;
      }

      id = R.id.view_email_input;
      LoginInputView viewEmailInput = ViewBindings.findChildViewById(rootView, id);
      if (viewEmailInput == null) {
        break missingId;
      }

      id = R.id.view_loading;
      LoadingView viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }

      id = R.id.view_password_input;
      LoginInputView viewPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (viewPasswordInput == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null. rootView is cast to
      // ConstraintLayout, which throws ClassCastException for any other root type.
      return new ActivityLoginBinding((ConstraintLayout) rootView, ivAgreement, ivLeft, ivLogin,
          tvAgreement, tvForgetPassword, tvLogin, tvLoginTitle, tvRegister, viewEmailInput,
          viewLoading, viewPasswordInput);
    }
    // Converts the stored id to its full resource name so the NullPointerException names the
    // missing view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
