/*
 * Turns the item_agent_installing layout into one object with typed fields: a ConstraintLayout
 * root with seven child views, two of them overlay views. Both inflate methods build the view tree
 * and pass its root to bind. bind looks up the seven ids in a fixed order and either returns a
 * binding or throws on the first id it cannot find. Callers then use the public fields, and
 * getRoot for the root itself.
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

public final class ItemAgentInstallingBinding implements ViewBinding {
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

  @NonNull
  public final View progressOverlayBg;

  @NonNull
  public final View progressOverlayLogo;

  private ItemAgentInstallingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView agentBg,
      @NonNull ImageView agentLogo, @NonNull TextView agentName, @NonNull TextView agentShortCut,
      @NonNull ImageView icAgentAdd, @NonNull View progressOverlayBg,
      @NonNull View progressOverlayLogo) {
    this.rootView = rootView;
    this.agentBg = agentBg;
    this.agentLogo = agentLogo;
    this.agentName = agentName;
    this.agentShortCut = agentShortCut;
    this.icAgentAdd = icAgentAdd;
    this.progressOverlayBg = progressOverlayBg;
    this.progressOverlayLogo = progressOverlayLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAgentInstallingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAgentInstallingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent only supplies layout params for the new root,
    // so this call returns the item root and not the parent.
    View root = inflater.inflate(R.layout.item_agent_installing, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAgentInstallingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A failed lookup breaks out of the labelled block to the throw below, with id still set.
    // Reaching the return means all seven views were found.
    missingId: {
      // This layout's ids are camelCase (agentBg, agentLogo, progressOverlayBg), while
      // ItemAgentListBinding looks up snake_case ids. Only ic_agent_add is spelled the same in
      // both, so a layout edit must keep each file's spelling.
      id = R.id.agentBg;
      ImageView agentBg = ViewBindings.findChildViewById(rootView, id);
      if (agentBg == null) {
        break missingId;
      }

      id = R.id.agentLogo;
      ImageView agentLogo = ViewBindings.findChildViewById(rootView, id);
      if (agentLogo == null) {
        break missingId;
      }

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

      id = R.id.ic_agent_add;
      ImageView icAgentAdd = ViewBindings.findChildViewById(rootView, id);
      if (icAgentAdd == null) {
        break missingId;
      }

      id = R.id.progressOverlayBg;
      View progressOverlayBg = ViewBindings.findChildViewById(rootView, id);
      if (progressOverlayBg == null) {
        break missingId;
      }

      id = R.id.progressOverlayLogo;
      View progressOverlayLogo = ViewBindings.findChildViewById(rootView, id);
      if (progressOverlayLogo == null) {
        break missingId;
      }

      return new ItemAgentInstallingBinding((ConstraintLayout) rootView, agentBg, agentLogo,
          agentName, agentShortCut, icAgentAdd, progressOverlayBg, progressOverlayLogo);
    }
    // For example, if agentBg is found but agentLogo is not, id still holds R.id.agentLogo. The
    // message then ends with that resource's full name, in the form package:id/agentLogo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
