/*
 * Binds the dialog_log_upload_progress layout, a ConstraintLayout root holding a
 * RoundedProgressBar and a TextView, to typed fields. inflate creates the tree and hands it to
 * bind. bind requires both ids under the root and returns a binding with both fields set, or
 * throws naming the first id it could not find.
 */
package com.quameza.boosterpilot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quameza.boosterpilot.R;
import com.quameza.boosterpilot.ui.component.RoundedProgressBar;

public final class DialogLogUploadProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedProgressBar progressBar;

  @NonNull
  public final TextView timeRangePickerTip;

  private DialogLogUploadProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedProgressBar progressBar, @NonNull TextView timeRangePickerTip) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.timeRangePickerTip = timeRangePickerTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLogUploadProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLogUploadProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only shapes the root's LayoutParams; attaching is done
    // by addView afterwards.
    View root = inflater.inflate(R.layout.dialog_log_upload_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLogUploadProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // progressBar is typed as the app's RoundedProgressBar, so the view with this id must be of
      // that class or a subclass, or the assignment throws ClassCastException.
      id = R.id.progressBar;
      RoundedProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // This lookup is reached only after progressBar was found, so an error here means
      // progressBar exists and timeRangePickerTip does not.
      id = R.id.timeRangePickerTip;
      TextView timeRangePickerTip = ViewBindings.findChildViewById(rootView, id);
      if (timeRangePickerTip == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; another root class throws ClassCastException here.
      return new DialogLogUploadProgressBinding((ConstraintLayout) rootView, progressBar,
          timeRangePickerTip);
    }
    // getResourceName rebuilds the full resource name, such as package:id/timeRangePickerTip, from
    // the id left by the failing step.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
