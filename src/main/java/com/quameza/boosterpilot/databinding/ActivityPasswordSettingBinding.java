/*
 * Binds the activity_password_setting layout, whose root is a LinearLayout, to typed, final
 * references for ten required child views. The inflate overloads create the tree and pass its root
 * to bind. bind checks each id in turn and throws, naming the first absent view. Only when all ten
 * are present does it call the private constructor, and getRoot then returns the root LinearLayout
 * that bind received.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quameza.boosterpilot.R;

public final class ActivityPasswordSettingBinding implements ViewBinding {
  /**
   * Held privately and distinct from the two LinearLayout row fields, which are descendants found
   * by id rather than the root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout enablePasswordRow;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final CardView passwordSettingContainer;

  @NonNull
  public final ImageView robotImg;

  @NonNull
  public final SwitchCompat switchEnablePassword;

  @NonNull
  public final TextView tvEnablePasswordDesc;

  @NonNull
  public final TextView tvEnablePasswordTitle;

  @NonNull
  public final TextView tvModifyPassword;

  @NonNull
  public final LinearLayout updatePasswordRow;

  /**
   * Declared as plain View, so the lookup accepts any view class with this id.
   */
  @NonNull
  public final View viewDivider;

  /**
   * Only bind calls this, after confirming that each reference is non-null.
   */
  private ActivityPasswordSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout enablePasswordRow, @NonNull ImageView ivArrow,
      @NonNull CardView passwordSettingContainer, @NonNull ImageView robotImg,
      @NonNull SwitchCompat switchEnablePassword, @NonNull TextView tvEnablePasswordDesc,
      @NonNull TextView tvEnablePasswordTitle, @NonNull TextView tvModifyPassword,
      @NonNull LinearLayout updatePasswordRow, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.enablePasswordRow = enablePasswordRow;
    this.ivArrow = ivArrow;
    this.passwordSettingContainer = passwordSettingContainer;
    this.robotImg = robotImg;
    this.switchEnablePassword = switchEnablePassword;
    this.tvEnablePasswordDesc = tvEnablePasswordDesc;
    this.tvEnablePasswordTitle = tvEnablePasswordTitle;
    this.tvModifyPassword = tvModifyPassword;
    this.updatePasswordRow = updatePasswordRow;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPasswordSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null. The root is inflated unattached and then
   * added, so bind always receives the layout's own root rather than parent.
   */
  @NonNull
  public static ActivityPasswordSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_password_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPasswordSettingBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which names it in the exception.
    int id;
    // id is reassigned before each lookup, so on a break it identifies the view that failed. With
    // the order below, a layout lacking both ivArrow and viewDivider reports ivArrow.
    missingId: {
      id = R.id.enablePasswordRow;
      LinearLayout enablePasswordRow = ViewBindings.findChildViewById(rootView, id);
      if (enablePasswordRow == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.passwordSettingContainer;
      CardView passwordSettingContainer = ViewBindings.findChildViewById(rootView, id);
      if (passwordSettingContainer == null) {
        break missingId;
      }

      id = R.id.robotImg;
      ImageView robotImg = ViewBindings.findChildViewById(rootView, id);
      if (robotImg == null) {
        break missingId;
      }

      id = R.id.switchEnablePassword;
      // The generic lookup result is cast to SwitchCompat here, so a view with this id but another
      // class throws ClassCastException instead of breaking out.
      SwitchCompat switchEnablePassword = ViewBindings.findChildViewById(rootView, id);
      if (switchEnablePassword == null) {
        break missingId;
      }

      id = R.id.tvEnablePasswordDesc;
      TextView tvEnablePasswordDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvEnablePasswordDesc == null) {
        break missingId;
      }

      id = R.id.tvEnablePasswordTitle;
      TextView tvEnablePasswordTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEnablePasswordTitle == null) {
        break missingId;
      }

      id = R.id.tvModifyPassword;
      TextView tvModifyPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvModifyPassword == null) {
        break missingId;
      }

      id = R.id.updatePasswordRow;
      LinearLayout updatePasswordRow = ViewBindings.findChildViewById(rootView, id);
      if (updatePasswordRow == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all ten lookups pass; any other root type
      // throws ClassCastException at this point.
      return new ActivityPasswordSettingBinding((LinearLayout) rootView, enablePasswordRow, ivArrow,
          passwordSettingContainer, robotImg, switchEnablePassword, tvEnablePasswordDesc,
          tvEnablePasswordTitle, tvModifyPassword, updatePasswordRow, viewDivider);
    }
    // The id of the missing view is turned into its full resource name, so the
    // NullPointerException message identifies which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
