/*
 * Gives typed access to the dialog_confirm_v2 layout: a FrameLayout root, two buttons, a title
 * TextView and two divider views. inflate builds the tree and delegates to bind, which resolves
 * the five child ids in order and throws on the first one missing. The root is exposed twice, as
 * the value of getRoot and as the public dialogRoot field, and both refer to the same object.
 */
package com.quameza.boosterpilot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quameza.boosterpilot.R;

public final class DialogConfirmV2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout dialogRoot;

  @NonNull
  public final View horizontalLine;

  @NonNull
  public final Button leftButton;

  @NonNull
  public final Button rightButton;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final View verticalLine;

  private DialogConfirmV2Binding(@NonNull FrameLayout rootView, @NonNull FrameLayout dialogRoot,
      @NonNull View horizontalLine, @NonNull Button leftButton, @NonNull Button rightButton,
      @NonNull TextView titleLabel, @NonNull View verticalLine) {
    this.rootView = rootView;
    this.dialogRoot = dialogRoot;
    this.horizontalLine = horizontalLine;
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
  public static DialogConfirmV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies only LayoutParams here; attaching is left to the addView call
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_confirm_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmV2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // dialogRoot is not looked up: it is the root itself cast to FrameLayout. No missing-id
      // error can therefore name it, and a non-FrameLayout root fails here with ClassCastException
      // before any id is checked.
      FrameLayout dialogRoot = (FrameLayout) rootView;

      // horizontalLine and verticalLine are typed as plain View, so a view of any class with these
      // ids passes the lookup.
      id = R.id.horizontalLine;
      View horizontalLine = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLine == null) {
        break missingId;
      }

      // The two Button lookups assign through a generic call, so a view with the right id but a
      // non-Button class raises ClassCastException instead of the missing-view error.
      id = R.id.leftButton;
      Button leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.rightButton;
      Button rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.titleLabel;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.verticalLine;
      View verticalLine = ViewBindings.findChildViewById(rootView, id);
      if (verticalLine == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once as dialogRoot, which keeps
      // getRoot() and dialogRoot identical.
      return new DialogConfirmV2Binding((FrameLayout) rootView, dialogRoot, horizontalLine,
          leftButton, rightButton, titleLabel, verticalLine);
    }
    // Because id is updated before every lookup, the message names exactly the view that ended the
    // block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
