/*
 * Collects the twenty-five views of the video detail intro layout into typed fields: the
 * DetailCircleButton actions, text buttons, description, six labels, poster, episode layout,
 * producer area and timer. inflate adds the layout into a required parent and binds that parent,
 * while bind alone can be used on any tree already built. bind looks up each id in a fixed order
 * and builds the object only when every lookup succeeds, so code holding an instance can use each
 * field without null checks. A failed lookup ends in a NullPointerException carrying the resource
 * name of the first id not found.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.child.detail.DetailCircleButton;
import com.cybenia.tv.vod.child.view.LastLineNoSpaceTextView;
import com.cybenia.tv.vod.ui.EpisodeLayoutNew;
import com.cybenia.tv.vod.ui.TimerView;
import com.cybenia.tv.vod.widget.GlideImageView;

import androidx.viewbinding.ViewBindings;

public final class ChildVideoDetailIntroBinding implements ViewBinding {
  /**
   * The view that bind was called with. After inflate, it is the caller's parent.
   */
  private final View rootView;

  /**
   * The five DetailCircleButton fields share one type, unlike btnMy and btnPay, which are bound as
   * plain TextView.
   */
  public final DetailCircleButton btnAlarm;

  public final DetailCircleButton btnBuy;

  public final DetailCircleButton btnCollect;

  public final DetailCircleButton btnDefinition;

  public final DetailCircleButton btnLoop;

  public final TextView btnMy;

  public final TextView btnPay;

  public final TextView childBtnSearch;

  public final TextView descBtn;

  public final TextView descContent;

  public final LinearLayout detailDesc;

  public final GlideImageView detailPoster;

  public final EpisodeLayoutNew episodeLayout;

  /**
   * label1 to label6 are six independent lookups, each one required. labelContent is a separate
   * RelativeLayout field.
   */
  public final TextView label1;

  public final TextView label2;

  public final TextView label3;

  public final TextView label4;

  public final TextView label5;

  public final TextView label6;

  public final RelativeLayout labelContent;

  public final LinearLayout pgcContent;

  public final LastLineNoSpaceTextView producer;

  public final GlideImageView producerPhoto;

  public final TimerView timeView;

  public final TextView videoName;

  /**
   * Private and only called at the end of bind, after all twenty-five lookups have returned
   * non-null views, so no field can be null.
   */
  private ChildVideoDetailIntroBinding(View rootView, DetailCircleButton btnAlarm,
      DetailCircleButton btnBuy, DetailCircleButton btnCollect, DetailCircleButton btnDefinition,
      DetailCircleButton btnLoop, TextView btnMy, TextView btnPay, TextView childBtnSearch,
      TextView descBtn, TextView descContent, LinearLayout detailDesc,
      GlideImageView detailPoster, EpisodeLayoutNew episodeLayout, TextView label1,
      TextView label2, TextView label3, TextView label4, TextView label5, TextView label6,
      RelativeLayout labelContent, LinearLayout pgcContent, LastLineNoSpaceTextView producer,
      GlideImageView producerPhoto, TimerView timeView, TextView videoName) {
    this.rootView = rootView;
    this.btnAlarm = btnAlarm;
    this.btnBuy = btnBuy;
    this.btnCollect = btnCollect;
    this.btnDefinition = btnDefinition;
    this.btnLoop = btnLoop;
    this.btnMy = btnMy;
    this.btnPay = btnPay;
    this.childBtnSearch = childBtnSearch;
    this.descBtn = descBtn;
    this.descContent = descContent;
    this.detailDesc = detailDesc;
    this.detailPoster = detailPoster;
    this.episodeLayout = episodeLayout;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
    this.label5 = label5;
    this.label6 = label6;
    this.labelContent = labelContent;
    this.pgcContent = pgcContent;
    this.producer = producer;
    this.producerPhoto = producerPhoto;
    this.timeView = timeView;
    this.videoName = videoName;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ChildVideoDetailIntroBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // Without a parent there would be nothing to attach the layout to or to bind, so null is
    // rejected before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching into parent means the parent, not a new view, becomes the root that getRoot
    // returns.
    inflater.inflate(R.layout.child_video_detail_intro, parent);
    return bind(parent);
  }

  public static ChildVideoDetailIntroBinding bind(View rootView) {
    int id;
    // Every lookup below assigns id first and then breaks out of this block on null, so the code
    // after the block always sees the id of the lookup that failed.
    missingId: {
      id = R.id.btn_alarm;
      // The cast happens before the null check. A null result casts without error, but a non-null
      // view of a different class throws ClassCastException here.
      DetailCircleButton btnAlarm = (DetailCircleButton) ViewBindings.findChildViewById(rootView, id);
      if (btnAlarm == null) {
        break missingId;
      }

      id = R.id.btn_buy;
      DetailCircleButton btnBuy = (DetailCircleButton) ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.btn_collect;
      DetailCircleButton btnCollect = (DetailCircleButton) ViewBindings.findChildViewById(rootView, id);
      if (btnCollect == null) {
        break missingId;
      }

      id = R.id.btn_definition;
      DetailCircleButton btnDefinition = (DetailCircleButton) ViewBindings.findChildViewById(rootView, id);
      if (btnDefinition == null) {
        break missingId;
      }

      id = R.id.btn_loop;
      DetailCircleButton btnLoop = (DetailCircleButton) ViewBindings.findChildViewById(rootView, id);
      if (btnLoop == null) {
        break missingId;
      }

      // btnMy, btnPay and childBtnSearch are cast to TextView, so a view of that class or any
      // subclass satisfies them.
      id = R.id.btn_my;
      TextView btnMy = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnMy == null) {
        break missingId;
      }

      id = R.id.btn_pay;
      TextView btnPay = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.child_btn_search;
      TextView childBtnSearch = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (childBtnSearch == null) {
        break missingId;
      }

      id = R.id.desc_btn;
      TextView descBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descBtn == null) {
        break missingId;
      }

      id = R.id.desc_content;
      TextView descContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descContent == null) {
        break missingId;
      }

      id = R.id.detail_desc;
      LinearLayout detailDesc = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (detailDesc == null) {
        break missingId;
      }

      // detailPoster and, later, producerPhoto have the same GlideImageView type, so a layout that
      // swapped their ids would still bind without error.
      id = R.id.detail_poster;
      GlideImageView detailPoster = (GlideImageView) ViewBindings.findChildViewById(rootView, id);
      if (detailPoster == null) {
        break missingId;
      }

      id = R.id.episode_layout;
      EpisodeLayoutNew episodeLayout = (EpisodeLayoutNew) ViewBindings.findChildViewById(rootView, id);
      if (episodeLayout == null) {
        break missingId;
      }

      id = R.id.label1;
      TextView label1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.label2;
      TextView label2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.label3;
      TextView label3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label3 == null) {
        break missingId;
      }

      id = R.id.label4;
      TextView label4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label4 == null) {
        break missingId;
      }

      id = R.id.label5;
      TextView label5 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label5 == null) {
        break missingId;
      }

      id = R.id.label6;
      TextView label6 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label6 == null) {
        break missingId;
      }

      id = R.id.label_content;
      RelativeLayout labelContent = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (labelContent == null) {
        break missingId;
      }

      id = R.id.pgc_content;
      LinearLayout pgcContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (pgcContent == null) {
        break missingId;
      }

      id = R.id.producer;
      LastLineNoSpaceTextView producer = (LastLineNoSpaceTextView) ViewBindings.findChildViewById(rootView, id);
      if (producer == null) {
        break missingId;
      }

      id = R.id.producer_photo;
      GlideImageView producerPhoto = (GlideImageView) ViewBindings.findChildViewById(rootView, id);
      if (producerPhoto == null) {
        break missingId;
      }

      // Order matters for diagnostics. If label4, timeView and videoName were all absent, only
      // label4 would be named, because the checks stop at the first null.
      id = R.id.time_view;
      TimerView timeView = (TimerView) ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      id = R.id.video_name;
      TextView videoName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (videoName == null) {
        break missingId;
      }

      // Arguments must stay in the constructor's parameter order. Many adjacent parameters share a
      // type, such as the TextView labels, so a swap would still compile and bind the wrong views.
      return new ChildVideoDetailIntroBinding(rootView, btnAlarm, btnBuy, btnCollect,
          btnDefinition, btnLoop, btnMy, btnPay, childBtnSearch, descBtn, descContent, detailDesc,
          detailPoster, episodeLayout, label1, label2, label3, label4, label5, label6,
          labelContent, pgcContent, producer, producerPhoto, timeView, videoName);
    }
    // getResourceName turns the stored numeric id into its package:type/name form; for example, a
    // missing time_view is reported by that entry rather than as a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
