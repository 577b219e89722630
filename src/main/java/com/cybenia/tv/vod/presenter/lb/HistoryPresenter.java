/*
 * Leanback presenter for a row item that shows the user's play history in a HomeHistoryView and
 * sends impression events when that view is attached. Binding a PlayHistory item copies its
 * pathInfo into a presenter-wide field, which both the view and the attach-time events use. The
 * bind also loads the full history list asynchronously into the view. onViewAttachedToWindow
 * relies on the history service and login helper created in onCreateViewHolder.
 */
package com.cybenia.tv.vod.presenter.lb;

import android.content.Context;
import androidx.leanback.widget.Presenter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.db.greendao.PlayHistory;
import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.cybenia.tv.vod.lib.model.EventInfo;
import com.cybenia.tv.vod.lib.service.PlayHistoryService;
import com.cybenia.tv.vod.lib.utils.LoginUserInformationHelper;
import com.cybenia.tv.vod.widget.HomeHistoryView;
import com.cybenia.tv.vod.widget.lb.focus.MyFocusHighlightHelper;
import com.valsaro.base.utils.StringUtil;

import java.util.HashMap;
import java.util.List;

public class HistoryPresenter extends Presenter {
    private static final String TAG = "HistoryPresenter";
    private Context mContext;
    private PlayHistoryService mPlayHistoryService;
    private MyFocusHighlightHelper.BrowseItemFocusHighlight mBrowseItemFocusHighlight;
    /**
     * Shared by every holder of this presenter. Each bind of a PlayHistory item replaces it, so
     * events carry the pathInfo of the most recent bind.
     */
    HashMap<String, String> pathInfo = new HashMap<>();
    private LoginUserInformationHelper mHelper;

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        if (mContext == null) {
            mContext = parent.getContext();
        }
        Log.d(TAG, "onCreateViewHolder: ");
        // A new service is created for every view holder and overwrites the field, so later calls
        // use the one from the latest holder.
        mPlayHistoryService = new PlayHistoryService(mContext);
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history, parent, false);
        // A single focus highlight instance, created on first use, serves all holders.
        if (mBrowseItemFocusHighlight == null) {
            mBrowseItemFocusHighlight = new MyFocusHighlightHelper.BrowseItemFocusHighlight(
                    1, false);
        }
        mHelper = LoginUserInformationHelper.getHelper(mContext);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        final ViewHolder vh = (ViewHolder) viewHolder;
        vh.view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                mBrowseItemFocusHighlight.onItemFocused(v, hasFocus);
            }
        });
        if (item instanceof PlayHistory) {
            Log.d(TAG, "onBindViewHolder: ");
            // Only the item's pathInfo is read; the displayed list comes from the service, not
            // from this item.
            pathInfo = ((PlayHistory) item).pathInfo;
            mPlayHistoryService.getAllPlayHistory(new PlayHistoryService.PlayHistoryListener() {
                @Override
                public void onSuccess(List<PlayHistory> playHistoryList) {
                    vh.mHomeHistoryView.setData(playHistoryList, 62L);
                }

                // A failed load leaves the view with whatever data it already had.
                @Override
                public void onFail(String message, List<PlayHistory> playHistoryList) {

                }
            });
            vh.mHomeHistoryView.setPathInfo(pathInfo);
        }

    }

    @Override
    public void onViewAttachedToWindow(Presenter.ViewHolder holder) {
        // Reads the database with -1 each time the list is needed; this first read only decides
        // whether any events are sent.
        if (mPlayHistoryService.getPlayHistoryFromDB(-1) != null) {
            Log.d(TAG, "onViewAttachedToWindow: ");
            HashMap<String, String> memoInfo = new HashMap<>();
            // Sent as "1" or "0": login state, and whether at least one history record exists.
            memoInfo.put("isLogin", mHelper.getIsLogin() ? "1" : "0");
            memoInfo.put("history", (mPlayHistoryService.getPlayHistoryFromDB(-1).size() > 0) ? "1" : "0");
            RequestManager.getInstance().onAllEvent(new EventInfo(10149, "imp"), pathInfo, null, memoInfo);
            // The second event describes the first record in the list, with its video and album
            // ids converted to strings.
            if (mPlayHistoryService.getPlayHistoryFromDB(-1).size() > 0) {
                HashMap<String, String> objectInfo = new HashMap<>();
                objectInfo.put("type", "视频");
                objectInfo.put("vid", StringUtil.toString(mPlayHistoryService.getPlayHistoryFromDB(-1).get(0).getVideoId().intValue()));
                objectInfo.put("playlistId", StringUtil.toString(mPlayHistoryService.getPlayHistoryFromDB(-1).get(0).getAlbumId().intValue()));
                RequestManager.getInstance().onAllEvent(new EventInfo(10146, "imp"), pathInfo, objectInfo, memoInfo);
            }
            super.onViewAttachedToWindow(holder);
        }
    }

    @Override
    public void setOnClickListener(Presenter.ViewHolder holder, View.OnClickListener listener) {
        super.setOnClickListener(holder, listener);
        Log.d(TAG, "setOnClickListener: ");
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {

    }

    public static class ViewHolder extends Presenter.ViewHolder {
        private HomeHistoryView mHomeHistoryView;

        ViewHolder(View view) {
            super(view);
            // The inflated root of item_history is cast directly, so that layout's root must be a
            // HomeHistoryView.
            mHomeHistoryView = (HomeHistoryView) view;
        }
    }
}
