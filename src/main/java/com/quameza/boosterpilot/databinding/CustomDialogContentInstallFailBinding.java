/*
 * Inflates the custom_dialog_content_install_fail layout, or binds a view already inflated from
 * it, and exposes an ImageView and a TextView under a ConstraintLayout root. Both inflate
 * overloads funnel into bind, which looks up icon and then tv_install_fail_reason and builds the
 * binding only if both exist.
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

public final class CustomDialogContentInstallFailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView tvInstallFailReason;

  private CustomDialogContentInstallFailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icon, @NonNull TextView tvInstallFailReason) {
    this.rootView = rootView;
    this.icon = icon;
    this.tvInstallFailReason = tvInstallFailReason;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialogContentInstallFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialogContentInstallFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the view is attached separately below, and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_dialog_content_install_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialogContentInstallFailBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, icon first, so when both views are absent the error names
    // icon.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tv_install_fail_reason;
      TextView tvInstallFailReason = ViewBindings.findChildViewById(rootView, id);
      if (tvInstallFailReason == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; a root that is not a ConstraintLayout then throws
      // ClassCastException.
      return new CustomDialogContentInstallFailBinding((ConstraintLayout) rootView, icon,
          tvInstallFailReason);
    }
    // getResourceName yields the package:type/name form, for example
    // "com.quameza.boosterpilot:id/icon".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so callers receive either a fully bound instance or an
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
