/*
 * Binds the nine children of the activity_devices layout, among them a RecyclerView, two
 * ConstraintLayout Groups, a LoadingView, text and image views and a FrameLayout, to final fields.
 * Both inflate overloads end in bind, which looks up each child by id in a fixed order and builds
 * the object only if all of them are present. The first null lookup becomes a NullPointerException
 * naming that resource. The constructor is private, so every public field is non-null on any
 * instance.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import com.quameza.boosterpilot.R;
import com.quameza.boosterpilot.ui.component.LoadingView;


public final class ActivityDevicesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView devicesRecyclerView;

  /**
   * R.id.loading is a shared id constant. Here bind casts it to TextView, while the Wi-Fi
   * connection binding casts the same id to LinearLayout, so each layout must use the matching
   * view type.
   */
  @NonNull
  public final TextView loading;

  /**
   * loadingGroup and noWifiGroup are ConstraintLayout Group helpers, so setting their visibility
   * changes the views they reference rather than a subtree of their own.
   */
  @NonNull
  public final Group loadingGroup;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final Group noWifiGroup;

  @NonNull
  public final ImageView noWifiImage;

  @NonNull
  public final TextView noWifiTip;

  @NonNull
  public final FrameLayout progressBarContainer;

  @NonNull
  public final TextView reconnect;

  private ActivityDevicesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView devicesRecyclerView, @NonNull TextView loading,
      @NonNull Group loadingGroup, @NonNull LoadingView loadingView, @NonNull Group noWifiGroup,
      @NonNull ImageView noWifiImage, @NonNull TextView noWifiTip,
      @NonNull FrameLayout progressBarContainer, @NonNull TextView reconnect) {
    this.rootView = rootView;
    this.devicesRecyclerView = devicesRecyclerView;
    this.loading = loading;
    this.loadingGroup = loadingGroup;
    this.loadingView = loadingView;
    this.noWifiGroup = noWifiGroup;
    this.noWifiImage = noWifiImage;
    this.noWifiTip = noWifiTip;
    this.progressBarContainer = progressBarContainer;
    this.reconnect = reconnect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand instead of by the inflater, so bind always receives the inflated
    // root. parent must be non-null when attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.activity_devices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDevicesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      // Each failed lookup breaks out of the labeled block to the error code. If noWifiTip is
      // missing, the first six lookups succeed, id is R.id.noWifiTip when the break fires, the
      // message names that resource, and the later views are never checked.
      id = R.id.devices_recycler_view;
      RecyclerView devicesRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (devicesRecyclerView == null) {
        break missingId;
      }

      id = R.id.loading;
      TextView loading = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.loadingGroup;
      Group loadingGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (loadingGroup == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = (LoadingView) ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.noWifiGroup;
      Group noWifiGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (noWifiGroup == null) {
        break missingId;
      }

      id = R.id.noWifiImage;
      ImageView noWifiImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (noWifiImage == null) {
        break missingId;
      }

      id = R.id.noWifiTip;
      TextView noWifiTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noWifiTip == null) {
        break missingId;
      }

      id = R.id.progress_bar_container;
      FrameLayout progressBarContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (progressBarContainer == null) {
        break missingId;
      }

      id = R.id.reconnect;
      TextView reconnect = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reconnect == null) {
        break missingId;
      }

      // This line is reached only when all nine lookups returned non-null views; the root cast
      // requires a ConstraintLayout root.
      return new ActivityDevicesBinding((ConstraintLayout) rootView, devicesRecyclerView, loading,
          loadingGroup, loadingView, noWifiGroup, noWifiImage, noWifiTip, progressBarContainer,
          reconnect);
    }
    // This runs after the block is left, so id holds the last id assigned, which is the one whose
    // lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
