/*
 * Gives typed access to the item_actions_grid_new layout, a ConstraintLayout root with eight
 * required children. These are a FrameLayout, three ImageViews, two TextViews and two app views,
 * CircularImageView and CircularTextView. inflate builds the tree and delegates to bind, which
 * resolves the eight ids in a fixed order and either returns a fully set binding or throws. Each
 * field is final and set once, so a caller using it for several items needs a separate binding per
 * inflated tree.
 */
package com.quameza.boosterpilot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quameza.boosterpilot.R;
import com.quameza.boosterpilot.ui.component.CircularImageView;
import com.quameza.boosterpilot.ui.component.CircularTextView;

public final class ItemActionsGridNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every child field, this is set only by bind after a successful lookup, so it is never
   * null in a constructed binding.
   */
  @NonNull
  public final FrameLayout actionCountdownOverlay;

  @NonNull
  public final ImageView actionCountdownRing;

  @NonNull
  public final TextView actionCountdownSeconds;

  @NonNull
  public final CircularImageView imageView;

  @NonNull
  public final CircularTextView imageViewText;

  @NonNull
  public final TextView textView;

  @NonNull
  public final ImageView vipTag;

  @NonNull
  public final ImageView yellowCircle;

  private ItemActionsGridNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout actionCountdownOverlay, @NonNull ImageView actionCountdownRing,
      @NonNull TextView actionCountdownSeconds, @NonNull CircularImageView imageView,
      @NonNull CircularTextView imageViewText, @NonNull TextView textView,
      @NonNull ImageView vipTag, @NonNull ImageView yellowCircle) {
    this.rootView = rootView;
    this.actionCountdownOverlay = actionCountdownOverlay;
    this.actionCountdownRing = actionCountdownRing;
    this.actionCountdownSeconds = actionCountdownSeconds;
    this.imageView = imageView;
    this.imageViewText = imageViewText;
    this.textView = textView;
    this.vipTag = vipTag;
    this.yellowCircle = yellowCircle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActionsGridNewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root has no parent-derived LayoutParams, so layout_ attributes on
    // its root element have no effect until it is placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActionsGridNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching is requested; the parent only supplies
    // LayoutParams, and addView attaches afterwards.
    View root = inflater.inflate(R.layout.item_actions_grid_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActionsGridNewBinding bind(@NonNull View rootView) {
    int id;
    // The order is actionCountdownOverlay, actionCountdownRing, actionCountdownSeconds, imageView,
    // imageViewText, textView, vipTag, yellowCircle. If both vipTag and yellowCircle are absent,
    // the error names vipTag because the block exits at the first missing view.
    missingId: {
      id = R.id.actionCountdownOverlay;
      FrameLayout actionCountdownOverlay = ViewBindings.findChildViewById(rootView, id);
      if (actionCountdownOverlay == null) {
        break missingId;
      }

      id = R.id.actionCountdownRing;
      ImageView actionCountdownRing = ViewBindings.findChildViewById(rootView, id);
      if (actionCountdownRing == null) {
        break missingId;
      }

      id = R.id.actionCountdownSeconds;
      TextView actionCountdownSeconds = ViewBindings.findChildViewById(rootView, id);
      if (actionCountdownSeconds == null) {
        break missingId;
      }

      id = R.id.imageView;
      // The generic lookup casts to CircularImageView at this assignment, so a view with this id
      // but a different class throws ClassCastException, not the missing-view error.
      CircularImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageViewText;
      // The same rule holds for CircularTextView: the view with id imageViewText must be of that
      // class or a subclass.
      CircularTextView imageViewText = ViewBindings.findChildViewById(rootView, id);
      if (imageViewText == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.vipTag;
      ImageView vipTag = ViewBindings.findChildViewById(rootView, id);
      if (vipTag == null) {
        break missingId;
      }

      id = R.id.yellowCircle;
      ImageView yellowCircle = ViewBindings.findChildViewById(rootView, id);
      if (yellowCircle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; a root of another class throws
      // ClassCastException here.
      return new ItemActionsGridNewBinding((ConstraintLayout) rootView, actionCountdownOverlay,
          actionCountdownRing, actionCountdownSeconds, imageView, imageViewText, textView, vipTag,
          yellowCircle);
    }
    // id still holds the value set just before the failed lookup, so getResourceName yields that
    // view's full name, for example package:id/yellowCircle when only the last check fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
