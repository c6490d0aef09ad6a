/*
 * Wraps the views of the activity_motor_reset layout in one object so that callers get typed
 * fields instead of looking views up themselves. Both inflate methods create the view tree, and
 * each of them hands it to bind, which is the only place a binding is built. The layout holds four
 * ConstraintLayout panels (connecting, processing, finished and start), each with its own title
 * and description text; some also have a link text or a start button. Every field is resolved once
 * in bind and then stays fixed, so if any required view is missing, no binding is made.
 */
package com.quameza.boosterpilot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quameza.boosterpilot.R;
import com.quameza.boosterpilot.ui.component.BoosterDotLoadingTextView;

/**
 * A view binding class for the layout file {@code activity_motor_reset.xml}.
 * <p>
 * This class provides direct access to the views in the layout without needing to call
 * {@code findViewById}.
 * </p>
 */
public final class ActivityMotorResetBinding implements ViewBinding {
    /**
     * The root that getRoot returns; bind casts the given view to FrameLayout, so the layout's top
     * element must be a FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ConstraintLayout connectingView;

    @NonNull
    public final TextView connectingViewDescText;

    /**
     * The connecting panel's title uses the app's own BoosterDotLoadingTextView, so the view with
     * this ID in the layout must be of that type.
     */
    @NonNull
    public final BoosterDotLoadingTextView connectingViewTitleText;

    @NonNull
    public final ConstraintLayout finishedView;

    @NonNull
    public final TextView finishedViewDescText;

    @NonNull
    public final TextView finishedViewLinkText;

    @NonNull
    public final TextView finishedViewTitleText;

    @NonNull
    public final ConstraintLayout processingView;

    @NonNull
    public final TextView processingViewDescText;

    @NonNull
    public final TextView processingViewTitleText;

    @NonNull
    public final ConstraintLayout startView;

    @NonNull
    public final TextView startViewDescText;

    @NonNull
    public final TextView startViewLinkText;

    /**
     * The only Button in the binding; it belongs to the start panel.
     */
    @NonNull
    public final Button startViewStartBtn;

    @NonNull
    public final TextView startViewTitleText;

    /**
     * Private, so instances come only from bind, after every view has been found and is non-null.
     */
    private ActivityMotorResetBinding(@NonNull FrameLayout rootView,
            @NonNull ConstraintLayout connectingView, @NonNull TextView connectingViewDescText,
            @NonNull BoosterDotLoadingTextView connectingViewTitleText,
            @NonNull ConstraintLayout finishedView, @NonNull TextView finishedViewDescText,
            @NonNull TextView finishedViewLinkText, @NonNull TextView finishedViewTitleText,
            @NonNull ConstraintLayout processingView, @NonNull TextView processingViewDescText,
            @NonNull TextView processingViewTitleText, @NonNull ConstraintLayout startView,
            @NonNull TextView startViewDescText, @NonNull TextView startViewLinkText,
            @NonNull Button startViewStartBtn, @NonNull TextView startViewTitleText) {
        this.rootView = rootView;
        this.connectingView = connectingView;
        this.connectingViewDescText = connectingViewDescText;
        this.connectingViewTitleText = connectingViewTitleText;
        this.finishedView = finishedView;
        this.finishedViewDescText = finishedViewDescText;
        this.finishedViewLinkText = finishedViewLinkText;
        this.finishedViewTitleText = finishedViewTitleText;
        this.processingView = processingView;
        this.processingViewDescText = processingViewDescText;
        this.processingViewTitleText = processingViewTitleText;
        this.startView = startView;
        this.startViewDescText = startViewDescText;
        this.startViewLinkText = startViewLinkText;
        this.startViewStartBtn = startViewStartBtn;
        this.startViewTitleText = startViewTitleText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMotorResetBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the root gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMotorResetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach flag is always passed as false here, so the parent only supplies layout
        // params; attaching, if asked for, happens in the next step.
        View root = inflater.inflate(R.layout.activity_motor_reset, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true, because the root is
            // added to it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMotorResetBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress, so after a break it names the first view that
        // was not found.
        int id;
        // Each lookup runs in a fixed order, and the first null result leaves the block at once;
        // the views after it are never searched.
        missingId: {
            id = R.id.connecting_view;
            // ViewBindings.findChildViewById searches the views under rootView, and the result is
            // assigned to the declared field type.
            ConstraintLayout connectingView = ViewBindings.findChildViewById(rootView, id);
            if (connectingView == null) {
                break missingId;
            }

            id = R.id.connecting_view_desc_text;
            TextView connectingViewDescText = ViewBindings.findChildViewById(rootView, id);
            if (connectingViewDescText == null) {
                break missingId;
            }

            id = R.id.connecting_view_title_text;
            BoosterDotLoadingTextView connectingViewTitleText = ViewBindings.findChildViewById(rootView, id);
            if (connectingViewTitleText == null) {
                break missingId;
            }

            id = R.id.finished_view;
            ConstraintLayout finishedView = ViewBindings.findChildViewById(rootView, id);
            if (finishedView == null) {
                break missingId;
            }

            id = R.id.finished_view_desc_text;
            TextView finishedViewDescText = ViewBindings.findChildViewById(rootView, id);
            if (finishedViewDescText == null) {
                break missingId;
            }

            id = R.id.finished_view_link_text;
            TextView finishedViewLinkText = ViewBindings.findChildViewById(rootView, id);
            if (finishedViewLinkText == null) {
                break missingId;
            }

            id = R.id.finished_view_title_text;
            TextView finishedViewTitleText = ViewBindings.findChildViewById(rootView, id);
            if (finishedViewTitleText == null) {
                break missingId;
            }

            id = R.id.processing_view;
            ConstraintLayout processingView = ViewBindings.findChildViewById(rootView, id);
            if (processingView == null) {
                break missingId;
            }

            id = R.id.processing_view_desc_text;
            TextView processingViewDescText = ViewBindings.findChildViewById(rootView, id);
            if (processingViewDescText == null) {
                break missingId;
            }

            id = R.id.processing_view_title_text;
            TextView processingViewTitleText = ViewBindings.findChildViewById(rootView, id);
            if (processingViewTitleText == null) {
                break missingId;
            }

            id = R.id.start_view;
            ConstraintLayout startView = ViewBindings.findChildViewById(rootView, id);
            if (startView == null) {
                break missingId;
            }

            id = R.id.start_view_desc_text;
            TextView startViewDescText = ViewBindings.findChildViewById(rootView, id);
            if (startViewDescText == null) {
                break missingId;
            }

            id = R.id.start_view_link_text;
            TextView startViewLinkText = ViewBindings.findChildViewById(rootView, id);
            if (startViewLinkText == null) {
                break missingId;
            }

            id = R.id.start_view_start_btn;
            Button startViewStartBtn = ViewBindings.findChildViewById(rootView, id);
            if (startViewStartBtn == null) {
                break missingId;
            }

            id = R.id.start_view_title_text;
            TextView startViewTitleText = ViewBindings.findChildViewById(rootView, id);
            if (startViewTitleText == null) {
                break missingId;
            }

            // Reached only when all fourteen lookups succeeded; the cast throws ClassCastException
            // if the root is not a FrameLayout.
            return new ActivityMotorResetBinding((FrameLayout) rootView, connectingView,
                    connectingViewDescText, connectingViewTitleText, finishedView,
                    finishedViewDescText, finishedViewLinkText, finishedViewTitleText,
                    processingView, processingViewDescText, processingViewTitleText, startView,
                    startViewDescText, startViewLinkText, startViewStartBtn, startViewTitleText);
        }
        // Turns the numeric ID into its full resource name, so a missing start button is reported
        // by its name rather than by a number.
        String missingId = rootView.getResources().getResourceName(id);
        // Fails fast with NullPointerException instead of returning a binding that has null
        // fields.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
