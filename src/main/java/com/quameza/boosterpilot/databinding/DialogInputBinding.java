/*
 * Wraps dialog_input: a FrameLayout root with a background image, a title, an EditText for input,
 * two Buttons and two line views. Instances come only from bind, which both inflate overloads
 * call. bind finds the six children by ID, aborts on the first missing one, and reuses the root as
 * dialogRoot, so no field of a returned binding is null.
 */
package com.quameza.boosterpilot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import com.quameza.boosterpilot.R;


public final class DialogInputBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backgroundView;

  /**
   * Same object as the root returned by getRoot; bind fills it by casting the root, not by an ID
   * lookup.
   */
  @NonNull
  public final FrameLayout dialogRoot;

  @NonNull
  public final View horizontalLine;

  /**
   * Callers read the entered text from this view; the binding keeps no copy of it.
   */
  @NonNull
  public final EditText inputEt;

  /**
   * Typed as Button, so a layout that puts a plain TextView under leftButton fails the cast in
   * bind.
   */
  @NonNull
  public final Button leftButton;

  @NonNull
  public final Button rightButton;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final View verticalLine;

  private DialogInputBinding(@NonNull FrameLayout rootView, @NonNull ImageView backgroundView,
      @NonNull FrameLayout dialogRoot, @NonNull View horizontalLine, @NonNull EditText inputEt,
      @NonNull Button leftButton, @NonNull Button rightButton, @NonNull TextView titleLabel,
      @NonNull View verticalLine) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.dialogRoot = dialogRoot;
    this.horizontalLine = horizontalLine;
    this.inputEt = inputEt;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.titleLabel = titleLabel;
    this.verticalLine = verticalLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent lends layout params to the inflated root. The root is attached only afterwards and only
   * when attachToParent is true, so parent must then be non-null.
   */
  @NonNull
  public static DialogInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow the field order, and the first absent view names the error. If input_et and
   * verticalLine are both missing, the message names input_et.
   */
  @NonNull
  public static DialogInputBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.backgroundView;
      ImageView backgroundView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      // This cast runs before the remaining lookups, so a root that is not a FrameLayout throws a
      // ClassCastException even when later views are also missing.
      FrameLayout dialogRoot = (FrameLayout) rootView;

      id = R.id.horizontalLine;
      View horizontalLine = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLine == null) {
        break missingId;
      }

      // The resource ID is input_et while the field is inputEt; a rename in the layout must change
      // this lookup.
      id = R.id.input_et;
      EditText inputEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (inputEt == null) {
        break missingId;
      }

      id = R.id.leftButton;
      Button leftButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.rightButton;
      Button rightButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.titleLabel;
      TextView titleLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.verticalLine;
      View verticalLine = ViewBindings.findChildViewById(rootView, id);
      if (verticalLine == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as dialogRoot.
      return new DialogInputBinding((FrameLayout) rootView, backgroundView, dialogRoot,
          horizontalLine, inputEt, leftButton, rightButton, titleLabel, verticalLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
