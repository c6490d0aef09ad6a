/*
 * Binds the activity_register layout: a ConstraintLayout root with a BoosterActionBarDark, an
 * ImageView and three included step layouts. Each step is exposed through its own binding class
 * rather than as a raw view. inflate inflates without attaching, optionally adds the root to a
 * parent, and passes it to bind. bind finds the five children in a fixed order and wraps each step
 * view before building the instance. A missing child ends bind with a NullPointerException naming
 * the first id that failed.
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

public final class ActivityRegisterBinding implements ViewBinding {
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
   * Only bind reaches this constructor, so every field, including the three nested step bindings,
   * is non-null once an instance exists.
   */
  private ActivityRegisterBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params here. Attaching is left to addView, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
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
      // The step is fetched as a plain View because only its root is needed; typed access to its
      // contents comes from the nested binding built from it.
      View viewStep1 = ViewBindings.findChildViewById(rootView, id);
      if (viewStep1 == null) {
        break missingId;
      }
      // The nested bind runs right after its own lookup succeeds, so anything it throws surfaces
      // before view_step2 is searched for.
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

      // The cast needs the root of activity_register to be a ConstraintLayout; any other root type
      // throws ClassCastException.
      return new ActivityRegisterBinding((ConstraintLayout) rootView, actionBar, ivLeft,
          binding_viewStep1, binding_viewStep2, binding_viewStep3);
    }
    // id names the lookup that broke out. For example, if action_bar and iv_left are found but
    // view_step1 is not, the message ends with id/view_step1, and view_step2 and view_step3 are
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
