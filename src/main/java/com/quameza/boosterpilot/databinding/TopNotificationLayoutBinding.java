/*
 * Resolves the views of top_notification_layout, a FrameLayout root wrapping a notification icon
 * and text plus an action area with its own icon and label, into public final fields. Instances
 * come only from bind, which the inflate overloads call after inflating; it checks all five
 * children before calling the private constructor, so a partially bound object is never returned.
 */
package com.quameza.boosterpilot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import com.quameza.boosterpilot.R;


public final class TopNotificationLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Located by its own id; the action icon and text are also found by id from the root rather than
   * from inside this container, so bind does not check that they sit within it.
   */
  @NonNull
  public final LinearLayout notificationActionContainer;

  @NonNull
  public final ImageView notificationActionIcon;

  @NonNull
  public final TextView notificationActionText;

  @NonNull
  public final TextView notificationContent;

  @NonNull
  public final ImageView notificationIcon;

  private TopNotificationLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout notificationActionContainer,
      @NonNull ImageView notificationActionIcon, @NonNull TextView notificationActionText,
      @NonNull TextView notificationContent, @NonNull ImageView notificationIcon) {
    this.rootView = rootView;
    this.notificationActionContainer = notificationActionContainer;
    this.notificationActionIcon = notificationActionIcon;
    this.notificationActionText = notificationActionText;
    this.notificationContent = notificationContent;
    this.notificationIcon = notificationIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopNotificationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopNotificationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only for layout parameters; adding to it happens below
    // and only when attachToParent is true.
    View root = inflater.inflate(R.layout.top_notification_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopNotificationLayoutBinding bind(@NonNull View rootView) {
    // Records the id of each lookup before it is tried, so after a break it names the first child
    // that was not found.
    int id;
    missingId: {
      id = R.id.notificationActionContainer;
      // A non-null view under this id that is not a LinearLayout throws ClassCastException here
      // rather than reaching the null check.
      LinearLayout notificationActionContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (notificationActionContainer == null) {
        break missingId;
      }

      id = R.id.notificationActionIcon;
      ImageView notificationActionIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (notificationActionIcon == null) {
        break missingId;
      }

      id = R.id.notificationActionText;
      TextView notificationActionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (notificationActionText == null) {
        break missingId;
      }

      id = R.id.notificationContent;
      TextView notificationContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (notificationContent == null) {
        break missingId;
      }

      id = R.id.notificationIcon;
      ImageView notificationIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (notificationIcon == null) {
        // Reaching this break means the four earlier lookups succeeded, so the thrown message
        // names notificationIcon.
        break missingId;
      }

      // The root cast is deferred until every child resolves, so a wrong root class surfaces only
      // for an otherwise complete layout.
      return new TopNotificationLayoutBinding((FrameLayout) rootView,
          notificationActionContainer, notificationActionIcon, notificationActionText,
          notificationContent, notificationIcon);
    }
    // Runs only after a break; the resource name for id makes the exception identify which
    // required view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
