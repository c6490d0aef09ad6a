/*
 * Wraps the dialog_custom_layout layout, whose root is a ConstraintLayout, and exposes its title,
 * two text buttons, dividers and the contents and custom_layout_container groups as typed fields.
 * The inflate overloads build the tree and pass it to bind. bind finds each of the eight children
 * by ID in a fixed order and throws on the first one absent. Only when all are found does the
 * private constructor run, so a returned binding never holds a null field.
 */
package com.quameza.boosterpilot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import com.quameza.boosterpilot.R;


public final class DialogCustomLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Plain View fields such as this one are not cast in bind, so any view type under the ID is
   * accepted.
   */
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TextView btnNegative;

  @NonNull
  public final TextView btnPositive;

  @NonNull
  public final LinearLayout contents;

  /**
   * Typed as FrameLayout, so bind rejects any other view type under custom_layout_container with a
   * ClassCastException.
   */
  @NonNull
  public final FrameLayout customLayoutContainer;

  @NonNull
  public final View midDivider;

  @NonNull
  public final View topHodler;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind is the only caller, and it passes views it has already null-checked.
   */
  private DialogCustomLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomDivider, @NonNull TextView btnNegative, @NonNull TextView btnPositive,
      @NonNull LinearLayout contents, @NonNull FrameLayout customLayoutContainer,
      @NonNull View midDivider, @NonNull View topHodler, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.contents = contents;
    this.customLayoutContainer = customLayoutContainer;
    this.midDivider = midDivider;
    this.topHodler = topHodler;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater attaches nothing itself; parent only supplies layout params. When attachToParent
   * is true, the root is added afterwards, and a null parent then throws.
   */
  @NonNull
  public static DialogCustomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_custom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The XML IDs use underscores while the fields use camelCase, for example btn_negative feeds
   * btnNegative. Lookups follow the field order, so the first missing view in that list names the
   * error.
   */
  @NonNull
  public static DialogCustomLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.btn_negative;
      TextView btnNegative = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btn_positive;
      TextView btnPositive = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.contents;
      LinearLayout contents = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contents == null) {
        break missingId;
      }

      id = R.id.custom_layout_container;
      FrameLayout customLayoutContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (customLayoutContainer == null) {
        break missingId;
      }

      id = R.id.mid_divider;
      View midDivider = ViewBindings.findChildViewById(rootView, id);
      if (midDivider == null) {
        break missingId;
      }

      id = R.id.top_hodler;
      View topHodler = ViewBindings.findChildViewById(rootView, id);
      if (topHodler == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a root that is not a ConstraintLayout
      // passes the checks and then fails with a ClassCastException.
      return new DialogCustomLayoutBinding((ConstraintLayout) rootView, bottomDivider, btnNegative,
          btnPositive, contents, customLayoutContainer, midDivider, topHodler, tvTitle);
    }
    // Only the break path reaches here, with id still set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
