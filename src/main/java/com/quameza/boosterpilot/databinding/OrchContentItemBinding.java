/*
 * Binds orch_content_item, a ConstraintLayout root with a content TextView and two plain View
 * bars. inflate builds the tree and delegates to bind, which checks the TextView first and then
 * the left and right bars, building the holder only if all three are found.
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

public final class OrchContentItemBinding implements ViewBinding {
    public final TextView content;
    /**
     * Typed as View rather than a subclass, so bind needs no cast for either bar.
     */
    public final View leftBar;
    public final View rightBar;
    private final ConstraintLayout rootView;

    private OrchContentItemBinding(ConstraintLayout rootView, TextView content, View leftBar, View rightBar) {
        this.rootView = rootView;
        this.content = content;
        this.leftBar = leftBar;
        this.rightBar = rightBar;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static OrchContentItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static OrchContentItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.orch_content_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static OrchContentItemBinding bind(View rootView) {
        // id moves from content to left_bar to right_bar as each lookup succeeds, so a failure
        // message always names the first absent child; rightBar is never looked up if leftBar is
        // missing.
        int id = R.id.content;
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.content);
        if (textView != null) {
            id = R.id.left_bar;
            View leftBar = ViewBindings.findChildViewById(rootView, R.id.left_bar);
            if (leftBar != null) {
                id = R.id.right_bar;
                View rightBar = ViewBindings.findChildViewById(rootView, R.id.right_bar);
                if (rightBar != null) {
                    return new OrchContentItemBinding((ConstraintLayout) rootView, textView, leftBar, rightBar);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
