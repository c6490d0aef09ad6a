/*
 * Binds the layout_group_devices_right layout to a holder that exposes a nested ConstraintLayout
 * and a title TextView alongside the root. Both inflate overloads end in bind, and bind looks the
 * children up in a fixed order, stopping at the first one that is absent.
 */
package com.quameza.boosterpilot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quameza.boosterpilot.R;

public final class LayoutGroupDevicesRightBinding implements ViewBinding {
    public final ConstraintLayout rightCustomView;
    public final TextView rightTitleView;
    private final ConstraintLayout rootView;

    private LayoutGroupDevicesRightBinding(ConstraintLayout rootView, ConstraintLayout rightCustomView, TextView rightTitleView) {
        this.rootView = rootView;
        this.rightCustomView = rightCustomView;
        this.rightTitleView = rightTitleView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static LayoutGroupDevicesRightBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The one-argument overload lands here with a null parent and false, giving a detached view;
     * attaching is done by addView rather than by the inflater.
     */
    public static LayoutGroupDevicesRightBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_group_devices_right, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutGroupDevicesRightBinding bind(View rootView) {
        // id is updated before each lookup so that, when a lookup returns null, the exception
        // names that exact view; if rightCustomView is found but rightTitleView is not, the
        // message names rightTitleView.
        int id = R.id.rightCustomView;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.rightCustomView);
        if (constraintLayout != null) {
            id = R.id.rightTitleView;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.rightTitleView);
            if (textView != null) {
                return new LayoutGroupDevicesRightBinding((ConstraintLayout) rootView, constraintLayout, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
