/*
 * Wraps an inflated toast_booster layout so callers reach its text and icon views through typed
 * fields instead of repeated id lookups. Both inflate overloads end in bind, which resolves every
 * required child up front and fails at once with the absent resource name, so a constructed
 * instance holds non-null views. The root view doubles as the background container.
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


public final class ToastBoosterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bgContainer;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final ImageView icon;

  private ToastBoosterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bgContainer, @NonNull TextView contentText,
      @NonNull ImageView icon) {
    this.rootView = rootView;
    this.bgContainer = bgContainer;
    this.contentText = contentText;
    this.icon = icon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastBoosterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastBoosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // parameters and the view is added explicitly below; attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.toast_booster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastBoosterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is itself the background container, so both fields refer to one object; this cast
      // runs before any lookup, so a root of another class throws ClassCastException rather than
      // the missing-id error.
      ConstraintLayout bgContainer = (ConstraintLayout) rootView;

      id = R.id.content_text;
      TextView contentText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        // Leaving the labeled block keeps id set to the view just sought, which the lines after
        // the block turn into the error message.
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      return new ToastBoosterBinding((ConstraintLayout) rootView, bgContainer, contentText, icon);
    }
    // Reached only through a break; for example, if content_text is present but icon is not, id
    // still holds R.id.icon and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
