/*
 * Binds personal_cinema_catecode, a LinearLayout that pairs a recommend_title heading with a
 * PersonalBaseRecyclerview list under cate_code_list. Instances come from inflate or bind. bind
 * searches the root for cate_code_list and then recommend_title, and stops at the first one that
 * is absent.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.view.PersonalBaseRecyclerview;


public final class PersonalCinemaCatecodeBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Holds the list view found under cate_code_list; its type must be PersonalBaseRecyclerview for
   * the cast in bind to succeed.
   */
  public final PersonalBaseRecyclerview cateCodeList;

  public final TextView recommendTitle;

  private PersonalCinemaCatecodeBinding(LinearLayout rootView,
      PersonalBaseRecyclerview cateCodeList, TextView recommendTitle) {
    this.rootView = rootView;
    this.cateCodeList = cateCodeList;
    this.recommendTitle = recommendTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PersonalCinemaCatecodeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PersonalCinemaCatecodeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then calling addView means bind gets the same root object whether
    // or not it ends up in parent.
    View root = inflater.inflate(R.layout.personal_cinema_catecode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PersonalCinemaCatecodeBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.cate_code_list;
      PersonalBaseRecyclerview cateCodeList = (PersonalBaseRecyclerview) ViewBindings.findChildViewById(rootView, R.id.cate_code_list);
      if (cateCodeList == null) {
        break missingId;
      }

      id = R.id.recommend_title;
      TextView recommendTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.recommend_title);
      if (recommendTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with another root type makes this throw
      // ClassCastException after both lookups have passed.
      return new PersonalCinemaCatecodeBinding((LinearLayout) rootView, cateCodeList,
          recommendTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
