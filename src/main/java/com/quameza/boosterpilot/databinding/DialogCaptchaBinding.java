/*
 * Wraps the inflated captcha dialog layout so callers reach its puzzle view, slider pieces, icons
 * and texts through typed fields instead of repeated id lookups. Both inflate overloads end in
 * bind, and bind is the only caller of the private constructor. So every public field is non-null
 * once an instance exists. A child that cannot be found stops binding with an exception that names
 * its resource id.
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
import com.quameza.boosterpilot.ui.component.login.CaptchaPuzzleView;

public final class DialogCaptchaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CaptchaPuzzleView captchaPuzzleView;

  @NonNull
  public final FrameLayout captchaSliderHandle;

  @NonNull
  public final View captchaSliderProgress;

  @NonNull
  public final View captchaSliderTrack;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final ImageView ivShiledIcon;

  @NonNull
  public final ImageView ivSliderHandle;

  @NonNull
  public final TextView tvCaptchaTitle;

  @NonNull
  public final TextView tvRefresh;

  /**
   * Private so that bind is the only way in, and bind has already null-checked every argument.
   */
  private DialogCaptchaBinding(@NonNull FrameLayout rootView,
      @NonNull CaptchaPuzzleView captchaPuzzleView, @NonNull FrameLayout captchaSliderHandle,
      @NonNull View captchaSliderProgress, @NonNull View captchaSliderTrack,
      @NonNull ImageView ivClose, @NonNull ImageView ivRefresh, @NonNull ImageView ivShiledIcon,
      @NonNull ImageView ivSliderHandle, @NonNull TextView tvCaptchaTitle,
      @NonNull TextView tvRefresh) {
    this.rootView = rootView;
    this.captchaPuzzleView = captchaPuzzleView;
    this.captchaSliderHandle = captchaSliderHandle;
    this.captchaSliderProgress = captchaSliderProgress;
    this.captchaSliderTrack = captchaSliderTrack;
    this.ivClose = ivClose;
    this.ivRefresh = ivRefresh;
    this.ivShiledIcon = ivShiledIcon;
    this.ivSliderHandle = ivSliderHandle;
    this.tvCaptchaTitle = tvCaptchaTitle;
    this.tvRefresh = tvRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the very view that bind received, so the child fields all live inside this
    // FrameLayout.
    return rootView;
  }

  @NonNull
  public static DialogCaptchaBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflater has nothing to build the root's layout parameters
    // against; whoever later adds the root supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCaptchaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag stops the inflater from attaching on its own, while a non-null parent still
    // shapes the root's layout parameters. The addView below then does the attaching. A true flag
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_captcha, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCaptchaBinding bind(@NonNull View rootView) {
    // Looks up each required child view and stops at the first one that is missing.
    int id;
    // Each failed check jumps past the return and leaves id holding the last id tried. For
    // example, if captcha_slider_track is absent, the block exits with id equal to
    // R.id.captcha_slider_track.
    missingId: {
      id = R.id.captcha_puzzle_view;
      CaptchaPuzzleView captchaPuzzleView = ViewBindings.findChildViewById(rootView, id);
      if (captchaPuzzleView == null) {
        break missingId;
      }

      id = R.id.captcha_slider_handle;
      FrameLayout captchaSliderHandle = ViewBindings.findChildViewById(rootView, id);
      if (captchaSliderHandle == null) {
        break missingId;
      }

      id = R.id.captcha_slider_progress;
      View captchaSliderProgress = ViewBindings.findChildViewById(rootView, id);
      if (captchaSliderProgress == null) {
        break missingId;
      }

      id = R.id.captcha_slider_track;
      View captchaSliderTrack = ViewBindings.findChildViewById(rootView, id);
      if (captchaSliderTrack == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.iv_shiled_icon;
      ImageView ivShiledIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivShiledIcon == null) {
        break missingId;
      }

      id = R.id.iv_slider_handle;
      ImageView ivSliderHandle = ViewBindings.findChildViewById(rootView, id);
      if (ivSliderHandle == null) {
        break missingId;
      }

      id = R.id.tv_captcha_title;
      TextView tvCaptchaTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCaptchaTitle == null) {
        break missingId;
      }

      id = R.id.tv_refresh;
      TextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout. A root of any other type throws
      // ClassCastException here instead of the missing-view error.
      return new DialogCaptchaBinding((FrameLayout) rootView, captchaPuzzleView, captchaSliderHandle,
          captchaSliderProgress, captchaSliderTrack, ivClose, ivRefresh, ivShiledIcon,
          ivSliderHandle, tvCaptchaTitle, tvRefresh);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // a readable name rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
