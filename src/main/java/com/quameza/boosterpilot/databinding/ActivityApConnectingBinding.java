/*
 * Binds the AP-connecting layout: loading, progress and type images, two progress texts, a next
 * button, and the ConstraintLayout root, which is also exposed as mainContentRoot. inflate builds
 * the tree and passes it to bind. bind resolves six children by id, takes mainContentRoot directly
 * from the root, and returns a binding only when all six are found.
 */
package com.quameza.boosterpilot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import com.quameza.boosterpilot.R;

public final class ActivityApConnectingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView loadingImage;

  @NonNull
  public final ConstraintLayout mainContentRoot;

  @NonNull
  public final ImageView progressImage;

  @NonNull
  public final TextView progressPercentText;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final Button triggerNextButton;

  @NonNull
  public final ImageView typeImage;

  /**
   * bind passes the same object as rootView and mainContentRoot, so getRoot and the
   * mainContentRoot field give the same view.
   */
  private ActivityApConnectingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView loadingImage, @NonNull ConstraintLayout mainContentRoot,
      @NonNull ImageView progressImage, @NonNull TextView progressPercentText,
      @NonNull TextView progressText, @NonNull Button triggerNextButton,
      @NonNull ImageView typeImage) {
    this.rootView = rootView;
    this.loadingImage = loadingImage;
    this.mainContentRoot = mainContentRoot;
    this.progressImage = progressImage;
    this.progressPercentText = progressPercentText;
    this.progressText = progressText;
    this.triggerNextButton = triggerNextButton;
    this.typeImage = typeImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApConnectingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApConnectingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps root equal to the layout's top view for bind. If attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_ap_connecting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApConnectingBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Checks run in this order, and after a break id still names the lookup that failed.
    missingId: {
      id = R.id.loadingImage;
      ImageView loadingImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (loadingImage == null) {
        break missingId;
      }

      // There is no lookup or null check here, because findChildViewById searches only the root's
      // descendants and would never match the root's own id. The root itself serves as this field,
      // and the cast requires it to be a ConstraintLayout.
      ConstraintLayout mainContentRoot = (ConstraintLayout) rootView;

      id = R.id.progress_image;
      ImageView progressImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (progressImage == null) {
        break missingId;
      }

      id = R.id.progressPercentText;
      TextView progressPercentText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (progressPercentText == null) {
        break missingId;
      }

      id = R.id.progress_text;
      TextView progressText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.trigger_next_button;
      // The cast requires the view at trigger_next_button to be a Button or a subclass. Any other
      // type throws ClassCastException before the binding is made.
      Button triggerNextButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (triggerNextButton == null) {
        break missingId;
      }

      id = R.id.typeImage;
      ImageView typeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (typeImage == null) {
        break missingId;
      }

      return new ActivityApConnectingBinding((ConstraintLayout) rootView, loadingImage,
          mainContentRoot, progressImage, progressPercentText, progressText, triggerNextButton,
          typeImage);
    }
    // Example: with loadingImage present but progress_image absent, id is R.id.progress_image, and
    // the NullPointerException message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
