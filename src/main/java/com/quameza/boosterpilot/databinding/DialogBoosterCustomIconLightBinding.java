/*
 * Inflates the dialog_booster_custom_icon_light layout, or binds a view already built from it, and
 * exposes eight children over a ConstraintLayout root: three TextViews, an ImageView, two Space
 * views, a LinearLayout and a FrameLayout. Both inflate overloads end in bind, which resolves the
 * children one by one in a fixed order and constructs the binding only after all eight are found.
 * The first absent id stops the search and is reported in a NullPointerException.
 */
package com.quameza.boosterpilot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quameza.boosterpilot.R;

public final class DialogBoosterCustomIconLightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnLeft;

  @NonNull
  public final TextView btnRight;

  @NonNull
  public final LinearLayout contents;

  @NonNull
  public final FrameLayout customLayoutContainer;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final Space space;

  @NonNull
  public final Space spaceNoIcon;

  @NonNull
  public final TextView tvTitle;

  private DialogBoosterCustomIconLightBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnLeft, @NonNull TextView btnRight, @NonNull LinearLayout contents,
      @NonNull FrameLayout customLayoutContainer, @NonNull ImageView icon, @NonNull Space space,
      @NonNull Space spaceNoIcon, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.contents = contents;
    this.customLayoutContainer = customLayoutContainer;
    this.icon = icon;
    this.space = space;
    this.spaceNoIcon = spaceNoIcon;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBoosterCustomIconLightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBoosterCustomIconLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching lets the root take layout params from parent;
    // addView below then needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_booster_custom_icon_light, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBoosterCustomIconLightBinding bind(@NonNull View rootView) {
    int id;
    // Eight lookups follow, each setting id first: if btnLeft through icon resolve but space does
    // not, the break leaves id at R.id.space and the message names it.
    missingId: {
      id = R.id.btnLeft;
      TextView btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btnRight;
      TextView btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.contents;
      LinearLayout contents = ViewBindings.findChildViewById(rootView, id);
      if (contents == null) {
        break missingId;
      }

      id = R.id.customLayoutContainer;
      FrameLayout customLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (customLayoutContainer == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.spaceNoIcon;
      Space spaceNoIcon = ViewBindings.findChildViewById(rootView, id);
      if (spaceNoIcon == null) {
        break missingId;
      }

      // This id is snake_case while the others here are camelCase or single words; renaming it in
      // the layout means changing this R.id reference too.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast runs only after all eight lookups succeed; a root of another type throws
      // ClassCastException rather than the missing-view error.
      return new DialogBoosterCustomIconLightBinding((ConstraintLayout) rootView, btnLeft, btnRight,
          contents, customLayoutContainer, icon, space, spaceNoIcon, tvTitle);
    }
    // Resolved from the id left by the last lookup, so it names the view that stopped the search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
