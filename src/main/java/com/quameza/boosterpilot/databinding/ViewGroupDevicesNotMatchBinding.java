/*
 * Wraps R.layout.view_group_devices_not_match, whose only required child is a TextView with ID
 * notMatchedDevices. It follows the same path as the other bindings here: inflate detached, add to
 * the parent if asked, then look up the child under the root. If the child is absent, it fails
 * with a message that names the ID.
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

public final class ViewGroupDevicesNotMatchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView notMatchedDevices;

  private ViewGroupDevicesNotMatchBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView notMatchedDevices) {
    this.rootView = rootView;
    this.notMatchedDevices = notMatchedDevices;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGroupDevicesNotMatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGroupDevicesNotMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_group_devices_not_match, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGroupDevicesNotMatchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // There is only one lookup, so any failure message names notMatchedDevices.
      id = R.id.notMatchedDevices;
      TextView notMatchedDevices = ViewBindings.findChildViewById(rootView, id);
      if (notMatchedDevices == null) {
        break missingId;
      }

      // Succeeds only when the root is a ConstraintLayout; for any other type the cast throws.
      return new ViewGroupDevicesNotMatchBinding((ConstraintLayout) rootView, notMatchedDevices);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
