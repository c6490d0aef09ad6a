/*
 * Binds the activity_online_component layout, a FrameLayout root holding the app's BoosterWebView
 * and a FrameLayout used as a fragment container. Both inflate methods go through bind, which
 * finds both views or throws.
 */
package com.quameza.boosterpilot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quameza.boosterpilot.R;
import com.quameza.boosterpilot.ui.component.BoosterWebView;

/**
 * Exposes two views; bind fills them in a fixed order.
 */
public final class ActivityOnlineComponentBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final BoosterWebView boosterWebView;

    @NonNull
    public final FrameLayout fragmentContainer;

    /**
     * Only bind calls this, and it does so only once both child views have been found.
     */
    private ActivityOnlineComponentBinding(@NonNull FrameLayout rootView,
            @NonNull BoosterWebView boosterWebView, @NonNull FrameLayout fragmentContainer) {
        this.rootView = rootView;
        this.boosterWebView = boosterWebView;
        this.fragmentContainer = fragmentContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOnlineComponentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOnlineComponentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach flag passed to the inflater is false, so the parent only supplies layout
        // params; a true attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_online_component, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOnlineComponentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The web view is looked up first, so if both views are missing, the error names this
            // ID.
            id = R.id.boosterWebView;
            BoosterWebView boosterWebView = ViewBindings.findChildViewById(rootView, id);
            if (boosterWebView == null) {
                break missingId;
            }

            id = R.id.fragment_container;
            FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            // Casting rootView requires the layout's root to be a FrameLayout.
            return new ActivityOnlineComponentBinding((FrameLayout) rootView, boosterWebView,
                    fragmentContainer);
        }
        // The id variable still holds the ID whose lookup failed, and that name goes into the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
