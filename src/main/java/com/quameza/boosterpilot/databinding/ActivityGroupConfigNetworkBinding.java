/*
 * Binds the fourteen children of the activity_group_config_network layout to final fields. The
 * children include two ConstraintLayout Groups, an EditText, text and image views, a nested
 * ConstraintLayout and two LinearLayouts. inflate creates the layout and forwards its root to
 * bind, which resolves each child by id in a fixed order. The object is built only when all
 * children are found, and the first null lookup becomes a NullPointerException naming the missing
 * resource. getRoot returns the ConstraintLayout root that was given to bind.
 */
package com.quameza.boosterpilot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import com.quameza.boosterpilot.R;


public final class ActivityGroupConfigNetworkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * connectGroup and noWifiGroup are ConstraintLayout Group helpers, so changing their visibility
   * affects every view they reference in the layout.
   */
  @NonNull
  public final Group connectGroup;

  @NonNull
  public final ConstraintLayout connectTips;

  @NonNull
  public final ImageView eyeIcon;

  @NonNull
  public final ImageView leftBg;

  @NonNull
  public final TextView noWifiConnectButton;

  @NonNull
  public final Group noWifiGroup;

  @NonNull
  public final ImageView noWifiImage;

  @NonNull
  public final TextView noWifiTip;

  @NonNull
  public final EditText passwordText;

  @NonNull
  public final TextView ssidText;

  @NonNull
  public final TextView toWifiSettings;

  @NonNull
  public final TextView wifiConnectHint;

  @NonNull
  public final LinearLayout wifiPassword;

  @NonNull
  public final LinearLayout wifiSSID;

  /**
   * Only stores the views; bind has already checked each one for null before calling this.
   */
  private ActivityGroupConfigNetworkBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group connectGroup, @NonNull ConstraintLayout connectTips, @NonNull ImageView eyeIcon,
      @NonNull ImageView leftBg, @NonNull TextView noWifiConnectButton, @NonNull Group noWifiGroup,
      @NonNull ImageView noWifiImage, @NonNull TextView noWifiTip, @NonNull EditText passwordText,
      @NonNull TextView ssidText, @NonNull TextView toWifiSettings,
      @NonNull TextView wifiConnectHint, @NonNull LinearLayout wifiPassword,
      @NonNull LinearLayout wifiSSID) {
    this.rootView = rootView;
    this.connectGroup = connectGroup;
    this.connectTips = connectTips;
    this.eyeIcon = eyeIcon;
    this.leftBg = leftBg;
    this.noWifiConnectButton = noWifiConnectButton;
    this.noWifiGroup = noWifiGroup;
    this.noWifiImage = noWifiImage;
    this.noWifiTip = noWifiTip;
    this.passwordText = passwordText;
    this.ssidText = ssidText;
    this.toWifiSettings = toWifiSettings;
    this.wifiConnectHint = wifiConnectHint;
    this.wifiPassword = wifiPassword;
    this.wifiSSID = wifiSSID;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root gets no layout params from a container and stays detached
   * until the caller adds getRoot() somewhere.
   */
  @NonNull
  public static ActivityGroupConfigNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupConfigNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attachment is done by hand so that bind
    // receives the layout root. parent must be non-null when attachToParent is true, or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_group_config_network, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupConfigNetworkBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Each null lookup breaks out of this labeled block. If toWifiSettings were the only missing
    // view, the first ten lookups would pass, the break would leave id as R.id.toWifiSettings, and
    // that name would be reported. wifiConnectHint, wifiPassword and wifiSSID would never be
    // checked.
    missingId: {
      id = R.id.connectGroup;
      Group connectGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (connectGroup == null) {
        break missingId;
      }

      id = R.id.connectTips;
      ConstraintLayout connectTips = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (connectTips == null) {
        break missingId;
      }

      id = R.id.eyeIcon;
      ImageView eyeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (eyeIcon == null) {
        break missingId;
      }

      id = R.id.leftBg;
      ImageView leftBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (leftBg == null) {
        break missingId;
      }

      id = R.id.noWifiConnectButton;
      TextView noWifiConnectButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noWifiConnectButton == null) {
        break missingId;
      }

      id = R.id.noWifiGroup;
      Group noWifiGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (noWifiGroup == null) {
        break missingId;
      }

      id = R.id.noWifiImage;
      ImageView noWifiImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (noWifiImage == null) {
        break missingId;
      }

      id = R.id.noWifiTip;
      TextView noWifiTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noWifiTip == null) {
        break missingId;
      }

      id = R.id.passwordText;
      // The cast is not checked against the layout: a view with this id that is not an EditText
      // throws a ClassCastException, not the missing-view exception.
      EditText passwordText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (passwordText == null) {
        break missingId;
      }

      id = R.id.ssidText;
      TextView ssidText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ssidText == null) {
        break missingId;
      }

      id = R.id.toWifiSettings;
      TextView toWifiSettings = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toWifiSettings == null) {
        break missingId;
      }

      id = R.id.wifiConnectHint;
      TextView wifiConnectHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (wifiConnectHint == null) {
        break missingId;
      }

      id = R.id.wifiPassword;
      LinearLayout wifiPassword = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (wifiPassword == null) {
        break missingId;
      }

      id = R.id.wifiSSID;
      LinearLayout wifiSSID = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (wifiSSID == null) {
        break missingId;
      }

      // This line is reached only after every lookup succeeded; the root must be a
      // ConstraintLayout, or this cast throws.
      return new ActivityGroupConfigNetworkBinding((ConstraintLayout) rootView, connectGroup,
          connectTips, eyeIcon, leftBg, noWifiConnectButton, noWifiGroup, noWifiImage, noWifiTip,
          passwordText, ssidText, toWifiSettings, wifiConnectHint, wifiPassword, wifiSSID);
    }
    // getResourceName gives the full name, including package, type and entry, so the message
    // points at the exact id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
