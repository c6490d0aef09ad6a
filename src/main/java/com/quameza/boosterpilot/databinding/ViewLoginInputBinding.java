/*
 * Gives typed access to the password input layout: an EditText for the password and two
 * ImageViews, ivLock and ivTogglePwd, under a ConstraintLayout root. bind resolves et_password,
 * iv_lock and iv_toggle_pwd in that order and throws with the first missing ID. Both inflate
 * overloads end in bind.
 */
package com.quameza.boosterpilot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quameza.boosterpilot.R;

public final class ViewLoginInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the live view in the inflated hierarchy, so reading its text reads what is currently
   * entered.
   */
  @NonNull
  public final EditText etPassword;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivTogglePwd;

  private ViewLoginInputBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etPassword,
      @NonNull ImageView ivLock, @NonNull ImageView ivTogglePwd) {
    this.rootView = rootView;
    this.etPassword = etPassword;
    this.ivLock = ivLock;
    this.ivTogglePwd = ivTogglePwd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoginInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoginInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params without
    // adding the view. The addView below does the attaching when asked.
    View root = inflater.inflate(R.layout.view_login_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoginInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.iv_toggle_pwd;
      ImageView ivTogglePwd = ViewBindings.findChildViewById(rootView, id);
      if (ivTogglePwd == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout; any other root throws
      // ClassCastException here.
      return new ViewLoginInputBinding((ConstraintLayout) rootView, etPassword, ivLock, ivTogglePwd);
    }
    // For example "com.quameza.boosterpilot:id/iv_lock" when only iv_lock is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
