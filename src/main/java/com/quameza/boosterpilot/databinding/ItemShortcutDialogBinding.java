/*
 * Turns the item_shortcut_dialog layout into typed fields: a ConstraintLayout root and two text
 * views, content and name. inflate builds the tree and passes it to bind. bind finds the two text
 * views by id and throws for the first one missing. itemContainer is not a separate child; it is
 * the root itself.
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

public final class ItemShortcutDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView content;

  /**
   * This field refers to the same object as rootView and getRoot. Changes made through either one
   * show in both.
   */
  @NonNull
  public final ConstraintLayout itemContainer;

  @NonNull
  public final TextView name;

  private ItemShortcutDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView content,
      @NonNull ConstraintLayout itemContainer, @NonNull TextView name) {
    this.rootView = rootView;
    this.content = content;
    this.itemContainer = itemContainer;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShortcutDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShortcutDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_shortcut_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShortcutDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // itemContainer needs no lookup because it is the root, cast to ConstraintLayout. It can
      // never be reported as missing, and id keeps its previous value here.
      ConstraintLayout itemContainer = (ConstraintLayout) rootView;

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new ItemShortcutDialogBinding((ConstraintLayout) rootView, content, itemContainer,
          name);
    }
    // Only content or name can reach this line, since they are the only lookups. If name is
    // missing, id holds R.id.name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
