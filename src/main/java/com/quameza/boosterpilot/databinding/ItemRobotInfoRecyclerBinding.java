/*
 * Binds the item_robot_info_recycler layout to final fields: a ConstraintLayout root with a title,
 * a content text, an arrow image, a red point view and a bottom divider. inflate builds the view
 * tree and passes it to bind, which fetches each child by id and throws a NullPointerException
 * naming the first id it cannot find.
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

public final class ItemRobotInfoRecyclerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bottomDivider and redPoint are held as plain View, so only View methods can be called on them
   * without a cast.
   */
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ImageView itemArrow;

  @NonNull
  public final TextView itemContent;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final View redPoint;

  private ItemRobotInfoRecyclerBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomDivider, @NonNull ImageView itemArrow, @NonNull TextView itemContent,
      @NonNull TextView itemTitle, @NonNull View redPoint) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.itemArrow = itemArrow;
    this.itemContent = itemContent;
    this.itemTitle = itemTitle;
    this.redPoint = redPoint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRobotInfoRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRobotInfoRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching happens separately, so
    // bind always receives the inflated root itself.
    View root = inflater.inflate(R.layout.item_robot_info_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRobotInfoRecyclerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run bottom_divider, item_arrow, item_content, item_title, red_point. If only
    // item_title were absent, the first three would be found and the thrown message would name
    // item_title.
    missingId: {
      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.item_arrow;
      ImageView itemArrow = ViewBindings.findChildViewById(rootView, id);
      if (itemArrow == null) {
        break missingId;
      }

      id = R.id.item_content;
      TextView itemContent = ViewBindings.findChildViewById(rootView, id);
      if (itemContent == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.red_point;
      View redPoint = ViewBindings.findChildViewById(rootView, id);
      if (redPoint == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemRobotInfoRecyclerBinding((ConstraintLayout) rootView, bottomDivider,
          itemArrow, itemContent, itemTitle, redPoint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
