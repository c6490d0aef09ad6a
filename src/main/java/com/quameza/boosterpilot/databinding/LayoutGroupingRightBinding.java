/*
 * Wraps layout_grouping_right, exposing a nested ConstraintLayout and a title TextView next to the
 * root. inflate creates the tree and calls bind. bind can also be called on a tree created
 * elsewhere, as long as its root is a ConstraintLayout and both children are among its
 * descendants.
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

public final class LayoutGroupingRightBinding implements ViewBinding {
    public final ConstraintLayout rightCustomView;
    public final TextView rightTitleView;
    private final ConstraintLayout rootView;

    private LayoutGroupingRightBinding(ConstraintLayout rootView, ConstraintLayout rightCustomView, TextView rightTitleView) {
        this.rootView = rootView;
        this.rightCustomView = rightCustomView;
        this.rightTitleView = rightTitleView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Convenience overload: with no parent and no attach, the inflated root gets no layout
     * parameters from a parent.
     */
    public static LayoutGroupingRightBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutGroupingRightBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_grouping_right, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutGroupingRightBinding bind(View rootView) {
        // The two lookups are chained, so the second runs only when the first succeeds, and id
        // names whichever view was missing when the throw is reached.
        int id = R.id.rightCustomView;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.rightCustomView);
        if (constraintLayout != null) {
            id = R.id.rightTitleView;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.rightTitleView);
            if (textView != null) {
                return new LayoutGroupingRightBinding((ConstraintLayout) rootView, constraintLayout, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
