/*
 * Binds the password-update layout: an action bar, confirm and back images, a confirm label, a tip
 * text, three LoginInputView fields and a LoadingView, all under a ConstraintLayout root. Callers
 * get a binding from inflate, which builds the view tree and then calls bind, or they call bind on
 * an existing tree. bind resolves the nine children by id one after another and constructs the
 * binding only once every one is found. Its casts tie each id to the custom view type declared
 * here, so changing a view's class in the layout must be matched in this file.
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
import com.quameza.boosterpilot.ui.component.BoosterActionBarDark;
import com.quameza.boosterpilot.ui.component.LoadingView;
import com.quameza.boosterpilot.ui.component.login.LoginInputView;

public final class ActivityAccountPasswordUpdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BoosterActionBarDark actionBar;

  @NonNull
  public final ImageView ivConfirm;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvPasswordTip;

  @NonNull
  public final LoginInputView viewInputPassword1;

  @NonNull
  public final LoginInputView viewInputPassword2;

  @NonNull
  public final LoginInputView viewInputPasswordOld;

  @NonNull
  public final LoadingView viewLoading;

  /**
   * Arguments follow the field order, and bind passes them by position. Reordering parameters
   * without changing that call would swap views of the same type, such as the three LoginInputView
   * fields, with no error.
   */
  private ActivityAccountPasswordUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull BoosterActionBarDark actionBar, @NonNull ImageView ivConfirm,
      @NonNull ImageView ivLeft, @NonNull TextView tvConfirm, @NonNull TextView tvPasswordTip,
      @NonNull LoginInputView viewInputPassword1, @NonNull LoginInputView viewInputPassword2,
      @NonNull LoginInputView viewInputPasswordOld, @NonNull LoadingView viewLoading) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.ivConfirm = ivConfirm;
    this.ivLeft = ivLeft;
    this.tvConfirm = tvConfirm;
    this.tvPasswordTip = tvPasswordTip;
    this.viewInputPassword1 = viewInputPassword1;
    this.viewInputPassword2 = viewInputPassword2;
    this.viewInputPasswordOld = viewInputPasswordOld;
    this.viewLoading = viewLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountPasswordUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root receives no container layout params and stays detached
    // until the caller adds it, for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountPasswordUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forcing attach to false makes the call return the layout's root, and the addView below then
    // gives the same attached result while bind still receives that root. Passing true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.activity_account_password_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountPasswordUpdateBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The nine lookups run in this order, and each failure jumps straight past the return, leaving
    // id set to the id that was not found.
    missingId: {
      id = R.id.action_bar;
      BoosterActionBarDark actionBar = (BoosterActionBarDark) ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.iv_confirm;
      ImageView ivConfirm = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivConfirm == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_password_tip;
      TextView tvPasswordTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordTip == null) {
        break missingId;
      }

      // The three LoginInputView lookups differ only by id. If those ids were swapped in the
      // layout, the fields would be swapped silently, because every cast would still succeed.
      id = R.id.view_input_password_1;
      LoginInputView viewInputPassword1 = (LoginInputView) ViewBindings.findChildViewById(rootView, id);
      if (viewInputPassword1 == null) {
        break missingId;
      }

      id = R.id.view_input_password_2;
      LoginInputView viewInputPassword2 = (LoginInputView) ViewBindings.findChildViewById(rootView, id);
      if (viewInputPassword2 == null) {
        break missingId;
      }

      id = R.id.view_input_password_old;
      LoginInputView viewInputPasswordOld = (LoginInputView) ViewBindings.findChildViewById(rootView, id);
      if (viewInputPasswordOld == null) {
        break missingId;
      }

      id = R.id.view_loading;
      LoadingView viewLoading = (LoadingView) ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }

      return new ActivityAccountPasswordUpdateBinding((ConstraintLayout) rootView, actionBar,
          ivConfirm, ivLeft, tvConfirm, tvPasswordTip, viewInputPassword1, viewInputPassword2,
          viewInputPasswordOld, viewLoading);
    }
    // Example: if only view_loading is absent, the first eight lookups succeed and id ends as
    // R.id.view_loading. The exception message then ends with the resource name in the form
    // package:id/view_loading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
