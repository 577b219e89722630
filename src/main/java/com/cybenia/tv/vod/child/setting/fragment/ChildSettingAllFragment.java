/*
 * Hub page for three child-profile entries (gender, birthday, nickname), each showing a title, an
 * icon and the value read from local storage. A click lazily creates the matching editor fragment
 * and opens it through addOrShowFragment, which hides this page. When this page is shown again,
 * onHiddenChanged reloads the values and refocuses the entry whose id is kept in mFocusId, which
 * also survives instance-state saving. On pause, once ChildFormatUtil.isSPAllSet reports all
 * values set, the three values are uploaded and a toast confirms the reply.
 */
package com.cybenia.tv.vod.child.setting.fragment;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.child.data.ChildApiService;
import com.cybenia.tv.vod.child.data.model.ChildInfo;
import com.cybenia.tv.vod.child.utils.ChildFormatUtil;
import com.cybenia.tv.vod.lib.utils.ChildConstants;
import com.cybenia.tv.vod.lib.utils.ChildSPUtil;
import com.cybenia.tv.vod.lib.utils.LoginUserInformationHelper;
import com.cybenia.tv.vod.lib.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ChildSettingAllFragment extends ChildSettingBaseFragment implements View.OnClickListener, View.OnFocusChangeListener {


    /**
     * Editor pages are created on first click or supplied by setSubFragment, then reused so
     * addOrShowFragment shows the existing instance.
     */
    Fragment mGenderFragment;
    Fragment mBirthFragment;
    Fragment mNickNameFragment;

    View mGenderView;
    View mBirthView;
    View mNickNameView;

    /**
     * View id of the entry that last gained or lost focus; 0 means none has been recorded yet.
     */
    private int mFocusId;

    @Override
    protected int getContentViewResId() {
        return R.layout.fragment_child_setting_all;
    }

    @Override
    protected int getHeaderTitleResId() {
        return R.string.child_setting_gender_all;
    }

    @Override
    protected void initView() {
        setSubPageName("child_info_main");
        mGenderView = mRootView.findViewById(R.id.gender);
        mBirthView = mRootView.findViewById(R.id.birth);
        mNickNameView = mRootView.findViewById(R.id.nick_name);
        // The gender icon set here is only a starting value; updateChildInfoFromLocal replaces it
        // to match the stored gender.
        updateItemCommonInfo(mGenderView, "宝贝性别", R.drawable.child_item_setting_girl);
        updateItemCommonInfo(mBirthView, "宝贝生日", R.drawable.child_item_setting_birth);
        updateItemCommonInfo(mNickNameView, "宝贝昵称", R.drawable.child_item_setting_name);
        updateChildInfoFromLocal();
        // onCreate runs before onCreateView, so an id restored from saved state is already here.
        if (mFocusId != 0) {
            mRootView.findViewById(mFocusId).requestFocus();
        } else {
            mGenderView.requestFocus();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // The key must match the one written in onSaveInstanceState.
            mFocusId = savedInstanceState.getInt("focusId");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hidden changes before the view exists are ignored; the refresh picks up values saved
        // while hidden, such as the birthday the birth editor writes in its onPause.
        if (!hidden && mRootView != null) {
            updateChildInfoFromLocal();
            // The null check covers a focus id with no matching view in this layout.
            View v = mRootView.findViewById(mFocusId);
            if (v != null) {
                v.requestFocus();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt("focusId", mFocusId);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Nothing is uploaded until all values are set; nickname and birthday are read with
        // empty-string defaults.
        if (ChildFormatUtil.isSPAllSet(getContext())) {
            ChildApiService.updateChildInfo(LoginUserInformationHelper.getHelper(getActivity()).getLoginPassport(), ChildSPUtil.getGenderFromLocal(getContext()), ChildSPUtil.getNicknameFromLocal(getContext(), ""), ChildSPUtil.getBirthFromLocal(getContext(), ""), new Observer<ChildInfo>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(ChildInfo childInfo) {
                    // The toast appears for each reply; errors are ignored silently.
                    ToastUtils.showToastChild(mAppContext, "少儿信息设置成功！");
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    void updateChildInfoFromLocal() {

        // Gender 0 shows a girl, 1 a boy; any other code shows the prompt text with the boy icon.
        switch (ChildSPUtil.getGenderFromLocal(getContext())) {
            case 0:
                updateItemDetailInfo(mGenderView, "女孩");
                ((ImageView) mGenderView.findViewById(R.id.icon)).setImageResource(R.drawable.child_item_setting_girl);
                break;
            case 1:
                updateItemDetailInfo(mGenderView, "男孩");
                ((ImageView) mGenderView.findViewById(R.id.icon)).setImageResource(R.drawable.child_item_setting_boy);
                break;
            default:
                updateItemDetailInfo(mGenderView, "请设置");
                ((ImageView) mGenderView.findViewById(R.id.icon)).setImageResource(R.drawable.child_item_setting_boy);
                break;
        }
        // The prompt string is passed as the default, so an unset birthday or nickname displays
        // it.
        updateItemDetailInfo(mBirthView, ChildSPUtil.getBirthFromLocal(getContext(), "请设置"));

        updateItemDetailInfo(mNickNameView, ChildSPUtil.getNicknameFromLocal(getContext(), "请设置"));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.gender:
                if (mGenderFragment == null) {
                    mGenderFragment = new ChildSettingGenderFragment();
                }
                // The same constant serves as the back-stack name and the fragment tag.
                addOrShowFragment(mGenderFragment, ChildConstants.SP_SETTING_GENDER);
                break;
            case R.id.birth:
                if (mBirthFragment == null) {
                    mBirthFragment = new ChildSettingBirthFragment();
                }
                addOrShowFragment(mBirthFragment, ChildConstants.SP_SETTING_BIRTH);
                break;
            case R.id.nick_name:
                if (mNickNameFragment == null) {
                    mNickNameFragment = new ChildSettingNameFragment();
                }
                addOrShowFragment(mNickNameFragment, ChildConstants.SP_SETTING_NICKNAME);
                break;
            default:
                break;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The id is recorded on focus loss as well as gain, so when focus leaves the list the last
        // entry that had it is remembered.
        mFocusId = v.getId();
        // The icon cover is visible only while its entry holds focus.
        updateVis(v, hasFocus);
    }

    /**
     * Also registers this page as click and focus listener, so every entry must pass through here
     * to react.
     */
    void updateItemCommonInfo(View v, String title, int iconId) {
        ((TextView) v.findViewById(R.id.title)).setText(title);
        ((ImageView) v.findViewById(R.id.icon)).setImageResource(iconId);
        v.setOnClickListener(this);
        v.setOnFocusChangeListener(this);
    }

    void updateItemDetailInfo(View v, String info) {
        ((TextView) v.findViewById(R.id.sub_title)).setText(info);
    }

    void updateVis(View v, boolean vis) {
        v.findViewById(R.id.icon_cover).setVisibility(vis ? View.VISIBLE : View.GONE);
    }

    /**
     * Instances supplied here replace lazy creation in onClick; passing null keeps lazy creation
     * for that entry.
     */
    public void setSubFragment(Fragment genderFragment, Fragment birthFragment, Fragment nikFragment) {
        mGenderFragment = genderFragment;
        mNickNameFragment = nikFragment;
        mBirthFragment = birthFragment;
    }
}
