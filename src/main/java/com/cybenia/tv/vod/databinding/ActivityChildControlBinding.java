/*
 * View binding for the activity_child_control layout. Most children are included sub-layouts, and
 * each is wrapped in its own binding class by calling that class's bind() on the view found for
 * its ID. inflate() builds the layout detached, adds it to the parent when asked, and then calls
 * bind(). bind() resolves eleven IDs in alphabetical order and stops at the first missing one with
 * a NullPointerException naming it. The result holds plain views for the title, timer and focus
 * border, and nested bindings for the remaining entries.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.ui.TimerView;
import com.cybenia.tv.vod.view.FocusBorderView;

import androidx.viewbinding.ViewBindings;

public final class ActivityChildControlBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The nested binding fields expose the views inside each included layout; reach them through the
   * binding, not through this class.
   */
  @NonNull
  public final ItemChildControlSmallBinding memberInfo;

  @NonNull
  public final TimerView timeView;

  @NonNull
  public final ItemChildControlSmallBinding feedback;

  @NonNull
  public final ItemChildControlSmallBinding forbidInfo;

  @NonNull
  public final ItemChildControlSmallBinding remoteControl;

  @NonNull
  public final ItemChildControlSmallBinding scoreInfo;

  @NonNull
  public final ItemChildControlLargeUserBinding userInfo;

  @NonNull
  public final ItemChildControlLargeChildBinding childInfo;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final FocusBorderView focusBorderView;

  @NonNull
  public final ItemChildControlSmallBinding alarmInfo;

  private ActivityChildControlBinding(@NonNull RelativeLayout rootView,
      @NonNull ItemChildControlSmallBinding memberInfo, @NonNull TimerView timeView,
      @NonNull ItemChildControlSmallBinding feedback, @NonNull ItemChildControlSmallBinding forbidInfo,
      @NonNull ItemChildControlSmallBinding remoteControl, @NonNull ItemChildControlSmallBinding scoreInfo,
      @NonNull ItemChildControlLargeUserBinding userInfo,
      @NonNull ItemChildControlLargeChildBinding childInfo, @NonNull TextView headerTitle,
      @NonNull FocusBorderView focusBorderView, @NonNull ItemChildControlSmallBinding alarmInfo) {
    this.rootView = rootView;
    this.memberInfo = memberInfo;
    this.timeView = timeView;
    this.feedback = feedback;
    this.forbidInfo = forbidInfo;
    this.remoteControl = remoteControl;
    this.scoreInfo = scoreInfo;
    this.userInfo = userInfo;
    this.childInfo = childInfo;
    this.headerTitle = headerTitle;
    this.focusBorderView = focusBorderView;
    this.alarmInfo = alarmInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChildControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChildControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; a null parent combined with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_child_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChildControlBinding bind(@NonNull View rootView) {
    int id;
    // IDs are checked alphabetically: alarm_info, child_info, feedback, focus_border_view,
    // forbid_info, header_title, member_info, remote_control, score_info, time_view, user_info.
    missingId: {
      id = R.id.alarm_info;
      View alarmInfo = ViewBindings.findChildViewById(rootView, id);
      if (alarmInfo == null) {
        break missingId;
      }
      // The nested bind() runs as soon as its view is found. If it fails on its own missing child,
      // its exception propagates from here, and the IDs after it in this method are not checked.
      ItemChildControlSmallBinding binding_alarmInfo = ItemChildControlSmallBinding.bind(alarmInfo);

      id = R.id.child_info;
      View childInfo = ViewBindings.findChildViewById(rootView, id);
      if (childInfo == null) {
        break missingId;
      }
      // child_info uses the large child-item binding rather than the small one shared by the other
      // info entries.
      ItemChildControlLargeChildBinding binding_childInfo = ItemChildControlLargeChildBinding.bind(childInfo);

      id = R.id.feedback;
      View feedback = ViewBindings.findChildViewById(rootView, id);
      if (feedback == null) {
        break missingId;
      }
      ItemChildControlSmallBinding binding_feedback = ItemChildControlSmallBinding.bind(feedback);

      id = R.id.focus_border_view;
      FocusBorderView focusBorderView = (FocusBorderView) ViewBindings.findChildViewById(rootView, id);
      if (focusBorderView == null) {
        break missingId;
      }

      id = R.id.forbid_info;
      View forbidInfo = ViewBindings.findChildViewById(rootView, id);
      if (forbidInfo == null) {
        break missingId;
      }
      ItemChildControlSmallBinding binding_forbidInfo = ItemChildControlSmallBinding.bind(forbidInfo);

      id = R.id.header_title;
      TextView headerTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.member_info;
      View memberInfo = ViewBindings.findChildViewById(rootView, id);
      if (memberInfo == null) {
        break missingId;
      }
      ItemChildControlSmallBinding binding_memberInfo = ItemChildControlSmallBinding.bind(memberInfo);

      id = R.id.remote_control;
      View remoteControl = ViewBindings.findChildViewById(rootView, id);
      if (remoteControl == null) {
        break missingId;
      }
      ItemChildControlSmallBinding binding_remoteControl = ItemChildControlSmallBinding.bind(remoteControl);

      id = R.id.score_info;
      View scoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (scoreInfo == null) {
        break missingId;
      }
      ItemChildControlSmallBinding binding_scoreInfo = ItemChildControlSmallBinding.bind(scoreInfo);

      id = R.id.time_view;
      TimerView timeView = (TimerView) ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      id = R.id.user_info;
      View userInfo = ViewBindings.findChildViewById(rootView, id);
      if (userInfo == null) {
        break missingId;
      }
      // user_info uses the large user-item binding.
      ItemChildControlLargeUserBinding binding_userInfo = ItemChildControlLargeUserBinding.bind(userInfo);

      // The constructor's argument order differs from the lookup order; each argument must match
      // its parameter name when the layout changes.
      return new ActivityChildControlBinding((RelativeLayout) rootView, binding_memberInfo, timeView,
          binding_feedback, binding_forbidInfo, binding_remoteControl, binding_scoreInfo,
          binding_userInfo, binding_childInfo, headerTitle, focusBorderView, binding_alarmInfo);
    }
    // id still holds the ID of the lookup that broke out, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
