/*
 * Inflates the dialog_booster_simple layout, or binds an existing view from it, and exposes three
 * TextViews and a Space under a FrameLayout root. bind finds btn_negative, btn_positive, space and
 * tv_content in that order and creates the binding only once all four exist; the first missing id
 * ends the search in a NullPointerException.
 */
package com.quameza.boosterpilot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quameza.boosterpilot.R;

public final class DialogBoosterSimpleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnNegative;

  @NonNull
  public final TextView btnPositive;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvContent;

  private DialogBoosterSimpleBinding(@NonNull FrameLayout rootView, @NonNull TextView btnNegative,
      @NonNull TextView btnPositive, @NonNull Space space, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.space = space;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBoosterSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBoosterSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent contributes layout params only; the no-parent overload passes null and false, leaving
    // the root detached for the caller to add.
    View root = inflater.inflate(R.layout.dialog_booster_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBoosterSimpleBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress, so after a break it identifies exactly the
    // view that was null.
    missingId: {
      id = R.id.btn_negative;
      TextView btnNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btn_positive;
      TextView btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The cast happens last; a root that is not a FrameLayout fails with ClassCastException even
      // though every child was found.
      return new DialogBoosterSimpleBinding((FrameLayout) rootView, btnNegative, btnPositive, space,
          tvContent);
    }
    // A missing tv_content, for example, ends here with the message prefix followed by that id's
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
