/*
 * Gives typed access to the item_group_device_status layout: its LinearLayout root and six
 * children, namely the ImageViews deviceIcon and icon, the TextViews deviceName and text, the
 * LinearLayout statusContainer and a LoadingView from the app's ui.component package. inflate
 * builds the tree and bind resolves every child by ID before the private constructor stores them.
 * Any absent ID stops bind with NullPointerException naming it.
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
import com.quameza.boosterpilot.ui.component.LoadingView;

public final class ItemGroupDeviceStatusBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView deviceIcon;

    @NonNull
    public final TextView deviceName;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final LinearLayout statusContainer;

    @NonNull
    public final TextView text;

    private ItemGroupDeviceStatusBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView deviceIcon, @NonNull TextView deviceName, @NonNull ImageView icon,
            @NonNull LoadingView loadingView, @NonNull LinearLayout statusContainer,
            @NonNull TextView text) {
        this.rootView = rootView;
        this.deviceIcon = deviceIcon;
        this.deviceName = deviceName;
        this.icon = icon;
        this.loadingView = loadingView;
        this.statusContainer = statusContainer;
        this.text = text;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGroupDeviceStatusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGroupDeviceStatusBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies only layout params; the view is attached by addView below when
        // attachToParent is true, and then parent must be non-null.
        View root = inflater.inflate(R.layout.item_group_device_status, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGroupDeviceStatusBinding bind(@NonNull View rootView) {
        // The ID of the current lookup is kept so a missing view can be reported by name.
        int id;
        // Six lookups run in field order; each null breaks to the throw with id naming the view
        // not found, so a completed return means every child exists.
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

            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.loadingView;
            // The ID must resolve to a LoadingView: findChildViewById is generic, so a view of
            // another class under this ID throws ClassCastException at this assignment rather than
            // returning null.
            LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.statusContainer;
            LinearLayout statusContainer = ViewBindings.findChildViewById(rootView, id);
            if (statusContainer == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
            return new ItemGroupDeviceStatusBinding((LinearLayout) rootView, deviceIcon, deviceName,
                    icon, loadingView, statusContainer, text);
        }
        // A layout missing statusContainer, for example, gives a message ending in
        // id/statusContainer.
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }
}
