/*
 * Binds the item_status_recycler_new layout to final fields: a ConstraintLayout row with a title
 * text and three columns, a text in column one and an image plus a text in columns two and three.
 * inflate builds the view tree and passes it to bind, which resolves each child by id in order and
 * throws on the first one missing. The object only holds view references and keeps no other state.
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

public final class ItemStatusRecyclerNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemColumn1Text;

  @NonNull
  public final ImageView itemColumn2Img;

  /**
   * Looked up by R.id.itemColumn2Text, while the other column views use snake_case ids such as
   * item_column2_img. An id renamed in the layout must match this exact spelling.
   */
  @NonNull
  public final TextView itemColumn2Text;

  @NonNull
  public final ImageView itemColumn3Img;

  @NonNull
  public final TextView itemColumn3Text;

  @NonNull
  public final TextView itemTitle;

  private ItemStatusRecyclerNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemColumn1Text, @NonNull ImageView itemColumn2Img,
      @NonNull TextView itemColumn2Text, @NonNull ImageView itemColumn3Img,
      @NonNull TextView itemColumn3Text, @NonNull TextView itemTitle) {
    this.rootView = rootView;
    this.itemColumn1Text = itemColumn1Text;
    this.itemColumn2Img = itemColumn2Img;
    this.itemColumn2Text = itemColumn2Text;
    this.itemColumn3Img = itemColumn3Img;
    this.itemColumn3Text = itemColumn3Text;
    this.itemTitle = itemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStatusRecyclerNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStatusRecyclerNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards means the parent is used only to build
    // layout params; with attachToParent true the parent must not be null.
    View root = inflater.inflate(R.layout.item_status_recycler_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStatusRecyclerNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Six lookups run in field order. A layout lacking item_column3_img would pass the first three
    // and then throw with that name, so each call reports only one missing id even if several are
    // absent.
    missingId: {
      id = R.id.item_column1_text;
      TextView itemColumn1Text = ViewBindings.findChildViewById(rootView, id);
      if (itemColumn1Text == null) {
        break missingId;
      }

      id = R.id.item_column2_img;
      ImageView itemColumn2Img = ViewBindings.findChildViewById(rootView, id);
      if (itemColumn2Img == null) {
        break missingId;
      }

      id = R.id.itemColumn2Text;
      TextView itemColumn2Text = ViewBindings.findChildViewById(rootView, id);
      if (itemColumn2Text == null) {
        break missingId;
      }

      id = R.id.item_column3_img;
      ImageView itemColumn3Img = ViewBindings.findChildViewById(rootView, id);
      if (itemColumn3Img == null) {
        break missingId;
      }

      id = R.id.item_column3_text;
      TextView itemColumn3Text = ViewBindings.findChildViewById(rootView, id);
      if (itemColumn3Text == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root type throws
      // ClassCastException instead of the missing-view error.
      return new ItemStatusRecyclerNewBinding((ConstraintLayout) rootView, itemColumn1Text,
          itemColumn2Img, itemColumn2Text, itemColumn3Img, itemColumn3Text, itemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
