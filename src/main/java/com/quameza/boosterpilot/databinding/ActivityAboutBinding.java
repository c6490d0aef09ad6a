/*
 * Gives typed access to the three views of the about layout, whose top view is a LinearLayout.
 * inflate builds the tree from the layout resource and passes it to bind. bind finds the image,
 * the card and the recycler by id in that order and returns a binding only when all three exist;
 * otherwise it throws, naming the first absent id.
 */
package com.quameza.boosterpilot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import com.quameza.boosterpilot.R;

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView robotImg;

  @NonNull
  public final CardView robotInfoContainerLayout;

  @NonNull
  public final RecyclerView robotInfoRecycler;

  private ActivityAboutBinding(@NonNull LinearLayout rootView, @NonNull ImageView robotImg,
      @NonNull CardView robotInfoContainerLayout, @NonNull RecyclerView robotInfoRecycler) {
    this.rootView = rootView;
    this.robotImg = robotImg;
    this.robotInfoContainerLayout = robotInfoContainerLayout;
    this.robotInfoRecycler = robotInfoRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout's own root rather than parent.
    // Attaching is done by hand afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Lookups run in a fixed order, so when several views are missing only the first one in this
    // order is reported.
    missingId: {
      id = R.id.robot_img;
      ImageView robotImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (robotImg == null) {
        break missingId;
      }

      id = R.id.robot_info_container_layout;
      CardView robotInfoContainerLayout = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (robotInfoContainerLayout == null) {
        break missingId;
      }

      id = R.id.robot_info_recycler;
      RecyclerView robotInfoRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (robotInfoRecycler == null) {
        break missingId;
      }

      // Casting the root requires the layout's top view to be a LinearLayout, which is the type
      // getRoot returns.
      return new ActivityAboutBinding((LinearLayout) rootView, robotImg, robotInfoContainerLayout,
          robotInfoRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
