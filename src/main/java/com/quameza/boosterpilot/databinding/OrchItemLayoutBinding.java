/*
 * Holds the orch_item_layout view tree, a LinearLayout root with one TextView, for callers that
 * need typed access. inflate builds the tree and then calls bind, which performs the single lookup
 * and constructs the holder.
 */
package com.quameza.boosterpilot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quameza.boosterpilot.R;

public final class OrchItemLayoutBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView textView;

    private OrchItemLayoutBinding(LinearLayout rootView, TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static OrchItemLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static OrchItemLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, parent must not be null, since addView is called on it after
        // the detached inflate.
        View root = inflater.inflate(R.layout.orch_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static OrchItemLayoutBinding bind(View rootView) {
        int id = R.id.textView;
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.textView);
        if (textView != null) {
            // Unlike the ConstraintLayout-rooted holders, this one casts its root to LinearLayout,
            // so bind rejects any other root type.
            return new OrchItemLayoutBinding((LinearLayout) rootView, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
