/*
 * Binds the teen-mode description layout, exposing a button, two images, nested ConstraintLayouts
 * and several text views as typed fields. inflate builds the tree from activity_teenmode_desc and
 * passes the root to bind. bind looks up eleven child views in a fixed order and throws a
 * NullPointerException naming the first one that is missing. payRootView is not looked up: it is
 * the root itself, so it and getRoot return the same object.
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

import com.cybenia.tv.vod.R;


public final class ActivityTeenmodeDescBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnOpenNow;

  @NonNull
  public final ImageView ivTimePeriod;

  @NonNull
  public final ConstraintLayout layoutTimePeriod;

  /**
   * Same object as rootView; bind casts the root instead of searching for it.
   */
  @NonNull
  public final ConstraintLayout payRootView;

  @NonNull
  public final ConstraintLayout profitDetail;

  @NonNull
  public final ImageView profitDetailTime;

  @NonNull
  public final TextView teenModeDesc;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvTimePeriod;

  @NonNull
  public final TextView watchTimeDefaut;

  @NonNull
  public final TextView watchTimeDefautTitle;

  @NonNull
  public final TextView watchTimePeriod;

  /**
   * Takes twelve views in the same order that bind passes them. Many share the TextView type, so a
   * reordered call would still compile but mismatch the fields.
   */
  private ActivityTeenmodeDescBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnOpenNow, @NonNull ImageView ivTimePeriod,
      @NonNull ConstraintLayout layoutTimePeriod, @NonNull ConstraintLayout payRootView,
      @NonNull ConstraintLayout profitDetail, @NonNull ImageView profitDetailTime,
      @NonNull TextView teenModeDesc, @NonNull TextView title, @NonNull TextView tvTimePeriod,
      @NonNull TextView watchTimeDefaut, @NonNull TextView watchTimeDefautTitle,
      @NonNull TextView watchTimePeriod) {
    this.rootView = rootView;
    this.btnOpenNow = btnOpenNow;
    this.ivTimePeriod = ivTimePeriod;
    this.layoutTimePeriod = layoutTimePeriod;
    this.payRootView = payRootView;
    this.profitDetail = profitDetail;
    this.profitDetailTime = profitDetailTime;
    this.teenModeDesc = teenModeDesc;
    this.title = title;
    this.tvTimePeriod = tvTimePeriod;
    this.watchTimeDefaut = watchTimeDefaut;
    this.watchTimeDefautTitle = watchTimeDefautTitle;
    this.watchTimePeriod = watchTimePeriod;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeenmodeDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true. When attachToParent is false, a given
   * parent still supplies the root's layout parameters.
   */
  @NonNull
  public static ActivityTeenmodeDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_teenmode_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeenmodeDescBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break goes to the throw carrying the resource that failed.
    missingId: {
      id = R.id.btn_open_now;
      Button btnOpenNow = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnOpenNow == null) {
        break missingId;
      }

      id = R.id.iv_time_period;
      ImageView ivTimePeriod = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTimePeriod == null) {
        break missingId;
      }

      id = R.id.layout_time_period;
      ConstraintLayout layoutTimePeriod =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutTimePeriod == null) {
        break missingId;
      }

      // The root is taken directly, with no lookup and no change to id, so it can never be the
      // reported missing view. The next step sets id to profit_detail before its own search.
      ConstraintLayout payRootView = (ConstraintLayout) rootView;

      id = R.id.profit_detail;
      ConstraintLayout profitDetail = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (profitDetail == null) {
        break missingId;
      }

      id = R.id.profit_detail_time;
      ImageView profitDetailTime = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (profitDetailTime == null) {
        break missingId;
      }

      id = R.id.teen_mode_desc;
      TextView teenModeDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (teenModeDesc == null) {
        break missingId;
      }

      // Only views under this root are searched, so a view with the id title elsewhere in the app
      // is not matched here.
      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_time_period;
      TextView tvTimePeriod = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTimePeriod == null) {
        break missingId;
      }

      id = R.id.watch_time_defaut;
      TextView watchTimeDefaut = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (watchTimeDefaut == null) {
        break missingId;
      }

      id = R.id.watch_time_defaut_title;
      TextView watchTimeDefautTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (watchTimeDefautTitle == null) {
        break missingId;
      }

      id = R.id.watch_time_period;
      TextView watchTimePeriod = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (watchTimePeriod == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the root cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new ActivityTeenmodeDescBinding((ConstraintLayout) rootView, btnOpenNow, ivTimePeriod,
          layoutTimePeriod, payRootView, profitDetail, profitDetailTime, teenModeDesc, title,
          tvTimePeriod, watchTimeDefaut, watchTimeDefautTitle, watchTimePeriod);
    }
    // For example, if only watch_time_period is missing, the ten lookups before it succeed and the
    // message names watch_time_period.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
