/*
 * Renders a user-center menu tile whose label and login hint depend on two integer codes.
 * mWhichUnit picks the label in createFlowView, so setWhichUnit must be called before the tile is
 * built. mWhichStatus decides in refreshView whether the look-after-login image shows.
 * createFlowView calls refreshView once, and callers can call it again after setWhichStatus. Focus
 * changes scale the tile and toggle its shadow.
 */
package com.cybenia.vod.moudle.usercenter.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.vod.entity.BaseMediaItemInfo;
import com.cybenia.vod.itemviews.ItemViewReflectUnit;
import com.cybenia.vod.itemviews.ItemViewUnit;

public class UserCenterCommonItemView extends ItemViewReflectUnit {

	private Context mContext;
	private LayoutInflater mInflater;
	private ImageView mLookAfterLogin;
	private TextView mName;
	private RelativeLayout mRootView;
	/**
	 * Label code: 1, 2, 4 and 6 each set a label and padding1; any other value keeps the layout's
	 * own label and padding.
	 */
	private int mWhichUnit = 0;
	/**
	 * Status code: 1 means login is needed and 3 means logged in; any other value makes
	 * refreshView change nothing.
	 */
	private int mWhichStatus = 0;

	public UserCenterCommonItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}

	public UserCenterCommonItemView(Context context) {
		super(context);
		mContext = context;
	}

	public UserCenterCommonItemView(Context context, ItemViewUnit.ItemParams params) {
		super(context, params);
		mContext = context;
	}

	public UserCenterCommonItemView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
	}

	@Override
	public void createFlowView() {
		wrappedView.setFlowItemOptions(true, 4, 0);
		// The inflater comes from the view's own context rather than the application context.
		mInflater = (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		mRootView = (RelativeLayout) mInflater.inflate(
				R.layout.user_unlogin_item_view, null);
		mLookAfterLogin = (ImageView) mRootView
				.findViewById(R.id.look_after_login);
		mName = (TextView) mRootView.findViewById(R.id.item_name);
		switch(mWhichUnit){
		case 1:
			mName.setText(R.string.user_mine_play_history);//播放历史
			mName.setPadding(0, (int)mContext.getResources().getDimension(R.dimen.usercenter_common_item_name_top_padding1), 0, 0);
			break;
		case 2:
			mName.setText(R.string.user_mine_collect);//收藏夹
			mName.setPadding(0, (int)mContext.getResources().getDimension(R.dimen.usercenter_common_item_name_top_padding1), 0, 0);
			break;
		case 4:
			mName.setText(R.string.user_mine_about2);//关于
			mName.setPadding(0, (int)mContext.getResources().getDimension(R.dimen.usercenter_common_item_name_top_padding1), 0, 0);
			break;
		case 6:
			mName.setText(R.string.user_mine_my_order);//我的订单
			mName.setPadding(0, (int)mContext.getResources().getDimension(R.dimen.usercenter_common_item_name_top_padding1), 0, 0);
			break;
		}
		refreshView();
		flowView = mRootView;
		wrappedView.setFlowView(flowView);
	}

	// 聚焦、失焦时放大缩小效果
	@Override
	protected void performItemChosen() {
		invalidate();
		// With focus animation enabled, choosing zooms the tile, raises it and shows its shadow;
		// unchoosing reverses all three.
		if (hasFocusAnim) {
			if (mIsChosen) {
				zoomOut();
				bringToFront();
				shadow.setVisibility(View.VISIBLE);
			} else {
				zoomIn();
				shadow.setVisibility(View.INVISIBLE);
			}
		}
	}
	
	public int getWhichUnit() {
		return mWhichUnit;
	}

	public void setWhichUnit(int whichUnit) {
		this.mWhichUnit = whichUnit;
	}

	public int getWhichStatus() {
		return mWhichStatus;
	}

	public void setWhichStatus(int whichStatus) {
		this.mWhichStatus = whichStatus;
	}

	/**
	 * Applies mWhichStatus to the views found in createFlowView, so it must not run before that.
	 * For example, unit 6 with status 1 shows the hint image and moves the label to padding2,
	 * while unit 6 with status 3 hides the image and restores padding1.
	 */
	@SuppressLint("ResourceAsColor")
	public void refreshView() {
		switch (mWhichStatus) {
		case 1:
			//需要登陆
			if (mWhichUnit == 6) {
				mLookAfterLogin.setVisibility(View.VISIBLE);
				// 登录后查看的提示图
				setImageResource();
				mName.setPadding(0, (int)mContext.getResources().getDimension(R.dimen.usercenter_common_item_name_top_padding2), 0, 0);
			} else {
				// For status 1 on units other than 6, the image is hidden and the padding set in
				// createFlowView is kept.
				mLookAfterLogin.setVisibility(View.GONE);
			}
			break;
		case 3:
			//已经登陆
			mLookAfterLogin.setVisibility(View.GONE);
			mName.setPadding(0, (int)mContext.getResources().getDimension(R.dimen.usercenter_common_item_name_top_padding1), 0, 0);
			break;
		}
	}

	private void setImageResource() {
		mLookAfterLogin
				.setBackgroundResource(R.drawable.user_mine_my_order_look_after_login_bg);
	}

	@Override
	public void setMediaItemInfo(BaseMediaItemInfo mediaItemInfo) {
		super.setMediaItemInfo(mediaItemInfo);
	}

	public void clearCanvas() {
	}

	
}
