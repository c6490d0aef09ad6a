/*
 * Wraps the dialog_single_input layout in typed fields: inflate creates the views and calls bind,
 * which looks up each required child by ID and only then builds the binding. It exposes a title
 * text, an EditText, cancel and finish controls typed as TextView, a progress bar inside a frame,
 * and the root ConstraintLayout both as rootView and as dialogContainerFullscreenBg. A missing ID
 * ends bind with NullPointerException naming that ID.
 */
package com.quameza.boosterpilot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quameza.boosterpilot.R;

public final class DialogSingleInputBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView cancelBtn;

    @NonNull
    public final ConstraintLayout dialogContainer;

    @NonNull
    public final ConstraintLayout dialogContainerFullscreenBg;

    @NonNull
    public final TextView finishBtn;

    @NonNull
    public final EditText inputEt;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final FrameLayout progressBarContainer;

    @NonNull
    public final TextView titleText;

    private DialogSingleInputBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancelBtn,
            @NonNull ConstraintLayout dialogContainer,
            @NonNull ConstraintLayout dialogContainerFullscreenBg, @NonNull TextView finishBtn,
            @NonNull EditText inputEt, @NonNull ProgressBar progressBar,
            @NonNull FrameLayout progressBarContainer, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.cancelBtn = cancelBtn;
        this.dialogContainer = dialogContainer;
        this.dialogContainerFullscreenBg = dialogContainerFullscreenBg;
        this.finishBtn = finishBtn;
        this.inputEt = inputEt;
        this.progressBar = progressBar;
        this.progressBarContainer = progressBarContainer;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSingleInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSingleInputBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here; attaching is left to the addView below, which
        // runs only when attachToParent is true and then needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_single_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSingleInputBinding bind(@NonNull View rootView) {
        // The ID of the current lookup is kept so a missing view can be reported by name.
        int id;
        // Lookups run in this order and stop at the first absent view, so the error names only
        // that one; reaching the return means all seven lookups found their views.
        missingId: {
            id = R.id.cancel_btn;
            // findChildViewById yields null rather than throwing when no view under the root
            // carries the ID, which is what each null check tests.
            TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
            if (cancelBtn == null) {
                break missingId;
            }

            id = R.id.dialog_container;
            ConstraintLayout dialogContainer = ViewBindings.findChildViewById(rootView, id);
            if (dialogContainer == null) {
                break missingId;
            }

            // No lookup: the root itself is cast, so a root that is not a ConstraintLayout throws
            // ClassCastException here once cancel_btn and dialog_container have been found.
            ConstraintLayout dialogContainerFullscreenBg = (ConstraintLayout) rootView;

            id = R.id.finish_btn;
            TextView finishBtn = ViewBindings.findChildViewById(rootView, id);
            if (finishBtn == null) {
                break missingId;
            }

            id = R.id.input_et;
            EditText inputEt = ViewBindings.findChildViewById(rootView, id);
            if (inputEt == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.progress_bar_container;
            FrameLayout progressBarContainer = ViewBindings.findChildViewById(rootView, id);
            if (progressBarContainer == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new DialogSingleInputBinding((ConstraintLayout) rootView, cancelBtn,
                    dialogContainer, dialogContainerFullscreenBg, finishBtn, inputEt, progressBar,
                    progressBarContainer, titleText);
        }
        // id still holds the ID whose lookup failed; for a layout without finish_btn the message
        // ends with its resource name, id/finish_btn.
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }
}
