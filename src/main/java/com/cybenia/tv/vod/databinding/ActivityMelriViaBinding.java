/*
 * Connects the activity_play_detection layout to 26 typed, non-null view fields plus its
 * ConstraintLayout root. Either inflate overload builds the view tree and passes it to bind, or a
 * caller passes an existing tree straight to bind. bind looks up each child id in a fixed order
 * and stops at the first one missing, raising a NullPointerException that names it. Only when
 * every lookup succeeds does it call the private constructor, so a returned instance never holds a
 * null field. Instances keep no other state and only hold references to views owned by the
 * inflated tree.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sh.ott.video.view.ShVideoView;
import com.cybenia.tv.vod.R;


/**
 * Field names use the melriVia prefix but bind looks them up by play_detection ids. For example,
 * melriViaEndExitBtn comes from R.id.play_detection_end_exit_btn, so search layouts by the id
 * rather than the field name.
 */
public final class ActivityMelriViaBinding implements ViewBinding {
  /**
   * The tree's top view itself, not a looked-up child; bind obtains it by casting the view it was
   * given, so that view must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button melriViaEndExitBtn;

  @NonNull
  public final ImageView melriViaEndIcon;

  @NonNull
  public final ConstraintLayout melriViaEndLayout;

  @NonNull
  public final TextView melriViaEndTxt1;

  @NonNull
  public final Button melriViaExitBtn;

  @NonNull
  public final Button melriViaExitContinueBtn;

  @NonNull
  public final ConstraintLayout melriViaExitDialog;

  @NonNull
  public final ConstraintLayout melriViaExitLayout;

  @NonNull
  public final TextView melriViaExitText1;

  @NonNull
  public final TextView melriViaExitText2;

  @NonNull
  public final Button melriViaNormalBtn;

  @NonNull
  public final ConstraintLayout melriViaNormalDialog;

  @NonNull
  public final ConstraintLayout melriViaNormalLayout;

  @NonNull
  public final TextView melriViaNormalText1;

  @NonNull
  public final TextView melriViaNormalText2;

  @NonNull
  public final ImageView melriViaNum;

  @NonNull
  public final Button melriViaStartBtn;

  @NonNull
  public final Button melriViaStartExitBtn;

  @NonNull
  public final ImageView melriViaStartIcon;

  @NonNull
  public final ConstraintLayout melriViaStartLayout;

  @NonNull
  public final TextView melriViaStartTxt1;

  @NonNull
  public final Button melriViaUnnormalBtn;

  @NonNull
  public final TextView melriViaVideoCountDown;

  @NonNull
  public final ConstraintLayout melriViaVideoLayout;

  @NonNull
  public final TextView melriViaVideoTitle;

  /**
   * Unlike the other fields, its id has the play_sh_detection prefix; the view at that id must be
   * a ShVideoView or the cast in bind fails.
   */
  @NonNull
  public final ShVideoView playShDetectionVideoView;

  /**
   * Private, so bind is the only way to obtain an instance, and it calls this only after all 26
   * lookups returned non-null views.
   */
  private ActivityMelriViaBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button melriViaEndExitBtn, @NonNull ImageView melriViaEndIcon,
      @NonNull ConstraintLayout melriViaEndLayout, @NonNull TextView melriViaEndTxt1,
      @NonNull Button melriViaExitBtn, @NonNull Button melriViaExitContinueBtn,
      @NonNull ConstraintLayout melriViaExitDialog,
      @NonNull ConstraintLayout melriViaExitLayout, @NonNull TextView melriViaExitText1,
      @NonNull TextView melriViaExitText2, @NonNull Button melriViaNormalBtn,
      @NonNull ConstraintLayout melriViaNormalDialog,
      @NonNull ConstraintLayout melriViaNormalLayout,
      @NonNull TextView melriViaNormalText1, @NonNull TextView melriViaNormalText2,
      @NonNull ImageView melriViaNum, @NonNull Button melriViaStartBtn,
      @NonNull Button melriViaStartExitBtn, @NonNull ImageView melriViaStartIcon,
      @NonNull ConstraintLayout melriViaStartLayout,
      @NonNull TextView melriViaStartTxt1, @NonNull Button melriViaUnnormalBtn,
      @NonNull TextView melriViaVideoCountDown,
      @NonNull ConstraintLayout melriViaVideoLayout,
      @NonNull TextView melriViaVideoTitle, @NonNull ShVideoView playShDetectionVideoView) {
    this.rootView = rootView;
    this.melriViaEndExitBtn = melriViaEndExitBtn;
    this.melriViaEndIcon = melriViaEndIcon;
    this.melriViaEndLayout = melriViaEndLayout;
    this.melriViaEndTxt1 = melriViaEndTxt1;
    this.melriViaExitBtn = melriViaExitBtn;
    this.melriViaExitContinueBtn = melriViaExitContinueBtn;
    this.melriViaExitDialog = melriViaExitDialog;
    this.melriViaExitLayout = melriViaExitLayout;
    this.melriViaExitText1 = melriViaExitText1;
    this.melriViaExitText2 = melriViaExitText2;
    this.melriViaNormalBtn = melriViaNormalBtn;
    this.melriViaNormalDialog = melriViaNormalDialog;
    this.melriViaNormalLayout = melriViaNormalLayout;
    this.melriViaNormalText1 = melriViaNormalText1;
    this.melriViaNormalText2 = melriViaNormalText2;
    this.melriViaNum = melriViaNum;
    this.melriViaStartBtn = melriViaStartBtn;
    this.melriViaStartExitBtn = melriViaStartExitBtn;
    this.melriViaStartIcon = melriViaStartIcon;
    this.melriViaStartLayout = melriViaStartLayout;
    this.melriViaStartTxt1 = melriViaStartTxt1;
    this.melriViaUnnormalBtn = melriViaUnnormalBtn;
    this.melriViaVideoCountDown = melriViaVideoCountDown;
    this.melriViaVideoLayout = melriViaVideoLayout;
    this.melriViaVideoTitle = melriViaVideoTitle;
    this.playShDetectionVideoView = playShDetectionVideoView;
  }

  /**
   * Returns ConstraintLayout rather than View, so callers get the root's own type without casting,
   * e.g. for setContentView.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root gets no parent layout params and is not
   * attached, so the caller must place it.
   */
  @NonNull
  public static ActivityMelriViaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMelriViaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params matching it, while false keeps the
    // inflater from adding the view itself; adding happens below only on request.
    View root = inflater.inflate(R.layout.activity_play_detection, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // addView runs before bind, so if a lookup fails the root stays added to parent even though
    // the exception escapes.
    return bind(root);
  }

  /**
   * Works on any tree holding these ids, not just one from inflate; rootView must be the
   * ConstraintLayout at the top of that tree.
   */
  @NonNull
  public static ActivityMelriViaBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds its resource id for the exception message.
    int id;
    // Each lookup that returns null stores its id and breaks out of this block, skipping the
    // remaining lookups; falling through to the return means every view was found. Only the first
    // missing id in this order is reported: if both play_detection_end_icon and play_detection_num
    // are absent, the message names end_icon.
    missingId: {
      // Each cast assumes the view found at that id has this class; a different widget type throws
      // ClassCastException instead of taking the missing-id path.
      Button melriViaEndExitBtn = (Button) ViewBindings.findChildViewById(rootView, R.id.play_detection_end_exit_btn);
      if (melriViaEndExitBtn == null) {
        id = R.id.play_detection_end_exit_btn;
        break missingId;
      }

      ImageView melriViaEndIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.play_detection_end_icon);
      if (melriViaEndIcon == null) {
        id = R.id.play_detection_end_icon;
        break missingId;
      }

      ConstraintLayout melriViaEndLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.play_detection_end_layout);
      if (melriViaEndLayout == null) {
        id = R.id.play_detection_end_layout;
        break missingId;
      }

      TextView melriViaEndTxt1 = (TextView) ViewBindings.findChildViewById(rootView, R.id.play_detection_end_txt_1);
      if (melriViaEndTxt1 == null) {
        id = R.id.play_detection_end_txt_1;
        break missingId;
      }

      Button melriViaExitBtn = (Button) ViewBindings.findChildViewById(rootView, R.id.play_detection_exit_btn);
      if (melriViaExitBtn == null) {
        id = R.id.play_detection_exit_btn;
        break missingId;
      }

      Button melriViaExitContinueBtn = (Button) ViewBindings.findChildViewById(rootView, R.id.play_detection_exit_continue_btn);
      if (melriViaExitContinueBtn == null) {
        id = R.id.play_detection_exit_continue_btn;
        break missingId;
      }

      ConstraintLayout melriViaExitDialog = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.play_detection_exit_dialog);
      if (melriViaExitDialog == null) {
        id = R.id.play_detection_exit_dialog;
        break missingId;
      }

      ConstraintLayout melriViaExitLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.play_detection_exit_layout);
      if (melriViaExitLayout == null) {
        id = R.id.play_detection_exit_layout;
        break missingId;
      }

      TextView melriViaExitText1 = (TextView) ViewBindings.findChildViewById(rootView, R.id.play_detection_exit_text1);
      if (melriViaExitText1 == null) {
        id = R.id.play_detection_exit_text1;
        break missingId;
      }

      TextView melriViaExitText2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.play_detection_exit_text2);
      if (melriViaExitText2 == null) {
        id = R.id.play_detection_exit_text2;
        break missingId;
      }

      Button melriViaNormalBtn = (Button) ViewBindings.findChildViewById(rootView, R.id.play_detection_normal_btn);
      if (melriViaNormalBtn == null) {
        id = R.id.play_detection_normal_btn;
        break missingId;
      }

      ConstraintLayout melriViaNormalDialog = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.play_detection_normal_dialog);
      if (melriViaNormalDialog == null) {
        id = R.id.play_detection_normal_dialog;
        break missingId;
      }

      ConstraintLayout melriViaNormalLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.play_detection_normal_layout);
      if (melriViaNormalLayout == null) {
        id = R.id.play_detection_normal_layout;
        break missingId;
      }

      TextView melriViaNormalText1 = (TextView) ViewBindings.findChildViewById(rootView, R.id.play_detection_normal_text1);
      if (melriViaNormalText1 == null) {
        id = R.id.play_detection_normal_text1;
        break missingId;
      }

      TextView melriViaNormalText2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.play_detection_normal_text2);
      if (melriViaNormalText2 == null) {
        id = R.id.play_detection_normal_text2;
        break missingId;
      }

      ImageView melriViaNum = (ImageView) ViewBindings.findChildViewById(rootView, R.id.play_detection_num);
      if (melriViaNum == null) {
        id = R.id.play_detection_num;
        break missingId;
      }

      Button melriViaStartBtn = (Button) ViewBindings.findChildViewById(rootView, R.id.play_detection_start_btn);
      if (melriViaStartBtn == null) {
        id = R.id.play_detection_start_btn;
        break missingId;
      }

      Button melriViaStartExitBtn = (Button) ViewBindings.findChildViewById(rootView, R.id.play_detection_start_exit_btn);
      if (melriViaStartExitBtn == null) {
        id = R.id.play_detection_start_exit_btn;
        break missingId;
      }

      ImageView melriViaStartIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.play_detection_start_icon);
      if (melriViaStartIcon == null) {
        id = R.id.play_detection_start_icon;
        break missingId;
      }

      ConstraintLayout melriViaStartLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.play_detection_start_layout);
      if (melriViaStartLayout == null) {
        id = R.id.play_detection_start_layout;
        break missingId;
      }

      TextView melriViaStartTxt1 = (TextView) ViewBindings.findChildViewById(rootView, R.id.play_detection_start_txt_1);
      if (melriViaStartTxt1 == null) {
        id = R.id.play_detection_start_txt_1;
        break missingId;
      }

      Button melriViaUnnormalBtn = (Button) ViewBindings.findChildViewById(rootView, R.id.play_detection_unnormal_btn);
      if (melriViaUnnormalBtn == null) {
        id = R.id.play_detection_unnormal_btn;
        break missingId;
      }

      TextView melriViaVideoCountDown = (TextView) ViewBindings.findChildViewById(rootView, R.id.play_detection_video_count_down);
      if (melriViaVideoCountDown == null) {
        id = R.id.play_detection_video_count_down;
        break missingId;
      }

      ConstraintLayout melriViaVideoLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.play_detection_video_layout);
      if (melriViaVideoLayout == null) {
        id = R.id.play_detection_video_layout;
        break missingId;
      }

      TextView melriViaVideoTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.play_detection_video_title);
      if (melriViaVideoTitle == null) {
        id = R.id.play_detection_video_title;
        break missingId;
      }

      // Last of the lookups; reordering them changes which id is reported when several are
      // missing.
      ShVideoView playShDetectionVideoView = (ShVideoView) ViewBindings.findChildViewById(rootView, R.id.play_sh_detection_video_view);
      if (playShDetectionVideoView == null) {
        id = R.id.play_sh_detection_video_view;
        break missingId;
      }

      // rootView is cast only after all children are found, so a wrong root type is reported only
      // when no child id is missing.
      return new ActivityMelriViaBinding((ConstraintLayout) rootView, melriViaEndExitBtn,
          melriViaEndIcon, melriViaEndLayout, melriViaEndTxt1,
          melriViaExitBtn, melriViaExitContinueBtn, melriViaExitDialog,
          melriViaExitLayout, melriViaExitText1, melriViaExitText2,
          melriViaNormalBtn, melriViaNormalDialog, melriViaNormalLayout,
          melriViaNormalText1, melriViaNormalText2, melriViaNum,
          melriViaStartBtn, melriViaStartExitBtn, melriViaStartIcon,
          melriViaStartLayout, melriViaStartTxt1, melriViaUnnormalBtn,
          melriViaVideoCountDown, melriViaVideoLayout, melriViaVideoTitle,
          playShDetectionVideoView);
    }
    // Reached only through a break; getResourceName turns the int id into a readable name such as
    // package:id/play_detection_num for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
