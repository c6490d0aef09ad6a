/*
 * Binds view_captcha_code_input: a ConstraintLayout root with one EditText and six TextViews
 * numbered in order. bind looks each up in that order and stops at the first absent id, throwing a
 * NullPointerException with its resource name, so a returned binding has every field set. The
 * clCaptchaRoot field is the root view itself rather than a separate child.
 */
package com.quameza.boosterpilot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import com.quameza.boosterpilot.R;


public final class ViewCaptchaCodeInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as getRoot, assigned by a cast in bind rather than found by id.
   */
  @NonNull
  public final ConstraintLayout clCaptchaRoot;

  @NonNull
  public final EditText etHiddenInput;

  /**
   * The six code views map one to one onto tv_code_1 through tv_code_6, and bind looks them up in
   * that numeric order.
   */
  @NonNull
  public final TextView tvCode1;

  @NonNull
  public final TextView tvCode2;

  @NonNull
  public final TextView tvCode3;

  @NonNull
  public final TextView tvCode4;

  @NonNull
  public final TextView tvCode5;

  @NonNull
  public final TextView tvCode6;

  private ViewCaptchaCodeInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCaptchaRoot, @NonNull EditText etHiddenInput,
      @NonNull TextView tvCode1, @NonNull TextView tvCode2, @NonNull TextView tvCode3,
      @NonNull TextView tvCode4, @NonNull TextView tvCode5, @NonNull TextView tvCode6) {
    this.rootView = rootView;
    this.clCaptchaRoot = clCaptchaRoot;
    this.etHiddenInput = etHiddenInput;
    this.tvCode1 = tvCode1;
    this.tvCode2 = tvCode2;
    this.tvCode3 = tvCode3;
    this.tvCode4 = tvCode4;
    this.tvCode5 = tvCode5;
    this.tvCode6 = tvCode6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCaptchaCodeInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCaptchaCodeInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; the view is attached below when asked, and
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_captcha_code_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCaptchaCodeInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any absent id is checked.
      ConstraintLayout clCaptchaRoot = (ConstraintLayout) rootView;

      id = R.id.et_hidden_input;
      EditText etHiddenInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etHiddenInput == null) {
        break missingId;
      }

      id = R.id.tv_code_1;
      TextView tvCode1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCode1 == null) {
        break missingId;
      }

      id = R.id.tv_code_2;
      TextView tvCode2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCode2 == null) {
        break missingId;
      }

      id = R.id.tv_code_3;
      TextView tvCode3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCode3 == null) {
        break missingId;
      }

      id = R.id.tv_code_4;
      TextView tvCode4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCode4 == null) {
        // Example: if tv_code_4 is absent, the hidden input and first three code lookups succeed,
        // control breaks here with id equal to R.id.tv_code_4, and tv_code_5 and tv_code_6 are
        // never checked.
        break missingId;
      }

      id = R.id.tv_code_5;
      TextView tvCode5 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCode5 == null) {
        break missingId;
      }

      id = R.id.tv_code_6;
      TextView tvCode6 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCode6 == null) {
        break missingId;
      }

      // Built only after all seven lookups succeed, passing rootView twice: once as the root and
      // once as clCaptchaRoot.
      return new ViewCaptchaCodeInputBinding((ConstraintLayout) rootView, clCaptchaRoot,
          etHiddenInput, tvCode1, tvCode2, tvCode3, tvCode4, tvCode5, tvCode6);
    }
    // Runs only after a break; getResourceName turns the int id held at that point into the name
    // shown in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
