/*
 * Holds direct references to the views of the dialog_region_select_content layout: a LinearLayout
 * root containing a LinearLayout, an image and two text views. The inflate overloads build the
 * tree and pass its root to bind, which checks four child ids in a fixed order. It then builds the
 * binding, or throws naming the first absent id. Unlike the password bindings, the root has no
 * second field of its own and is reached only through getRoot.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quameza.boosterpilot.R;

public final class DialogRegionSelectContentBinding implements ViewBinding {
  /**
   * The inflated top view, a LinearLayout, which bind casts without checking.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSelectRegion;

  @NonNull
  public final TextView tvRegion;

  @NonNull
  public final TextView tvRegionTips;

  @NonNull
  public final LinearLayout viewRegion;

  /**
   * Private so instances come only from bind, which has already found every view.
   */
  private DialogRegionSelectContentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSelectRegion, @NonNull TextView tvRegion, @NonNull TextView tvRegionTips,
      @NonNull LinearLayout viewRegion) {
    this.rootView = rootView;
    this.ivSelectRegion = ivSelectRegion;
    this.tvRegion = tvRegion;
    this.tvRegionTips = tvRegionTips;
    this.viewRegion = viewRegion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRegionSelectContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRegionSelectContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater; a true attachToParent needs a non-null parent, or the
    // addView below throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_region_select_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRegionSelectContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each lookup, so a null result breaks out with that id, and the earliest
    // absent view in this order is the one reported.
    missingId: {
      id = R.id.ivSelectRegion;
      ImageView ivSelectRegion = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectRegion == null) {
        break missingId;
      }

      id = R.id.tvRegion;
      TextView tvRegion = ViewBindings.findChildViewById(rootView, id);
      if (tvRegion == null) {
        break missingId;
      }

      id = R.id.tvRegionTips;
      TextView tvRegionTips = ViewBindings.findChildViewById(rootView, id);
      if (tvRegionTips == null) {
        break missingId;
      }

      id = R.id.viewRegion;
      LinearLayout viewRegion = ViewBindings.findChildViewById(rootView, id);
      if (viewRegion == null) {
        break missingId;
      }

      // Reached only after all four lookups succeeded; a root that is not a LinearLayout throws
      // ClassCastException at this cast.
      return new DialogRegionSelectContentBinding((LinearLayout) rootView, ivSelectRegion, tvRegion,
          tvRegionTips, viewRegion);
    }
    // For example, if only tvRegionTips is absent, id holds R.id.tvRegionTips and the message ends
    // with the app package followed by :id/tvRegionTips.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
