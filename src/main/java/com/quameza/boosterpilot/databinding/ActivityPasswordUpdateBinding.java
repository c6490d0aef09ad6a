/*
 * Binds the activity_password_update layout to typed fields: a LinearLayout root holding a
 * ConstraintLayout form, an image, two text views and three LoginInputView inputs. Callers either
 * call inflate, which inflates the layout and hands its root to bind, or call bind on a view
 * inflated elsewhere. bind finds all seven child views before the private constructor runs, so an
 * instance exists only when every field has a view, and the final fields never change afterwards.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quameza.boosterpilot.R;
import com.quameza.boosterpilot.ui.component.login.LoginInputView;

public final class ActivityPasswordUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout passwordFormContainer;

  @NonNull
  public final ImageView robotImg;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvPasswordTip;

  @NonNull
  public final LoginInputView viewInputPassword1;

  @NonNull
  public final LoginInputView viewInputPassword2;

  @NonNull
  public final LoginInputView viewInputPasswordOld;

  /**
   * Only bind calls this constructor, and only after each argument has passed its null check.
   */
  private ActivityPasswordUpdateBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout passwordFormContainer, @NonNull ImageView robotImg,
      @NonNull TextView tvConfirm, @NonNull TextView tvPasswordTip,
      @NonNull LoginInputView viewInputPassword1, @NonNull LoginInputView viewInputPassword2,
      @NonNull LoginInputView viewInputPasswordOld) {
    this.rootView = rootView;
    this.passwordFormContainer = passwordFormContainer;
    this.robotImg = robotImg;
    this.tvConfirm = tvConfirm;
    this.tvPasswordTip = tvPasswordTip;
    this.viewInputPassword1 = viewInputPassword1;
    this.viewInputPassword2 = viewInputPassword2;
    this.viewInputPasswordOld = viewInputPasswordOld;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the root's layout params are not
   * resolved against a parent, and the root stays detached.
   */
  @NonNull
  public static ActivityPasswordUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPasswordUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // always false here and is done by addView below.
    View root = inflater.inflate(R.layout.activity_password_update, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a layout that lacks a required id throws while its root may
    // already be inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityPasswordUpdateBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.passwordFormContainer;
      ConstraintLayout passwordFormContainer = ViewBindings.findChildViewById(rootView, id);
      if (passwordFormContainer == null) {
        break missingId;
      }

      id = R.id.robotImg;
      ImageView robotImg = ViewBindings.findChildViewById(rootView, id);
      if (robotImg == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvPasswordTip;
      TextView tvPasswordTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordTip == null) {
        break missingId;
      }

      id = R.id.viewInputPassword1;
      LoginInputView viewInputPassword1 = ViewBindings.findChildViewById(rootView, id);
      if (viewInputPassword1 == null) {
        break missingId;
      }

      id = R.id.viewInputPassword2;
      LoginInputView viewInputPassword2 = ViewBindings.findChildViewById(rootView, id);
      if (viewInputPassword2 == null) {
        break missingId;
      }

      id = R.id.viewInputPasswordOld;
      LoginInputView viewInputPasswordOld = ViewBindings.findChildViewById(rootView, id);
      if (viewInputPasswordOld == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type makes bind
      // throw ClassCastException instead of returning.
      return new ActivityPasswordUpdateBinding((LinearLayout) rootView, passwordFormContainer,
          robotImg, tvConfirm, tvPasswordTip, viewInputPassword1, viewInputPassword2,
          viewInputPasswordOld);
    }
    // This line is reached only through a break. At that point id holds the first lookup that
    // failed, in the order above, and getResourceName turns it into package:type/entry form.
    // Example: if tvConfirm is absent, the first two lookups succeed, id is R.id.tvConfirm, and
    // the message ends with id/tvConfirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
