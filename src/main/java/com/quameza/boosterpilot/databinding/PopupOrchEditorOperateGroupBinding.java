/*
 * Gives typed access to two LinearLayout children, addFrame and teaching, inside the LinearLayout
 * root of popup_orch_editor_operate_group. Both inflate overloads end in bind, which resolves
 * add_frame and then teaching and constructs the holder only when both are present.
 */
package com.quameza.boosterpilot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quameza.boosterpilot.R;

public final class PopupOrchEditorOperateGroupBinding implements ViewBinding {
    public final LinearLayout addFrame;
    private final LinearLayout rootView;
    public final LinearLayout teaching;

    private PopupOrchEditorOperateGroupBinding(LinearLayout rootView, LinearLayout addFrame, LinearLayout teaching) {
        this.rootView = rootView;
        this.addFrame = addFrame;
        this.teaching = teaching;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static PopupOrchEditorOperateGroupBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PopupOrchEditorOperateGroupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The one-argument overload reaches this with null and false, so the popup content is
        // inflated with no parent and takes no layout parameters from one.
        View root = inflater.inflate(R.layout.popup_orch_editor_operate_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PopupOrchEditorOperateGroupBinding bind(View rootView) {
        // teaching is looked up only after add_frame is found; id is switched first so that a
        // missing teaching view is the one reported.
        int id = R.id.add_frame;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.add_frame);
        if (linearLayout != null) {
            id = R.id.teaching;
            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.teaching);
            if (linearLayout2 != null) {
                return new PopupOrchEditorOperateGroupBinding((LinearLayout) rootView, linearLayout, linearLayout2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
