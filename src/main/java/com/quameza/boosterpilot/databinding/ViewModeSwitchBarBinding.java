/*
 * Holds typed references to the prep and walk text views of the mode switch bar layout, whose root
 * is a LinearLayout. Both inflate overloads end in bind, which needs both children and throws
 * naming the first one it could not find.
 */
package com.quameza.boosterpilot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quameza.boosterpilot.R;

public final class ViewModeSwitchBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView prep;

  @NonNull
  public final TextView walk;

  private ViewModeSwitchBarBinding(@NonNull LinearLayout rootView, @NonNull TextView prep,
      @NonNull TextView walk) {
    this.rootView = rootView;
    this.prep = prep;
    this.walk = walk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewModeSwitchBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewModeSwitchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so attachToParent alone decides attachment; when it is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.view_mode_switch_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewModeSwitchBarBinding bind(@NonNull View rootView) {
    // Any missing child breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.prep;
      // prep is checked before walk, so if both are missing the message names prep. If only walk
      // is missing, id still holds R.id.walk when the block is left, and walk is named.
      TextView prep = ViewBindings.findChildViewById(rootView, id);
      if (prep == null) {
        break missingId;
      }

      id = R.id.walk;
      TextView walk = ViewBindings.findChildViewById(rootView, id);
      if (walk == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new ViewModeSwitchBarBinding((LinearLayout) rootView, prep, walk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
