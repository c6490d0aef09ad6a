/*
 * Connects the editor screen's layout to one object holding a typed reference to each of its
 * required views. Either inflate method inflates the layout resource and hands the root to bind.
 * bind looks up each child by its resource id, casts it to the declared type, and passes all of
 * them to the private constructor. If any lookup finds nothing, bind throws a NullPointerException
 * naming the id that was missing, so a half-built instance never escapes. All references are final
 * and assigned once, so an instance always reflects the one view tree it was built from.
 */
package com.quameza.boosterpilot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import com.quameza.boosterpilot.R;
import com.quameza.boosterpilot.features.orchestration.editor.ui.FrameContentView;
import com.quameza.boosterpilot.features.orchestration.editor.ui.ImageProgressBar;
import com.quameza.boosterpilot.features.orchestration.editor.ui.TimeLineView;
import com.quameza.boosterpilot.ui.component.LoadingView;


/**
 * Instances can only come from bind, reached directly or through inflate, because the constructor
 * is private. Each public field therefore points at a view that bind has already found and cast to
 * the field's type.
 */
public final class ActivityOrchEditorBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. After bind it is the same object as the public
   * container field, since both come from the single rootView argument.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout actionBarBack;

  @NonNull
  public final ImageView actionBarBackBtn;

  @NonNull
  public final TextView actionBarTitle;

  @NonNull
  public final ConstraintLayout bottomContainer;

  @NonNull
  public final View bottomFiller;

  /**
   * Unlike every other field, this is not looked up by id: bind casts the root view itself into
   * it. Reading container and calling getRoot() therefore give the same view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final LinearLayout editBarsLeft;

  @NonNull
  public final LinearLayout editBarsRight;

  @NonNull
  public final View editDivider;

  @NonNull
  public final TextView editTitle;

  @NonNull
  public final TextView exitEdit;

  /**
   * A ConstraintLayout Guideline is itself a View, so bind finds it by id exactly like the visible
   * children.
   */
  @NonNull
  public final Guideline frameBgStartGuideline;

  @NonNull
  public final View frameContentBgContainer;

  @NonNull
  public final FrameContentView frameContentView;

  /**
   * This field and the other ImageProgressBar fields are cast to the project's own view type. A
   * layout element of a different class under the same id fails in bind with a ClassCastException,
   * not with the missing-view exception.
   */
  @NonNull
  public final ImageProgressBar headPitch;

  @NonNull
  public final ImageProgressBar headYaw;

  @NonNull
  public final ImageProgressBar leftShoulderElbow;

  @NonNull
  public final ImageProgressBar leftShoulderPitch;

  @NonNull
  public final ImageProgressBar leftShoulderRoll;

  @NonNull
  public final ImageProgressBar leftShoulderYaw;

  @NonNull
  public final ConstraintLayout middleContainer;

  @NonNull
  public final View middleTimePosLine;

  @NonNull
  public final LinearLayout modelContainer;

  @NonNull
  public final ImageView multi;

  @NonNull
  public final ConstraintLayout noticeContainer;

  @NonNull
  public final TextView noticeText;

  @NonNull
  public final ImageView operateGroup;

  @NonNull
  public final ImageView paste;

  @NonNull
  public final ImageView play;

  @NonNull
  public final TextView playTimeText;

  /**
   * Despite its name, this field is typed as the project's LoadingView, and bind casts the found
   * view to that class.
   */
  @NonNull
  public final LoadingView progressBar;

  @NonNull
  public final FrameLayout progressBarContainer;

  @NonNull
  public final ImageView redo;

  @NonNull
  public final ImageProgressBar rightShoulderElbow;

  @NonNull
  public final ImageProgressBar rightShoulderPitch;

  @NonNull
  public final ImageProgressBar rightShoulderRoll;

  @NonNull
  public final ImageProgressBar rightShoulderYaw;

  /**
   * Cast to the project's TimeLineView type in bind. A plain View under this id would not satisfy
   * the cast.
   */
  @NonNull
  public final TimeLineView selfTimeLine;

  @NonNull
  public final TextView tagHead;

  @NonNull
  public final TextView tagLeftArm;

  @NonNull
  public final TextView tagRightArm;

  @NonNull
  public final ImageView undo;

  /**
   * Parameters are positional and many share a type, such as the runs of ImageView, TextView and
   * ImageProgressBar. Swapping two of them here or in the call inside bind would still compile but
   * would wire a field to the wrong view. Keep this order matched to that call.
   */
  private ActivityOrchEditorBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout actionBarBack, @NonNull ImageView actionBarBackBtn,
      @NonNull TextView actionBarTitle, @NonNull ConstraintLayout bottomContainer,
      @NonNull View bottomFiller, @NonNull ConstraintLayout container, @NonNull ImageView delete,
      @NonNull LinearLayout editBarsLeft, @NonNull LinearLayout editBarsRight,
      @NonNull View editDivider, @NonNull TextView editTitle, @NonNull TextView exitEdit,
      @NonNull Guideline frameBgStartGuideline, @NonNull View frameContentBgContainer,
      @NonNull FrameContentView frameContentView, @NonNull ImageProgressBar headPitch,
      @NonNull ImageProgressBar headYaw, @NonNull ImageProgressBar leftShoulderElbow,
      @NonNull ImageProgressBar leftShoulderPitch, @NonNull ImageProgressBar leftShoulderRoll,
      @NonNull ImageProgressBar leftShoulderYaw, @NonNull ConstraintLayout middleContainer,
      @NonNull View middleTimePosLine, @NonNull LinearLayout modelContainer,
      @NonNull ImageView multi, @NonNull ConstraintLayout noticeContainer,
      @NonNull TextView noticeText, @NonNull ImageView operateGroup, @NonNull ImageView paste,
      @NonNull ImageView play, @NonNull TextView playTimeText, @NonNull LoadingView progressBar,
      @NonNull FrameLayout progressBarContainer, @NonNull ImageView redo,
      @NonNull ImageProgressBar rightShoulderElbow, @NonNull ImageProgressBar rightShoulderPitch,
      @NonNull ImageProgressBar rightShoulderRoll, @NonNull ImageProgressBar rightShoulderYaw,
      @NonNull TimeLineView selfTimeLine, @NonNull TextView tagHead, @NonNull TextView tagLeftArm,
      @NonNull TextView tagRightArm, @NonNull ImageView undo) {
    // Plain assignments with no checks. The non-null guarantee comes from bind, which refuses to
    // call this constructor if any lookup returned null.
    this.rootView = rootView;
    this.actionBarBack = actionBarBack;
    this.actionBarBackBtn = actionBarBackBtn;
    this.actionBarTitle = actionBarTitle;
    this.bottomContainer = bottomContainer;
    this.bottomFiller = bottomFiller;
    this.container = container;
    this.delete = delete;
    this.editBarsLeft = editBarsLeft;
    this.editBarsRight = editBarsRight;
    this.editDivider = editDivider;
    this.editTitle = editTitle;
    this.exitEdit = exitEdit;
    this.frameBgStartGuideline = frameBgStartGuideline;
    this.frameContentBgContainer = frameContentBgContainer;
    this.frameContentView = frameContentView;
    this.headPitch = headPitch;
    this.headYaw = headYaw;
    this.leftShoulderElbow = leftShoulderElbow;
    this.leftShoulderPitch = leftShoulderPitch;
    this.leftShoulderRoll = leftShoulderRoll;
    this.leftShoulderYaw = leftShoulderYaw;
    this.middleContainer = middleContainer;
    this.middleTimePosLine = middleTimePosLine;
    this.modelContainer = modelContainer;
    this.multi = multi;
    this.noticeContainer = noticeContainer;
    this.noticeText = noticeText;
    this.operateGroup = operateGroup;
    this.paste = paste;
    this.play = play;
    this.playTimeText = playTimeText;
    this.progressBar = progressBar;
    this.progressBarContainer = progressBarContainer;
    this.redo = redo;
    this.rightShoulderElbow = rightShoulderElbow;
    this.rightShoulderPitch = rightShoulderPitch;
    this.rightShoulderRoll = rightShoulderRoll;
    this.rightShoulderYaw = rightShoulderYaw;
    this.selfTimeLine = selfTimeLine;
    this.tagHead = tagHead;
    this.tagLeftArm = tagLeftArm;
    this.tagRightArm = tagRightArm;
    this.undo = undo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the top of the inflated tree, typed as ConstraintLayout because bind casts the root
    // to that class before constructing.
    return rootView;
  }

  @NonNull
  public static ActivityOrchEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the layout's root is inflated without a parent to resolve its layout
    // parameters against. Callers such as an activity typically then set getRoot() as their
    // content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrchEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. With attach set to true, LayoutInflater returns
    // the parent rather than the inflated root, and bind needs the inflated root. The parent is
    // still passed so the root's layout parameters are built for that parent type.
    View root = inflater.inflate(R.layout.activity_orch_editor, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null; otherwise addView is called on null
      // and throws a NullPointerException before bind runs.
      parent.addView(root);
    }
    // Every path through inflate ends in bind, so a layout missing a required id fails here at
    // inflation time rather than later when a field is used.
    return bind(root);
  }

  @NonNull
  public static ActivityOrchEditorBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. After a break out of the block below, it still names
    // the view that was not found, which the final throw reports.
    int id;
    // A labelled block used as an early exit: any failed lookup breaks to the throw after the
    // block. The block can only complete normally through the return at its end, so the throw is
    // reached solely on a missing view.
    missingId: {
      id = R.id.action_bar_back;
      // ViewBindings.findChildViewById searches the descendants of rootView and returns null when
      // nothing matches. The cast runs before the null check, but casting null succeeds, so a
      // missing view still reaches the break.
      LinearLayout actionBarBack = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (actionBarBack == null) {
        break missingId;
      }

      id = R.id.action_bar_back_btn;
      ImageView actionBarBackBtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (actionBarBackBtn == null) {
        break missingId;
      }

      id = R.id.action_bar_title;
      TextView actionBarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (actionBarTitle == null) {
        break missingId;
      }

      id = R.id.bottom_container;
      ConstraintLayout bottomContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.bottom_filler;
      // Stored as a plain View, so no cast is applied and any view class with this id is accepted.
      View bottomFiller = ViewBindings.findChildViewById(rootView, id);
      if (bottomFiller == null) {
        break missingId;
      }

      // No id lookup and no null check here; id keeps the value from the previous step. If
      // rootView is not a ConstraintLayout, this line throws ClassCastException rather than the
      // missing-view exception.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.delete;
      ImageView delete = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.editBarsLeft;
      LinearLayout editBarsLeft = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (editBarsLeft == null) {
        break missingId;
      }

      id = R.id.editBarsRight;
      LinearLayout editBarsRight = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (editBarsRight == null) {
        break missingId;
      }

      id = R.id.editDivider;
      View editDivider = ViewBindings.findChildViewById(rootView, id);
      if (editDivider == null) {
        break missingId;
      }

      id = R.id.editTitle;
      TextView editTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (editTitle == null) {
        break missingId;
      }

      id = R.id.exitEdit;
      TextView exitEdit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (exitEdit == null) {
        break missingId;
      }

      id = R.id.frame_bg_start_guideline;
      Guideline frameBgStartGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (frameBgStartGuideline == null) {
        break missingId;
      }

      id = R.id.frame_content_bg_container;
      View frameContentBgContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContentBgContainer == null) {
        break missingId;
      }

      id = R.id.frame_content_view;
      // Cast to the project's FrameContentView type. If the layout supplies a different view class
      // under this id, the failure is a ClassCastException, not the labelled break.
      FrameContentView frameContentView = (FrameContentView) ViewBindings.findChildViewById(rootView, id);
      if (frameContentView == null) {
        break missingId;
      }

      id = R.id.head_pitch;
      ImageProgressBar headPitch = (ImageProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (headPitch == null) {
        break missingId;
      }

      id = R.id.head_yaw;
      ImageProgressBar headYaw = (ImageProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (headYaw == null) {
        break missingId;
      }

      id = R.id.left_shoulder_elbow;
      ImageProgressBar leftShoulderElbow = (ImageProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (leftShoulderElbow == null) {
        break missingId;
      }

      id = R.id.left_shoulder_pitch;
      ImageProgressBar leftShoulderPitch = (ImageProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (leftShoulderPitch == null) {
        break missingId;
      }

      id = R.id.left_shoulder_roll;
      ImageProgressBar leftShoulderRoll = (ImageProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (leftShoulderRoll == null) {
        break missingId;
      }

      id = R.id.left_shoulder_yaw;
      ImageProgressBar leftShoulderYaw = (ImageProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (leftShoulderYaw == null) {
        break missingId;
      }

      id = R.id.middleContainer;
      ConstraintLayout middleContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (middleContainer == null) {
        break missingId;
      }

      id = R.id.middle_time_pos_line;
      View middleTimePosLine = ViewBindings.findChildViewById(rootView, id);
      if (middleTimePosLine == null) {
        break missingId;
      }

      id = R.id.model_container;
      LinearLayout modelContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (modelContainer == null) {
        break missingId;
      }

      id = R.id.multi;
      ImageView multi = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (multi == null) {
        break missingId;
      }

      id = R.id.noticeContainer;
      ConstraintLayout noticeContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (noticeContainer == null) {
        break missingId;
      }

      id = R.id.noticeText;
      TextView noticeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noticeText == null) {
        break missingId;
      }

      id = R.id.operate_group;
      ImageView operateGroup = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (operateGroup == null) {
        break missingId;
      }

      id = R.id.paste;
      ImageView paste = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (paste == null) {
        break missingId;
      }

      id = R.id.play;
      ImageView play = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.play_time_text;
      TextView playTimeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (playTimeText == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // Cast to LoadingView even though the id and field are named for a progress bar; the layout
      // must use that class under this id.
      LoadingView progressBar = (LoadingView) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_bar_container;
      FrameLayout progressBarContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (progressBarContainer == null) {
        break missingId;
      }

      id = R.id.redo;
      ImageView redo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (redo == null) {
        break missingId;
      }

      id = R.id.right_shoulder_elbow;
      ImageProgressBar rightShoulderElbow = (ImageProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (rightShoulderElbow == null) {
        break missingId;
      }

      id = R.id.right_shoulder_pitch;
      ImageProgressBar rightShoulderPitch = (ImageProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (rightShoulderPitch == null) {
        break missingId;
      }

      id = R.id.right_shoulder_roll;
      ImageProgressBar rightShoulderRoll = (ImageProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (rightShoulderRoll == null) {
        break missingId;
      }

      id = R.id.right_shoulder_yaw;
      ImageProgressBar rightShoulderYaw = (ImageProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (rightShoulderYaw == null) {
        break missingId;
      }

      id = R.id.self_time_line;
      TimeLineView selfTimeLine = (TimeLineView) ViewBindings.findChildViewById(rootView, id);
      if (selfTimeLine == null) {
        break missingId;
      }

      id = R.id.tag_head;
      TextView tagHead = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tagHead == null) {
        break missingId;
      }

      id = R.id.tag_left_arm;
      TextView tagLeftArm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tagLeftArm == null) {
        break missingId;
      }

      id = R.id.tag_right_arm;
      TextView tagRightArm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tagRightArm == null) {
        break missingId;
      }

      // Final lookup. Lookups run in a fixed order and stop at the first miss. If both editTitle
      // and undo were absent, id would hold R.id.editTitle when the break fires, and undo would
      // never be checked.
      id = R.id.undo;
      ImageView undo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (undo == null) {
        break missingId;
      }

      // Reached only after all 42 id lookups returned non-null views. rootView is cast to
      // ConstraintLayout again for the root argument, so that argument and container are the same
      // object.
      return new ActivityOrchEditorBinding((ConstraintLayout) rootView, actionBarBack, actionBarBackBtn,
          actionBarTitle, bottomContainer, bottomFiller, container, delete, editBarsLeft,
          editBarsRight, editDivider, editTitle, exitEdit, frameBgStartGuideline,
          frameContentBgContainer, frameContentView, headPitch, headYaw, leftShoulderElbow,
          leftShoulderPitch, leftShoulderRoll, leftShoulderYaw, middleContainer, middleTimePosLine,
          modelContainer, multi, noticeContainer, noticeText, operateGroup, paste, play, playTimeText,
          progressBar, progressBarContainer, redo, rightShoulderElbow, rightShoulderPitch,
          rightShoulderRoll, rightShoulderYaw, selfTimeLine, tagHead, tagLeftArm, tagRightArm, undo);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. Only
    // the first missing view is reported, even when several are absent. If the id is unknown to
    // these Resources, getResourceName throws Resources.NotFoundException instead.
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}
