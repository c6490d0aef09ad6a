/*
 * Gives typed access to the views of the dialog_single_input2 layout: inflate builds the view tree
 * and hands its root to bind, which finds each required child by ID and passes them all to the
 * private constructor. The fields cover a title label, an EditText, left and right buttons, a
 * progress bar inside a frame, the plain views horizontalLine and verticalLine, and the root
 * ConstraintLayout under two names. If any looked-up ID is absent, bind throws
 * NullPointerException naming it, and a root that is not a ConstraintLayout fails with
 * ClassCastException.
 */
package com.quameza.boosterpilot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class DialogSingleInput2Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout dialogContainer;

    @NonNull
    public final ConstraintLayout dialogContainerFullscreenBg;

    @NonNull
    public final View horizontalLine;

    @NonNull
    public final EditText inputEt;

    @NonNull
    public final Button leftButton;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final FrameLayout progressBarContainer;

    @NonNull
    public final Button rightButton;

    @NonNull
    public final TextView titleLabel;

    @NonNull
    public final View verticalLine;

    /**
     * Private, so every instance comes from bind after each lookup has returned non-null.
     */
    private DialogSingleInput2Binding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout dialogContainer,
            @NonNull ConstraintLayout dialogContainerFullscreenBg, @NonNull View horizontalLine,
            @NonNull EditText inputEt, @NonNull Button leftButton, @NonNull ProgressBar progressBar,
            @NonNull FrameLayout progressBarContainer, @NonNull Button rightButton,
            @NonNull TextView titleLabel, @NonNull View verticalLine) {
        this.rootView = rootView;
        this.dialogContainer = dialogContainer;
        this.dialogContainerFullscreenBg = dialogContainerFullscreenBg;
        this.horizontalLine = horizontalLine;
        this.inputEt = inputEt;
        this.leftButton = leftButton;
        this.progressBar = progressBar;
        this.progressBarContainer = progressBarContainer;
        this.rightButton = rightButton;
        this.titleLabel = titleLabel;
        this.verticalLine = verticalLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSingleInput2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSingleInput2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets LayoutInflater give the root layout params
        // from parent while leaving it detached; addView then attaches it only when asked. With
        // attachToParent true, a null parent makes addView throw NullPointerException.
        View root = inflater.inflate(R.layout.dialog_single_input2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSingleInput2Binding bind(@NonNull View rootView) {
        // The ID of the current lookup is kept so a missing view can be reported by name.
        int id;
        // Each failed lookup breaks out of this labeled block to the throw below with id still
        // holding the missing view's ID; the return is reached only if all nine lookups succeed.
        // Because lookups run in this order, when several views are absent only the first is
        // reported.
        missingId: {
            id = R.id.dialog_container;
            ConstraintLayout dialogContainer = ViewBindings.findChildViewById(rootView, id);
            if (dialogContainer == null) {
                break missingId;
            }

            // The root is taken directly; the cast throws ClassCastException if it is not a
            // ConstraintLayout, after dialog_container has already been found.
            ConstraintLayout dialogContainerFullscreenBg = (ConstraintLayout) rootView;

            id = R.id.horizontalLine;
            View horizontalLine = ViewBindings.findChildViewById(rootView, id);
            if (horizontalLine == null) {
                break missingId;
            }

            id = R.id.input_et;
            EditText inputEt = ViewBindings.findChildViewById(rootView, id);
            if (inputEt == null) {
                break missingId;
            }

            id = R.id.leftButton;
            Button leftButton = ViewBindings.findChildViewById(rootView, id);
            if (leftButton == null) {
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

            id = R.id.rightButton;
            Button rightButton = ViewBindings.findChildViewById(rootView, id);
            if (rightButton == null) {
                break missingId;
            }

            id = R.id.titleLabel;
            TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
            if (titleLabel == null) {
                break missingId;
            }

            id = R.id.verticalLine;
            View verticalLine = ViewBindings.findChildViewById(rootView, id);
            if (verticalLine == null) {
                break missingId;
            }

            return new DialogSingleInput2Binding((ConstraintLayout) rootView, dialogContainer,
                    dialogContainerFullscreenBg, horizontalLine, inputEt, leftButton, progressBar,
                    progressBarContainer, rightButton, titleLabel, verticalLine);
        }
        // getResourceName turns the integer ID into its package:type/entry name, so a layout
        // lacking input_et gives a message ending in id/input_et rather than a bare number.
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }
}
