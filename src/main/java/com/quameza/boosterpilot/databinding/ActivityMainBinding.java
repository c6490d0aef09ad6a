/*
 * Holds typed references to the activity_main layout: two TextViews and three ImageViews under a
 * ConstraintLayout root. inflate builds the tree and hands its root to bind, which finds the five
 * children by id. bind returns a binding only when all five are present; otherwise it throws,
 * naming the first absent id.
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


public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView enterBtn;

  @NonNull
  public final TextView groupBtn;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final ImageView mainInfo;

  @NonNull
  public final ImageView mainLogo;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull TextView enterBtn,
      @NonNull TextView groupBtn, @NonNull ImageView leftImage, @NonNull ImageView mainInfo,
      @NonNull ImageView mainLogo) {
    this.rootView = rootView;
    this.enterBtn = enterBtn;
    this.groupBtn = groupBtn;
    this.leftImage = leftImage;
    this.mainInfo = mainInfo;
    this.mainLogo = mainLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // The root is added only after it has been inflated detached, so attachToParent true with a
    // null parent fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      // Ids are tried in the order enterBtn, groupBtn, leftImage, main_info, main_logo. For
      // example, with main_info missing, id is R.id.main_info at the break and main_logo is never
      // looked up.
      id = R.id.enterBtn;
      TextView enterBtn = ViewBindings.findChildViewById(rootView, id);
      if (enterBtn == null) {
        break missingId;
      }

      id = R.id.groupBtn;
      TextView groupBtn = ViewBindings.findChildViewById(rootView, id);
      if (groupBtn == null) {
        break missingId;
      }

      id = R.id.leftImage;
      ImageView leftImage = ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.main_info;
      ImageView mainInfo = ViewBindings.findChildViewById(rootView, id);
      if (mainInfo == null) {
        break missingId;
      }

      id = R.id.main_logo;
      ImageView mainLogo = ViewBindings.findChildViewById(rootView, id);
      if (mainLogo == null) {
        break missingId;
      }

      // All five lookups succeeded; the cast fails with ClassCastException unless the root is a
      // ConstraintLayout.
      return new ActivityMainBinding((ConstraintLayout) rootView, enterBtn, groupBtn, leftImage,
          mainInfo, mainLogo);
    }
    // Only reached through the break; the thrown message appends the resolved resource name of the
    // missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
