/*
 * Binds the email registration layout, a ConstraintLayout holding region views and a Group,
 * agreement and confirm rows, a title, an email input and a loading view. Callers get an instance
 * either from inflate, which builds the tree from view_register_input_email and then delegates, or
 * from bind on an existing tree. bind resolves all thirteen children in a fixed order and builds
 * the holder only when each one is found. The first absent id is named in a NullPointerException.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quameza.boosterpilot.R;
import com.quameza.boosterpilot.ui.component.LoadingView;
import com.quameza.boosterpilot.ui.component.login.LoginInputView;

public final class ViewRegisterInputEmailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group is a helper whose visibility applies to the views it references. It
   * is found by id like any other child, and the binding only holds it.
   */
  @NonNull
  public final Group gpRegion;

  @NonNull
  public final ImageView ivAgreement;

  @NonNull
  public final ImageView ivConfirmEmail;

  @NonNull
  public final ImageView ivRegion;

  @NonNull
  public final ImageView ivSelecRegion;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvConfirmEmail;

  @NonNull
  public final TextView tvRegion;

  @NonNull
  public final TextView tvRegionTips;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LoginInputView viewEmailInput;

  @NonNull
  public final LoadingView viewLoading;

  /**
   * Typed only as View, so a view of any class with the id viewRegion satisfies bind.
   */
  @NonNull
  public final View viewRegion;

  private ViewRegisterInputEmailBinding(@NonNull ConstraintLayout rootView, @NonNull Group gpRegion,
      @NonNull ImageView ivAgreement, @NonNull ImageView ivConfirmEmail,
      @NonNull ImageView ivRegion, @NonNull ImageView ivSelecRegion, @NonNull TextView tvAgreement,
      @NonNull TextView tvConfirmEmail, @NonNull TextView tvRegion, @NonNull TextView tvRegionTips,
      @NonNull TextView tvTitle, @NonNull LoginInputView viewEmailInput,
      @NonNull LoadingView viewLoading, @NonNull View viewRegion) {
    this.rootView = rootView;
    this.gpRegion = gpRegion;
    this.ivAgreement = ivAgreement;
    this.ivConfirmEmail = ivConfirmEmail;
    this.ivRegion = ivRegion;
    this.ivSelecRegion = ivSelecRegion;
    this.tvAgreement = tvAgreement;
    this.tvConfirmEmail = tvConfirmEmail;
    this.tvRegion = tvRegion;
    this.tvRegionTips = tvRegionTips;
    this.tvTitle = tvTitle;
    this.viewEmailInput = viewEmailInput;
    this.viewLoading = viewLoading;
    this.viewRegion = viewRegion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRegisterInputEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither given container layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRegisterInputEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding by hand lets attachToParent alone decide attachment; passing
    // true requires a non-null parent, and bind still runs after the root is added.
    View root = inflater.inflate(R.layout.view_register_input_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRegisterInputEmailBinding bind(@NonNull View rootView) {
    // Any missing child breaks out to the error below with its id.
    int id;
    missingId: {
      // Lookups run in declaration order, and id always holds the current one. If gpRegion through
      // tvRegion are found but tvRegionTips is absent, id is R.id.tvRegionTips when the block is
      // left, so that name is reported and no later id is checked.
      id = R.id.gpRegion;
      // The result is cast to the declared type, so a view with this id that is not a Group throws
      // ClassCastException at this assignment instead of reaching the null check.
      Group gpRegion = ViewBindings.findChildViewById(rootView, id);
      if (gpRegion == null) {
        break missingId;
      }

      id = R.id.iv_agreement;
      ImageView ivAgreement = ViewBindings.findChildViewById(rootView, id);
      if (ivAgreement == null) {
        break missingId;
      }

      id = R.id.iv_confirm_email;
      ImageView ivConfirmEmail = ViewBindings.findChildViewById(rootView, id);
      if (ivConfirmEmail == null) {
        break missingId;
      }

      id = R.id.ivRegion;
      ImageView ivRegion = ViewBindings.findChildViewById(rootView, id);
      if (ivRegion == null) {
        break missingId;
      }

      id = R.id.ivSelecRegion;
      ImageView ivSelecRegion = ViewBindings.findChildViewById(rootView, id);
      if (ivSelecRegion == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_confirm_email;
      TextView tvConfirmEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmEmail == null) {
        break missingId;
      }

      id = R.id.tvRegion;
      TextView tvRegion = ViewBindings.findChildViewById(rootView, id);
      if (tvRegion == null) {
        break missingId;
      }

      id = R.id.tvRegionTips;
      TextView tvRegionTips = ViewBindings.findChildViewById(rootView, id);
      if (tvRegionTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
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

      id = R.id.viewRegion;
      View viewRegion = ViewBindings.findChildViewById(rootView, id);
      if (viewRegion == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The cast requires the root to be a
      // ConstraintLayout, or it throws ClassCastException.
      return new ViewRegisterInputEmailBinding((ConstraintLayout) rootView, gpRegion, ivAgreement,
          ivConfirmEmail, ivRegion, ivSelecRegion, tvAgreement, tvConfirmEmail, tvRegion,
          tvRegionTips, tvTitle, viewEmailInput, viewLoading, viewRegion);
    }
    // getResourceName maps the numeric id to its package, type and entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
