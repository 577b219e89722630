package com.cybenia.vod.moudle.usercenter.activity;

import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.sohu.logger.SohuLoggerAgent;
import com.cybenia.tv.vod.R;
import com.cybenia.vod.base.BaseActivity;
import com.cybenia.vod.moudle.usercenter.fragment.OrderFragment;
import com.cybenia.vod.moudle.usercenter.fragment.PlayHistoryFragment;
import com.cybenia.vod.moudle.usercenter.fragment.SubscribeOrCollectFragment;

import java.lang.ref.WeakReference;

/**
 * 个人中心二级页面就播历史，我的收藏，我的订单
 */
public class UserCenterCommonActivity extends BaseActivity {

    /**
     * Extra key for the page index: 1 is play history, 2 is collect, 6 is my order.
     */
    public static final String KEY_ITEM_INDEX = "Index";
    private WeakReference<KeyIntercepter> mKeyIntercepter;
    /**
     * Static, so it is shared by every instance of this activity; onDestroy resets it to -1, which
     * also clears it for any other instance still open.
     */
    public static int mIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_center);
        last_page_source = getIntent().getStringExtra("page_source");
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra gives 0, which matches no case: nothing is added, the title stays
            // empty and no show event is logged.
            mIndex = intent.getIntExtra(KEY_ITEM_INDEX, 0);
        }
        initTopLayout();
        String title = "";
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        switch (mIndex) {
            case 1:
                // Each page appends its own code to the caller's page source, for example "12-34"
                // for play history.
                current_page_source = last_page_source + "-" + "34";
                title = getString(R.string.user_mine_play_history);
                PlayHistoryFragment playHistoryFragment = new PlayHistoryFragment();
                playHistoryFragment.setUserCenterIndex(mIndex);
                ft.add(android.R.id.content,playHistoryFragment, "playHistory");
                break;

            case 2:
                current_page_source = last_page_source + "-" + "35";
                title = getString(R.string.user_mine_collect);
                SubscribeOrCollectFragment subscribeOrCollectFragment = new SubscribeOrCollectFragment();
                subscribeOrCollectFragment.setUserCenterIndex(mIndex);
                ft.add(android.R.id.content,subscribeOrCollectFragment, "subscribe");
                break;

            case 6:
                current_page_source = last_page_source + "-" + "110305";
                title = getString(R.string.user_mine_my_order);
                ft.add(android.R.id.content,new OrderFragment(), "myOrder");
                break;
        }
        ft.commit();
        // mTopLayout is used without a null check here, although initTopLayout guards it.
        mTopLayout.setTopLayoutTitle(title);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logs a show event per page on every resume, so returning to the page counts again.
        switch (mIndex) {
            case 1:
                SohuLoggerAgent.getInstance().onUserBehavior(getApplicationContext(),
                        "MainAPK_home_histroy", "MainAPK_show", null, null,
                        null, null, null, null);
                break;

            case 2:
                SohuLoggerAgent.getInstance().onUserBehavior(getApplicationContext(),
                        "MainAPK_user_follow", "MainAPK_show", null, null,
                        null, null, null, null);
                break;

            case 6:
                SohuLoggerAgent.getInstance().onUserBehavior(getApplicationContext(),
                        "MainAPK_user_order", "MainAPK_show", null, null,
                        null, null, null, null);
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mIndex = -1;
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
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The interceptor is held weakly and may be gone; in that case the activity's default key
        // handling runs.
        KeyIntercepter interpreter = null;
        if (mKeyIntercepter != null) {
            interpreter = mKeyIntercepter.get();
        }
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
     * Null is rejected because clearing goes through clearKeyIntercepter; a new weak reference is
     * made only for a different object.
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
     * Clears only when the given interceptor is the current one or the held one was already
     * collected; a null argument does nothing.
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
        if (mIntent != null) {
            Bundle mBundle = mIntent.getExtras();
            if (mBundle != null) {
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
         *
         * <p>If the focused view didn't want this event, this method is called.
         *
         * @param keyCode The value in event.getKeyCode().
         * @param event Description of the key event.
         *
         * @return If you handled the event, return true. If you want to allow the
         *         event to be handled by the next receiver, return false.
         */
        public abstract boolean onKeyDown(int keyCode, KeyEvent event);

        /**
         * Called when a key was released and not handled by any of the views
         * inside of the activity. So, for example, key presses while the cursor
         * is inside a TextView will not trigger the event (unless it is a navigation
         * to another object) because TextView handles its own key presses.
         *
         * <p>If the focused view didn't want this event, this method is called.
         *
         * @param keyCode The value in event.getKeyCode().
         * @param event Description of the key event.
         *
         * @return If you handled the event, return true. If you want to allow the
         *         event to be handled by the next receiver, return false.
         */
        public abstract boolean onKeyUp(int keyCode, KeyEvent event);
    }
}
