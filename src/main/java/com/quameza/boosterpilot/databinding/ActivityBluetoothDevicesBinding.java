/*
 * Binds the Bluetooth-devices layout under a ConstraintLayout root. It covers a RecyclerView of
 * devices inside an EdgeTransparentView, a ShadowLayout, a back image, a loading row, state icons
 * for Bluetooth and location, and a permission area made of a Group, a list, a tip and a request
 * text. inflate builds the tree and calls bind, which resolves all eleven views by id in a fixed
 * order. The binding is constructed only if each one is present. Group is a ConstraintLayout
 * helper view rather than a container, so permisstionGroup is found by id like any other child.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import com.quameza.boosterpilot.R;
import com.quameza.boosterpilot.features.main.ui.EdgeTransparentView;
import com.lihang.ShadowLayout;

public final class ActivityBluetoothDevicesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView devices;

  @NonNull
  public final EdgeTransparentView devicesGroup;

  @NonNull
  public final ShadowLayout fadeFrameLayout;

  @NonNull
  public final ImageView leftImg;

  @NonNull
  public final LinearLayout loading;

  @NonNull
  public final Group permisstionGroup;

  @NonNull
  public final LinearLayout permisstionList;

  @NonNull
  public final TextView permisstionOpenTip;

  @NonNull
  public final TextView requestPermission;

  @NonNull
  public final ImageView stateBluetooth;

  @NonNull
  public final ImageView stateLocation;

  /**
   * bind passes all twelve arguments by position, and several share a type: ImageView appears
   * three times, and LinearLayout and TextView twice each. Any reordering must be mirrored in that
   * call, or views of the same type are swapped with no error.
   */
  private ActivityBluetoothDevicesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView devices, @NonNull EdgeTransparentView devicesGroup,
      @NonNull ShadowLayout fadeFrameLayout, @NonNull ImageView leftImg,
      @NonNull LinearLayout loading, @NonNull Group permisstionGroup,
      @NonNull LinearLayout permisstionList, @NonNull TextView permisstionOpenTip,
      @NonNull TextView requestPermission, @NonNull ImageView stateBluetooth,
      @NonNull ImageView stateLocation) {
    this.rootView = rootView;
    this.devices = devices;
    this.devicesGroup = devicesGroup;
    this.fadeFrameLayout = fadeFrameLayout;
    this.leftImg = leftImg;
    this.loading = loading;
    this.permisstionGroup = permisstionGroup;
    this.permisstionList = permisstionList;
    this.permisstionOpenTip = permisstionOpenTip;
    this.requestPermission = requestPermission;
    this.stateBluetooth = stateBluetooth;
    this.stateLocation = stateLocation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBluetoothDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    // This no-parent overload returns the root unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBluetoothDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind gets the layout's own top view. The optional
    // addView that follows needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_bluetooth_devices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBluetoothDevicesBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Only the first missing view in this order is reported, even if the layout lacks several.
    missingId: {
      id = R.id.devices;
      RecyclerView devices = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (devices == null) {
        break missingId;
      }

      id = R.id.devices_group;
      // The cast ties devices_group to EdgeTransparentView and throws ClassCastException if the
      // layout declares another view class there.
      EdgeTransparentView devicesGroup = (EdgeTransparentView) ViewBindings.findChildViewById(rootView, id);
      if (devicesGroup == null) {
        break missingId;
      }

      id = R.id.fadeFrameLayout;
      // ShadowLayout comes from the com.lihang library, so this cast depends on the layout using
      // that exact class or a subclass of it.
      ShadowLayout fadeFrameLayout = (ShadowLayout) ViewBindings.findChildViewById(rootView, id);
      if (fadeFrameLayout == null) {
        break missingId;
      }

      id = R.id.left_img;
      ImageView leftImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (leftImg == null) {
        break missingId;
      }

      id = R.id.loading;
      LinearLayout loading = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.permisstionGroup;
      // Removing the Group from the layout makes bind throw here, even though a Group draws
      // nothing itself.
      Group permisstionGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (permisstionGroup == null) {
        break missingId;
      }

      id = R.id.permisstionList;
      LinearLayout permisstionList = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (permisstionList == null) {
        break missingId;
      }

      id = R.id.permisstionOpenTip;
      TextView permisstionOpenTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (permisstionOpenTip == null) {
        break missingId;
      }

      id = R.id.requestPermission;
      TextView requestPermission = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (requestPermission == null) {
        break missingId;
      }

      id = R.id.stateBluetooth;
      ImageView stateBluetooth = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (stateBluetooth == null) {
        break missingId;
      }

      id = R.id.stateLocation;
      ImageView stateLocation = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (stateLocation == null) {
        break missingId;
      }

      return new ActivityBluetoothDevicesBinding((ConstraintLayout) rootView, devices, devicesGroup,
          fadeFrameLayout, leftImg, loading, permisstionGroup, permisstionList, permisstionOpenTip,
          requestPermission, stateBluetooth, stateLocation);
    }
    // Example: if only stateLocation is absent, all ten earlier lookups succeed and id stays at
    // R.id.stateLocation. The message then ends with its resource name in the form
    // package:id/stateLocation.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
