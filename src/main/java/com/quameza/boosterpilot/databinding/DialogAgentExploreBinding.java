/*
 * Wraps the dialog_agent_explore layout, whose LinearLayout root must contain one ConstraintLayout
 * with id installFromLocal. inflate creates the tree and delegates to bind, which returns the
 * binding or throws if that child is absent.
 */
package com.quameza.boosterpilot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quameza.boosterpilot.R;

public final class DialogAgentExploreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout installFromLocal;

  private DialogAgentExploreBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout installFromLocal) {
    this.rootView = rootView;
    this.installFromLocal = installFromLocal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAgentExploreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAgentExploreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that attaching is done only by the addView call below, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_agent_explore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAgentExploreBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the only id the error below can report is installFromLocal.
    missingId: {
      id = R.id.installFromLocal;
      ConstraintLayout installFromLocal = ViewBindings.findChildViewById(rootView, id);
      if (installFromLocal == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root class throws
      // ClassCastException here.
      return new DialogAgentExploreBinding((LinearLayout) rootView, installFromLocal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
