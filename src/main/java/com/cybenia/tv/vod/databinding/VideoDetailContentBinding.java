/*
 * Holds direct references to the views of the video detail content layout so callers can reach
 * them without repeated id lookups. bind searches rootView for thirty-four ids in a fixed order
 * and casts each match to its declared type. It either builds an instance with every field filled
 * or throws naming the first id it could not find. inflate adds the layout's content to a
 * caller-supplied parent and then binds that parent, so the parent becomes the binding's root.
 * Instances never change: all fields are final and set once in the private constructor.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.leanback.widget.HorizontalGridView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.RecyclerView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.ui.EpisodeLayoutNew;
import com.cybenia.tv.vod.videodetail.intro.EpisodeTabLayout;
import com.cybenia.tv.vod.widget.DrawableCenterTextView;
import com.cybenia.tv.vod.widget.GlideImageView;


public final class VideoDetailContentBinding implements ViewBinding {
  /**
   * The view the lookups ran against: the parent given to inflate, or whatever view the caller
   * passed to bind. It is typed as plain View, so getRoot offers no layout-specific type.
   */
  private final View rootView;

  public final LinearLayout detailIntroButton;

  public final DrawableCenterTextView detailIntroCollect;

  public final Button detailIntroEdu;

  public final DrawableCenterTextView detailIntroFullscreen;

  public final DrawableCenterTextView detailIntroVip;

  public final GlideImageView detailPoster;

  public final ImageView doubanIcon;

  public final TextView episodeAbs;

  public final EpisodeLayoutNew episodeLayout;

  public final TextView episodePoints;

  /**
   * Leanback HorizontalGridView, which is a RecyclerView subclass, so it needs an adapter set by
   * the caller before it shows items.
   */
  public final HorizontalGridView episodeSeries;

  public final EpisodeTabLayout episodeTab;

  public final TextView jumpLikes;

  public final GlideImageView kukaiBtn;

  public final RecyclerView labelContent;

  /**
   * ConstraintLayout Group helper: changing its visibility applies to every view it references in
   * the layout, so it acts as a switch for those views rather than as their parent.
   */
  public final Group labelLayout;

  /**
   * Declared as plain View, so its lookup needs no cast and accepts any view type under that id.
   */
  public final View likeScoreLayoutBg;

  public final TextView producer;

  /**
   * Another Group helper; its visibility acts on the views it references in the same way as
   * labelLayout.
   */
  public final Group producerLayout;

  public final TextView producerName;

  public final GlideImageView producerPhoto;

  public final ImageView producerPhotoFocus;

  public final TextView producerPlayCount;

  public final TextView scoreNew;

  public final TextView shuxianTextView;

  public final TextView ticketRemainTime;

  public final TextView videoDetail;

  public final Button videoDetailMore;

  public final TextView videoName;

  public final TextView videoPlayCount;

  public final TextView videoSource;

  public final GlideImageView vipActivityBlur;

  public final FrameLayout vipActivityBtn;

  public final GlideImageView vipActivityFocus;

  /**
   * Private, so bind is the only way to build one; bind passes only lookups it has checked against
   * null, so every field of an instance is non-null.
   */
  private VideoDetailContentBinding(View rootView, LinearLayout detailIntroButton,
      DrawableCenterTextView detailIntroCollect, Button detailIntroEdu,
      DrawableCenterTextView detailIntroFullscreen, DrawableCenterTextView detailIntroVip,
      GlideImageView detailPoster, ImageView doubanIcon, TextView episodeAbs,
      EpisodeLayoutNew episodeLayout, TextView episodePoints, HorizontalGridView episodeSeries,
      EpisodeTabLayout episodeTab, TextView jumpLikes, GlideImageView kukaiBtn,
      RecyclerView labelContent, Group labelLayout, View likeScoreLayoutBg, TextView producer,
      Group producerLayout, TextView producerName, GlideImageView producerPhoto,
      ImageView producerPhotoFocus, TextView producerPlayCount, TextView scoreNew,
      TextView shuxianTextView, TextView ticketRemainTime, TextView videoDetail,
      Button videoDetailMore, TextView videoName, TextView videoPlayCount, TextView videoSource,
      GlideImageView vipActivityBlur, FrameLayout vipActivityBtn, GlideImageView vipActivityFocus) {
    this.rootView = rootView;
    this.detailIntroButton = detailIntroButton;
    this.detailIntroCollect = detailIntroCollect;
    this.detailIntroEdu = detailIntroEdu;
    this.detailIntroFullscreen = detailIntroFullscreen;
    this.detailIntroVip = detailIntroVip;
    this.detailPoster = detailPoster;
    this.doubanIcon = doubanIcon;
    this.episodeAbs = episodeAbs;
    this.episodeLayout = episodeLayout;
    this.episodePoints = episodePoints;
    this.episodeSeries = episodeSeries;
    this.episodeTab = episodeTab;
    this.jumpLikes = jumpLikes;
    this.kukaiBtn = kukaiBtn;
    this.labelContent = labelContent;
    this.labelLayout = labelLayout;
    this.likeScoreLayoutBg = likeScoreLayoutBg;
    this.producer = producer;
    this.producerLayout = producerLayout;
    this.producerName = producerName;
    this.producerPhoto = producerPhoto;
    this.producerPhotoFocus = producerPhotoFocus;
    this.producerPlayCount = producerPlayCount;
    this.scoreNew = scoreNew;
    this.shuxianTextView = shuxianTextView;
    this.ticketRemainTime = ticketRemainTime;
    this.videoDetail = videoDetail;
    this.videoDetailMore = videoDetailMore;
    this.videoName = videoName;
    this.videoPlayCount = videoPlayCount;
    this.videoSource = videoSource;
    this.vipActivityBlur = vipActivityBlur;
    this.vipActivityBtn = vipActivityBtn;
    this.vipActivityFocus = vipActivityFocus;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Looks up each id among rootView's descendants with ViewBindings.findChildViewById, one after
   * another in field order. The lookups do not depend on each other, so reordering them only
   * changes which id is reported when several are absent.
   */
  public static VideoDetailContentBinding bind(View rootView) {
    // On the first missing view, breaks out with its id for the error below.
    int id;
    missingId: {
      // Example: if both detail_intro_button and episode_tab are absent, this first step fails and
      // id still holds detail_intro_button, so that name is in the exception; episode_tab is never
      // checked.
      id = R.id.detail_intro_button;
      // The cast runs before the null check, so a view found under this id that is not a
      // LinearLayout raises ClassCastException, not the missing-view error. The same holds for
      // each cast below.
      LinearLayout detailIntroButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (detailIntroButton == null) {
        break missingId;
      }

      id = R.id.detail_intro_collect;
      DrawableCenterTextView detailIntroCollect = (DrawableCenterTextView) ViewBindings.findChildViewById(rootView, id);
      if (detailIntroCollect == null) {
        break missingId;
      }

      id = R.id.detail_intro_edu;
      Button detailIntroEdu = (Button) ViewBindings.findChildViewById(rootView, id);
      if (detailIntroEdu == null) {
        break missingId;
      }

      id = R.id.detail_intro_fullscreen;
      DrawableCenterTextView detailIntroFullscreen = (DrawableCenterTextView) ViewBindings.findChildViewById(rootView, id);
      if (detailIntroFullscreen == null) {
        break missingId;
      }

      id = R.id.detail_intro_vip;
      DrawableCenterTextView detailIntroVip = (DrawableCenterTextView) ViewBindings.findChildViewById(rootView, id);
      if (detailIntroVip == null) {
        break missingId;
      }

      id = R.id.detail_poster;
      GlideImageView detailPoster = (GlideImageView) ViewBindings.findChildViewById(rootView, id);
      if (detailPoster == null) {
        break missingId;
      }

      id = R.id.douban_icon;
      ImageView doubanIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (doubanIcon == null) {
        break missingId;
      }

      id = R.id.episode_abs;
      TextView episodeAbs = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (episodeAbs == null) {
        break missingId;
      }

      id = R.id.episode_layout;
      EpisodeLayoutNew episodeLayout = (EpisodeLayoutNew) ViewBindings.findChildViewById(rootView, id);
      if (episodeLayout == null) {
        break missingId;
      }

      id = R.id.episode_points;
      TextView episodePoints = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (episodePoints == null) {
        break missingId;
      }

      id = R.id.episode_series;
      HorizontalGridView episodeSeries = (HorizontalGridView) ViewBindings.findChildViewById(rootView, id);
      if (episodeSeries == null) {
        break missingId;
      }

      id = R.id.episode_tab;
      EpisodeTabLayout episodeTab = (EpisodeTabLayout) ViewBindings.findChildViewById(rootView, id);
      if (episodeTab == null) {
        break missingId;
      }

      id = R.id.jump_likes;
      TextView jumpLikes = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (jumpLikes == null) {
        break missingId;
      }

      id = R.id.kukai_btn;
      GlideImageView kukaiBtn = (GlideImageView) ViewBindings.findChildViewById(rootView, id);
      if (kukaiBtn == null) {
        break missingId;
      }

      id = R.id.label_content;
      RecyclerView labelContent = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (labelContent == null) {
        break missingId;
      }

      id = R.id.label_layout;
      Group labelLayout = (Group) ViewBindings.findChildViewById(rootView, id);
      if (labelLayout == null) {
        break missingId;
      }

      id = R.id.like_score_layout_bg;
      View likeScoreLayoutBg = ViewBindings.findChildViewById(rootView, id);
      if (likeScoreLayoutBg == null) {
        break missingId;
      }

      id = R.id.producer;
      TextView producer = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (producer == null) {
        break missingId;
      }

      id = R.id.producer_layout;
      Group producerLayout = (Group) ViewBindings.findChildViewById(rootView, id);
      if (producerLayout == null) {
        break missingId;
      }

      id = R.id.producer_name;
      TextView producerName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (producerName == null) {
        break missingId;
      }

      id = R.id.producer_photo;
      GlideImageView producerPhoto = (GlideImageView) ViewBindings.findChildViewById(rootView, id);
      if (producerPhoto == null) {
        break missingId;
      }

      id = R.id.producer_photo_focus;
      ImageView producerPhotoFocus = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (producerPhotoFocus == null) {
        break missingId;
      }

      id = R.id.producer_play_count;
      TextView producerPlayCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (producerPlayCount == null) {
        break missingId;
      }

      id = R.id.score_new;
      TextView scoreNew = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (scoreNew == null) {
        break missingId;
      }

      id = R.id.shuxian_textView;
      TextView shuxianTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shuxianTextView == null) {
        break missingId;
      }

      id = R.id.ticket_remain_time;
      TextView ticketRemainTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ticketRemainTime == null) {
        break missingId;
      }

      id = R.id.video_detail;
      TextView videoDetail = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (videoDetail == null) {
        break missingId;
      }

      id = R.id.video_detail_more;
      Button videoDetailMore = (Button) ViewBindings.findChildViewById(rootView, id);
      if (videoDetailMore == null) {
        break missingId;
      }

      id = R.id.video_name;
      TextView videoName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (videoName == null) {
        break missingId;
      }

      id = R.id.video_play_count;
      TextView videoPlayCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (videoPlayCount == null) {
        break missingId;
      }

      id = R.id.video_source;
      TextView videoSource = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (videoSource == null) {
        break missingId;
      }

      id = R.id.vip_activity_blur;
      GlideImageView vipActivityBlur = (GlideImageView) ViewBindings.findChildViewById(rootView, id);
      if (vipActivityBlur == null) {
        break missingId;
      }

      id = R.id.vip_activity_btn;
      FrameLayout vipActivityBtn = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (vipActivityBtn == null) {
        break missingId;
      }

      id = R.id.vip_activity_focus;
      GlideImageView vipActivityFocus = (GlideImageView) ViewBindings.findChildViewById(rootView, id);
      if (vipActivityFocus == null) {
        break missingId;
      }

      // Reached only after every lookup returned a view. The argument order must match the
      // constructor's parameter order: many parameters share a type, so a swap would still compile
      // and bind the wrong views.
      return new VideoDetailContentBinding(rootView, detailIntroButton, detailIntroCollect,
          detailIntroEdu, detailIntroFullscreen, detailIntroVip, detailPoster, doubanIcon,
          episodeAbs, episodeLayout, episodePoints, episodeSeries, episodeTab, jumpLikes, kukaiBtn,
          labelContent, labelLayout, likeScoreLayoutBg, producer, producerLayout, producerName,
          producerPhoto, producerPhotoFocus, producerPlayCount, scoreNew, shuxianTextView,
          ticketRemainTime, videoDetail, videoDetailMore, videoName, videoPlayCount, videoSource,
          vipActivityBlur, vipActivityBtn, vipActivityFocus);
    }
    // Only a break leads here, so id holds the id whose lookup returned null; getResourceName
    // turns it into the package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thus bind never returns a partly filled binding: it either returns with all views set or
    // throws.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Has no attach flag: the content is always added to parent, so parent must be non-null.
   */
  public static VideoDetailContentBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // Checked before inflating, so a null parent creates no views and fails with the message
    // "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this two-argument inflate attaches the inflated content to parent at
    // once. The return value is not kept because binding uses parent.
    inflater.inflate(R.layout.video_detail_content, parent);
    // Binding the parent means the lookups scan everything parent already holds, not only the new
    // content, so ids in this layout must not repeat ids already present in parent.
    return bind(parent);
  }
}
