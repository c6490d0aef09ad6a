/*
 * Binds the activity_user_info layout to sixteen typed views under a ConstraintLayout root. These
 * are an avatar image and its modify button, seven LinearLayout rows, a ScrollView, three text
 * views, two plain fade views and a CardView. inflate inflates the layout detached, optionally
 * adds the root to a parent, and passes it to bind. bind looks up each child in a fixed order and
 * stops at the first one missing by throwing a NullPointerException with that id's resource name.
 * Only a fully matched layout yields an instance, and its final fields then refer to the same
 * views for its whole life.
 */
package com.quameza.boosterpilot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quameza.boosterpilot.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ActivityUserInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ShapeableImageView rather than a plain ImageView, so shape and stroke settings from the
   * Material library are available on it.
   */
  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final ImageView ivModifyAvatar;

  @NonNull
  public final LinearLayout llAbout;

  @NonNull
  public final LinearLayout llCancelAccount;

  @NonNull
  public final LinearLayout llCustomerService;

  @NonNull
  public final LinearLayout llEmail;

  @NonNull
  public final LinearLayout llLanguage;

  @NonNull
  public final LinearLayout llNickname;

  @NonNull
  public final LinearLayout llPassword;

  @NonNull
  public final ScrollView menuScrollView;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvUsername;

  /**
   * Typed only as View, so callers get no widget-specific methods without a cast.
   */
  @NonNull
  public final View vBottomFade;

  @NonNull
  public final View vTopFade;

  /**
   * A CardView from androidx; bind will fail if the layout declares a view of an incompatible type
   * under this id.
   */
  @NonNull
  public final CardView viewRightCard;

  /**
   * Private, so an instance only comes from bind, which passes each of the sixteen views after its
   * null check.
   */
  private ActivityUserInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivAvatar, @NonNull ImageView ivModifyAvatar,
      @NonNull LinearLayout llAbout, @NonNull LinearLayout llCancelAccount,
      @NonNull LinearLayout llCustomerService, @NonNull LinearLayout llEmail,
      @NonNull LinearLayout llLanguage, @NonNull LinearLayout llNickname,
      @NonNull LinearLayout llPassword, @NonNull ScrollView menuScrollView,
      @NonNull TextView tvEmail, @NonNull TextView tvLogout, @NonNull TextView tvUsername,
      @NonNull View vBottomFade, @NonNull View vTopFade, @NonNull CardView viewRightCard) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivModifyAvatar = ivModifyAvatar;
    this.llAbout = llAbout;
    this.llCancelAccount = llCancelAccount;
    this.llCustomerService = llCustomerService;
    this.llEmail = llEmail;
    this.llLanguage = llLanguage;
    this.llNickname = llNickname;
    this.llPassword = llPassword;
    this.menuScrollView = menuScrollView;
    this.tvEmail = tvEmail;
    this.tvLogout = tvLogout;
    this.tvUsername = tvUsername;
    this.vBottomFade = vBottomFade;
    this.vTopFade = vTopFade;
    this.viewRightCard = viewRightCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is not attached and its layout params
    // are not resolved against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here; parent only helps build layout params, and the
    // conditional addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_user_info, parent, false);
    // With attachToParent true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a missing id throws even though the root may
    // already be in parent.
    return bind(root);
  }

  @NonNull
  public static ActivityUserInfoBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // Lookups run in this fixed order, and only the first missing view is ever reported, even if
      // several are absent.
      id = R.id.iv_avatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_modify_avatar;
      ImageView ivModifyAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivModifyAvatar == null) {
        break missingId;
      }

      id = R.id.ll_about;
      LinearLayout llAbout = ViewBindings.findChildViewById(rootView, id);
      if (llAbout == null) {
        break missingId;
      }

      id = R.id.ll_cancel_account;
      LinearLayout llCancelAccount = ViewBindings.findChildViewById(rootView, id);
      if (llCancelAccount == null) {
        break missingId;
      }

      id = R.id.ll_customer_service;
      LinearLayout llCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (llCustomerService == null) {
        break missingId;
      }

      id = R.id.ll_email;
      LinearLayout llEmail = ViewBindings.findChildViewById(rootView, id);
      if (llEmail == null) {
        break missingId;
      }

      id = R.id.ll_language;
      LinearLayout llLanguage = ViewBindings.findChildViewById(rootView, id);
      if (llLanguage == null) {
        break missingId;
      }

      id = R.id.ll_nickname;
      LinearLayout llNickname = ViewBindings.findChildViewById(rootView, id);
      if (llNickname == null) {
        break missingId;
      }

      id = R.id.ll_password;
      LinearLayout llPassword = ViewBindings.findChildViewById(rootView, id);
      if (llPassword == null) {
        break missingId;
      }

      id = R.id.menuScrollView;
      ScrollView menuScrollView = ViewBindings.findChildViewById(rootView, id);
      if (menuScrollView == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      TextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      // vBottomFade and vTopFade are matched as plain View, so any widget type declared under
      // these ids passes the lookup.
      id = R.id.vBottomFade;
      View vBottomFade = ViewBindings.findChildViewById(rootView, id);
      if (vBottomFade == null) {
        break missingId;
      }

      id = R.id.vTopFade;
      View vTopFade = ViewBindings.findChildViewById(rootView, id);
      if (vTopFade == null) {
        break missingId;
      }

      id = R.id.view_right_card;
      CardView viewRightCard = ViewBindings.findChildViewById(rootView, id);
      if (viewRightCard == null) {
        break missingId;
      }

      // The cast requires the root of activity_user_info to be a ConstraintLayout; any other root
      // type throws ClassCastException after all sixteen lookups have succeeded.
      return new ActivityUserInfoBinding((ConstraintLayout) rootView, ivAvatar, ivModifyAvatar,
          llAbout, llCancelAccount, llCustomerService, llEmail, llLanguage, llNickname, llPassword,
          menuScrollView, tvEmail, tvLogout, tvUsername, vBottomFade, vTopFade, viewRightCard);
    }
    // Reached only via break, with id left at the failed lookup. Example: if ll_email is absent,
    // the first five lookups succeed, id is R.id.ll_email, and the message ends with id/ll_email.
    // None of the later views, from ll_language onward, are searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
