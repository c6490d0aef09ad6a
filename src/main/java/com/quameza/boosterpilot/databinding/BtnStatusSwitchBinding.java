/*
 * Binds the btn_status_switch layout, a FrameLayout root holding two TextViews and three
 * ImageViews, to final typed fields. inflate builds the view tree and delegates to bind, and bind
 * can also be called alone on a tree inflated elsewhere. Every field is resolved once in bind, so
 * the binding holds the views found at that moment and does not look them up again.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quameza.boosterpilot.R;

public final class BtnStatusSwitchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView activeStatusText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView switchBgImg;

  @NonNull
  public final ImageView switchFgImg;

  @NonNull
  public final TextView titleText;

  private BtnStatusSwitchBinding(@NonNull FrameLayout rootView,
      @NonNull TextView activeStatusText, @NonNull ImageView iconImage,
      @NonNull ImageView switchBgImg, @NonNull ImageView switchFgImg,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.activeStatusText = activeStatusText;
    this.iconImage = iconImage;
    this.switchBgImg = switchBgImg;
    this.switchFgImg = switchFgImg;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BtnStatusSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root is detached and has no
    // parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BtnStatusSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the root's LayoutParams here; addView below does the
    // attaching, so it happens after inflation finishes.
    View root = inflater.inflate(R.layout.btn_status_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BtnStatusSwitchBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the fixed order active_status_text, icon_image, switch_bg_img, switch_fg_img,
    // title_text. Only the first missing one is reported, even when several are absent.
    missingId: {
      id = R.id.active_status_text;
      // findChildViewById is generic, so the result is cast to TextView at this assignment. A view
      // with this id but a non-TextView class raises ClassCastException rather than the
      // missing-view error.
      TextView activeStatusText = ViewBindings.findChildViewById(rootView, id);
      if (activeStatusText == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.switch_bg_img;
      ImageView switchBgImg = ViewBindings.findChildViewById(rootView, id);
      if (switchBgImg == null) {
        break missingId;
      }

      id = R.id.switch_fg_img;
      ImageView switchFgImg = ViewBindings.findChildViewById(rootView, id);
      if (switchFgImg == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new BtnStatusSwitchBinding((FrameLayout) rootView, activeStatusText, iconImage,
          switchBgImg, switchFgImg, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException, so a caller that wants to handle a missing view has
    // to catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
