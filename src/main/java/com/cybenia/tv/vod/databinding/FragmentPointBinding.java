/*
 * Binds the twenty-four required views of the fragment_point layout to final public fields under a
 * FrameLayout root. These include two buttons, three PointManualLayout groups, a
 * CustomLinearRecyclerView, a FocusBorderView and many text fields. Control always ends in bind:
 * the inflate overloads inflate the layout unattached, optionally add it to the parent, then pass
 * the root on. bind looks up the children one by one in field order and builds the instance only
 * if all are found. The first absent one ends the search with a NullPointerException naming its
 * resource, and no field changes after construction.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.view.CustomLinearRecyclerView;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.widget.PointManualLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Callers read the public fields directly; the FrameLayout root stays private and is reached
 * through getRoot.
 */
public final class FragmentPointBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnPointSum;

  @NonNull
  public final Button btnPointWelfare;

  /**
   * Typed as plain View, so bind stores whatever view carries this ID without a cast. This entry
   * can fail only when the ID is absent, never on type.
   */
  @NonNull
  public final View dividerContinueBuy;

  @NonNull
  public final FocusBorderView focusBorderView;

  @NonNull
  public final LinearLayout layoutPointCtn;

  /**
   * Each of the three PointManualLayout fields needs its own ID in the layout. bind casts each
   * result, so an element with one of these IDs that is not a PointManualLayout fails with
   * ClassCastException.
   */
  @NonNull
  public final PointManualLayout layoutPointGroupThreeLogin;

  @NonNull
  public final PointManualLayout layoutPointGroupThreeSign;

  @NonNull
  public final PointManualLayout layoutPointGroupThreeWechat;

  @NonNull
  public final LinearLayout layoutPointMember;

  @NonNull
  public final LinearLayout rankLayout;

  @NonNull
  public final CustomLinearRecyclerView rvPointGroupTwo;

  @NonNull
  public final TextView tvPointContinueBuy;

  @NonNull
  public final TextView tvPointContinueBuyTitle;

  @NonNull
  public final TextView tvPointGroupOneMonth;

  @NonNull
  public final TextView tvPointGroupOneQuarter;

  @NonNull
  public final TextView tvPointGroupOneYear;

  @NonNull
  public final TextView tvPointGroupTwoTitle;

  @NonNull
  public final TextView tvPointMonthTitle;

  @NonNull
  public final TextView tvPointNickname;

  @NonNull
  public final TextView tvPointQuarterTitle;

  @NonNull
  public final TextView tvPointRank;

  @NonNull
  public final TextView tvPointRankPre;

  @NonNull
  public final TextView tvPointRankSuf;

  @NonNull
  public final TextView tvPointYearTitle;

  /**
   * Private: the only caller is bind, after every argument has been checked for null. The
   * parameters must stay in the same order as the arguments in bind's return statement, because
   * many share the TextView type and a swap would still compile.
   */
  private FragmentPointBinding(@NonNull FrameLayout rootView, @NonNull Button btnPointSum,
      @NonNull Button btnPointWelfare, @NonNull View dividerContinueBuy,
      @NonNull FocusBorderView focusBorderView, @NonNull LinearLayout layoutPointCtn,
      @NonNull PointManualLayout layoutPointGroupThreeLogin,
      @NonNull PointManualLayout layoutPointGroupThreeSign,
      @NonNull PointManualLayout layoutPointGroupThreeWechat,
      @NonNull LinearLayout layoutPointMember, @NonNull LinearLayout rankLayout,
      @NonNull CustomLinearRecyclerView rvPointGroupTwo, @NonNull TextView tvPointContinueBuy,
      @NonNull TextView tvPointContinueBuyTitle, @NonNull TextView tvPointGroupOneMonth,
      @NonNull TextView tvPointGroupOneQuarter, @NonNull TextView tvPointGroupOneYear,
      @NonNull TextView tvPointGroupTwoTitle, @NonNull TextView tvPointMonthTitle,
      @NonNull TextView tvPointNickname, @NonNull TextView tvPointQuarterTitle,
      @NonNull TextView tvPointRank, @NonNull TextView tvPointRankPre,
      @NonNull TextView tvPointRankSuf, @NonNull TextView tvPointYearTitle) {
    this.rootView = rootView;
    this.btnPointSum = btnPointSum;
    this.btnPointWelfare = btnPointWelfare;
    this.dividerContinueBuy = dividerContinueBuy;
    this.focusBorderView = focusBorderView;
    this.layoutPointCtn = layoutPointCtn;
    this.layoutPointGroupThreeLogin = layoutPointGroupThreeLogin;
    this.layoutPointGroupThreeSign = layoutPointGroupThreeSign;
    this.layoutPointGroupThreeWechat = layoutPointGroupThreeWechat;
    this.layoutPointMember = layoutPointMember;
    this.rankLayout = rankLayout;
    this.rvPointGroupTwo = rvPointGroupTwo;
    this.tvPointContinueBuy = tvPointContinueBuy;
    this.tvPointContinueBuyTitle = tvPointContinueBuyTitle;
    this.tvPointGroupOneMonth = tvPointGroupOneMonth;
    this.tvPointGroupOneQuarter = tvPointGroupOneQuarter;
    this.tvPointGroupOneYear = tvPointGroupOneYear;
    this.tvPointGroupTwoTitle = tvPointGroupTwoTitle;
    this.tvPointMonthTitle = tvPointMonthTitle;
    this.tvPointNickname = tvPointNickname;
    this.tvPointQuarterTitle = tvPointQuarterTitle;
    this.tvPointRank = tvPointRank;
    this.tvPointRankPre = tvPointRankPre;
    this.tvPointRankSuf = tvPointRankSuf;
    this.tvPointYearTitle = tvPointYearTitle;
  }

  /**
   * Returns the same FrameLayout that bind received, typed narrower than the View required by
   * ViewBinding.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attachment. The caller must add getRoot to a container and supply layout
   * parameters then, since the inflater had none to build from.
   */
  @NonNull
  public static FragmentPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false in every case. If it were true the inflater would return parent rather
    // than the new root, bind would search the wrong tree, and the FrameLayout cast would apply to
    // parent.
    View root = inflater.inflate(R.layout.fragment_point, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException. The
    // view is added before bind runs, so a failed bind still leaves it attached to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPointBinding bind(@NonNull View rootView) {
    // Always holds the ID of the lookup in progress; it is read only on the failure path after the
    // block.
    int id;
    // break missingId leaves this block and skips the return, so execution falls to the error
    // path. The success path leaves only through that return.
    missingId: {
      id = R.id.btn_point_sum;
      Button btnPointSum = (Button) ViewBindings.findChildViewById(rootView, R.id.btn_point_sum);
      if (btnPointSum == null) {
        break missingId;
      }

      id = R.id.btn_point_welfare;
      Button btnPointWelfare = (Button) ViewBindings.findChildViewById(rootView, R.id.btn_point_welfare);
      if (btnPointWelfare == null) {
        break missingId;
      }

      id = R.id.divider_continue_buy;
      View dividerContinueBuy = ViewBindings.findChildViewById(rootView, R.id.divider_continue_buy);
      if (dividerContinueBuy == null) {
        break missingId;
      }

      id = R.id.focus_border_view;
      FocusBorderView focusBorderView = (FocusBorderView) ViewBindings.findChildViewById(rootView, R.id.focus_border_view);
      if (focusBorderView == null) {
        break missingId;
      }

      id = R.id.layout_point_ctn;
      LinearLayout layoutPointCtn = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layout_point_ctn);
      if (layoutPointCtn == null) {
        break missingId;
      }

      // Example: with btn_point_sum through layout_point_ctn present but
      // layout_point_group_three_login absent, id becomes R.id.layout_point_group_three_login. The
      // break then fires, and the remaining eighteen lookups never run.
      id = R.id.layout_point_group_three_login;
      PointManualLayout layoutPointGroupThreeLogin = (PointManualLayout) ViewBindings.findChildViewById(rootView, R.id.layout_point_group_three_login);
      if (layoutPointGroupThreeLogin == null) {
        break missingId;
      }

      id = R.id.layout_point_group_three_sign;
      PointManualLayout layoutPointGroupThreeSign = (PointManualLayout) ViewBindings.findChildViewById(rootView, R.id.layout_point_group_three_sign);
      if (layoutPointGroupThreeSign == null) {
        break missingId;
      }

      id = R.id.layout_point_group_three_wechat;
      PointManualLayout layoutPointGroupThreeWechat = (PointManualLayout) ViewBindings.findChildViewById(rootView, R.id.layout_point_group_three_wechat);
      if (layoutPointGroupThreeWechat == null) {
        break missingId;
      }

      id = R.id.layout_point_member;
      LinearLayout layoutPointMember = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layout_point_member);
      if (layoutPointMember == null) {
        break missingId;
      }

      id = R.id.rank_layout;
      LinearLayout rankLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.rank_layout);
      if (rankLayout == null) {
        break missingId;
      }

      // Only the reference is captured here; no adapter or layout manager is set on the recycler
      // view by this class.
      id = R.id.rv_point_group_two;
      CustomLinearRecyclerView rvPointGroupTwo = (CustomLinearRecyclerView) ViewBindings.findChildViewById(rootView, R.id.rv_point_group_two);
      if (rvPointGroupTwo == null) {
        break missingId;
      }

      id = R.id.tv_point_continue_buy;
      TextView tvPointContinueBuy = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_point_continue_buy);
      if (tvPointContinueBuy == null) {
        break missingId;
      }

      id = R.id.tv_point_continue_buy_title;
      TextView tvPointContinueBuyTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_point_continue_buy_title);
      if (tvPointContinueBuyTitle == null) {
        break missingId;
      }

      id = R.id.tv_point_group_one_month;
      TextView tvPointGroupOneMonth = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_point_group_one_month);
      if (tvPointGroupOneMonth == null) {
        break missingId;
      }

      id = R.id.tv_point_group_one_quarter;
      TextView tvPointGroupOneQuarter = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_point_group_one_quarter);
      if (tvPointGroupOneQuarter == null) {
        break missingId;
      }

      id = R.id.tv_point_group_one_year;
      TextView tvPointGroupOneYear = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_point_group_one_year);
      if (tvPointGroupOneYear == null) {
        break missingId;
      }

      id = R.id.tv_point_group_two_title;
      TextView tvPointGroupTwoTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_point_group_two_title);
      if (tvPointGroupTwoTitle == null) {
        break missingId;
      }

      id = R.id.tv_point_month_title;
      TextView tvPointMonthTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_point_month_title);
      if (tvPointMonthTitle == null) {
        break missingId;
      }

      id = R.id.tv_point_nickname;
      TextView tvPointNickname = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_point_nickname);
      if (tvPointNickname == null) {
        break missingId;
      }

      id = R.id.tv_point_quarter_title;
      TextView tvPointQuarterTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_point_quarter_title);
      if (tvPointQuarterTitle == null) {
        break missingId;
      }

      id = R.id.tv_point_rank;
      TextView tvPointRank = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_point_rank);
      if (tvPointRank == null) {
        break missingId;
      }

      id = R.id.tv_point_rank_pre;
      TextView tvPointRankPre = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_point_rank_pre);
      if (tvPointRankPre == null) {
        break missingId;
      }

      id = R.id.tv_point_rank_suf;
      TextView tvPointRankSuf = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_point_rank_suf);
      if (tvPointRankSuf == null) {
        break missingId;
      }

      // Last required lookup; passing it means all twenty-four children exist.
      id = R.id.tv_point_year_title;
      TextView tvPointYearTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_point_year_title);
      if (tvPointYearTitle == null) {
        break missingId;
      }

      // The root cast comes last. A tree whose children are all present but whose root is not a
      // FrameLayout fails here with ClassCastException, not with the missing-view message.
      return new FragmentPointBinding((FrameLayout) rootView, btnPointSum, btnPointWelfare,
          dividerContinueBuy, focusBorderView, layoutPointCtn, layoutPointGroupThreeLogin,
          layoutPointGroupThreeSign, layoutPointGroupThreeWechat, layoutPointMember, rankLayout,
          rvPointGroupTwo, tvPointContinueBuy, tvPointContinueBuyTitle, tvPointGroupOneMonth,
          tvPointGroupOneQuarter, tvPointGroupOneYear, tvPointGroupTwoTitle, tvPointMonthTitle,
          tvPointNickname, tvPointQuarterTitle, tvPointRank, tvPointRankPre, tvPointRankSuf,
          tvPointYearTitle);
    }
    // getResourceName yields a package:type/entry string, so the message names the layout ID
    // rather than its raw integer value.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is signalled as an unchecked NullPointerException, so callers see it as a
    // crash during view setup unless they catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
