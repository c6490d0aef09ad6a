/*
 * Wraps the dialog_confirm layout so callers reach its title icon, title and message labels and
 * two button views through typed fields instead of repeated lookups. Either inflate overload
 * builds the view tree and hands it to bind. bind resolves every child by ID, checks that each
 * exists, and only then calls the private constructor, so every field of a returned instance is
 * non-null. The root is a FrameLayout that also serves as the dialogRoot field.
 */
package com.quameza.boosterpilot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import com.quameza.boosterpilot.R;


public final class DialogConfirmBinding implements ViewBinding {
  /**
   * Root of the inflated tree; getRoot returns it, and it is the same object as dialogRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final Space buttonSpace;

  @NonNull
  public final LinearLayout dialogCard;

  /**
   * Not looked up by ID: bind assigns the root view itself here, so this and getRoot always give
   * the same view.
   */
  @NonNull
  public final FrameLayout dialogRoot;

  @NonNull
  public final TextView leftButton;

  @NonNull
  public final TextView messageLabel;

  @NonNull
  public final TextView rightButton;

  @NonNull
  public final ImageView titleIcon;

  @NonNull
  public final TextView titleLabel;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private DialogConfirmBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout buttonContainer, @NonNull Space buttonSpace,
      @NonNull LinearLayout dialogCard, @NonNull FrameLayout dialogRoot,
      @NonNull TextView leftButton, @NonNull TextView messageLabel, @NonNull TextView rightButton,
      @NonNull ImageView titleIcon, @NonNull TextView titleLabel) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.buttonSpace = buttonSpace;
    this.dialogCard = dialogCard;
    this.dialogRoot = dialogRoot;
    this.leftButton = leftButton;
    this.messageLabel = messageLabel;
    this.rightButton = rightButton;
    this.titleIcon = titleIcon;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * parent.
   */
  @NonNull
  public static DialogConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent so the root's layout params come from it, but the inflater never
   * attaches the root. It is added afterwards only when attachToParent is true, and parent must
   * then be non-null.
   */
  @NonNull
  public static DialogConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run in field-name order, so when several views are absent only the first is reported.
   * If both leftButton and titleLabel are gone, the message names leftButton. A view found under
   * an ID but of another type fails its cast with a ClassCastException instead.
   */
  @NonNull
  public static DialogConfirmBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.buttonContainer;
      LinearLayout buttonContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.buttonSpace;
      Space buttonSpace = (Space) ViewBindings.findChildViewById(rootView, id);
      if (buttonSpace == null) {
        break missingId;
      }

      id = R.id.dialogCard;
      LinearLayout dialogCard = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (dialogCard == null) {
        break missingId;
      }

      // The root itself is dialogRoot, so no lookup can miss here; a root that is not a
      // FrameLayout fails this cast.
      FrameLayout dialogRoot = (FrameLayout) rootView;

      id = R.id.leftButton;
      TextView leftButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.messageLabel;
      TextView messageLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageLabel == null) {
        break missingId;
      }

      id = R.id.rightButton;
      TextView rightButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.titleIcon;
      ImageView titleIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (titleIcon == null) {
        break missingId;
      }

      id = R.id.titleLabel;
      TextView titleLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      return new DialogConfirmBinding((FrameLayout) rootView, buttonContainer, buttonSpace,
          dialogCard, dialogRoot, leftButton, messageLabel, rightButton, titleIcon, titleLabel);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its resource name
    // for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
