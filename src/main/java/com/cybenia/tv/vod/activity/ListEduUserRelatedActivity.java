/*
 * Hosts the education user area: a column of left tabs and a right pane that shows one of three
 * fragments. A tab index is read from the launch Intent's data Uri or extras, posted through
 * SwitchHandler, mapped by onLeftIndexSelected to a fragment id, and committed by switchFragment.
 * leftIndex is shared state: the header view, the menu/back key handling and the resume and
 * new-intent paths all read it. onPause and onResume keep a login snapshot, and bus events refresh
 * or clear user-dependent views.
 */
package com.cybenia.tv.vod.activity;

import app.account.AppUtil;
import app.account.UserSession;
import app.account3.DeviceLoginReporter;
import app.close.VisibilityFragment;
import app.debug.VodLogger;
import org.greenrobot.eventbus.Subscribe;
import app.fragment.EduConsumeRecordFragment;
import app.fragment.EduRelatedFragment;
import app.fragment.EduUserInfoFragment;
import app.network.ApiClient;
import app.ui.EduRelatedObserver;
import app.ui.EduTabFocusListener;
import app.ui.EduTabKeyListener;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.velravia.manager.RequestManager;
import com.velravia.model.EventInfo;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.customview.LoadingView;
import com.cybenia.tv.vod.lib.push.event.LoginSuccessEvent;
import com.cybenia.tv.vod.lib.push.event.LogoutEvent;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.widget.GlideImageView;
import com.cybenia.tv.vod.widget.UserRelatedHeaderView;

import java.util.HashMap;

/**
 * Also acts as the header view's focus controller, so the header can read the current tab and move
 * focus onto a left tab.
 */
public class ListEduUserRelatedActivity extends BaseFragmentActivity implements UserRelatedHeaderView.HeaderFocusController {

    public static final int DEFAULT_INDEX = 0;
    /**
     * Starts at 1 but is replaced in onCreate by the value parsed from the Intent, before any tab
     * is selected.
     */
    public int leftIndex = 1;
    /** The last key pressed on a left tab, so the tab's focus listener can tell how focus left. */
    public int pendingIndex = -1;
    public UserSession userSession;
    public LinearLayout leftContainer;
    public RelativeLayout myItemView;
    public RelativeLayout collectionItemView;
    public RelativeLayout historyItemView;
    public RelativeLayout purchaseItemView;
    public EduUserInfoFragment userInfoFragment;
    /**
     * Fragment now placed in the right pane, or null before the first switch; switchFragment
     * checks its type to reload the pane instead of replacing it.
     */
    public VisibilityFragment currentFragment;
    public SwitchHandler switchHandler;
    public String isVipParam;
    public EduRelatedFragment collectionFragment;
    public LoadingView loadingView;
    public GlideImageView userIconView;
    public LinearLayout parentLayout;
    public UserRelatedHeaderView headerView;
    /**
     * Login state taken in onPause, so onResume can tell that the user logged in while the
     * activity was hidden.
     */
    public boolean wasLoggedIn;
    /**
     * Gates the tab-click reports in onLeftIndexSelected.
     */
    public boolean statisticsEnabled;
    public EduConsumeRecordFragment purchaseFragment;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceLoginReporter.reportDeviceInfo(ListEduUserRelatedActivity.this);
        setContentView(R.layout.activity_edu_user_related);
        switchHandler = new SwitchHandler();
        collectionFragment = new EduRelatedFragment();
        purchaseFragment = new EduConsumeRecordFragment();
        // Must run before the bundle below is built, because it sets isVipParam, which is passed
        // to the user info fragment as "isEduVip".
        parseIntentParams();
        Bundle bundle = new Bundle();
        bundle.putString("isEduVip", isVipParam);
        userInfoFragment = new EduUserInfoFragment();
        userInfoFragment.setArguments(bundle);
        FocusBorderView focusBorderView = (FocusBorderView) findViewById(R.id.focus_border_view_edu);
        collectionFragment.setFocusBorderView(focusBorderView);
        parentLayout = (LinearLayout) findViewById(R.id.layout_parent_edu_view);
        loadingView = (LoadingView) findViewById(R.id.parent_loading_view_edu);
        userIconView = (GlideImageView) findViewById(R.id.edu_user_icon);
        leftContainer = (LinearLayout) findViewById(R.id.edu_left_ctn);


        myItemView = (RelativeLayout) findViewById(R.id.item_edu_my);
        TextView myItemTextView = (TextView) myItemView.findViewById(R.id.tv_item_hfc_left);
        myItemTextView.setText(getResources().getString(R.string.txt_activity_edu_related_my));
        // Tags mark each tab as 1 = my, 4 = purchase, 2 = history, 3 = collection; these are the
        // values onLeftIndexSelected switches on.
        myItemView.setTag(1);

        purchaseItemView = (RelativeLayout) findViewById(R.id.item_edu_purchase);
        TextView purchaseItemTextView = (TextView) purchaseItemView.findViewById(R.id.tv_item_hfc_left);
        purchaseItemTextView.setText(getResources().getString(R.string.txt_activity_edu_related_consume_record));
        purchaseItemView.setTag(4);

        historyItemView = (RelativeLayout) findViewById(R.id.item_edu_history);
        TextView historyItemTextView = (TextView) historyItemView.findViewById(R.id.tv_item_hfc_left);
        historyItemTextView.setText(getResources().getString(R.string.txt_activity_edu_related_history));
        historyItemView.setTag(2);

        collectionItemView = (RelativeLayout) findViewById(R.id.item_edu_collection);
        TextView collectionItemTextView = (TextView) collectionItemView.findViewById(R.id.tv_item_hfc_left);
        collectionItemTextView.setText(getResources().getString(R.string.txt_activity_edu_related_collection));
        collectionItemView.setTag(3);

        headerView = (UserRelatedHeaderView) findViewById(R.id.header_view);
        headerView.setHeaderViewFocusController(ListEduUserRelatedActivity.this);
        headerView.hideHistoryLayout();

        // Only RelativeLayout children are tabs; other children of the container get no listeners.
        for (int i = 0, length = leftContainer.getChildCount(); i < length; i++) {
            View childView = leftContainer.getChildAt(i);
            if (childView instanceof RelativeLayout) {
                childView.setOnFocusChangeListener(new EduTabFocusListener(ListEduUserRelatedActivity.this, childView));
                childView.setOnKeyListener(new EduTabKeyListener(ListEduUserRelatedActivity.this, childView));
            }
        }
        userSession = UserSession.getInstance();

        // The message is handled only after onCreate returns, so statisticsEnabled is already true
        // by then and this first selection is reported as a click too.
        postLeftIndex(leftIndex, false);
        RequestManager.getInstance().reportUserRelated();
        pageName = "6_user_related";
        focusLeftItem(leftIndex);
        statisticsEnabled = true;
    }

    /**
     * Funnels every tab switch through the handler. Only the latest request survives, so rapid
     * focus moves across tabs with delay true wait 300 ms and end with one fragment switch.
     */
    public final void postLeftIndex(int leftIndex, boolean delay) {
        // Drops all pending switches and posted callbacks before queuing the new one.
        switchHandler.removeCallbacksAndMessages(null);
        Message message = new Message();
        message.what = 1;
        message.arg1 = leftIndex;
        switchHandler.removeMessages(1);
        if (delay) {
            switchHandler.sendMessageDelayed(message, 300);
        } else {
            switchHandler.sendMessage(message);
        }
    }

    /**
     * The data Uri wins over the extras whenever it is present; for example, a Uri with
     * left_index=3 selects the collection tab even if an extra says otherwise.
     */
    public final void parseIntentParams() {
        Uri uri = getIntent().getData();
        if (uri == null) {
            leftIndex = AppUtil.toInteger(getIntent().getStringExtra("left_index"));
            isVipParam = getIntent().getStringExtra("is_vip");
        } else {
            leftIndex = AppUtil.toInteger(uri.getQueryParameter("left_index"));
            isVipParam = uri.getQueryParameter("is_vip");
        }
    }

    /**
     * Takes a fragment id, not a tab tag: 1 = collection/history fragment, 2 = user info, 3 =
     * consume records. Any other value leaves the pane as it is.
     */
    public final void switchFragment(int i) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        VisibilityFragment fragment = null;
        switch (i) {
            case 1:
                // When the shared fragment is already shown, switching between history and
                // collection only reloads it with the leftIndex field (2 or 3) and commits no
                // transaction.
                if (currentFragment instanceof EduRelatedFragment) {
                    collectionFragment.loadTab(leftIndex);
                    return;
                } else {
                    fragment = collectionFragment;
                    break;
                }

            case 2:
                fragment = userInfoFragment;
                break;

            case 3:
                // Reload path for the consume-record pane; the impression event below is sent only
                // when that fragment is newly placed.
                if (currentFragment instanceof EduConsumeRecordFragment) {
                    purchaseFragment.loadData();
                    return;
                } else {
                    fragment = purchaseFragment;
                    HashMap<String, String> map = new HashMap<>(1);
                    map.put("pageId", "1018");
                    RequestManager.getInstance().reportEvent(new EventInfo(10135, "imp"), map, null, null);
                    break;
                }
        }
        if (fragment == null) {
            return;
        }
        currentFragment = fragment;

        // currentFragment is already updated at this point, but no transaction is committed while
        // the activity is finishing.
        if (!ListEduUserRelatedActivity.this.isFinishing()) {
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            transaction.replace(R.id.frame_right_ctn_edu, currentFragment, null);
            transaction.commit();
        }
    }

    // Shows the fragment for the selected left tab and reports the tab click
    public final void onLeftIndexSelected(int left_index) {
        // Maps tab tags to fragment ids: tag 1 gives the user info fragment, tags 2 and 3 both use
        // the collection fragment, and tag 4 gives the consume-record fragment.
        switch (left_index) {
            case 1:
                switchFragment(2);
                if (statisticsEnabled) {
                    RequestManager.getInstance().clickMyUserTab();
                }
                break;
            case 2:
                switchFragment(1);
                if (statisticsEnabled) {
                    RequestManager.getInstance().clickHistoryTab();
                }
                break;
            case 3:
                switchFragment(1);
                if (statisticsEnabled) {
                    RequestManager.getInstance().clickCollectionTab();
                }
                break;
            case 4:
                switchFragment(3);
                if (statisticsEnabled) {
                    RequestManager.getInstance().clickConsumeRecordTab();
                }
                break;
        }
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        // While the loading view is visible, every key-up is consumed, so no menu, back or other
        // action happens.
        if (loadingView.getVisibility() == View.VISIBLE) {
            return true;
        }
        // Menu and back only go to the collection fragment when the history (2) or collection (3)
        // tab is active.
        if (leftIndex == 2 || leftIndex == 3) {
            if (keyCode == KeyEvent.KEYCODE_MENU) {
                collectionFragment.onShowContextMenu();
                HashMap<String, String> map = new HashMap<>(1);
                // pageId is 1016 for history and 1017 for collection; the empty fallback cannot be
                // reached inside this branch.
                map.put("pageId", leftIndex == 2 ? "1016" : leftIndex == 3 ? "1017" : "");
                RequestManager.getInstance().reportEvent(new EventInfo(10208, "clk"), map, null, null);
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Back goes to the fragment first; only if it does not handle it does the default
                // handling run, which may close the activity.
                boolean handled = collectionFragment.onFragmentBackPressed();
                if (handled) {
                    return true;
                }
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public final boolean onDownKey() {
        return false;
    }

    @Override
    public final int getLeftIndex() {
        return leftIndex;
    }

    @Override
    public final void focusItem(int index) {
        focusLeftItem(index);
    }

    public final void focusLeftItem(int index) {
        // index is used as a child position in the left container; getChildAt returns null when it
        // is out of range, so an invalid index changes nothing.
        if (leftContainer.getChildAt(index) != null) {
            leftContainer.getChildAt(index).requestFocus();
            TextView textView = (TextView) leftContainer.getChildAt(index).findViewById(R.id.tv_item_hfc_left);
            if (textView != null) {
                // Gives the label back its state selector, so its color follows the focused and
                // selected states again.
                ColorStateList stateList = textView.getResources().getColorStateList(R.color.item_hfc_left_text_selector);
                textView.setTextColor(stateList);
            }

        }
    }

    @Override
    public void onGetFocus(View view) {

    }

    public final void refreshUserIcon() {
        if (userIconView != null) {
            if (userSession != null) {
                String userIcon = userSession.getAvatarUrl();
                userIconView.loadImage(userSession.getAvatarUrl(), getResources().getDrawable(R.drawable.ic_hfc_user_default),
                        getResources().getDrawable(R.drawable.ic_hfc_user_default));
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Removes queued tab switches so none reaches onLeftIndexSelected after destroy, when the
        // fragments below are null.
        if (switchHandler != null) {
            switchHandler.removeCallbacksAndMessages(null);
            switchHandler = null;
        }
        userSession = null;
        currentFragment = null;
        collectionFragment = null;
        userInfoFragment = null;
        purchaseFragment = null;
    }

    /**
     * Inner class bound to this activity; it runs on the looper of the thread that created it,
     * which is the main thread in onCreate.
     */
    public final class SwitchHandler extends Handler {
        @Override
        public final void handleMessage(Message message) {
            super.handleMessage(message);
            // Only message code 1, a tab switch, is acted on; arg1 carries the tab tag.
            if (message.what == 1) {
                int leftIndex = message.arg1;
                onLeftIndexSelected(leftIndex);
            }
        }
    }

    @Subscribe
    public void onEventMainThread(LoginSuccessEvent loginSuccessEvent) {
        VodLogger.info("onEventMainThread(LoginSuccessEvent event)");
        // After login, the avatar and the header's mine label are refreshed.
        if (loginSuccessEvent == null) {
            return;
        }
        refreshUserIcon();
        headerView.updateMineLabel();
    }

    @Subscribe
    public void onEventMainThread(LogoutEvent logoutEvent) {
        VodLogger.info("onEventMainThread(LogoutEvent event)");
        if (logoutEvent == null) {
            return;
        }
        userIconView.resetImage();
        // On logout, the cached records of the collection fragment are cleared and dropped, so a
        // later user does not see the previous user's list.
        EduRelatedFragment collectionFragment = this.collectionFragment;
        if (collectionFragment != null) {
            if (collectionFragment.getRecords() != null) {
                collectionFragment.getRecords().clear();
                collectionFragment.setRecords(null);
            }
        }
        headerView.updateMineLabel();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Taken on each pause and compared in onResume.
        wasLoggedIn = UserSession.isLoggedIn();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // If the user was logged out at pause and is logged in now, the current tab is focused and
        // reselected to reload its content.
        if (!wasLoggedIn && UserSession.isLoggedIn()) {
            focusLeftItem(leftIndex);
            postLeftIndex(leftIndex, false);
        }
        if (UserSession.isLoggedIn()) {
            refreshUserIcon();
        } else {
            userIconView.setImageResource(R.drawable.ic_hfc_user_default);
        }
        // Requests the VIP header info on every resume with the current user id and token;
        // EduRelatedObserver gets the response.
        ApiClient.subscribeDefault(ApiClient.mainApi.getVipHeaderInfo(userSession.getUserId(), userSession.getToken()), new EduRelatedObserver(this));
        headerView.updateMineLabel();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        RequestManager.getInstance().reportUserRelated();
        statisticsEnabled = true;
        // Clears the selected state of every tab label, so the old tab no longer looks selected
        // before the new selection is applied.
        if (leftContainer != null) {
            for (int i = 0; i < leftContainer.getChildCount(); i++) {
                View view = leftContainer.getChildAt(i);
                if (view != null) {
                    TextView leftTv = view.findViewById(R.id.tv_item_hfc_left);
                    if (leftTv != null) {
                        leftTv.setSelected(false);
                    }
                }
            }
        }
        // Reads the new Intent set above, then selects and focuses the tab it names, as onCreate
        // does.
        parseIntentParams();
        postLeftIndex(leftIndex, false);
        focusLeftItem(leftIndex);
    }
}
