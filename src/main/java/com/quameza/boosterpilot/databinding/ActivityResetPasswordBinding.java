/*
 * Binds the activity_reset_password layout with the same shape as the register binding. A
 * ConstraintLayout root holds an action bar, an ImageView and three step views, wrapped in
 * ViewRegisterInputEmailBinding, ViewRegisterVerifyCaptchaBinding and
 * ViewRegisterInputPasswordBinding. inflate produces the root and optionally attaches it, then
 * defers to bind. bind checks each id in order and nests the step bindings, then builds the
 * instance through the private constructor. Only the layout resource differs from the register
 * binding, so both layouts must keep matching ids.
 */
package com.quameza.boosterpilot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quameza.boosterpilot.R;
import com.quameza.boosterpilot.ui.component.BoosterActionBarDark;

public final class ActivityResetPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BoosterActionBarDark actionBar;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ViewRegisterInputEmailBinding viewStep1;

  @NonNull
  public final ViewRegisterVerifyCaptchaBinding viewStep2;

  @NonNull
  public final ViewRegisterInputPasswordBinding viewStep3;

  /**
   * Only bind calls this constructor, after every lookup and nested bind has succeeded.
   */
  private ActivityResetPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull BoosterActionBarDark actionBar, @NonNull ImageView ivLeft,
      @NonNull ViewRegisterInputEmailBinding viewStep1,
      @NonNull ViewRegisterVerifyCaptchaBinding viewStep2,
      @NonNull ViewRegisterInputPasswordBinding viewStep3) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.ivLeft = ivLeft;
    this.viewStep1 = viewStep1;
    this.viewStep2 = viewStep2;
    this.viewStep3 = viewStep3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; parent is used only for layout params, and addView below does
    // the attaching.
    View root = inflater.inflate(R.layout.activity_reset_password, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetPasswordBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.action_bar;
      BoosterActionBarDark actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.view_step1;
      // The step root is looked up as a plain View, and its children are reached through the
      // nested binding created on the next line.
      View viewStep1 = ViewBindings.findChildViewById(rootView, id);
      if (viewStep1 == null) {
        break missingId;
      }
      // Each step's nested bind runs before the next lookup, so steps are validated strictly in
      // order 1, 2, 3.
      ViewRegisterInputEmailBinding binding_viewStep1 = ViewRegisterInputEmailBinding.bind(viewStep1);

      id = R.id.view_step2;
      View viewStep2 = ViewBindings.findChildViewById(rootView, id);
      if (viewStep2 == null) {
        break missingId;
      }
      ViewRegisterVerifyCaptchaBinding binding_viewStep2 = ViewRegisterVerifyCaptchaBinding.bind(viewStep2);

      id = R.id.view_step3;
      View viewStep3 = ViewBindings.findChildViewById(rootView, id);
      if (viewStep3 == null) {
        break missingId;
      }
      ViewRegisterInputPasswordBinding binding_viewStep3 = ViewRegisterInputPasswordBinding.bind(viewStep3);

      // The root of activity_reset_password must be a ConstraintLayout, or this cast throws
      // ClassCastException.
      return new ActivityResetPasswordBinding((ConstraintLayout) rootView, actionBar, ivLeft,
          binding_viewStep1, binding_viewStep2, binding_viewStep3);
    }
    // Reached only after a break, with id set to the failed lookup. Example: a missing view_step3
    // means four lookups and two nested binds already succeeded, and the message ends with
    // id/view_step3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
