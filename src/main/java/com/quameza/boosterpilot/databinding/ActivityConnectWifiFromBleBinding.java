/*
 * Binds the views of the activity_connect_wifi_from_ble layout to typed final fields, so callers
 * reach each widget without their own lookups. Either inflate overload creates the layout and
 * hands its root to bind. A caller that already holds an inflated view can call bind directly.
 * bind looks up nineteen children by id in a fixed order and builds the object only when every
 * lookup succeeds; the first null lookup stops the walk, and its id becomes the message of a
 * NullPointerException. getRoot returns the same ConstraintLayout that was passed to bind.
 */
package com.quameza.boosterpilot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import com.quameza.boosterpilot.R;
import com.quameza.boosterpilot.features.main.ui.AdvancedFadeBottomFrameLayout;
import com.quameza.boosterpilot.ui.component.LoadingView;
import com.lihang.ShadowLayout;


/**
 * The constructor is private, so instances come only from bind, and every field is non-null on any
 * instance that exists.
 */
public final class ActivityConnectWifiFromBleBinding implements ViewBinding {
  /**
   * Holds the inflated root; the mainContentRoot field refers to the same object, because bind
   * takes that field from the root rather than from a child lookup.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadingView actionBarLoading;

  @NonNull
  public final FrameLayout buttonContent;

  /**
   * Group is a ConstraintLayout helper, so changing its visibility affects the views it references
   * in the layout rather than a subtree of its own.
   */
  @NonNull
  public final Group connectGroup;

  @NonNull
  public final ConstraintLayout connectTips;

  @NonNull
  public final TextView enterBtn;

  @NonNull
  public final ImageView eyeIcon;

  @NonNull
  public final ShadowLayout fadeFrameLayout;

  @NonNull
  public final ImageView leftBg;

  @NonNull
  public final ImageView listBack;

  @NonNull
  public final LinearLayout loading;

  /**
   * This field is not found by id: bind assigns it the root view itself, so it is identical to
   * what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout mainContentRoot;

  @NonNull
  public final EditText passwordText;

  @NonNull
  public final TextView permisstionOpenTip;

  @NonNull
  public final TextView ssidText;

  @NonNull
  public final ImageView switchWifi;

  @NonNull
  public final TextView wifiConnectHint;

  @NonNull
  public final RecyclerView wifiList;

  @NonNull
  public final AdvancedFadeBottomFrameLayout wifiListContainer;

  @NonNull
  public final LinearLayout wifiPassword;

  @NonNull
  public final LinearLayout wifiSSID;

  /**
   * Only stores the views; all lookups and null checks happen in bind before this runs.
   */
  private ActivityConnectWifiFromBleBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingView actionBarLoading, @NonNull FrameLayout buttonContent,
      @NonNull Group connectGroup, @NonNull ConstraintLayout connectTips,
      @NonNull TextView enterBtn, @NonNull ImageView eyeIcon, @NonNull ShadowLayout fadeFrameLayout,
      @NonNull ImageView leftBg, @NonNull ImageView listBack, @NonNull LinearLayout loading,
      @NonNull ConstraintLayout mainContentRoot, @NonNull EditText passwordText,
      @NonNull TextView permisstionOpenTip, @NonNull TextView ssidText,
      @NonNull ImageView switchWifi, @NonNull TextView wifiConnectHint,
      @NonNull RecyclerView wifiList, @NonNull AdvancedFadeBottomFrameLayout wifiListContainer,
      @NonNull LinearLayout wifiPassword, @NonNull LinearLayout wifiSSID) {
    this.rootView = rootView;
    this.actionBarLoading = actionBarLoading;
    this.buttonContent = buttonContent;
    this.connectGroup = connectGroup;
    this.connectTips = connectTips;
    this.enterBtn = enterBtn;
    this.eyeIcon = eyeIcon;
    this.fadeFrameLayout = fadeFrameLayout;
    this.leftBg = leftBg;
    this.listBack = listBack;
    this.loading = loading;
    this.mainContentRoot = mainContentRoot;
    this.passwordText = passwordText;
    this.permisstionOpenTip = permisstionOpenTip;
    this.ssidText = ssidText;
    this.switchWifi = switchWifi;
    this.wifiConnectHint = wifiConnectHint;
    this.wifiList = wifiList;
    this.wifiListContainer = wifiListContainer;
    this.wifiPassword = wifiPassword;
    this.wifiSSID = wifiSSID;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConnectWifiFromBleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is not attached
    // anywhere; the caller must add getRoot() to a window or parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConnectWifiFromBleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attachment is done by hand below, while
    // passing parent still lets the inflater build layout params from it. When attachToParent is
    // true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_connect_wifi_from_ble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing view is reported only after the root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityConnectWifiFromBleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // The labeled block lets each failed lookup jump straight to the error code after it, and
    // reaching the return at its end means every view was found. For example, if enterBtn is
    // absent, id still holds R.id.enterBtn when the break fires, and the message names that
    // resource.
    missingId: {
      id = R.id.actionBarLoading;
      // If a view exists under this id but has another type, this cast fails with a
      // ClassCastException instead of the missing-view message.
      LoadingView actionBarLoading = (LoadingView) ViewBindings.findChildViewById(rootView, id);
      if (actionBarLoading == null) {
        break missingId;
      }

      id = R.id.buttonContent;
      FrameLayout buttonContent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonContent == null) {
        break missingId;
      }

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

      id = R.id.enterBtn;
      TextView enterBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (enterBtn == null) {
        break missingId;
      }

      id = R.id.eyeIcon;
      ImageView eyeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (eyeIcon == null) {
        break missingId;
      }

      id = R.id.fadeFrameLayout;
      ShadowLayout fadeFrameLayout = (ShadowLayout) ViewBindings.findChildViewById(rootView, id);
      if (fadeFrameLayout == null) {
        break missingId;
      }

      id = R.id.leftBg;
      ImageView leftBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (leftBg == null) {
        break missingId;
      }

      id = R.id.listBack;
      ImageView listBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (listBack == null) {
        break missingId;
      }

      id = R.id.loading;
      LinearLayout loading = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // The root itself is cast here, not looked up. A root that is not a ConstraintLayout fails
      // at this point with a ClassCastException, after the first ten lookups have already passed.
      ConstraintLayout mainContentRoot = (ConstraintLayout) rootView;

      id = R.id.passwordText;
      EditText passwordText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (passwordText == null) {
        break missingId;
      }

      id = R.id.permisstionOpenTip;
      TextView permisstionOpenTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (permisstionOpenTip == null) {
        break missingId;
      }

      id = R.id.ssidText;
      TextView ssidText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ssidText == null) {
        break missingId;
      }

      id = R.id.switchWifi;
      ImageView switchWifi = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (switchWifi == null) {
        break missingId;
      }

      id = R.id.wifiConnectHint;
      TextView wifiConnectHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (wifiConnectHint == null) {
        break missingId;
      }

      id = R.id.wifiList;
      RecyclerView wifiList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (wifiList == null) {
        break missingId;
      }

      id = R.id.wifiListContainer;
      AdvancedFadeBottomFrameLayout wifiListContainer =
          (AdvancedFadeBottomFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (wifiListContainer == null) {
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

      // The root is cast again for the rootView field, so both root fields end up referring to the
      // same object.
      return new ActivityConnectWifiFromBleBinding((ConstraintLayout) rootView, actionBarLoading,
          buttonContent, connectGroup, connectTips, enterBtn, eyeIcon, fadeFrameLayout, leftBg,
          listBack, loading, mainContentRoot, passwordText, permisstionOpenTip, ssidText, switchWifi,
          wifiConnectHint, wifiList, wifiListContainer, wifiPassword, wifiSSID);
    }
    // getResourceName turns the numeric id into its full resource name for the message. Only the
    // first missing view in lookup order is reported, even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
