/*
 * Full-screen, translucent host activity that checks an UpgradeInfo passed in its intent and shows
 * it in an UpgradeDialogFragment. onCreate reads the info and a source code from the extras, and
 * the source decides whether the dialog shows its checkbox. It finishes without a dialog when the
 * info is missing, its _id is not positive, the source is unknown, or the trigger and status don't
 * qualify. The activity registers with LauncherApp on create and unregisters on destroy.
 */
package com.cybenia.vod.moudle.upgrade;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.cybenia.tv.vod.R;
import com.cybenia.vod.application.LauncherApp;
import com.cybenia.vod.moudle.upgrade.entity.UpgradeInfo;
import com.calmelia.tv.util.KeyEventUtil;
import com.calmelia.tv.util.log.LogManager;

public class UpgradeNotificationActivity extends Activity {
    public static final String TAG = "UpgradeNotificationActivity";

    UpgradeDialogFragment fragment;
    UpgradeInfo info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((LauncherApp) getApplication()).addActivity(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // This must come before setContentView below, because the framework rejects window
        // features requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = new View(this);
        v.setBackgroundResource(R.color.translucent);
        setContentView(v);
        boolean showCheckbox = false;
        Intent intent = getIntent();
        if (intent == null || !intent.hasExtra(UpgradeUtils.KEY_UPGRADE_INFO)) {
            finish();
            return;
        }
        info = (UpgradeInfo) intent.getSerializableExtra(UpgradeUtils.KEY_UPGRADE_INFO);
        if (info == null || info._id <= 0) {
            finish();
            return;
        }

        int from = intent.getIntExtra(UpgradeUtils.KEY_FROM, 0);
        // 1：notification; 2: broadcasd; 3: about; 4: home
        switch (from) {
            case UpgradeUtils.FROM_NOTIFICATION:
                showCheckbox = false;
                LogManager.d(TAG, "from notificatoin");
                // Only the notification source marks the info as coming from a notification.
                info.setNotification(true);
                break;
            case UpgradeUtils.FROM_BROADCASD:
                showCheckbox = true;
                LogManager.d(TAG, "from broadcasd");
                break;
            case UpgradeUtils.FROM_ABOUT:
                LogManager.d(TAG, "from about");
                showCheckbox = false;
                break;
            case UpgradeUtils.FROM_HOME:
                showCheckbox = true;
                LogManager.d(TAG, "from home");
                break;
            default:
                finish();
                return;
        }

        fragment = new UpgradeDialogFragment();
        // For example, trigger 105 with status 1 finishes here, while trigger 101 passes whatever
        // the status is. Any trigger passes when status is 2.
        if (info.trigger != 101
                && info.trigger != 103
                && info.status != 2) {
            finish();
            return;
        }

        // Trigger 0 can only reach this point when status is 2.
        if (info.trigger == 0) {
            finish();
            return;
        }
        // When the fragment reports it is attached, the activity closes without showing the
        // dialog.
        if (fragment.isAttach()) {
            finish();
        } else {
            fragment.setUpgradeInfo(info);
            fragment.setfrom(from);
            fragment.setShowCheckBox(showCheckbox);
            fragment.show(getFragmentManager().beginTransaction(), "UpgradeDialogFragment");
            // Clears the static manual-check flag in UpgradeUtils once the dialog has been shown.
            UpgradeUtils.setChecked(false);
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((LauncherApp) getApplication()).removeActivity(this);
    }


    /**
     * Back is consumed whenever an info was read, so the key never closes this activity on its
     * own.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEventUtil.isBackKey(keyCode) && info != null){

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
