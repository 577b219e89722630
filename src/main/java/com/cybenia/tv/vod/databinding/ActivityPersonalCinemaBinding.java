/*
 * Binds the views of the activity_personal_cinema layout, including several custom view classes,
 * to final typed fields with a RelativeLayout root. inflate builds the tree and optionally adds it
 * to a parent before calling bind. bind looks up each required child by id in a fixed order and
 * either constructs the holder or throws a NullPointerException that names the first absent id.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.customview.LoadingView;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.view.PersonalBaseRecyclerview;
import com.cybenia.tv.vod.widget.GlideImageView;

import androidx.viewbinding.ViewBinding;

public final class ActivityPersonalCinemaBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView activityTitle;

  /**
   * Typed as the custom LoadingView class, so the view with this id in the layout must be that
   * class or a subclass; otherwise the cast in bind fails.
   */
  public final LoadingView detailLoadingView;

  public final FocusBorderView focusBorderView;

  public final TextView loginButton;

  public final ImageView loginButtonFocus;

  public final PersonalBaseRecyclerview personalCinemaRecyclerview;

  public final TextView titleTips;

  public final GlideImageView userIcon;

  private ActivityPersonalCinemaBinding(RelativeLayout rootView,
      TextView activityTitle, LoadingView detailLoadingView,
      FocusBorderView focusBorderView, TextView loginButton,
      ImageView loginButtonFocus,
      PersonalBaseRecyclerview personalCinemaRecyclerview, TextView titleTips,
      GlideImageView userIcon) {
    this.rootView = rootView;
    this.activityTitle = activityTitle;
    this.detailLoadingView = detailLoadingView;
    this.focusBorderView = focusBorderView;
    this.loginButton = loginButton;
    this.loginButtonFocus = loginButtonFocus;
    this.personalCinemaRecyclerview = personalCinemaRecyclerview;
    this.titleTips = titleTips;
    this.userIcon = userIcon;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityPersonalCinemaBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityPersonalCinemaBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes the inflater return the layout root instead of the
    // parent, which is what bind expects; addView then attaches it only on request, so parent must
    // be non-null in that case.
    View root = inflater.inflate(R.layout.activity_personal_cinema, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The checks run in the order written and stop at the first null. Custom view types are cast
   * directly, so a view with the right id but another class throws ClassCastException rather than
   * the missing-view exception.
   */
  public static ActivityPersonalCinemaBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.activity_title;
      TextView activityTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (activityTitle == null) {
        break missingId;
      }

      id = R.id.detail_loading_view;
      LoadingView detailLoadingView = (LoadingView) ViewBindings.findChildViewById(rootView, id);
      if (detailLoadingView == null) {
        break missingId;
      }

      id = R.id.focus_border_view;
      FocusBorderView focusBorderView = (FocusBorderView) ViewBindings.findChildViewById(rootView, id);
      if (focusBorderView == null) {
        break missingId;
      }

      id = R.id.login_button;
      TextView loginButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.login_button_focus;
      ImageView loginButtonFocus = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (loginButtonFocus == null) {
        break missingId;
      }

      id = R.id.personal_cinema_recyclerview;
      // This lookup succeeds only if the view with this id is a PersonalBaseRecyclerview or a
      // subclass of it.
      PersonalBaseRecyclerview personalCinemaRecyclerview = (PersonalBaseRecyclerview) ViewBindings.findChildViewById(rootView, id);
      if (personalCinemaRecyclerview == null) {
        break missingId;
      }

      id = R.id.title_tips;
      TextView titleTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTips == null) {
        break missingId;
      }

      id = R.id.user_icon;
      GlideImageView userIcon = (GlideImageView) ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      return new ActivityPersonalCinemaBinding((RelativeLayout) rootView, activityTitle,
          detailLoadingView, focusBorderView, loginButton, loginButtonFocus,
          personalCinemaRecyclerview, titleTips, userIcon);
    }
    // Converts the failed id into its resource name, for example one ending in ":id/user_icon"
    // when only the last lookup failed, so the message identifies the layout entry that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
