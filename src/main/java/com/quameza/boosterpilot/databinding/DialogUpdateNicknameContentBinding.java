/*
 * Binds the dialog_update_nickname_content layout, whose FrameLayout root must contain an EditText
 * with ID et_nickname; inflate creates the views and bind checks for that one child before
 * building the binding.
 */
package com.quameza.boosterpilot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quameza.boosterpilot.R;

public final class DialogUpdateNicknameContentBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final EditText etNickname;

    private DialogUpdateNicknameContentBinding(@NonNull FrameLayout rootView,
            @NonNull EditText etNickname) {
        this.rootView = rootView;
        this.etNickname = etNickname;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogUpdateNicknameContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogUpdateNicknameContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only provides layout params to the inflated root; the root is added to parent
        // below when attachToParent is true, which then requires parent to be non-null.
        View root = inflater.inflate(R.layout.dialog_update_nickname_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogUpdateNicknameContentBinding bind(@NonNull View rootView) {
        // The ID of the current lookup is kept so a missing view can be reported by name.
        int id;
        // The single lookup breaks to the throw if et_nickname is absent, leaving id set so the
        // message can name it.
        missingId: {
            id = R.id.et_nickname;
            EditText etNickname = ViewBindings.findChildViewById(rootView, id);
            if (etNickname == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a FrameLayout.
            return new DialogUpdateNicknameContentBinding((FrameLayout) rootView, etNickname);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }
}
