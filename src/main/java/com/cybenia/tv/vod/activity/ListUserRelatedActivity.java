/*
 * Hosts a user page whose left column lists tabs, each tagged with an integer from 1 to 8, and
 * whose right pane swaps in the fragment for the chosen tab. A tab index comes from the launching
 * intent (parseLeftIndex), goes through sendIndexMessage as a Message to MessageHandler, and
 * reaches handleTabClick, which picks a fragment type for switchFragment and reports a click
 * statistic. switchFragment either reloads the fragment already shown or replaces the right pane
 * with another one. The login state saved in onPause is compared in onResume, and login and logout
 * events refresh the avatar, the header label and the record fragment's cached lists.
 */
package com.cybenia.tv.vod.activity;

import app.account.AppUtil;
import app.account.UserSession;
import app.account3.DeviceLoginReporter;
import app.compress.MmkvUtils;
import app.close.VisibilityFragment;
import app.debug.VodLogger;
import app.fragment.UserConsumeRecordFragment;
import app.fragment.EduConsumeRecordFragment;
import app.fragment.PointFragment;
import app.fragment.UserInfoFragment;
import app.fragment.UserRelatedFragment;
import app.network.ApiClient;
import app.ui.ListItemFocusListener;
import app.ui.ListItemKeyListener;
import app.ui.UserRelatedObserver;

import android.content.Intent;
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
import com.sh.ott.video.vv.ErrorLogger;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.customview.LoadingView;
import com.cybenia.tv.vod.lib.db.greendao.Collection;
import com.cybenia.tv.vod.lib.model.BookedRecord;
import com.cybenia.tv.vod.lib.push.event.LoginSuccessEvent;
import com.cybenia.tv.vod.lib.push.event.LogoutEvent;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.widget.GlideImageView;
import com.cybenia.tv.vod.widget.UserRelatedHeaderView;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import request.StatRequest;

/**
 * Acts as the header view's focus controller, so the header can ask which tab is selected and move
 * focus back to it.
 */
public class ListUserRelatedActivity extends BaseFragmentActivity implements UserRelatedHeaderView.HeaderFocusController {
    /**
     * Set in onCreate to 7 when course_type is 0, otherwise 8; these match the tags of the
     * purchase and education purchase items.
     */
    public int courseTabIndex;
    public LoadingView loadingView;
    public GlideImageView userIcon;
    public LinearLayout leftListContainer;
    /**
     * Left-menu items; onCreate tags each one with its tab index, and focusItem finds them by that
     * tag.
     */
    public RelativeLayout myItem;
    public RelativeLayout historyItem;
    public RelativeLayout collectionItem;
    public RelativeLayout bookedItem;
    public RelativeLayout favorItem;
    public RelativeLayout scoreItem;
    public RelativeLayout purchaseItem;
    public RelativeLayout eduPurchaseItem;
    public UserRelatedHeaderView headerView;

    /**
     * Created once in onCreate and reused for the life of the activity; switchFragment places them
     * into frame_right_ctn, and onDestroy sets them to null.
     */
    public UserRelatedFragment recordFragment;
    public UserInfoFragment userInfoFragment;
    public UserConsumeRecordFragment purchaseFragment;
    public EduConsumeRecordFragment eduPurchaseFragment;
    public PointFragment pointFragment;
    public MessageHandler messageHandler;
    public LinearLayout parentLayout;

    public static final int DEFAULT_INDEX = 0;
    /**
     * Tag of the selected tab, from 1 to 8; the initial 1 is overwritten by parseLeftIndex in
     * onCreate and onNewIntent.
     */
    public int leftIndex = 1;
    public int lastIndex = -1;
    /**
     * Fragment last put into the right pane; switchFragment checks its class to decide between
     * reloading in place and replacing.
     */
    public VisibilityFragment currentFragment;

    /**
     * Login state saved in onPause so that onResume can detect a login that happened while the
     * activity was paused.
     */
    public boolean wasLoggedIn;
    public UserSession userManager;
    /**
     * Gates the click statistics in handleTabClick. The message posted in onCreate is handled only
     * after onCreate returns, so that first tab selection already sees true and is reported.
     */
    public boolean statisticsReady;

    public final boolean isDefaultOptionEnabled() {
        return false;
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        // While the loading view is visible, every key-up is consumed, so neither the menu key nor
        // back reaches the fragment or the activity.
        if (loadingView.getVisibility() == View.VISIBLE) {
            return true;
        }

        // Tabs 2, 3 and 4 are the ones handleTabClick shows in recordFragment, so only those get
        // the menu and delete-mode handling.
        if (leftIndex == 2 || leftIndex == 3 || leftIndex == 4) {
            if (keyCode == KeyEvent.KEYCODE_MENU) {
                recordFragment.handleMenuKeyClick();

                HashMap<String, String> mInsertMap = new HashMap<>(1);
                String pageId;
                // The page id sent with the menu click depends on the tab; for example, leftIndex
                // 3 reports "1011".
                if (leftIndex == 2) {
                    pageId = "1010";
                } else if (leftIndex == 3) {
                    pageId = "1011";
                } else if (leftIndex == 4) {
                    pageId = "1012";
                } else {
                    pageId = "1010";
                }
                mInsertMap.put("pageId", pageId);

                EventInfo data = new EventInfo(10208, "clk");
                RequestManager.getInstance().reportEvent(data, mInsertMap, null, null);

                return true;
            }
            // Back first leaves the fragment's delete mode if that call reports true; otherwise it
            // falls through to the default back handling.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (recordFragment.exitDeleteMode()) {
                    return true;
                }
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent would still return the first intent, and parseLeftIndex
        // would read the old left_index.
        setIntent(intent);
        RequestManager.getInstance().reportUserRelated();
        statisticsReady = true;
        // Clears the selected state of every item label so that no tab from the previous intent
        // stays highlighted.
        if (leftListContainer != null) {
            for (int i = 0; i < leftListContainer.getChildCount(); i++) {
                View itemContainer = leftListContainer.getChildAt(i);
                if (itemContainer != null) {
                    TextView textView = itemContainer.findViewById(R.id.tv_item_hfc_left);
                    if (textView != null) {
                        textView.setSelected(false);
                    }
                }
            }
        }
        parseLeftIndex();
        // Loads the new tab's content and then moves focus to its item.
        sendIndexMessage(leftIndex, false);
        focusItem(leftIndex);
    }

    @Override
    public final int getLeftIndex() {
        return leftIndex;
    }

    /** A down press in the header is left to the default focus search. */
    @Override
    public final boolean onDownKey() {
        return false;
    }

    @Override
    public void onGetFocus(View view) {
        //not implement here.
    }

    public final boolean shouldShowLeftMenu() {
        return true;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Saves the state that onResume compares against.
        wasLoggedIn = userManager.isLoggedIn();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A login that finished while the activity was paused refocuses and reloads the current
        // tab, because its content may depend on the user.
        if (!wasLoggedIn && userManager.isLoggedIn()) {
            focusItem(leftIndex);
            sendIndexMessage(leftIndex, false);
        }

        if (userManager.isLoggedIn()) {
            //Update UserIcon
            refreshUserIcon();
        } else {
            userIcon.setImageResource(R.drawable.ic_hfc_user_default);
        }
        // Header VIP data is requested again on each resume with the current user id and token;
        // the result goes to a new UserRelatedObserver bound to this activity.
        final UserRelatedObserver userRelatedObserver = new UserRelatedObserver(this);
        String userId = userManager.getUserId();
        String token = userManager.getToken();
        ApiClient.subscribeDefault(ApiClient.mainApi.getVipHeaderInfo(userId, token), userRelatedObserver);

        headerView.updateMineLabel();
    }

    public final void parseLeftIndex() {
        // When the intent carries a data URI, its left_index query parameter is used; otherwise
        // the left_index string extra is used.
        Uri uri = getIntent().getData();
        if (uri == null) {
            leftIndex = AppUtil.toInteger(getIntent().getStringExtra("left_index"));
        } else {
            leftIndex = AppUtil.toInteger(uri.getQueryParameter("left_index"));
        }
    }

    @Override
    public final void focusItem(int index) {
        // index is matched against the item tags in leftListContainer, so the layout order of
        // the children does not matter.
        View item = leftListContainer.findViewWithTag(index);
        // findViewWithTag compares with equals, so the boxed int matches the Integer tags set in
        // onCreate; an index with no item, such as 0, focuses nothing.
        if (item != null) {
            item.requestFocus();
            TextView textView = item.findViewById(R.id.tv_item_hfc_left);
            if (textView != null) {
                textView.setTextColor(textView.getResources()
                        .getColorStateList(R.color.item_hfc_left_text_selector));
            }
        }

        // Index 6 is the score tab, whose content is pointFragment; it is
        // redrawn when that tab regains focus.
        if (index == 6 && pointFragment != null && pointFragment.getView() != null) {
            pointFragment.getView().invalidate();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Device info is reported before the layout is set.
        DeviceLoginReporter.reportDeviceInfo(this);

        setContentView(R.layout.activity_list_user_related);

        messageHandler = new MessageHandler();
        recordFragment = new UserRelatedFragment();
        userInfoFragment = new UserInfoFragment();
        purchaseFragment = new UserConsumeRecordFragment();
        eduPurchaseFragment = new EduConsumeRecordFragment();
        pointFragment = new PointFragment();

        // Reads course_type from MMKV with 0 as the default; for example, a stored 1 gives 8.
        courseTabIndex = MmkvUtils.getInt("course_type", 0) == 0 ? 7 : 8;

        // Only sets leftIndex here; no view is touched yet.
        parseLeftIndex();

        FocusBorderView focusBorderView = findViewById(R.id.focus_border_view);
        recordFragment.setFocusBorderView(focusBorderView);

        parentLayout = findViewById(R.id.layout_parent_view);
        loadingView = findViewById(R.id.parent_loading_view);
        userIcon = findViewById(R.id.giv_hfc_user_icon);

        leftListContainer = findViewById(R.id.list_left_ctn);
        myItem = findViewById(R.id.item_my);
        TextView myText = myItem.findViewById(R.id.tv_item_hfc_left);
        myText.setText(getResources().getString(R.string.txt_activity_user_related_my));
        // Tag-to-tab mapping used by handleTabClick: 1 my info, 2 history, 3 collection, 4 booked,
        // 5 favor, 6 score, 7 purchase, 8 education purchase.
        myItem.setTag(1);

        purchaseItem = findViewById(R.id.item_purchase);
        TextView purchaseText = purchaseItem.findViewById(R.id.tv_item_hfc_left);
        purchaseText.setText(getResources().getString(R.string.txt_activity_user_related_consume_record));
        purchaseItem.setTag(7);

        eduPurchaseItem = findViewById(R.id.item_edu_purchase);
        TextView eduPurchaseText = eduPurchaseItem.findViewById(R.id.tv_item_hfc_left);
        eduPurchaseText.setText(getResources().getString(R.string.txt_activity_edu_related_consume_record));
        eduPurchaseItem.setTag(8);

        historyItem = findViewById(R.id.item_history);
        TextView historyText = historyItem.findViewById(R.id.tv_item_hfc_left);
        historyText.setText(getResources().getString(R.string.txt_activity_user_related_history));
        historyItem.setTag(2);

        collectionItem = findViewById(R.id.item_collection);
        TextView collectionText = collectionItem.findViewById(R.id.tv_item_hfc_left);
        collectionText.setText(getResources().getString(R.string.txt_activity_user_related_collection));
        collectionItem.setTag(3);

        bookedItem = findViewById(R.id.item_booked);
        TextView bookedText = bookedItem.findViewById(R.id.tv_item_hfc_left);
        bookedText.setText(getResources().getString(R.string.txt_activity_user_related_booked));
        bookedItem.setTag(4);

        favorItem = findViewById(R.id.item_favor);
        TextView favorText = favorItem.findViewById(R.id.tv_item_hfc_left);
        favorText.setText(getResources().getString(R.string.txt_activity_user_related_favor));
        favorItem.setTag(5);

        scoreItem = findViewById(R.id.item_score);
        TextView scoreText = scoreItem.findViewById(R.id.tv_item_hfc_left);
        scoreText.setText(getResources().getString(R.string.txt_activity_user_related_score));
        scoreItem.setTag(6);

        headerView = findViewById(R.id.header_view);
        headerView.setHeaderViewFocusController(this);
        headerView.hideHistoryLayout();

        int count = leftListContainer.getChildCount();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                View child = leftListContainer.getChildAt(i);
                // Only RelativeLayout children get the focus and key listeners; each listener
                // receives the activity and its own item.
                if (child instanceof RelativeLayout) {
                    child.setOnFocusChangeListener(new ListItemFocusListener(ListUserRelatedActivity.this, child));
                    child.setOnKeyListener(new ListItemKeyListener(ListUserRelatedActivity.this, child));
                }
            }
        }

        // Must be assigned before onPause and onResume, which dereference it and run after
        // onCreate.
        userManager = UserSession.getInstance();
        // Posted without delay, but handled only after onCreate returns, so statisticsReady is
        // already true by then.
        sendIndexMessage(leftIndex, false);
        RequestManager.getInstance().reportUserRelated();
        pageName = "6_user_related";
        focusItem(leftIndex);
        statisticsReady = true;

        // Hide the education purchase item for course type 0.
        if (MmkvUtils.getInt("course_type", 0) == 0) {
            eduPurchaseItem.setVisibility(View.GONE);
        }
        // Removing first keeps at most one pending message; one second later MessageHandler
        // reports a history event if leftIndex is still 2.
        messageHandler.removeMessages(MSG_REPORT_PLAY_START);
        messageHandler.sendEmptyMessageDelayed(MSG_REPORT_PLAY_START, REPORT_PLAY_START_TIME);
    }

    private static final int MSG_REPORT_ITEM_CLICKED = 1;
    private static final int MSG_REPORT_PLAY_START = 2;
    private static final int REPORT_PLAY_START_TIME = 1000;

    /**
     * Any pending tab message is dropped first, so two calls within 300 ms leave only the second
     * index to be handled.
     */
    public final void sendIndexMessage(int index, boolean delay) {
        final Message msg = new Message();
        msg.what = MSG_REPORT_ITEM_CLICKED;
        msg.arg1 = index;
        messageHandler.removeMessages(MSG_REPORT_ITEM_CLICKED);
        if (delay) {
            messageHandler.sendMessageDelayed(msg, 300);
        } else {
            messageHandler.sendMessage(msg);
        }
    }

    /**
     * Inner, non-static Handler created on the main thread in onCreate, so it reads leftIndex and
     * the fragments directly; onDestroy clears its queue.
     */
    public final class MessageHandler extends Handler {
        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_REPORT_ITEM_CLICKED: {
                    int index = msg.arg1;
                    handleTabClick(index);
                    break;
                }
                case MSG_REPORT_PLAY_START:
                    // Only the history tab is reported, and recordFragment.isLongVideoOnly() picks
                    // which of the two event ids is sent.
                    if (leftIndex == 2 && recordFragment != null) {
                        if (recordFragment.isLongVideoOnly()) {
                            RequestManager.getInstance().reportEvent(new EventInfo(10206, "clk"), null, null, null);
                        } else {
                            RequestManager.getInstance().reportEvent(new EventInfo(10207, "clk"), null, null, null);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Maps a tab tag to a fragment type. Tags 2 to 5 all use recordFragment, which loads by the
     * leftIndex field and not by itemIndex; any other value, for example 0, does nothing.
     */
    public final void handleTabClick(int itemIndex) {
        switch (itemIndex) {
            case 2:
                switchFragment(FRAG_TYPE_RECORD);
                if (statisticsReady) {
                    RequestManager.getInstance().clickHistoryTab();
                }
                break;
            case 3:
                switchFragment(FRAG_TYPE_RECORD);
                if (statisticsReady) {
                    RequestManager.getInstance().clickCollectionTab();
                }
                break;
            // Favor, booked and score clicks are sent as a StatRequest of kind 1 with type and
            // stype parameters, instead of a RequestManager helper.
            case 5:
                switchFragment(FRAG_TYPE_RECORD);
                if (statisticsReady) {
                    StatRequest request = new StatRequest();
                    request.kind = 1;
                    request.params = ErrorLogger.createParams("type", "6_user_related", "stype", "6_favor_tab_click");
                    RequestManager.send(request);
                }
                break;
            case 4:
                switchFragment(FRAG_TYPE_RECORD);
                if (statisticsReady) {
                    StatRequest request = new StatRequest();
                    request.kind = 1;
                    request.params = ErrorLogger.createParams("type", "6_user_related", "stype", "6_booked_tab_click");
                    RequestManager.send(request);
                }
                break;
            case 6:
                switchFragment(FRAG_TYPE_POINT);
                if (statisticsReady) {
                    StatRequest request = new StatRequest();
                    request.kind = 1;
                    request.params = ErrorLogger.createParams("type", "6_user_related", "stype", "6_user_point_tab_click");
                    RequestManager.send(request);
                }
                break;
            case 1:
                switchFragment(FRAG_TYPE_INFO);
                if (statisticsReady) {
                    RequestManager.getInstance().clickMyUserTab();
                }
                break;
            case 7:
                switchFragment(FRAG_TYPE_PURCHASE);
                if (statisticsReady) {
                    RequestManager.getInstance().clickConsumeRecordTab();
                }
                break;
            // The education purchase tab reports the same consume-record click as tab 7.
            case 8:
                switchFragment(FRAG_TYPE_EDU_PURCHASE);
                if (statisticsReady) {
                    RequestManager.getInstance().clickConsumeRecordTab();
                }
                break;
        }
    }

    private static final int FRAG_TYPE_RECORD = 1;
    private static final int FRAG_TYPE_INFO = 2;
    private static final int FRAG_TYPE_PURCHASE = 3;
    private static final int FRAG_TYPE_POINT = 4;
    private static final int FRAG_TYPE_EDU_PURCHASE = 5;

    /**
     * A record, purchase or education purchase type whose fragment class is already shown reloads
     * in place, with no transaction; for example, moving from history (2) to collection (3) calls
     * recordFragment.loadData(3). Info and point always replace the right pane.
     */
    public final void switchFragment(int type) {
        final FragmentManager fm = getSupportFragmentManager();
        VisibilityFragment fragment = null;
        switch (type) {
            case FRAG_TYPE_RECORD:
                if (currentFragment instanceof UserRelatedFragment) {
                    recordFragment.loadData(leftIndex);
                    return;
                }
                fragment = recordFragment;
                break;
            case FRAG_TYPE_INFO:
                fragment = userInfoFragment;
                break;
            case FRAG_TYPE_PURCHASE:
                if (currentFragment instanceof UserConsumeRecordFragment) {
                    purchaseFragment.requestRecords();
                    return;
                }
                fragment = purchaseFragment;
                break;
            case FRAG_TYPE_EDU_PURCHASE:
                // FRAG_TYPE_EDU_PURCHASE uses eduPurchaseFragment, an EduConsumeRecordFragment, so its reuse
                // check tests for that class.
                if (currentFragment instanceof EduConsumeRecordFragment) {
                    eduPurchaseFragment.loadData();
                    return;
                }
                fragment = eduPurchaseFragment;
                break;
            case FRAG_TYPE_POINT:
                fragment = pointFragment;
                break;
        }

        // Null for an unknown type, or after onDestroy has cleared the fragment fields.
        if (fragment == null) {
            return;
        }
        currentFragment = fragment;
        // Skipped while finishing; commitAllowingStateLoss lets a switch made after the state was
        // saved commit instead of throwing.
        if (!isFinishing()) {
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.frame_right_ctn, currentFragment, null);
            ft.commitAllowingStateLoss();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (messageHandler != null) {
            // Drops pending tab and report messages so that none runs handleTabClick after the
            // fields below are set to null.
            messageHandler.removeCallbacksAndMessages(null);
            messageHandler = null;
        }
        userManager = null;
        currentFragment = null;
        recordFragment = null;
        userInfoFragment = null;
        purchaseFragment = null;
        eduPurchaseFragment = null;
        pointFragment = null;
    }

    @Subscribe
    public void onEventMainThread(LoginSuccessEvent event) {
        VodLogger.info("onEventMainThread(LoginSuccessEvent event)");
        if (event == null) {
            return;
        }
        refreshUserIcon();
        headerView.updateMineLabel();
    }

    @Subscribe
    public void onEventMainThread(LogoutEvent event) {
        VodLogger.info("onEventMainThread(LogoutEvent event)");
        if (event == null) {
            return;
        }

        // On logout the avatar is reset, the cached collection and booked lists are emptied and
        // dropped, and both resetState and reloadData run for the false and the true argument.
        userIcon.resetImage();
        if (recordFragment != null) {
            List<Collection> collectionRecords = recordFragment.getCollectionRecords();
            if (collectionRecords != null) {
                collectionRecords.clear();
                recordFragment.setCollectionRecords(null);
            }
            List<BookedRecord.DataBean> bookedRecords = recordFragment.getBookedRecords();
            if (bookedRecords != null) {
                bookedRecords.clear();
                recordFragment.setBookedRecords(null);
            }

            recordFragment.resetState(false);
            recordFragment.resetState(true);
            recordFragment.reloadData(false);
            recordFragment.reloadData(true);
        }

        headerView.updateMineLabel();
    }

    /**
     * Skipped when the view or the session is null, as after onDestroy; the default avatar
     * drawable is passed for both drawable arguments of loadImage.
     */
    public final void refreshUserIcon() {
        if (userIcon != null && userManager != null) {
            userManager.getAvatarUrl();
            userIcon.loadImage(userManager.getAvatarUrl(), getResources().getDrawable(R.drawable.ic_hfc_user_default), getResources().getDrawable(R.drawable.ic_hfc_user_default));
        }
    }
}
