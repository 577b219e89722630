/*
 * A home-page history card with two alternative child containers: one shows the first PlayHistory
 * entry, and the other is an empty state used when there is no history. setData chooses which
 * container is visible. onClick first requires a network connection, then either opens login or
 * the history list (from the card or the empty state), or opens the entry's detail page unless
 * denyAids marks it offline. Each click path reports an event with pathInfo, and the list and
 * detail paths also send a StatRequest tagged with pageId. Focus on the child containers scales
 * them through a FocusZoomScaler and toggles marquee scrolling on the title and subtitle.
 */
package com.cybenia.tv.vod.widget;

import app.account.ToastUtil;
import app.account.UserSession;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.focus.FocusZoom;

import com.velravia.manager.RequestManager;
import com.velravia.model.EventInfo;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.db.greendao.PlayHistory;
import com.cybenia.tv.vod.lib.model.AuditDenyAids;
import com.cybenia.tv.vod.view.FocusBorderView;

import java.util.HashMap;
import java.util.List;

import app.account3.ActivityNavigator;

import com.sh.ott.video.vv.ErrorLogger;
import request.StatRequest;


import com.valsaro.base.utils.NetworkUtil;

public class HomeHistoryView extends LinearLayout implements View.OnClickListener, View.OnKeyListener, View.OnFocusChangeListener {

    /**
     * Created in initView with argument 1; it scales whichever child container gains or loses
     * focus.
     */
    public FocusZoom.FocusZoomScaler focusListener;
    public TextView historyView;
    public LinearLayout historyContainer;
    public RelativeLayout historyEmptyContainer;
    public ConstraintLayout noHistoryLayout;
    public TextView titleView;
    public TextView subTitleView;

    /**
     * Stored by setData and read at click time; index 0 is used both for display and for opening.
     */
    public List<PlayHistory> historyList;
    public long pageId;
    /**
     * Sent with every reported event; its "pageId" entry is parsed as an int when login is opened.
     */
    public HashMap<String, String> pathInfo = new HashMap<>();
    public TextView noHistoryView1, noHistoryView2;
    public UserSession userManager;
    /**
     * A public field read only by onClick; when it is null, the offline check is skipped entirely.
     */
    public List<AuditDenyAids.DataBean> denyAids;

    public HomeHistoryView(Context context) {
        super(context);
        initView(context);
    }

    public HomeHistoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HomeHistoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setFocusBorderView(FocusBorderView focusBorder) {
    }

    /**
     * Shows the newest entry of the play history (its title and episode), or the empty state when
     * the list is empty; a click then opens that entry or the history list.
     */
    public void setData(List<PlayHistory> historyList, long pageId) {
        this.historyList = historyList;
        this.pageId = pageId;
        // A null list and an empty list both show the empty-state container.
        boolean empty = historyList == null || historyList.isEmpty();
        historyContainer.setVisibility(empty ? GONE : VISIBLE);
        historyEmptyContainer.setVisibility(empty ? VISIBLE : GONE);
        if (!empty) {
            // Only the first entry is displayed.
            PlayHistory latest = historyList.get(0);
            titleView.setText(latest.getTvName());
            subTitleView.setText(latest.getEpisode());
        }
    }

    private void setTVOnFocus(TextView textView) {
        textView.setSelected(true);
        textView.setMarqueeRepeatLimit(-1);
        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
    }

    private void setTVUnFocus(TextView textView) {
        textView.setSelected(false);
        textView.setEllipsize(TextUtils.TruncateAt.END);
    }

    public final void initView(Context context) {
        // Set before inflation so the inflated children stack vertically.
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        layoutInflater.inflate(R.layout.home_history_view, this, true);

        historyContainer = findViewById(R.id.historyLL1);
        historyEmptyContainer = findViewById(R.id.historyLL3);
        noHistoryView1 = findViewById(R.id.noHistoryTV1);
        noHistoryView2 = findViewById(R.id.noHistoryTV2);
        noHistoryLayout = findViewById(R.id.noHistoryRoot);
        historyView = findViewById(R.id.historyTV);

        titleView = findViewById(R.id.titleTV1);
        subTitleView = findViewById(R.id.subTitleTV1);

        // The card and both containers share one listener of each kind; each handler tells them
        // apart by comparing v.
        historyContainer.setOnFocusChangeListener(this);
        historyEmptyContainer.setOnFocusChangeListener(this);

        historyContainer.setOnKeyListener(this);
        historyEmptyContainer.setOnKeyListener(this);

        historyContainer.setOnClickListener(this);
        historyEmptyContainer.setOnClickListener(this);
        setOnClickListener(this);
        setOnFocusChangeListener(this);
        setOnKeyListener(this);

        // The card itself is offered focus before its children.
        setDescendantFocusability(FOCUS_BEFORE_DESCENDANTS);
        if (focusListener == null) {
            focusListener = new FocusZoom.FocusZoomScaler(1);
        }

        // Used at click time to choose between opening login and opening the history list.
        userManager = UserSession.getInstance();

    }

    /**
     * Opens the detail page for the given entry and then sends a click StatRequest; a null entry
     * does nothing.
     */
    public final void reportHistoryClick(PlayHistory playHistory) {
        if (playHistory != null) {
            int dataType = playHistory.getDataType();
            // For dataType 0 the stored ids are used as they are; for any other type the album and
            // video ids are swapped and cid takes the second category code. For example, dataType
            // 1 with album 5 and video 9 opens album 9 with video 5.
            int albumId = (dataType == 0) ? playHistory.getAlbumId() : playHistory.getVideoId();
            int videoId = dataType == 0 ? playHistory.getVideoId() : playHistory.getAlbumId();
            int cid = dataType == 0 ? 0 : playHistory.getSecondCategoryCode();
            ActivityNavigator.openVideoDetailByAlbum(19, albumId, videoId, dataType, false, cid);
            StatRequest request = new StatRequest();
            request.kind = 1;
            HashMap<String, String> params = new HashMap<>();
            // With pageId 3 this gives type "6_home_3" and stype "6_home_3_history_item".
            params.put("type", "6_home_" + String.valueOf(pageId));
            params.put("stype", "6_home_" + String.valueOf(pageId) + "_history_item");
            params.put("expend1", String.valueOf(1));
            // This is the album id after the swap above, not necessarily the stored one.
            params.put("expend2", String.valueOf((long) albumId));
            request.params = params;
            RequestManager.send(request);
        }
    }

    @Override
    public final void onClick(View v) {
        // Without a network connection only the network dialog opens, and no event is reported.
        if (!NetworkUtil.checkNetworkAvalible(getContext())) {
            ActivityNavigator.openNewNetworkDialog(getContext());
            return;
        }
        // A click on the card itself or on the empty state goes to login or to the full history
        // list.
        if (v.equals(this) || v.equals(historyEmptyContainer)) {
            if (!userManager.isLogin()) {
                RequestManager.getInstance().reportEvent(new EventInfo(10136, "clk"), pathInfo, null, null);
                // The page id for the login screen comes from pathInfo, not from the pageId field.
                ActivityNavigator.openLoginFromLauncher(getContext(), Integer.parseInt(pathInfo.get("pageId")));
            } else {
                RequestManager.getInstance().reportEvent(new EventInfo(10138, "clk"), pathInfo, null, null);
                ActivityNavigator.openUserRelatedList(2, getContext());
                StatRequest request = new StatRequest();
                request.kind = 1;
                HashMap<String, String> params = new HashMap<>();
                params.put("type", "6_home_" + String.valueOf(pageId));
                // The stat uses the same type as the item click but a "_history" stype.
                params.put("stype", "6_home_" + String.valueOf(pageId) + "_history");
                request.params = params;
                RequestManager.send(request);
            }
        } else if (v.equals(historyContainer)) {
            // The item path uses the first entry of the stored list.
            if (null != historyList) {
                HashMap<String, String> params = ErrorLogger.mapOf("type", "视频");
                params.put("vid", String.valueOf(historyList.get(0).getVideoId().intValue()));
                params.put("playlistId", String.valueOf(historyList.get(0).getAlbumId().intValue()));
                RequestManager.getInstance().reportEvent(new EventInfo(10147, "clk"), pathInfo, null, null);
                if (denyAids != null) {
                    PlayHistory playHistory = historyList.get(0);
                    boolean offline = false;
                    // Every deny entry is checked, and a single match marks the item offline. For
                    // dataType 0 both aid and vid must match; otherwise vid alone decides. The ids
                    // are compared as decimal strings.
                    for (int i = 0; i < denyAids.size(); i++) {
                        AuditDenyAids.DataBean data = denyAids.get(i);
                        if (playHistory.getDataType() == 0) {
                            if (data.getAid().equals(String.valueOf(playHistory.getAlbumId().intValue()))
                                    && data.getVid().equals(String.valueOf(playHistory.getVideoId().intValue()))) {
                                offline = true;
                            }
                        } else {
                            if (data.getVid().equals(String.valueOf(playHistory.getVideoId().intValue()))) {
                                offline = true;
                            }
                        }
                    }
                    if (offline) {
                        // An offline item shows a toast and is not opened.
                        ToastUtil.showToast(getContext(), "该片已下线，请观看其他影片。");
                    } else {
                        reportHistoryClick(playHistory);
                    }
                } else {
                    // With no deny list, the first entry opens directly.
                    reportHistoryClick(historyList.get(0));
                }
            }
        }
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // The card itself is never scaled; only the child containers are.
        if (!v.equals(this)) {
            focusListener.setFocused(v, hasFocus);
        }
        if (hasFocus) {
            // The marquee is toggled only for the container that holds the title and subtitle.
            if (v.equals(historyContainer)) {
                setTVOnFocus(titleView);
                setTVOnFocus(subTitleView);
            }
        } else {
            if (v.equals(historyContainer)) {
                setTVUnFocus(titleView);
                setTVUnFocus(subTitleView);
            }
        }
    }

    // Key events are never consumed here.
    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode != KeyEvent.KEYCODE_DPAD_LEFT && keyCode != KeyEvent.KEYCODE_DPAD_RIGHT) {
                if (!(v.equals(historyContainer) && keyCode == KeyEvent.KEYCODE_DPAD_UP)
                        && !(v.equals(historyEmptyContainer) && keyCode == KeyEvent.KEYCODE_DPAD_DOWN)
                        && !(v.equals(this) && keyCode == KeyEvent.KEYCODE_DPAD_DOWN)) {
                    v.equals(this);
                }
            }
        }
        return false;
    }

    public void setPathInfo(HashMap<String, String> pathInfo) {
        // The map is kept as passed, so later changes the caller makes to it are seen by onClick.
        this.pathInfo = pathInfo;
    }
}
