/*
 * Binds the activity_ota layout to typed, final references for its fifteen required child views
 * under a ConstraintLayout root. Either inflate overload ends in bind. bind looks the views up in
 * a fixed order and throws on the first missing one; otherwise it passes them all to the private
 * constructor. The fields then stay fixed for the binding's lifetime, and getRoot hands back the
 * root.
 */
package com.quameza.boosterpilot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quameza.boosterpilot.R;

public final class ActivityOtaBinding implements ViewBinding {
  /**
   * Root of the inflated tree. Unlike the other fields it is private and reachable only through
   * getRoot, and no public field refers to it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView downloadingState;

  @NonNull
  public final ImageView loadingImage;

  /**
   * Typed as plain View, so any view class carrying this id is accepted; the same holds for
   * otaCardDivider.
   */
  @NonNull
  public final View otaBottomFade;

  @NonNull
  public final View otaCardDivider;

  @NonNull
  public final RecyclerView otaDetailsView;

  @NonNull
  public final CardView otaInfoContainer;

  @NonNull
  public final NestedScrollView otaScrollView;

  @NonNull
  public final TextView otaTitle;

  /**
   * A ConstraintLayout nested below the root, distinct from rootView even though both share a
   * type.
   */
  @NonNull
  public final ConstraintLayout progressBarContainer;

  @NonNull
  public final ImageView progressImage;

  /**
   * A ConstraintLayout Group helper; bind finds it by id among the root's descendants like any
   * other view.
   */
  @NonNull
  public final Group readyOtaGroup;

  @NonNull
  public final TextView speedView;

  @NonNull
  public final TextView startBtn;

  @NonNull
  public final ImageView typeImage;

  @NonNull
  public final TextView version;

  /**
   * Private: instances come only from bind, which ensures every argument is non-null before these
   * plain field assignments.
   */
  private ActivityOtaBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView downloadingState, @NonNull ImageView loadingImage, @NonNull View otaBottomFade,
      @NonNull View otaCardDivider, @NonNull RecyclerView otaDetailsView,
      @NonNull CardView otaInfoContainer, @NonNull NestedScrollView otaScrollView,
      @NonNull TextView otaTitle, @NonNull ConstraintLayout progressBarContainer,
      @NonNull ImageView progressImage, @NonNull Group readyOtaGroup, @NonNull TextView speedView,
      @NonNull TextView startBtn, @NonNull ImageView typeImage, @NonNull TextView version) {
    this.rootView = rootView;
    this.downloadingState = downloadingState;
    this.loadingImage = loadingImage;
    this.otaBottomFade = otaBottomFade;
    this.otaCardDivider = otaCardDivider;
    this.otaDetailsView = otaDetailsView;
    this.otaInfoContainer = otaInfoContainer;
    this.otaScrollView = otaScrollView;
    this.otaTitle = otaTitle;
    this.progressBarContainer = progressBarContainer;
    this.progressImage = progressImage;
    this.readyOtaGroup = readyOtaGroup;
    this.speedView = speedView;
    this.startBtn = startBtn;
    this.typeImage = typeImage;
    this.version = version;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach set to false and adds the root manually, so the binding's root is always
   * the layout's own root view. parent must be non-null if attachToParent is true.
   */
  @NonNull
  public static ActivityOtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ota, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtaBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which names it in the exception.
    int id;
    // Lookups run top to bottom and id is updated before each. If both startBtn and version were
    // missing, the exception would name start_btn, the earlier one.
    missingId: {
      id = R.id.downloadingState;
      TextView downloadingState = ViewBindings.findChildViewById(rootView, id);
      if (downloadingState == null) {
        break missingId;
      }

      id = R.id.loadingImage;
      ImageView loadingImage = ViewBindings.findChildViewById(rootView, id);
      if (loadingImage == null) {
        break missingId;
      }

      id = R.id.otaBottomFade;
      View otaBottomFade = ViewBindings.findChildViewById(rootView, id);
      if (otaBottomFade == null) {
        break missingId;
      }

      id = R.id.otaCardDivider;
      View otaCardDivider = ViewBindings.findChildViewById(rootView, id);
      if (otaCardDivider == null) {
        break missingId;
      }

      id = R.id.ota_details_view;
      // A view found under this id but of another class throws ClassCastException at this
      // assignment rather than taking the break.
      RecyclerView otaDetailsView = ViewBindings.findChildViewById(rootView, id);
      if (otaDetailsView == null) {
        break missingId;
      }

      id = R.id.ota_info_container;
      CardView otaInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (otaInfoContainer == null) {
        break missingId;
      }

      id = R.id.otaScrollView;
      NestedScrollView otaScrollView = ViewBindings.findChildViewById(rootView, id);
      if (otaScrollView == null) {
        break missingId;
      }

      id = R.id.ota_title;
      TextView otaTitle = ViewBindings.findChildViewById(rootView, id);
      if (otaTitle == null) {
        break missingId;
      }

      id = R.id.progress_bar_container;
      ConstraintLayout progressBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressBarContainer == null) {
        break missingId;
      }

      id = R.id.progressImage;
      ImageView progressImage = ViewBindings.findChildViewById(rootView, id);
      if (progressImage == null) {
        break missingId;
      }

      id = R.id.ready_ota_group;
      Group readyOtaGroup = ViewBindings.findChildViewById(rootView, id);
      if (readyOtaGroup == null) {
        break missingId;
      }

      id = R.id.speedView;
      TextView speedView = ViewBindings.findChildViewById(rootView, id);
      if (speedView == null) {
        break missingId;
      }

      id = R.id.start_btn;
      TextView startBtn = ViewBindings.findChildViewById(rootView, id);
      if (startBtn == null) {
        break missingId;
      }

      id = R.id.typeImage;
      ImageView typeImage = ViewBindings.findChildViewById(rootView, id);
      if (typeImage == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a ConstraintLayout is detected as a
      // ClassCastException only after all fifteen lookups succeed.
      return new ActivityOtaBinding((ConstraintLayout) rootView, downloadingState, loadingImage,
          otaBottomFade, otaCardDivider, otaDetailsView, otaInfoContainer, otaScrollView, otaTitle,
          progressBarContainer, progressImage, readyOtaGroup, speedView, startBtn, typeImage,
          version);
    }
    // Reached only through a break. id still holds the value for the failed lookup, and
    // getResourceName maps it to a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
