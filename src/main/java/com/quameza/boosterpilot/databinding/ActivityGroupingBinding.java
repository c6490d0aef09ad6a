/*
 * Holds typed references to the views of the activity_grouping layout: a RecyclerView, several
 * TextViews, a LoadingView, a FrameLayout container, a no-Wi-Fi image, and two ConstraintLayout
 * Group helpers, which control the visibility of the views they reference. Either inflate the
 * layout, which then calls bind, or call bind on an already inflated tree whose root is a
 * ConstraintLayout. bind checks the ten child ids in declaration order and builds the object only
 * when all of them exist.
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


public final class ActivityGroupingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView devicesRecyclerView;

  @NonNull
  public final TextView leaderTip;

  @NonNull
  public final TextView loading;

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

  private ActivityGroupingBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView devicesRecyclerView, @NonNull TextView leaderTip,
      @NonNull TextView loading, @NonNull Group loadingGroup, @NonNull LoadingView loadingView,
      @NonNull Group noWifiGroup, @NonNull ImageView noWifiImage, @NonNull TextView noWifiTip,
      @NonNull FrameLayout progressBarContainer, @NonNull TextView reconnect) {
    this.rootView = rootView;
    this.devicesRecyclerView = devicesRecyclerView;
    this.leaderTip = leaderTip;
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
  public static ActivityGroupingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without layout params from any container and is left
    // unattached, so the caller must place it, for example with setContentView(getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that inflate returns the layout root; attaching, when requested,
    // happens afterwards as a separate addView.
    View root = inflater.inflate(R.layout.activity_grouping, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupingBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      // The lookup searches below rootView by id and yields null rather than throwing, so each
      // step only tests for null. The assignment order matters because whichever id is set last
      // before a break is the one reported.
      id = R.id.devices_recycler_view;
      RecyclerView devicesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (devicesRecyclerView == null) {
        break missingId;
      }

      id = R.id.leaderTip;
      TextView leaderTip = ViewBindings.findChildViewById(rootView, id);
      if (leaderTip == null) {
        break missingId;
      }

      id = R.id.loading;
      TextView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.loadingGroup;
      // A Group is a ConstraintLayout helper view with its own id, so it is found and required
      // like any other child.
      Group loadingGroup = ViewBindings.findChildViewById(rootView, id);
      if (loadingGroup == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.noWifiGroup;
      Group noWifiGroup = ViewBindings.findChildViewById(rootView, id);
      if (noWifiGroup == null) {
        break missingId;
      }

      id = R.id.noWifiImage;
      ImageView noWifiImage = ViewBindings.findChildViewById(rootView, id);
      if (noWifiImage == null) {
        break missingId;
      }

      id = R.id.noWifiTip;
      TextView noWifiTip = ViewBindings.findChildViewById(rootView, id);
      if (noWifiTip == null) {
        break missingId;
      }

      id = R.id.progress_bar_container;
      FrameLayout progressBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressBarContainer == null) {
        break missingId;
      }

      id = R.id.reconnect;
      TextView reconnect = ViewBindings.findChildViewById(rootView, id);
      if (reconnect == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; otherwise ClassCastException
      // is thrown here even though all ten children were found.
      return new ActivityGroupingBinding((ConstraintLayout) rootView, devicesRecyclerView,
          leaderTip, loading, loadingGroup, loadingView, noWifiGroup, noWifiImage, noWifiTip,
          progressBarContainer, reconnect);
    }
    // For example, if only reconnect is missing, the first nine lookups succeed, id ends as
    // R.id.reconnect, and its full resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
