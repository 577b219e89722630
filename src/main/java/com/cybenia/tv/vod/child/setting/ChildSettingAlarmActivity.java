/*
 * Guards the alarm settings behind a ChildControlJudgelmentDialog shown from onCreate. The
 * dialog's listener callbacks decide the outcome: onSuccess opens the alarm settings fragment, and
 * onFailed closes the activity.
 */
package com.cybenia.tv.vod.child.setting;

import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.BaseFragmentActivity;
import com.cybenia.tv.vod.child.setting.fragment.ChildSettingAlarmFragment;

public class ChildSettingAlarmActivity extends BaseFragmentActivity implements ChildControlJudgelmentDialog.InputSuccessListener {

    private ChildControlJudgelmentDialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageName("child_alarm");
        getWindow().setBackgroundDrawableResource(R.drawable.activity_child_bg);
        showJudgeDialog();
    }

    private void showJudgeDialog() {
        // The dialog and its listener are set up once; later calls only show the same dialog
        // again.
        if (mDialog == null) {
            mDialog = new ChildControlJudgelmentDialog(this);
            mDialog.setInputListener(this);
        }
        mDialog.show();
    }

    @Override
    public void onSuccess() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ChildSettingAlarmFragment fragment = new ChildSettingAlarmFragment();
        // The fragment is placed over the content view without a back-stack entry.
        ft.add(android.R.id.content, fragment).commit();
    }

    @Override
    public void onFailed() {
        this.finish();
    }
}
