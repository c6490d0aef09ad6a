/*
 * Turns the item_agent_list layout into one object with typed fields: a ConstraintLayout root with
 * five children (background and logo images, name and shortcut text, and an add icon). inflate
 * builds the tree and hands its root to bind. bind checks each id in turn and throws on the first
 * one missing. The fields hold the same views as ItemAgentInstallingBinding, minus the two overlay
 * views.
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

public final class ItemAgentListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView agentBg;

  @NonNull
  public final ImageView agentLogo;

  @NonNull
  public final TextView agentName;

  @NonNull
  public final TextView agentShortCut;

  @NonNull
  public final ImageView icAgentAdd;

  private ItemAgentListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView agentBg,
      @NonNull ImageView agentLogo, @NonNull TextView agentName, @NonNull TextView agentShortCut,
      @NonNull ImageView icAgentAdd) {
    this.rootView = rootView;
    this.agentBg = agentBg;
    this.agentLogo = agentLogo;
    this.agentName = agentName;
    this.agentShortCut = agentShortCut;
    this.icAgentAdd = icAgentAdd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAgentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAgentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but not attaching gives the root the parent's layout params, and
    // it still returns the item root. Attaching, if asked for, happens only through addView below.
    View root = inflater.inflate(R.layout.item_agent_list, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAgentListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // These ids are snake_case (agent_bg, agent_short_cut), though the Java field names are
      // camelCase like those of the installing binding.
      id = R.id.agent_bg;
      ImageView agentBg = ViewBindings.findChildViewById(rootView, id);
      if (agentBg == null) {
        break missingId;
      }

      id = R.id.agent_logo;
      ImageView agentLogo = ViewBindings.findChildViewById(rootView, id);
      if (agentLogo == null) {
        break missingId;
      }

      id = R.id.agent_name;
      TextView agentName = ViewBindings.findChildViewById(rootView, id);
      if (agentName == null) {
        break missingId;
      }

      id = R.id.agent_short_cut;
      TextView agentShortCut = ViewBindings.findChildViewById(rootView, id);
      if (agentShortCut == null) {
        break missingId;
      }

      id = R.id.ic_agent_add;
      ImageView icAgentAdd = ViewBindings.findChildViewById(rootView, id);
      if (icAgentAdd == null) {
        break missingId;
      }

      // This cast requires the layout's root to be a ConstraintLayout. Any other root type fails
      // here with ClassCastException, after all five lookups have passed.
      return new ItemAgentListBinding((ConstraintLayout) rootView, agentBg, agentLogo, agentName,
          agentShortCut, icAgentAdd);
    }
    // If, say, agent_name is the first id not found, the lookups after it never run. The exception
    // names only agent_name, even if icAgentAdd is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
