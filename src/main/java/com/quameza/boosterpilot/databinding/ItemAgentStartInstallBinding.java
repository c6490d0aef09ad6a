/*
 * Turns the item_agent_start_install layout into typed fields: a ConstraintLayout root holding a
 * background image, an install text view and a logo image. inflate builds the tree and passes it
 * to bind. bind looks up the three ids in order and either returns the binding or throws for the
 * first id it cannot find.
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

public final class ItemAgentStartInstallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView agentBg;

  @NonNull
  public final TextView agentInstallText;

  @NonNull
  public final ImageView agentLogo;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked that
   * none of the three views is null.
   */
  private ItemAgentStartInstallBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView agentBg, @NonNull TextView agentInstallText,
      @NonNull ImageView agentLogo) {
    this.rootView = rootView;
    this.agentBg = agentBg;
    this.agentInstallText = agentInstallText;
    this.agentLogo = agentLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAgentStartInstallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAgentStartInstallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_agent_start_install, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAgentStartInstallBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The checks run agentBg, agentInstallText, agentLogo. Each one sets id first, so a break
    // leaves id pointing at the view that failed.
    missingId: {
      id = R.id.agentBg;
      ImageView agentBg = ViewBindings.findChildViewById(rootView, id);
      if (agentBg == null) {
        break missingId;
      }

      id = R.id.agentInstallText;
      TextView agentInstallText = ViewBindings.findChildViewById(rootView, id);
      if (agentInstallText == null) {
        break missingId;
      }

      id = R.id.agentLogo;
      ImageView agentLogo = ViewBindings.findChildViewById(rootView, id);
      if (agentLogo == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemAgentStartInstallBinding((ConstraintLayout) rootView, agentBg,
          agentInstallText, agentLogo);
    }
    // For example, with agentBg present and agentInstallText missing, the break happens on the
    // second check, so the message names agentInstallText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
