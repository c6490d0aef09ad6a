/*
 * Binds the loading indicator layout, whose root is a LinearLayout that also serves as
 * loadingContainer, plus a required loading_image ImageView. bind casts the root first, then looks
 * up the image and throws with its ID if it is absent.
 */
package com.quameza.boosterpilot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quameza.boosterpilot.R;

public final class ViewLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the root itself, so getRoot() and this field return the same object.
   */
  @NonNull
  public final LinearLayout loadingContainer;

  @NonNull
  public final ImageView loadingImage;

  private ViewLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout loadingContainer, @NonNull ImageView loadingImage) {
    this.rootView = rootView;
    this.loadingContainer = loadingContainer;
    this.loadingImage = loadingImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root must be a LinearLayout; otherwise this cast throws ClassCastException before the
      // image lookup runs.
      LinearLayout loadingContainer = (LinearLayout) rootView;

      id = R.id.loading_image;
      ImageView loadingImage = ViewBindings.findChildViewById(rootView, id);
      if (loadingImage == null) {
        break missingId;
      }

      return new ViewLoadingBinding((LinearLayout) rootView, loadingContainer, loadingImage);
    }
    // Only one ID is checked, so this message can only name loading_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
