/*
 * Keeps typed references to the eight child views of the home_recommend_label layout. inflate
 * places that layout's views inside a required parent and binds the parent, so the binding's root
 * is that parent. bind checks the eight IDs one by one in a fixed order and throws, naming the
 * first absent ID, before any binding exists, so a returned binding never has a null field.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.cybenia.tv.vod.R;

import androidx.viewbinding.ViewBindings;

public final class HomeRecommendLabelBinding implements ViewBinding {
  private final View rootView;

  public final ImageView ivFragmentAllLabelItemMon;

  public final ImageView ivLabelAgree;

  public final ImageView ivLabelBg;

  public final ImageView ivLabelMon;

  public final TextView tvLabelAgreeNum;

  public final TextView tvLabelTitle;

  public final LinearLayout vgLabelAgree;

  /**
   * Typed only as View, so bind accepts any view class under view_label_line without a cast.
   */
  public final View viewLabelLine;

  private HomeRecommendLabelBinding(View rootView, ImageView ivFragmentAllLabelItemMon,
      ImageView ivLabelAgree, ImageView ivLabelBg, ImageView ivLabelMon, TextView tvLabelAgreeNum,
      TextView tvLabelTitle, LinearLayout vgLabelAgree, View viewLabelLine) {
    this.rootView = rootView;
    this.ivFragmentAllLabelItemMon = ivFragmentAllLabelItemMon;
    this.ivLabelAgree = ivLabelAgree;
    this.ivLabelBg = ivLabelBg;
    this.ivLabelMon = ivLabelMon;
    this.tvLabelAgreeNum = tvLabelAgreeNum;
    this.tvLabelTitle = tvLabelTitle;
    this.vgLabelAgree = vgLabelAgree;
    this.viewLabelLine = viewLabelLine;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static HomeRecommendLabelBinding bind(View rootView) {
    int id;
    // The labeled block gives all eight lookups one exit: a null result breaks out past the return
    // to the throw that follows.
    missingId: {
      id = R.id.iv_fragment_all_label_item_mon;
      // The null test does not check the type: a view with this ID that is not an ImageView raises
      // ClassCastException instead of the missing-view error.
      ImageView ivFragmentAllLabelItemMon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFragmentAllLabelItemMon == null) {
        break missingId;
      }

      id = R.id.iv_label_agree;
      ImageView ivLabelAgree = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLabelAgree == null) {
        break missingId;
      }

      id = R.id.iv_label_bg;
      ImageView ivLabelBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLabelBg == null) {
        break missingId;
      }

      id = R.id.iv_label_mon;
      ImageView ivLabelMon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLabelMon == null) {
        break missingId;
      }

      id = R.id.tv_label_agree_num;
      TextView tvLabelAgreeNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabelAgreeNum == null) {
        break missingId;
      }

      id = R.id.tv_label_title;
      TextView tvLabelTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabelTitle == null) {
        break missingId;
      }

      id = R.id.vg_label_agree;
      LinearLayout vgLabelAgree = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (vgLabelAgree == null) {
        break missingId;
      }

      id = R.id.view_label_line;
      View viewLabelLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLabelLine == null) {
        break missingId;
      }

      return new HomeRecommendLabelBinding(rootView, ivFragmentAllLabelItemMon, ivLabelAgree,
          ivLabelBg, ivLabelMon, tvLabelAgreeNum, tvLabelTitle, vgLabelAgree, viewLabelLine);
    }
    // id still holds the ID of the failed lookup; if iv_label_bg were the first one absent, the
    // message would name it even when later IDs are also missing, since those are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * parent must be non-null because the layout is attached directly into it and then searched; a
   * null parent fails fast with the message parent.
   */
  public static HomeRecommendLabelBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.home_recommend_label, parent);
    return bind(parent);
  }
}
