/*
 * Binds the layout_group_config_network_right layout, a ConstraintLayout root with one title
 * TextView, to a final field. inflate inflates detached and calls bind, which finds rightTitleView
 * by id or throws a NullPointerException naming that id.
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

public final class LayoutGroupConfigNetworkRightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView rightTitleView;

  private LayoutGroupConfigNetworkRightBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView rightTitleView) {
    this.rootView = rootView;
    this.rightTitleView = rightTitleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGroupConfigNetworkRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGroupConfigNetworkRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the inflated root as the bound view. The parent only provides
    // layout params and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_group_config_network_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGroupConfigNetworkRightBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // There is only one lookup, so a break here always carries R.id.rightTitleView into the
    // message below.
    missingId: {
      id = R.id.rightTitleView;
      TextView rightTitleView = ViewBindings.findChildViewById(rootView, id);
      if (rightTitleView == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new LayoutGroupConfigNetworkRightBinding((ConstraintLayout) rootView, rightTitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
