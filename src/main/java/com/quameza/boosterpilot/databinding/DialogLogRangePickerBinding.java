/*
 * Wraps dialog_log_range_picker: a ConstraintLayout root with a RecyclerTimeRangePicker and a tip
 * TextView. bind finds both by ID and throws on the first one absent. The inflate overloads call
 * bind after building the tree.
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
import com.quameza.boosterpilot.ui.component.RecyclerTimeRangePicker;


public final class DialogLogRangePickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared with the app's RecyclerTimeRangePicker type, so the view under timeRangePicker must
   * be that class or a subclass, or the cast in bind fails.
   */
  @NonNull
  public final RecyclerTimeRangePicker timeRangePicker;

  @NonNull
  public final TextView timeRangePickerTip;

  private DialogLogRangePickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerTimeRangePicker timeRangePicker, @NonNull TextView timeRangePickerTip) {
    this.rootView = rootView;
    this.timeRangePicker = timeRangePicker;
    this.timeRangePickerTip = timeRangePickerTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLogRangePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent only for layout params; the root is added to parent afterwards when
   * attachToParent is true, so parent must then be non-null.
   */
  @NonNull
  public static DialogLogRangePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_log_range_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The picker is checked before the tip, so with both gone the error names timeRangePicker.
   */
  @NonNull
  public static DialogLogRangePickerBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.timeRangePicker;
      RecyclerTimeRangePicker timeRangePicker = (RecyclerTimeRangePicker) ViewBindings.findChildViewById(rootView, id);
      if (timeRangePicker == null) {
        break missingId;
      }

      id = R.id.timeRangePickerTip;
      TextView timeRangePickerTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeRangePickerTip == null) {
        break missingId;
      }

      // The root is cast after both lookups succeed; a root of another type throws a
      // ClassCastException here.
      return new DialogLogRangePickerBinding((ConstraintLayout) rootView, timeRangePicker,
          timeRangePickerTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
