/*
 * Binds toast_agent_store, a LinearLayout root with an icon ImageView and a message TextView.
 * inflate builds the view and passes it to bind, which finds the icon and then the message, and
 * constructs the holder only if both exist.
 */
package com.quameza.boosterpilot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quameza.boosterpilot.R;

public final class ToastAgentStoreBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView toastIcon;
    public final TextView toastMessage;

    private ToastAgentStoreBinding(LinearLayout rootView, ImageView toastIcon, TextView toastMessage) {
        this.rootView = rootView;
        this.toastIcon = toastIcon;
        this.toastMessage = toastMessage;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ToastAgentStoreBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ToastAgentStoreBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The one-argument overload passes null and false here, giving a detached root; the
        // addView branch runs only when a caller asks to attach.
        View root = inflater.inflate(R.layout.toast_agent_store, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ToastAgentStoreBinding bind(View rootView) {
        // id starts at toast_icon and switches to toast_message after the icon is found, so the
        // thrown exception's message names whichever of the two was absent first.
        int id = R.id.toast_icon;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.toast_icon);
        if (imageView != null) {
            id = R.id.toast_message;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.toast_message);
            if (textView != null) {
                return new ToastAgentStoreBinding((LinearLayout) rootView, imageView, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
