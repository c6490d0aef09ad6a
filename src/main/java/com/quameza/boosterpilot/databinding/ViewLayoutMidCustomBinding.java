/*
 * Binds R.layout.view_layout_mid_custom, a ConstraintLayout root holding one required TextView,
 * midCustomView. bind either returns a complete holder or throws a NullPointerException naming
 * midCustomView, so the field is never null on a returned binding.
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

public final class ViewLayoutMidCustomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView midCustomView;

  private ViewLayoutMidCustomBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView midCustomView) {
    this.rootView = rootView;
    this.midCustomView = midCustomView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLayoutMidCustomBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout params are generated for the root when it is inflated.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLayoutMidCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_layout_mid_custom, parent, false);
    // attachToParent true with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLayoutMidCustomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.midCustomView;
      TextView midCustomView = ViewBindings.findChildViewById(rootView, id);
      if (midCustomView == null) {
        break missingId;
      }

      return new ViewLayoutMidCustomBinding((ConstraintLayout) rootView, midCustomView);
    }
    // The message carries the full resource name, so the missing child can be traced back to its
    // layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
