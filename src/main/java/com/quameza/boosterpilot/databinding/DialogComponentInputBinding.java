/*
 * Binds the input dialog layout to typed fields for its buttons, header, hint row, text field,
 * icons and two loading views. Binding flows inflate to bind to the private constructor, and each
 * child is checked for null before the instance is built. Unlike the other lookups, the root view
 * itself fills the full-screen background field. That field and getRoot therefore refer to one
 * object.
 */
package com.quameza.boosterpilot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quameza.boosterpilot.R;
import com.quameza.boosterpilot.ui.component.LoadingView;

public final class DialogComponentInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final ConstraintLayout dialogContainer;

  @NonNull
  public final ConstraintLayout dialogContainerFullscreenBg;

  @NonNull
  public final ConstraintLayout finishBtn;

  @NonNull
  public final TextView finishText;

  @NonNull
  public final ConstraintLayout headerContainer;

  @NonNull
  public final ConstraintLayout hintContainer;

  @NonNull
  public final ImageView hintIcon;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final ConstraintLayout inputContainer;

  @NonNull
  public final EditText inputEt;

  @NonNull
  public final ImageView inputIcon;

  @NonNull
  public final LoadingView loadingCircle;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final TextView titleText;

  /**
   * dialogContainerFullscreenBg and rootView arrive as the same object from bind, so changes made
   * through either field show on both.
   */
  private DialogComponentInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button cancelBtn, @NonNull ConstraintLayout dialogContainer,
      @NonNull ConstraintLayout dialogContainerFullscreenBg, @NonNull ConstraintLayout finishBtn,
      @NonNull TextView finishText, @NonNull ConstraintLayout headerContainer,
      @NonNull ConstraintLayout hintContainer, @NonNull ImageView hintIcon,
      @NonNull TextView hintText, @NonNull ConstraintLayout inputContainer, @NonNull EditText inputEt,
      @NonNull ImageView inputIcon, @NonNull LoadingView loadingCircle,
      @NonNull LoadingView loadingView, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.dialogContainer = dialogContainer;
    this.dialogContainerFullscreenBg = dialogContainerFullscreenBg;
    this.finishBtn = finishBtn;
    this.finishText = finishText;
    this.headerContainer = headerContainer;
    this.hintContainer = hintContainer;
    this.hintIcon = hintIcon;
    this.hintText = hintText;
    this.inputContainer = inputContainer;
    this.inputEt = inputEt;
    this.inputIcon = inputIcon;
    this.loadingCircle = loadingCircle;
    this.loadingView = loadingView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // This is the same ConstraintLayout also exposed as dialogContainerFullscreenBg.
    return rootView;
  }

  @NonNull
  public static DialogComponentInputBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout params are left for the container that later adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogComponentInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps inflation from attaching. When attachToParent is true, addView below
    // does it, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_component_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogComponentInputBinding bind(@NonNull View rootView) {
    // Looks up each required child view and stops at the first one that is missing.
    int id;
    // The block ends at the first null lookup, with id still naming that child for the error
    // message after the block.
    missingId: {
      id = R.id.cancel_btn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.dialog_container;
      ConstraintLayout dialogContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogContainer == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById skips the view it is called on, so the root cannot be found
      // by id. It is taken directly, without a null check. This cast runs before any later lookup,
      // so a root that is not a ConstraintLayout fails here with ClassCastException.
      ConstraintLayout dialogContainerFullscreenBg = (ConstraintLayout) rootView;

      id = R.id.finish_btn;
      ConstraintLayout finishBtn = ViewBindings.findChildViewById(rootView, id);
      if (finishBtn == null) {
        break missingId;
      }

      id = R.id.finish_text;
      TextView finishText = ViewBindings.findChildViewById(rootView, id);
      if (finishText == null) {
        break missingId;
      }

      id = R.id.header_container;
      ConstraintLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.hint_container;
      ConstraintLayout hintContainer = ViewBindings.findChildViewById(rootView, id);
      if (hintContainer == null) {
        break missingId;
      }

      id = R.id.hint_icon;
      ImageView hintIcon = ViewBindings.findChildViewById(rootView, id);
      if (hintIcon == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.input_container;
      ConstraintLayout inputContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputContainer == null) {
        break missingId;
      }

      id = R.id.inputEt;
      // A view with this id that is not an EditText fails the implicit cast at this assignment
      // with ClassCastException, not with the missing-view error.
      EditText inputEt = ViewBindings.findChildViewById(rootView, id);
      if (inputEt == null) {
        break missingId;
      }

      id = R.id.input_icon;
      ImageView inputIcon = ViewBindings.findChildViewById(rootView, id);
      if (inputIcon == null) {
        break missingId;
      }

      id = R.id.loadingCircle;
      // loadingCircle and loadingView share a type but come from separate ids, and each must be
      // present for binding to succeed.
      LoadingView loadingCircle = ViewBindings.findChildViewById(rootView, id);
      if (loadingCircle == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root appears twice here: as the binding's root and as the full-screen background
      // field.
      return new DialogComponentInputBinding((ConstraintLayout) rootView, cancelBtn, dialogContainer,
          dialogContainerFullscreenBg, finishBtn, finishText, headerContainer, hintContainer,
          hintIcon, hintText, inputContainer, inputEt, inputIcon, loadingCircle, loadingView,
          titleText);
    }
    // Reached only through a break, so id holds the first child in lookup order that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
