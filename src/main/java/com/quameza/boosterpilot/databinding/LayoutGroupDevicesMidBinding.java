/*
 * Turns the layout_group_devices_mid layout into a typed holder whose single TextView field is
 * looked up once and kept. inflate builds the view tree and hands it to bind, which checks the
 * child and is the one place the private constructor is called.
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

public final class LayoutGroupDevicesMidBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView midCustomView;

    private LayoutGroupDevicesMidBinding(ConstraintLayout rootView, TextView midCustomView) {
        this.rootView = rootView;
        this.midCustomView = midCustomView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static LayoutGroupDevicesMidBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutGroupDevicesMidBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching; parent only lends its layout
        // parameters, and the addView below does the attaching, so attachToParent true with a null
        // parent fails there.
        View root = inflater.inflate(R.layout.layout_group_devices_mid, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutGroupDevicesMidBinding bind(View rootView) {
        int id = R.id.midCustomView;
        // A missing child makes bind throw instead of returning a half-filled holder.
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.midCustomView);
        if (textView != null) {
            return new LayoutGroupDevicesMidBinding((ConstraintLayout) rootView, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
