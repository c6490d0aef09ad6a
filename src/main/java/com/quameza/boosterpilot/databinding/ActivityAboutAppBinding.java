/*
 * Holds direct references to the views of the about-app layout, so callers read them as fields
 * instead of looking them up. The inflate overloads turn the layout resource into a view tree and
 * hand it to bind. bind looks up each required child by id and builds the binding around the
 * ConstraintLayout root only when all six are present. Every field is final and set once in the
 * private constructor, so a binding always refers to a single view tree.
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

public final class ActivityAboutAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final ImageView appName;

  @NonNull
  public final TextView icp;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvServiceTerms;

  @NonNull
  public final TextView version;

  /**
   * Private, so instances only come from bind, which has already checked that every argument was
   * found and is non-null.
   */
  private ActivityAboutAppBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView appIcon,
      @NonNull ImageView appName, @NonNull TextView icp, @NonNull TextView tvPrivacy,
      @NonNull TextView tvServiceTerms, @NonNull TextView version) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.appName = appName;
    this.icp = icp;
    this.tvPrivacy = tvPrivacy;
    this.tvServiceTerms = tvServiceTerms;
    this.version = version;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view afterwards keeps root equal to the layout's own top view,
    // because LayoutInflater returns the parent instead when it attaches. When attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_about_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutAppBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // After a break, id still holds the id that was just tried, so it names the view that was not
    // found.
    missingId: {
      id = R.id.appIcon;
      ImageView appIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.appName;
      ImageView appName = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.icp;
      TextView icp = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (icp == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_service_terms;
      TextView tvServiceTerms = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvServiceTerms == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // This cast requires the layout's top view to be a ConstraintLayout. Each earlier cast
      // likewise throws ClassCastException if the found view has another type.
      return new ActivityAboutAppBinding((ConstraintLayout) rootView, appIcon, appName, icp,
          tvPrivacy, tvServiceTerms, version);
    }
    // Example: if icp is absent, the appIcon and appName lookups succeed and id is left at
    // R.id.icp. The message then ends with that id's full resource name in the form
    // package:id/icp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
