/*
 * Binds the item_grouping_three_column_robot layout, a ConstraintLayout root holding the
 * ImageViews deviceIcon, flag and offline, the TextView deviceName and a plain View masterBg.
 * inflate creates the views and bind finds each child by ID, throwing NullPointerException with
 * the missing ID's resource name if one is absent. The root is exposed twice, through getRoot and
 * the public root field.
 */
package com.quameza.boosterpilot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quameza.boosterpilot.R;

public final class ItemGroupingThreeColumnRobotBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView deviceIcon;

    @NonNull
    public final TextView deviceName;

    @NonNull
    public final ImageView flag;

    @NonNull
    public final View masterBg;

    @NonNull
    public final ImageView offline;

    /**
     * Same object as rootView; bind sets it from the cast root, not from an ID lookup.
     */
    @NonNull
    public final ConstraintLayout root;

    private ItemGroupingThreeColumnRobotBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView deviceIcon, @NonNull TextView deviceName, @NonNull ImageView flag,
            @NonNull View masterBg, @NonNull ImageView offline, @NonNull ConstraintLayout root) {
        this.rootView = rootView;
        this.deviceIcon = deviceIcon;
        this.deviceName = deviceName;
        this.flag = flag;
        this.masterBg = masterBg;
        this.offline = offline;
        this.root = root;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGroupingThreeColumnRobotBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGroupingThreeColumnRobotBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so parent only provides layout params; addView below
        // attaches the root when attachToParent is true and then needs parent to be non-null.
        View root = inflater.inflate(R.layout.item_grouping_three_column_robot, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGroupingThreeColumnRobotBinding bind(@NonNull View rootView) {
        // The ID of the current lookup is kept so a missing view can be reported by name.
        int id;
        // Five ID lookups in this order; the first null breaks out with id still set, so the error
        // names only that view even if later ones are also missing.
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

            id = R.id.flag;
            ImageView flag = ViewBindings.findChildViewById(rootView, id);
            if (flag == null) {
                break missingId;
            }

            id = R.id.masterBg;
            // Typed as plain View, so any view class with this ID satisfies the lookup.
            View masterBg = ViewBindings.findChildViewById(rootView, id);
            if (masterBg == null) {
                break missingId;
            }

            id = R.id.offline;
            ImageView offline = ViewBindings.findChildViewById(rootView, id);
            if (offline == null) {
                break missingId;
            }

            // This local is the root itself, not a lookup, so it cannot be null; the cast throws
            // ClassCastException if the root is not a ConstraintLayout.
            ConstraintLayout root = (ConstraintLayout) rootView;

            return new ItemGroupingThreeColumnRobotBinding((ConstraintLayout) rootView, deviceIcon,
                    deviceName, flag, masterBg, offline, root);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }
}
