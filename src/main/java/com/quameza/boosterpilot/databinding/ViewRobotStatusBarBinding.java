/*
 * Turns the view_robot_status_bar layout, a ConstraintLayout root with nineteen child views, into
 * one binding object. inflate builds the tree and passes it to bind. bind looks up all nineteen
 * ids one after another, in alphabetical order of the field names, and throws for the first id
 * that is not found. The children include two project view classes, BatteryView and
 * MarqueeTextView, and several LinearLayout and FrameLayout groups alongside plain images, buttons
 * and views. Once bound, every public field is non-null and refers to a view inside the tree
 * returned by getRoot.
 */
package com.quameza.boosterpilot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quameza.boosterpilot.R;
import com.quameza.boosterpilot.ui.component.BatteryView;
import com.quameza.boosterpilot.ui.component.MarqueeTextView;

public final class ViewRobotStatusBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView agentLogo;

  @NonNull
  public final TextView agentName;

  @NonNull
  public final View agentPillDivider;

  @NonNull
  public final ImageView agentSettings;

  /**
   * Typed as the project class BatteryView, so the layout must declare that class, or a subclass
   * of it, under this id.
   */
  @NonNull
  public final BatteryView batteryView;

  @NonNull
  public final ImageButton closeBtn;

  @NonNull
  public final LinearLayout dampBtn;

  @NonNull
  public final LinearLayout llAgentContainer;

  @NonNull
  public final LinearLayout llAgentPill;

  @NonNull
  public final LinearLayout llModeTip;

  @NonNull
  public final ImageView modeTipIcon;

  /**
   * A MarqueeTextView, not a plain TextView. Swapping it for a TextView in the layout would break
   * the typed lookup in bind.
   */
  @NonNull
  public final MarqueeTextView modeTipText;

  @NonNull
  public final LinearLayout rightStatusGroup;

  @NonNull
  public final LinearLayout robotStatusBtn;

  @NonNull
  public final ImageButton settingsBtn;

  @NonNull
  public final FrameLayout settingsBtnContainer;

  /**
   * Held as a plain View, so the lookup in bind accepts any view class under this id.
   */
  @NonNull
  public final View settingsUpgradeDot;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final View statusSettingsDivider;

  /**
   * Takes the root and all nineteen views in the same order as the fields. bind is the only
   * caller, and it passes only non-null values.
   */
  private ViewRobotStatusBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView agentLogo, @NonNull TextView agentName, @NonNull View agentPillDivider,
      @NonNull ImageView agentSettings, @NonNull BatteryView batteryView,
      @NonNull ImageButton closeBtn, @NonNull LinearLayout dampBtn,
      @NonNull LinearLayout llAgentContainer, @NonNull LinearLayout llAgentPill,
      @NonNull LinearLayout llModeTip, @NonNull ImageView modeTipIcon,
      @NonNull MarqueeTextView modeTipText, @NonNull LinearLayout rightStatusGroup,
      @NonNull LinearLayout robotStatusBtn, @NonNull ImageButton settingsBtn,
      @NonNull FrameLayout settingsBtnContainer, @NonNull View settingsUpgradeDot,
      @NonNull ImageView statusIcon, @NonNull View statusSettingsDivider) {
    this.rootView = rootView;
    this.agentLogo = agentLogo;
    this.agentName = agentName;
    this.agentPillDivider = agentPillDivider;
    this.agentSettings = agentSettings;
    this.batteryView = batteryView;
    this.closeBtn = closeBtn;
    this.dampBtn = dampBtn;
    this.llAgentContainer = llAgentContainer;
    this.llAgentPill = llAgentPill;
    this.llModeTip = llModeTip;
    this.modeTipIcon = modeTipIcon;
    this.modeTipText = modeTipText;
    this.rightStatusGroup = rightStatusGroup;
    this.robotStatusBtn = robotStatusBtn;
    this.settingsBtn = settingsBtn;
    this.settingsBtnContainer = settingsBtnContainer;
    this.settingsUpgradeDot = settingsUpgradeDot;
    this.statusIcon = statusIcon;
    this.statusSettingsDivider = statusSettingsDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRobotStatusBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRobotStatusBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned root is the status bar itself. The parent only
    // shapes its layout params.
    View root = inflater.inflate(R.layout.view_robot_status_bar, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent throws here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRobotStatusBarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // There are nineteen guarded lookups, each setting id just before its search. A break leaves
    // id at the first failure, and the later ids are never checked.
    missingId: {
      // The lookup order decides which id is reported when several are absent. If agentLogo and
      // statusIcon are both missing, only agentLogo is named.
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

      id = R.id.agentPillDivider;
      View agentPillDivider = ViewBindings.findChildViewById(rootView, id);
      if (agentPillDivider == null) {
        break missingId;
      }

      id = R.id.agentSettings;
      ImageView agentSettings = ViewBindings.findChildViewById(rootView, id);
      if (agentSettings == null) {
        break missingId;
      }

      id = R.id.batteryView;
      // The generic lookup is cast to BatteryView at this assignment. A view of another class with
      // this id throws ClassCastException here, instead of reaching the missing-view message.
      BatteryView batteryView = ViewBindings.findChildViewById(rootView, id);
      if (batteryView == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      ImageButton closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.dampBtn;
      LinearLayout dampBtn = ViewBindings.findChildViewById(rootView, id);
      if (dampBtn == null) {
        break missingId;
      }

      id = R.id.llAgentContainer;
      LinearLayout llAgentContainer = ViewBindings.findChildViewById(rootView, id);
      if (llAgentContainer == null) {
        break missingId;
      }

      id = R.id.llAgentPill;
      LinearLayout llAgentPill = ViewBindings.findChildViewById(rootView, id);
      if (llAgentPill == null) {
        break missingId;
      }

      id = R.id.llModeTip;
      LinearLayout llModeTip = ViewBindings.findChildViewById(rootView, id);
      if (llModeTip == null) {
        break missingId;
      }

      id = R.id.modeTipIcon;
      ImageView modeTipIcon = ViewBindings.findChildViewById(rootView, id);
      if (modeTipIcon == null) {
        break missingId;
      }

      id = R.id.modeTipText;
      // Like batteryView, a wrong view class under modeTipText throws ClassCastException here, not
      // the NullPointerException below.
      MarqueeTextView modeTipText = ViewBindings.findChildViewById(rootView, id);
      if (modeTipText == null) {
        break missingId;
      }

      id = R.id.rightStatusGroup;
      LinearLayout rightStatusGroup = ViewBindings.findChildViewById(rootView, id);
      if (rightStatusGroup == null) {
        break missingId;
      }

      id = R.id.robotStatusBtn;
      LinearLayout robotStatusBtn = ViewBindings.findChildViewById(rootView, id);
      if (robotStatusBtn == null) {
        break missingId;
      }

      id = R.id.settingsBtn;
      ImageButton settingsBtn = ViewBindings.findChildViewById(rootView, id);
      if (settingsBtn == null) {
        break missingId;
      }

      id = R.id.settingsBtnContainer;
      // settingsBtnContainer must be a FrameLayout, while settingsBtn is looked up as an
      // ImageButton. The two ids are checked independently, and the code does not require one to
      // be inside the other.
      FrameLayout settingsBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingsBtnContainer == null) {
        break missingId;
      }

      id = R.id.settingsUpgradeDot;
      View settingsUpgradeDot = ViewBindings.findChildViewById(rootView, id);
      if (settingsUpgradeDot == null) {
        break missingId;
      }

      id = R.id.statusIcon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.statusSettingsDivider;
      View statusSettingsDivider = ViewBindings.findChildViewById(rootView, id);
      if (statusSettingsDivider == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws after all nineteen lookups have
      // succeeded.
      return new ViewRobotStatusBarBinding((ConstraintLayout) rootView, agentLogo, agentName,
          agentPillDivider, agentSettings, batteryView, closeBtn, dampBtn, llAgentContainer,
          llAgentPill, llModeTip, modeTipIcon, modeTipText, rightStatusGroup, robotStatusBtn,
          settingsBtn, settingsBtnContainer, settingsUpgradeDot, statusIcon, statusSettingsDivider);
    }
    // For example, if every view up to and including dampBtn is found but llAgentContainer is not,
    // id holds R.id.llAgentContainer. The message then ends with its full name, in the form
    // package:id/llAgentContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
