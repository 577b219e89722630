/*
 * Base page for child settings: onCreateView inflates a shared frame, sets the header and
 * sub-header from subclass resource ids, inflates the subclass layout into the frame, then calls
 * initView. A getter returning -1 skips that part. addOrShowFragment opens another settings page
 * on the back stack.
 */
package com.cybenia.tv.vod.child.setting.fragment;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.base.BaseFragment;

public class ChildSettingBaseFragment extends BaseFragment {

    protected ViewGroup mRootView;


    protected TextView mTvHeaderText;
    protected TextView mTvSubHeaderText;

    /**
     * Application context kept from onAttach; subclasses use it for toasts.
     */
    protected Context mAppContext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        mRootView = (ViewGroup) inflater.inflate(R.layout.fragment_child_setting_base, container, false);

        int id = getHeaderTitleResId();
        if (id != -1) {
            mTvHeaderText = mRootView.findViewById(R.id.header_title);
            mTvHeaderText.setText(id);
        }

        id = getSubHeaderTitleResId();
        if (id != -1) {
            mTvSubHeaderText = mRootView.findViewById(R.id.sub_header_title);
            mTvSubHeaderText.setText(id);
        }

        id = getContentViewResId();
        if (id != -1) {

            // attachToRoot true places the content after the header views inside mRootView.
            inflater.inflate(id, mRootView, true);
        }
        // Runs after the content is inflated, so subclasses can find their views through
        // mRootView.
        initView();
        return mRootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mAppContext = context.getApplicationContext();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    protected int getHeaderTitleResId() {
        return -1;
    }

    protected int getSubHeaderTitleResId() {
        return -1;
    }

    protected int getContentViewResId() {
        return -1;
    }

    protected void initView() {

    }

    protected void addOrShowFragment(Fragment fragment, String tag) {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        // This page is hidden rather than removed, so its views stay; popping the back stack
        // undoes the hide and the add or show.
        ft.hide(this);
        ft.setCustomAnimations(R.anim.child_fade_in, R.anim.child_fade_out);
        ft.addToBackStack(tag);
        if (!fragment.isAdded()) {
            // Added to the activity's content root, not inside this fragment's layout.
            ft.add(android.R.id.content, fragment, tag);
        } else {
            ft.show(fragment);
        }
        // Allowing state loss keeps the commit from throwing after the activity has saved its
        // state.
        ft.commitAllowingStateLoss();
    }

}
