/*
 * Holds the views of layout_group_progress_right: a CircleProgressBar, a nested ConstraintLayout
 * and a title TextView under a ConstraintLayout root. inflate produces the tree and delegates to
 * bind, which resolves the three children in order and builds the holder only when all are
 * present. The fields are final, so a holder keeps pointing at the same views for its life.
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
import com.quameza.boosterpilot.ui.component.CircleProgressBar;

public final class LayoutGroupProgressRightBinding implements ViewBinding {
    public final CircleProgressBar circleProgressBar;
    public final ConstraintLayout rightCustomView;
    public final TextView rightTitleView;
    private final ConstraintLayout rootView;

    private LayoutGroupProgressRightBinding(ConstraintLayout rootView, CircleProgressBar circleProgressBar, ConstraintLayout rightCustomView, TextView rightTitleView) {
        this.rootView = rootView;
        this.circleProgressBar = circleProgressBar;
        this.rightCustomView = rightCustomView;
        this.rightTitleView = rightTitleView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static LayoutGroupProgressRightBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutGroupProgressRightBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false and then calling addView lets bind run on the
        // inflated root itself; an attaching inflate would return the parent instead.
        View root = inflater.inflate(R.layout.layout_group_progress_right, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutGroupProgressRightBinding bind(View rootView) {
        // Lookups run circleProgressBar, then rightCustomView, then rightTitleView; id always
        // holds the one being sought, so the thrown message reports only the first absent view,
        // even if later ones are also absent.
        int id = R.id.circleProgressBar;
        CircleProgressBar circleProgressBar = (CircleProgressBar) ViewBindings.findChildViewById(rootView, R.id.circleProgressBar);
        if (circleProgressBar != null) {
            id = R.id.rightCustomView;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.rightCustomView);
            if (constraintLayout != null) {
                id = R.id.rightTitleView;
                TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.rightTitleView);
                if (textView != null) {
                    // The root is cast to ConstraintLayout only after all three children are
                    // found, so a tree whose root is another type fails here with a
                    // ClassCastException.
                    return new LayoutGroupProgressRightBinding((ConstraintLayout) rootView, circleProgressBar, constraintLayout, textView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
