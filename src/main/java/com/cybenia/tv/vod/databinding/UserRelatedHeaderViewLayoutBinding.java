/*
 * Wraps the inflated user_related_header_view_layout tree, whose root is a LinearLayout, and holds
 * typed references to nine of its child views so callers need no lookups of their own. Both
 * inflate overloads end in bind, and a caller may also hand an already inflated root to bind
 * directly. bind resolves every child once and fails fast if any is absent, so a constructed
 * instance has all nine fields non-null.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;

import androidx.viewbinding.ViewBinding;

public final class UserRelatedHeaderViewLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view passed to bind, cast to LinearLayout.
   */
  private final LinearLayout rootView;

  public final TextView headerHomeTv;

  public final LinearLayout layoutHeaderHistory;

  public final LinearLayout layoutHeaderHome;

  public final LinearLayout layoutHeaderMine;

  public final LinearLayout layoutHeaderSearch;

  /**
   * Unlike the other containers this one is a ConstraintLayout, so bind casts its lookup to that
   * type.
   */
  public final ConstraintLayout layoutHeaderVip;

  public final TextView tvHeaderLogin;

  public final TextView tvHeaderVipDesc;

  public final TextView tvHeaderVipTitle;

  private UserRelatedHeaderViewLayoutBinding(LinearLayout rootView,
      TextView headerHomeTv, LinearLayout layoutHeaderHistory,
      LinearLayout layoutHeaderHome, LinearLayout layoutHeaderMine,
      LinearLayout layoutHeaderSearch, ConstraintLayout layoutHeaderVip,
      TextView tvHeaderLogin, TextView tvHeaderVipDesc,
      TextView tvHeaderVipTitle) {
    this.rootView = rootView;
    this.headerHomeTv = headerHomeTv;
    this.layoutHeaderHistory = layoutHeaderHistory;
    this.layoutHeaderHome = layoutHeaderHome;
    this.layoutHeaderMine = layoutHeaderMine;
    this.layoutHeaderSearch = layoutHeaderSearch;
    this.layoutHeaderVip = layoutHeaderVip;
    this.tvHeaderLogin = tvHeaderLogin;
    this.tvHeaderVipDesc = tvHeaderVipDesc;
    this.tvHeaderVipTitle = tvHeaderVipTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so no parent can supply layout params and the root stays detached; the
   * caller must add getRoot() to a hierarchy itself.
   */
  public static UserRelatedHeaderViewLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static UserRelatedHeaderViewLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the inflater returns the layout's own root rather than the
    // parent. Attaching is then done by addView, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.user_related_header_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static UserRelatedHeaderViewLayoutBinding bind(View rootView) {
    // Set before each lookup, so when a lookup fails and the labeled block is left, the message
    // below names exactly the view that was missing.
    int id;
    missingId: {
      id = R.id.header_home_tv;
      // Views are checked in this fixed order and the first missing one ends the search. For
      // example, if layout_header_vip is absent, the three text views after it are never looked up
      // and the error names layout_header_vip.
      TextView headerHomeTv = (TextView) ViewBindings.findChildViewById(rootView, R.id.header_home_tv);
      if (headerHomeTv == null) {
        break missingId;
      }

      id = R.id.layout_header_history;
      LinearLayout layoutHeaderHistory = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layout_header_history);
      if (layoutHeaderHistory == null) {
        break missingId;
      }

      id = R.id.layout_header_home;
      LinearLayout layoutHeaderHome = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layout_header_home);
      if (layoutHeaderHome == null) {
        break missingId;
      }

      id = R.id.layout_header_mine;
      LinearLayout layoutHeaderMine = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layout_header_mine);
      if (layoutHeaderMine == null) {
        break missingId;
      }

      id = R.id.layout_header_search;
      LinearLayout layoutHeaderSearch = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layout_header_search);
      if (layoutHeaderSearch == null) {
        break missingId;
      }

      id = R.id.layout_header_vip;
      ConstraintLayout layoutHeaderVip = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.layout_header_vip);
      if (layoutHeaderVip == null) {
        break missingId;
      }

      id = R.id.tv_header_login;
      TextView tvHeaderLogin = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_header_login);
      if (tvHeaderLogin == null) {
        break missingId;
      }

      id = R.id.tv_header_vip_desc;
      TextView tvHeaderVipDesc = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_header_vip_desc);
      if (tvHeaderVipDesc == null) {
        break missingId;
      }

      id = R.id.tv_header_vip_title;
      TextView tvHeaderVipTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_header_vip_title);
      if (tvHeaderVipTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new UserRelatedHeaderViewLayoutBinding((LinearLayout) rootView, headerHomeTv,
          layoutHeaderHistory, layoutHeaderHome, layoutHeaderMine, layoutHeaderSearch,
          layoutHeaderVip, tvHeaderLogin, tvHeaderVipDesc, tvHeaderVipTitle);
    }
    // getResourceName gives the full package:type/entry name of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
