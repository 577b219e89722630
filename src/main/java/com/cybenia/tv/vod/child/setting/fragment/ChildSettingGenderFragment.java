/*
 * Lets the user pick the child's gender by moving focus between a boy icon and a girl icon.
 * initView wires both icons and focuses the one that matches the stored gender. Each focus change
 * shows or hides that icon's cover and records its value in mGender. A click on either icon pops
 * the fragment off the back stack, and onPause then saves mGender through ChildSPUtil, so the
 * saved value comes from whichever icon last reported a focus change.
 */
package com.cybenia.tv.vod.child.setting.fragment;

import android.view.View;
import android.widget.ImageView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.utils.ChildSPUtil;

public class ChildSettingGenderFragment extends ChildSettingBaseFragment implements View.OnClickListener, View.OnFocusChangeListener{
	ImageView mBoyImg, mBoyCvr, mGirlImg, mGirlCvr;
	private int mGender;

	@Override
	protected int getContentViewResId() {
		return R.layout.fragment_child_setting_gender;
	}

	@Override
	protected int getHeaderTitleResId() {
		return R.string.child_setting_gender_title;
	}

	@Override
	protected void initView() {
		mBoyImg=(ImageView)mRootView.findViewById(R.id.boy_icon);
		mBoyCvr=(ImageView)mRootView.findViewById(R.id.boy_icon_cover);
		mGirlImg=(ImageView)mRootView.findViewById(R.id.girl_icon);
		mGirlCvr=(ImageView)mRootView.findViewById(R.id.girl_icon_cover);
		mGirlImg.setOnClickListener(this);
		mGirlImg.setOnFocusChangeListener(this);
		mBoyImg.setOnClickListener(this);
		mBoyImg.setOnFocusChangeListener(this);
		updateChildInfoFromLocal();
	}

	@Override
	public void onClick(View v) {
		getFragmentManager().popBackStackImmediate();
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		switch (v.getId()){
			case R.id.boy_icon:
				mGender = 1;
				mBoyCvr.setVisibility(hasFocus?View.VISIBLE:View.GONE);
				break;
			case R.id.girl_icon:
				mGirlCvr.setVisibility(hasFocus?View.VISIBLE:View.GONE);
				mGender = 0;
				break;
		}
	}

	protected void updateChildInfoFromLocal() {
		// A stored 0 focuses the girl icon; any other value focuses the boy icon.
		if(0==ChildSPUtil.getGenderFromLocal(getContext())){
			mGirlImg.requestFocus();
		}else{
			mBoyImg.requestFocus();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		ChildSPUtil.setChildGender(getContext(), mGender);
	}

}
