/*
 * Binds the activity_status_version_new layout. A LinearLayout root holds two count text views, a
 * back image, a message container and a RecyclerView. inflate creates the root and optionally adds
 * it to a parent, then bind finds the five children in order and builds the instance. If any child
 * is absent, bind throws a NullPointerException naming it. bind only looks up the RecyclerView;
 * nothing here sets its adapter.
 */
package com.quameza.boosterpilot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quameza.boosterpilot.R;

public final class ActivityStatusVersionNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alertCntTv;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout msgContainer;

  @NonNull
  public final RecyclerView robotStatusRecycler;

  @NonNull
  public final TextView warningCntTv;

  /**
   * Private and called only from bind, so each field holds a view found under the root.
   */
  private ActivityStatusVersionNewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView alertCntTv, @NonNull ImageView back, @NonNull LinearLayout msgContainer,
      @NonNull RecyclerView robotStatusRecycler, @NonNull TextView warningCntTv) {
    this.rootView = rootView;
    this.alertCntTv = alertCntTv;
    this.back = back;
    this.msgContainer = msgContainer;
    this.robotStatusRecycler = robotStatusRecycler;
    this.warningCntTv = warningCntTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStatusVersionNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStatusVersionNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; parent only supplies layout params for the root.
    View root = inflater.inflate(R.layout.activity_status_version_new, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStatusVersionNewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.alert_cnt_tv;
      TextView alertCntTv = ViewBindings.findChildViewById(rootView, id);
      if (alertCntTv == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.msgContainer;
      LinearLayout msgContainer = ViewBindings.findChildViewById(rootView, id);
      if (msgContainer == null) {
        break missingId;
      }

      // The RecyclerView is only located here; any adapter or data comes from the caller after
      // bind returns.
      id = R.id.robot_status_recycler;
      RecyclerView robotStatusRecycler = ViewBindings.findChildViewById(rootView, id);
      if (robotStatusRecycler == null) {
        break missingId;
      }

      id = R.id.warning_cnt_tv;
      TextView warningCntTv = ViewBindings.findChildViewById(rootView, id);
      if (warningCntTv == null) {
        break missingId;
      }

      // This cast requires the layout's root to be a LinearLayout; another root type throws
      // ClassCastException.
      return new ActivityStatusVersionNewBinding((LinearLayout) rootView, alertCntTv, back,
          msgContainer, robotStatusRecycler, warningCntTv);
    }
    // id holds the first failed lookup. Example: if msgContainer is missing, alert_cnt_tv and back
    // were found, id is R.id.msgContainer, and the message ends with id/msgContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
