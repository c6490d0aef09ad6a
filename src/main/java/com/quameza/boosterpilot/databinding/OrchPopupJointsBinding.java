/*
 * Wraps orch_popup_joints, a ConstraintLayout root containing a value_text TextView exposed as
 * valueText. inflate creates the tree and calls bind, which finds the one child or throws before
 * any holder exists.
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

public final class OrchPopupJointsBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView valueText;

    private OrchPopupJointsBinding(ConstraintLayout rootView, TextView valueText) {
        this.rootView = rootView;
        this.valueText = valueText;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static OrchPopupJointsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static OrchPopupJointsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating unattached and adding afterwards means the view passed to bind is always the
        // inflated root, whether or not it was attached.
        View root = inflater.inflate(R.layout.orch_popup_joints, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static OrchPopupJointsBinding bind(View rootView) {
        int id = R.id.value_text;
        // The search covers the root's descendants. If no child carries value_text, the
        // NullPointerException message names value_text by its resource name.
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.value_text);
        if (textView != null) {
            return new OrchPopupJointsBinding((ConstraintLayout) rootView, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
