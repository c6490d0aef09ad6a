/*
 * Binds the layer_count_down layout to final fields: a FrameLayout root holding a
 * CustomCircularProgress and a TextView. inflate inflates detached and calls bind, which looks up
 * the circle and then the text by id and throws on the first one it cannot find.
 */
package com.quameza.boosterpilot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quameza.boosterpilot.R;
import com.quameza.boosterpilot.features.main.robotcontrol.widget.CustomCircularProgress;

public final class LayerCountDownBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomCircularProgress countDownCircle;

  @NonNull
  public final TextView countDownText;

  private LayerCountDownBinding(@NonNull FrameLayout rootView,
      @NonNull CustomCircularProgress countDownCircle, @NonNull TextView countDownText) {
    this.rootView = rootView;
    this.countDownCircle = countDownCircle;
    this.countDownText = countDownText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayerCountDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayerCountDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout params here; attaching is done by addView, so bind gets
    // the item root. parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.layer_count_down, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayerCountDownBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // With two lookups, a layout lacking count_down_circle reports that id and never checks
    // count_down_text.
    missingId: {
      id = R.id.count_down_circle;
      CustomCircularProgress countDownCircle = ViewBindings.findChildViewById(rootView, id);
      if (countDownCircle == null) {
        break missingId;
      }

      id = R.id.count_down_text;
      TextView countDownText = ViewBindings.findChildViewById(rootView, id);
      if (countDownText == null) {
        break missingId;
      }

      // Requires a FrameLayout root; otherwise the cast throws ClassCastException.
      return new LayerCountDownBinding((FrameLayout) rootView, countDownCircle, countDownText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
