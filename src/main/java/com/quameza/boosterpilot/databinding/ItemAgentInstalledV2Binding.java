/*
 * Gives typed access to the item_agent_installed_v2 layout: a ConstraintLayout root holding a
 * RoundedCornerImageView, an ImageView, two TextViews and a nested ConstraintLayout. inflate
 * builds the tree and delegates to bind, which resolves the five ids under the root in order. bind
 * returns a binding with every field set, or throws naming the first missing id. getRoot returns
 * the outer root, while orchItemContainer is a separate view found among the root's descendants.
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
import com.quameza.boosterpilot.ui.component.RoundedCornerImageView;

public final class ItemAgentInstalledV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedCornerImageView agentIcon;

  @NonNull
  public final ImageView agentIconBg;

  @NonNull
  public final TextView agentName;

  @NonNull
  public final TextView agentShortCut;

  @NonNull
  public final ConstraintLayout orchItemContainer;

  private ItemAgentInstalledV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedCornerImageView agentIcon, @NonNull ImageView agentIconBg,
      @NonNull TextView agentName, @NonNull TextView agentShortCut,
      @NonNull ConstraintLayout orchItemContainer) {
    this.rootView = rootView;
    this.agentIcon = agentIcon;
    this.agentIconBg = agentIconBg;
    this.agentName = agentName;
    this.agentShortCut = agentShortCut;
    this.orchItemContainer = orchItemContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAgentInstalledV2Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root has no parent-derived LayoutParams and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAgentInstalledV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent, if any, only supplies LayoutParams; addView below does
    // the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_agent_installed_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAgentInstalledV2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // agentIcon must be a RoundedCornerImageView or a subclass; the generic lookup casts at this
      // assignment and throws ClassCastException for any other class.
      id = R.id.agentIcon;
      RoundedCornerImageView agentIcon = ViewBindings.findChildViewById(rootView, id);
      if (agentIcon == null) {
        break missingId;
      }

      id = R.id.agentIconBg;
      ImageView agentIconBg = ViewBindings.findChildViewById(rootView, id);
      if (agentIconBg == null) {
        break missingId;
      }

      // agentName and agentShortCut use the same ids as in ItemAgentInstalledBinding, but each
      // binding searches only the tree it is given.
      id = R.id.agentName;
      TextView agentName = ViewBindings.findChildViewById(rootView, id);
      if (agentName == null) {
        break missingId;
      }

      id = R.id.agentShortCut;
      TextView agentShortCut = ViewBindings.findChildViewById(rootView, id);
      if (agentShortCut == null) {
        break missingId;
      }

      // The snake_case id orch_item_container becomes the field orchItemContainer. The lookup
      // searches beneath the root, so this is the inner ConstraintLayout rather than the root.
      id = R.id.orch_item_container;
      ConstraintLayout orchItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (orchItemContainer == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root class throws ClassCastException
      // here.
      return new ItemAgentInstalledV2Binding((ConstraintLayout) rootView, agentIcon, agentIconBg,
          agentName, agentShortCut, orchItemContainer);
    }
    // id keeps the value assigned before the failing lookup, so the message names that view, for
    // example package:id/orch_item_container when only the last check fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
