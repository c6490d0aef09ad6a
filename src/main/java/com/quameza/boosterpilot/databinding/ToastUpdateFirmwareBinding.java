/*
 * Gives typed access to the views of the toast_update_firmware layout, which adds an update label
 * and an arrow image to the same toast_icon and toast_message ids that ToastCommonBinding uses.
 * Four required children are resolved in a fixed order in bind, and both inflate overloads route
 * through it, so the first absent id aborts construction with a NullPointerException naming that
 * resource.
 */
package com.quameza.boosterpilot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import com.quameza.boosterpilot.R;


public final class ToastUpdateFirmwareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView toastIcon;

  @NonNull
  public final TextView toastMessage;

  @NonNull
  public final TextView toastUpdate;

  /**
   * The view found under toast_update_arrow must be an AppCompatImageView instance or subclass, or
   * the cast in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView toastUpdateArrow;

  private ToastUpdateFirmwareBinding(@NonNull LinearLayout rootView, @NonNull ImageView toastIcon,
      @NonNull TextView toastMessage, @NonNull TextView toastUpdate,
      @NonNull AppCompatImageView toastUpdateArrow) {
    this.rootView = rootView;
    this.toastIcon = toastIcon;
    this.toastMessage = toastMessage;
    this.toastUpdate = toastUpdate;
    this.toastUpdateArrow = toastUpdateArrow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastUpdateFirmwareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastUpdateFirmwareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters for the root while attachToRoot
    // false keeps the returned view as the layout root for bind.
    View root = inflater.inflate(R.layout.toast_update_firmware, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastUpdateFirmwareBinding bind(@NonNull View rootView) {
    // Holds the id currently being sought so the failure path after the labeled block can name it.
    int id;
    missingId: {
      id = R.id.toast_icon;
      ImageView toastIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (toastIcon == null) {
        break missingId;
      }

      id = R.id.toast_message;
      TextView toastMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toastMessage == null) {
        break missingId;
      }

      id = R.id.toast_update;
      TextView toastUpdate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toastUpdate == null) {
        // Example: with toast_icon and toast_message present but toast_update absent, control
        // leaves the block here with id equal to R.id.toast_update and the arrow is never looked
        // up.
        break missingId;
      }

      id = R.id.toast_update_arrow;
      AppCompatImageView toastUpdateArrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (toastUpdateArrow == null) {
        break missingId;
      }

      return new ToastUpdateFirmwareBinding((LinearLayout) rootView, toastIcon, toastMessage,
          toastUpdate, toastUpdateArrow);
    }
    // getResourceName turns the int id back into its resource name for the message; it runs only
    // on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
