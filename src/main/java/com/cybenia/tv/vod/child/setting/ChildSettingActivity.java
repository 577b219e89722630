/*
 * Runs the child-profile settings screen. On creation it restores or builds the all-settings
 * fragment and pops any visible sub-page off the back stack. It then shows the all-settings
 * fragment as a back-stack entry named SP_SETTING_ALL. The fragments travel from
 * onSaveInstanceState back into onCreate under the SP_SETTING_* keys, and the restored sub-pages
 * are handed to the all-settings fragment. On the top-level entry, a back press closes the
 * activity only when ChildFormatUtil.isSPAllSet returns true; otherwise it shows a toast.
 */
package com.cybenia.tv.vod.child.setting;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.BaseFragmentActivity;
import com.cybenia.tv.vod.child.setting.fragment.ChildSettingAllFragment;
import com.cybenia.tv.vod.child.utils.ChildFormatUtil;
import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.cybenia.tv.vod.lib.utils.ChildConstants;
import com.cybenia.tv.vod.lib.utils.ToastUtils;

public class ChildSettingActivity extends BaseFragmentActivity {
    /**
     * The three sub-page fields are only ever filled from the saved state, so on a fresh start
     * they stay null.
     */
    Fragment allFrag;
    Fragment birthFrag;
    Fragment genderFrag;
    Fragment nikFrag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageName("child_user_info");
        // Logs event "100001" for the same page name set on the line above.
        RequestManager.getInstance().onEvent("child_user_info", "100001", null, null, null, null, null);
        getWindow().setBackgroundDrawableResource(R.drawable.activity_child_bg);
        FragmentManager fm = getSupportFragmentManager();
        // The fragment manager has already restored its fragments here, so getFragment returns
        // those instances rather than new ones.
        if (savedInstanceState != null) {
            allFrag = fm.getFragment(savedInstanceState, ChildConstants.SP_SETTING_ALL);
            birthFrag = fm.getFragment(savedInstanceState, ChildConstants.SP_SETTING_BIRTH);
            genderFrag = fm.getFragment(savedInstanceState, ChildConstants.SP_SETTING_GENDER);
            nikFrag = fm.getFragment(savedInstanceState, ChildConstants.SP_SETTING_NICKNAME);
        }
        if (allFrag == null) {
            allFrag = new ChildSettingAllFragment();
        } else {
            ((ChildSettingAllFragment) allFrag).setSubFragment(genderFrag, birthFrag, nikFrag);
        }

        //移除掉已经添加的栈
        if (birthFrag != null && birthFrag.isAdded() && !birthFrag.isHidden()) {
            // Each visible, added fragment pops exactly one entry, checked in the order birth,
            // nickname, gender, all; with birth and all both visible, two entries are popped.
            fm.popBackStackImmediate();
        }
        if (nikFrag != null && nikFrag.isAdded() && !nikFrag.isHidden()) {
            fm.popBackStackImmediate();
        }
        if (genderFrag != null && genderFrag.isAdded() && !genderFrag.isHidden()) {
            fm.popBackStackImmediate();
        }
        if (allFrag != null && allFrag.isAdded() && !allFrag.isHidden()) {
            fm.popBackStackImmediate();
        }
        FragmentTransaction ft = fm.beginTransaction();
        // A fragment still attached after the pops is shown again instead of being added twice
        // under the same tag.
        if (allFrag.isAdded()) {
            ft.show(allFrag);
        } else {
            ft.add(android.R.id.content, allFrag, ChildConstants.SP_SETTING_ALL);
        }
        // onBackPressed compares the top entry's name with this one.
        ft.addToBackStack(ChildConstants.SP_SETTING_ALL);
        ft.commit();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        FragmentManager fm = getSupportFragmentManager();
        if (allFrag != null) {
            fm.putFragment(outState, ChildConstants.SP_SETTING_ALL, allFrag);
        }
        // Sub-pages are found by tag, so only fragments added with these tags are saved.
        if (fm.findFragmentByTag(ChildConstants.SP_SETTING_BIRTH) != null) {
            fm.putFragment(outState, ChildConstants.SP_SETTING_BIRTH, fm.findFragmentByTag(ChildConstants.SP_SETTING_BIRTH));
        }
        if (fm.findFragmentByTag(ChildConstants.SP_SETTING_GENDER) != null) {
            fm.putFragment(outState, ChildConstants.SP_SETTING_GENDER, fm.findFragmentByTag(ChildConstants.SP_SETTING_GENDER));
        }
        if (fm.findFragmentByTag(ChildConstants.SP_SETTING_NICKNAME) != null) {
            fm.putFragment(outState, ChildConstants.SP_SETTING_NICKNAME, fm.findFragmentByTag(ChildConstants.SP_SETTING_NICKNAME));
        }
        // The fragment entries go into outState before the superclass saves its own state.
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed() {
        int count = getSupportFragmentManager().getBackStackEntryCount();
        // Index count - 1 is the newest back-stack entry.
        if (getSupportFragmentManager().getBackStackEntryAt(count - 1).getName().equals(ChildConstants.SP_SETTING_ALL)) {
            if (ChildFormatUtil.isSPAllSet(this)) {
                finish();
            } else {
                ToastUtils.showToastChild(getApplicationContext(), "还有少儿信息没有设置哦~");
            }
        } else {
            // Any other top entry is a sub-page, and popping it returns to the all-settings list.
            getSupportFragmentManager().popBackStack();
        }
    }
}
