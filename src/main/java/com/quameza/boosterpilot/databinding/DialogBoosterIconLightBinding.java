/*
 * Inflates the dialog_booster_icon_light layout, or binds a view already inflated from it, and
 * exposes eight children over a ConstraintLayout root: four TextViews, two ImageViews, a Space and
 * a LinearLayout. The inflate overloads build the tree and hand its root to bind. bind resolves
 * each child by id in a fixed order and throws NullPointerException naming the first id it cannot
 * find. The public fields are final and set once by the private constructor.
 */
package com.quameza.boosterpilot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quameza.boosterpilot.R;

public final class DialogBoosterIconLightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnNegative;

  @NonNull
  public final TextView btnPositive;

  @NonNull
  public final LinearLayout contents;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final Space space;

  @NonNull
  public final ImageView titleIcon;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  private DialogBoosterIconLightBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnNegative, @NonNull TextView btnPositive, @NonNull LinearLayout contents,
      @NonNull ImageView icon, @NonNull Space space, @NonNull ImageView titleIcon,
      @NonNull TextView tvMessage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.contents = contents;
    this.icon = icon;
    this.space = space;
    this.titleIcon = titleIcon;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBoosterIconLightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBoosterIconLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params; attaching happens on the next lines when
    // attachToParent is true, and then parent must not be null because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_booster_icon_light, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBoosterIconLightBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from btn_negative through tv_title; if both title_icon and tv_message are
    // absent, the break happens at title_icon and only that id is reported.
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

      id = R.id.contents;
      LinearLayout contents = ViewBindings.findChildViewById(rootView, id);
      if (contents == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      // A second ImageView, separate from icon; both are required, so a layout lacking either one
      // cannot be bound by this class.
      id = R.id.title_icon;
      ImageView titleIcon = ViewBindings.findChildViewById(rootView, id);
      if (titleIcon == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eight children were found; a root that is not a ConstraintLayout
      // then throws ClassCastException.
      return new DialogBoosterIconLightBinding((ConstraintLayout) rootView, btnNegative, btnPositive,
          contents, icon, space, titleIcon, tvMessage, tvTitle);
    }
    // The message carries the full resource name, for example
    // "com.quameza.boosterpilot:id/tv_message".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers receive either a fully bound instance or an
    // exception naming the missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
