/*
 * Binds layout_group_status_right, giving typed access to a retry TextView, a nested
 * ConstraintLayout and a title TextView under its ConstraintLayout root. Both inflate overloads
 * feed bind, which is the sole caller of the private constructor and refuses to build a holder
 * unless every child resolves.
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

public final class LayoutGroupStatusRightBinding implements ViewBinding {
    public final TextView groupRetry;
    public final ConstraintLayout rightCustomView;
    public final TextView rightTitleView;
    private final ConstraintLayout rootView;

    private LayoutGroupStatusRightBinding(ConstraintLayout rootView, TextView groupRetry, ConstraintLayout rightCustomView, TextView rightTitleView) {
        this.rootView = rootView;
        this.groupRetry = groupRetry;
        this.rightCustomView = rightCustomView;
        this.rightTitleView = rightTitleView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static LayoutGroupStatusRightBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutGroupStatusRightBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The attach happens after inflation through addView, so the returned binding's root is
        // the inflated view, not parent.
        View root = inflater.inflate(R.layout.layout_group_status_right, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutGroupStatusRightBinding bind(View rootView) {
        // Each nested if advances id before its lookup; for example, with groupRetry present and
        // rightCustomView absent, id is R.id.rightCustomView when control falls through to the
        // throw.
        int id = R.id.groupRetry;
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.groupRetry);
        if (textView != null) {
            id = R.id.rightCustomView;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.rightCustomView);
            if (constraintLayout != null) {
                id = R.id.rightTitleView;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.rightTitleView);
                if (textView2 != null) {
                    return new LayoutGroupStatusRightBinding((ConstraintLayout) rootView, textView, constraintLayout, textView2);
                }
            }
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
