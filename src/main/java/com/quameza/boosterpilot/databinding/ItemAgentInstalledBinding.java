/*
 * Binds the item_agent_installed layout, a ConstraintLayout root with three ImageViews and two
 * TextViews, to typed fields. inflate produces the view tree and passes it to bind. bind resolves
 * each id in turn and builds the binding, or throws a NullPointerException naming the first id it
 * could not find.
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

public final class ItemAgentInstalledBinding implements ViewBinding {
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

  private ItemAgentInstalledBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView agentBg,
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
  public static ItemAgentInstalledBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the returned root is detached and its layout_ attributes
    // are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAgentInstalledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent contributes LayoutParams only. A true attachToParent
    // then attaches via addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_agent_installed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAgentInstalledBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ids are checked in the order agentBg, agentLogo, agentName, agentShortCut,
      // ic_agent_add, and the first one missing ends the block.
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

      // The snake_case id ic_agent_add maps to the camelCase field icAgentAdd; renaming the id in
      // the layout requires changing this lookup and the field.
      id = R.id.ic_agent_add;
      ImageView icAgentAdd = ViewBindings.findChildViewById(rootView, id);
      if (icAgentAdd == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; a different root class throws
      // ClassCastException here.
      return new ItemAgentInstalledBinding((ConstraintLayout) rootView, agentBg, agentLogo,
          agentName, agentShortCut, icAgentAdd);
    }
    // The message is built from the id of the failed step, for example package:id/agentShortCut if
    // the first three views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
