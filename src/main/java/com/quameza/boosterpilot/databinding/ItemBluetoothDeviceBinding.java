/*
 * Gives typed access to the item_bluetooth_device layout: a LinearLayout root holding an ImageView
 * deviceIcon and two TextViews, deviceName and deviceRssi. inflate builds the views and passes the
 * root to bind, which requires all three children and throws NullPointerException naming the first
 * one it cannot find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quameza.boosterpilot.R;

public final class ItemBluetoothDeviceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView deviceIcon;

    @NonNull
    public final TextView deviceName;

    @NonNull
    public final TextView deviceRssi;

    private ItemBluetoothDeviceBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView deviceIcon, @NonNull TextView deviceName,
            @NonNull TextView deviceRssi) {
        this.rootView = rootView;
        this.deviceIcon = deviceIcon;
        this.deviceName = deviceName;
        this.deviceRssi = deviceRssi;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBluetoothDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBluetoothDeviceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With a parent given, LayoutInflater uses it only to create layout params for the root;
        // addView then attaches the root when attachToParent is true, which requires parent to be
        // non-null.
        View root = inflater.inflate(R.layout.item_bluetooth_device, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBluetoothDeviceBinding bind(@NonNull View rootView) {
        // The ID of the current lookup is kept so a missing view can be reported by name.
        int id;
        // Lookups run device_icon, device_name, device_rssi; the first that returns null breaks to
        // the throw with id still set to it.
        missingId: {
            id = R.id.device_icon;
            ImageView deviceIcon = ViewBindings.findChildViewById(rootView, id);
            if (deviceIcon == null) {
                break missingId;
            }

            id = R.id.device_name;
            TextView deviceName = ViewBindings.findChildViewById(rootView, id);
            if (deviceName == null) {
                break missingId;
            }

            id = R.id.device_rssi;
            TextView deviceRssi = ViewBindings.findChildViewById(rootView, id);
            if (deviceRssi == null) {
                break missingId;
            }

            // Reached only when all three children were found; the cast throws ClassCastException
            // if the root is not a LinearLayout.
            return new ItemBluetoothDeviceBinding((LinearLayout) rootView, deviceIcon, deviceName,
                    deviceRssi);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }
}
