/*
 * Inflates the btn_stick_controller layout, or binds an existing view from it, and holds its
 * FrameLayout root and a single ImageView. bind finds that image under the root by id and throws
 * NullPointerException naming the id when it is absent.
 */
package com.quameza.boosterpilot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quameza.boosterpilot.R;

public final class BtnStickControllerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnStick;

  private BtnStickControllerBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnStick) {
    this.rootView = rootView;
    this.btnStick = btnStick;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BtnStickControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BtnStickControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from parent; passing
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.btn_stick_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BtnStickControllerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_stick;
      ImageView btnStick = ViewBindings.findChildViewById(rootView, id);
      if (btnStick == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with ClassCastException.
      return new BtnStickControllerBinding((FrameLayout) rootView, btnStick);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
