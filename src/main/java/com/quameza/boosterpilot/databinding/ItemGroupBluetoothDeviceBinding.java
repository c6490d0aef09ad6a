/*
 * Binds the item_group_bluetooth_device layout, a LinearLayout root with the ImageViews deviceIcon
 * and robotCheckedImg and the TextView deviceName. inflate creates the tree and bind resolves each
 * child by ID, returning a binding only when all three exist and otherwise throwing
 * NullPointerException with the missing ID's resource name.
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

public final class ItemGroupBluetoothDeviceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView deviceIcon;

    @NonNull
    public final TextView deviceName;

    @NonNull
    public final ImageView robotCheckedImg;

    private ItemGroupBluetoothDeviceBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView deviceIcon, @NonNull TextView deviceName,
            @NonNull ImageView robotCheckedImg) {
        this.rootView = rootView;
        this.deviceIcon = deviceIcon;
        this.deviceName = deviceName;
        this.robotCheckedImg = robotCheckedImg;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGroupBluetoothDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is created detached and without layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGroupBluetoothDeviceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so parent only shapes the root's layout params; the addView
        // below does the attaching when requested and fails with NullPointerException if parent is
        // null.
        View root = inflater.inflate(R.layout.item_group_bluetooth_device, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGroupBluetoothDeviceBinding bind(@NonNull View rootView) {
        // The ID of the current lookup is kept so a missing view can be reported by name.
        int id;
        // If robotCheckedImg is the only absent view, the first two lookups pass and the break
        // leaves id at robotCheckedImg, which the message then names.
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

            id = R.id.robotCheckedImg;
            ImageView robotCheckedImg = ViewBindings.findChildViewById(rootView, id);
            if (robotCheckedImg == null) {
                break missingId;
            }

            return new ItemGroupBluetoothDeviceBinding((LinearLayout) rootView, deviceIcon,
                    deviceName, robotCheckedImg);
        }
        // getResourceName gives the package:type/entry form, so the case above yields a message
        // ending in id/robotCheckedImg.
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }
}
