/*
 * Binds the item_status_section_new layout to final TextView fields: a FrameLayout root holding a
 * section title and three column texts. inflate delegates to bind after inflating, and bind
 * resolves every view by id before it constructs the object. A returned instance therefore always
 * has all four texts set.
 */
package com.quameza.boosterpilot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quameza.boosterpilot.R;

public final class ItemStatusSectionNewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView sectionColumn1Text;

  @NonNull
  public final TextView sectionColumn2Text;

  @NonNull
  public final TextView sectionColumn3Text;

  @NonNull
  public final TextView sectionTitle;

  private ItemStatusSectionNewBinding(@NonNull FrameLayout rootView,
      @NonNull TextView sectionColumn1Text, @NonNull TextView sectionColumn2Text,
      @NonNull TextView sectionColumn3Text, @NonNull TextView sectionTitle) {
    this.rootView = rootView;
    this.sectionColumn1Text = sectionColumn1Text;
    this.sectionColumn2Text = sectionColumn2Text;
    this.sectionColumn3Text = sectionColumn3Text;
    this.sectionTitle = sectionTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStatusSectionNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStatusSectionNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so bind receives the layout's own root rather than the parent. The
    // parent, if given, supplies only layout params and must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_status_section_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStatusSectionNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Order is column 1, 2, 3, then title. For instance, a layout missing both
    // section_column2_text and section_title reports only section_column2_text.
    missingId: {
      id = R.id.section_column1_text;
      TextView sectionColumn1Text = ViewBindings.findChildViewById(rootView, id);
      if (sectionColumn1Text == null) {
        break missingId;
      }

      id = R.id.section_column2_text;
      TextView sectionColumn2Text = ViewBindings.findChildViewById(rootView, id);
      if (sectionColumn2Text == null) {
        break missingId;
      }

      id = R.id.section_column3_text;
      TextView sectionColumn3Text = ViewBindings.findChildViewById(rootView, id);
      if (sectionColumn3Text == null) {
        break missingId;
      }

      id = R.id.section_title;
      TextView sectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a FrameLayout.
      return new ItemStatusSectionNewBinding((FrameLayout) rootView, sectionColumn1Text,
          sectionColumn2Text, sectionColumn3Text, sectionTitle);
    }
    // getResourceName gives the full name of the id that stopped the lookup, and that name goes
    // into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
