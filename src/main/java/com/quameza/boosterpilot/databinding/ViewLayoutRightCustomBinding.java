/*
 * Binds the right-hand custom layout: an ImageView, an inner ConstraintLayout and a TextView, all
 * under a ConstraintLayout root. bind resolves rightBluetoothIcon, rightCustomView and
 * rightTitleView in that order. The first one not found stops the block, and its ID is reported in
 * a NullPointerException. Both inflate overloads route through bind, so both paths share these
 * checks.
 */
package com.quameza.boosterpilot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quameza.boosterpilot.R;

public final class ViewLayoutRightCustomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView rightBluetoothIcon;

  /**
   * Unlike the root, this is a separate ConstraintLayout found by ID beneath it, so it and
   * getRoot() are distinct views.
   */
  @NonNull
  public final ConstraintLayout rightCustomView;

  @NonNull
  public final TextView rightTitleView;

  private ViewLayoutRightCustomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView rightBluetoothIcon, @NonNull ConstraintLayout rightCustomView,
      @NonNull TextView rightTitleView) {
    this.rootView = rootView;
    this.rightBluetoothIcon = rightBluetoothIcon;
    this.rightCustomView = rightCustomView;
    this.rightTitleView = rightTitleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLayoutRightCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLayoutRightCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the returned view as the layout root, which is what bind expects.
    View root = inflater.inflate(R.layout.view_layout_right_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLayoutRightCustomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rightBluetoothIcon;
      ImageView rightBluetoothIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightBluetoothIcon == null) {
        break missingId;
      }

      id = R.id.rightCustomView;
      ConstraintLayout rightCustomView = ViewBindings.findChildViewById(rootView, id);
      if (rightCustomView == null) {
        break missingId;
      }

      id = R.id.rightTitleView;
      TextView rightTitleView = ViewBindings.findChildViewById(rootView, id);
      if (rightTitleView == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; any other type throws ClassCastException here.
      return new ViewLayoutRightCustomBinding((ConstraintLayout) rootView, rightBluetoothIcon,
          rightCustomView, rightTitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
