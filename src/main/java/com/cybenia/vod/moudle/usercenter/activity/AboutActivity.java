package com.cybenia.vod.moudle.usercenter.activity;

import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;

import com.sohu.logger.SohuLoggerAgent;
import com.cybenia.tv.vod.R;
import com.cybenia.vod.base.BaseActivity;
import com.cybenia.vod.moudle.upgrade.AboutFragment;
import com.cybenia.vod.moudle.upgrade.entity.UpgradeInfo;
import com.calmelia.tv.util.log.LogManager;

import java.lang.ref.WeakReference;

/**
 * 关于
 */
public class AboutActivity extends BaseActivity {

    /**
     * Only set when onCreate sees a non-null intent; the upgrade receiver checks it for null
     * before every use.
     */
    AboutFragment aboutFragment;
    private String TAG = "AboutFragment";
    private WeakReference<KeyIntercepter> mKeyIntercepter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_center);
        initTopLayout();
        last_page_source = getIntent().getStringExtra("page_source");
        Intent intent = getIntent();
        String title = "";
        // Upgrade checks report back by this broadcast action; the receiver is registered here and
        // unregistered in onDestroy, so the two calls must stay paired.
        IntentFilter filter = new IntentFilter("com.cybenia.tv.action.UPGRADE_STATE");
        registerReceiver(mUserInfoUpdateReceiver, filter);

        FragmentTransaction ft = getFragmentManager().beginTransaction();
        // With a null intent no fragment is added, the title stays empty and the transaction
        // commits with nothing in it.
        if (intent != null) {
            title = getString(R.string.user_mine_about);
            aboutFragment = new AboutFragment();
            ft.add(android.R.id.content,aboutFragment, "about");
        }
        ft.commit();
        mTopLayout.setTopLayoutTitle(title);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SohuLoggerAgent.getInstance().onUserBehavior(getApplicationContext(),
                "MainAPK_user_about", "MainAPK_show", null, null,
                null, null, null, null);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mUserInfoUpdateReceiver);
    }

    private void initTopLayout() {
        mTopLayout = getTopLayout();

        if (mTopLayout != null) {
            mTopLayout.setTopLayoutItemsVisible(
                    true, //是否显示appIcon
                    true,//是否显示分类
                    null, false,//是否显示搜索框
                    null, false,//是否显示热搜词
                    null, false, false,//是否显示两个入口：历史，VIP，设置，是否显示登录， 中间入口
                    true,//返回按钮
                    false//反馈入口
            );
            mTopLayout.showTopLayoutBackIcon(true);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        KeyIntercepter interpreter = null;
        // The interceptor is held weakly, so it may have been collected; a cleared reference falls
        // through to the default key handling.
        if (mKeyIntercepter != null) {
            interpreter = mKeyIntercepter.get();
        }
        // The interceptor gets the key first; the activity's own handling runs only when it
        // returns false or none is set.
        return ((interpreter != null && interpreter.onKeyDown(keyCode, event)) ||
                super.onKeyDown(keyCode, event));
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        KeyIntercepter interpreter = null;
        if (mKeyIntercepter != null) {
            interpreter = mKeyIntercepter.get();
        }
        return ((interpreter != null && interpreter.onKeyUp(keyCode, event)) ||
                super.onKeyUp(keyCode, event));
    }

    /**
     * Null is rejected because clearing goes through clearKeyIntercepter. A new weak reference is
     * made only when a different object is passed.
     */
    public void setKeyIntercepter(KeyIntercepter intercepter) {
        if (intercepter == null) {
            throw new IllegalArgumentException("intercepter can not be null, if you want to clear key interpreter please call clearKeyInterpreter");
        }
        KeyIntercepter interpreter = mKeyIntercepter != null ? mKeyIntercepter.get() : null;
        if (interpreter != intercepter) {
            mKeyIntercepter = new WeakReference<KeyIntercepter>(intercepter);
        }
    }

    /**
     * Clears only if the given interceptor is the current one or the held one was already
     * collected, so a stale caller cannot remove a newer interceptor. A null argument does
     * nothing.
     */
    public void clearKeyIntercepter(KeyIntercepter intercepter) {
        if (intercepter != null) {
            KeyIntercepter interpreter = mKeyIntercepter != null ? mKeyIntercepter.get() : null;
            if (interpreter == null || intercepter.equals(interpreter)) {
                mKeyIntercepter = null;
            }
        }
    }

    /**
     * Returns null when there is no intent, no extras or no "package_type" extra.
     */
    public String getPackageType() {
        String type = null;
        Intent mIntent = getIntent();
        if(mIntent != null) {
            Bundle mBundle = mIntent.getExtras();
            if(mBundle != null) {
                type = mBundle.getString("package_type");
            }
        }
        return type;
    }

    public static interface KeyIntercepter {

        /**
         * Called when a key was pressed down and not handled by any of the views
         * inside of the activity. So, for example, key presses while the cursor
         * is inside a TextView will not trigger the event (unless it is a navigation
         * to another object) because TextView handles its own key presses.
         * <p/>
         * <p>If the focused view didn't want this event, this method is called.
         *
         * @param keyCode The value in event.getKeyCode().
         * @param event   Description of the key event.
         * @return If you handled the event, return true. If you want to allow the
         * event to be handled by the next receiver, return false.
         */
        public abstract boolean onKeyDown(int keyCode, KeyEvent event);

        /**
         * Called when a key was released and not handled by any of the views
         * inside of the activity. So, for example, key presses while the cursor
         * is inside a TextView will not trigger the event (unless it is a navigation
         * to another object) because TextView handles its own key presses.
         * <p/>
         * <p>If the focused view didn't want this event, this method is called.
         *
         * @param keyCode The value in event.getKeyCode().
         * @param event   Description of the key event.
         * @return If you handled the event, return true. If you want to allow the
         * event to be handled by the next receiver, return false.
         */
        public abstract boolean onKeyUp(int keyCode, KeyEvent event);
    }

    private BroadcastReceiver mUserInfoUpdateReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                int news = intent.getIntExtra("key_notification", 0);
                // A missing status defaults to 101, so a broadcast without one is shown as a
                // failed check.
                int status = intent.getIntExtra("key_status", 101);
                UpgradeInfo upgradeInfo = (UpgradeInfo) intent.getSerializableExtra("key_upgrade_info");
                LogManager.d(TAG, "接收到检测结果。。。status:"+status + " news:"+news+" upgradeInfo:"+upgradeInfo);
                switch (status) {
                    case 100:// 检测最新版本
                        if (aboutFragment != null) {
                            aboutFragment.setContent(upgradeInfo);
                            // A null upgrade info with status 100 means no newer version was
                            // found.
                            if (upgradeInfo == null) {// 当前已经是最新版本
                                aboutFragment.setButtonSummary(R.string.update_is_latest_edition);
                            } else {// 有最新版本
                                aboutFragment.setButtonSummary(R.string.update_summary_install);
                            }
                        }
                        break;

                    case 101:// 检测异常
                        if (aboutFragment != null) {
                            aboutFragment.setContent(null);
                            aboutFragment.setButtonSummary(R.string.upgrade_check_error);
                        }
                        break;

                    // Status 104 only refreshes the content and leaves the button summary as it
                    // was.
                    case 104:
                        if (aboutFragment != null) {
                            aboutFragment.setContent(upgradeInfo);
                        }
                        break;

                    default:
                        break;
                }
            }
        }
    };
}
