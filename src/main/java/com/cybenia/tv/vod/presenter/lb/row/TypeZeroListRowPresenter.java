/*
 * Configures a leanback list row's grid spacing, focus scrolling, clipping and header text, and
 * turns item clicks into a logged event plus navigation. initializeRowViewHolder runs first for
 * each row holder: it stores the context and login helper in fields, styles the header, and
 * installs a presenter-level click listener that branches on the clicked item's class.
 * onBindRowViewHolder relies on those fields, recolors the header and attaches a narrower listener
 * to the bound holder that handles only album list items and play history, using the same logic.
 * Each click branch records an analytics event through RequestManager and launches the next
 * screen.
 */
package com.cybenia.tv.vod.presenter.lb.row;

import android.annotation.SuppressLint;
import android.content.Context;
import androidx.leanback.widget.BaseGridView;
import androidx.leanback.widget.BaseOnItemViewClickedListener;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.RowHeaderPresenter;
import androidx.leanback.widget.RowPresenter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.base.BaseListRowPresenter;
import com.cybenia.tv.vod.lib.db.greendao.PlayHistory;
import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.cybenia.tv.vod.lib.model.ContentGroup;
import com.cybenia.tv.vod.lib.model.EventInfo;
import com.cybenia.tv.vod.lib.model.PgcAlbumInfo;
import com.cybenia.tv.vod.lib.utils.LoginUserInformationHelper;
import com.cybenia.tv.vod.utils.ActivityLauncher;
import com.cybenia.tv.vod.widget.HomeViewJump;
import com.valsaro.base.log.LogManager;
import com.valsaro.base.utils.StringUtil;

import java.util.HashMap;

public class TypeZeroListRowPresenter extends BaseListRowPresenter {

    /**
     * Context of the most recently initialized row's grid, shared by every row this presenter
     * handles and read by onBindRowViewHolder and both click listeners; it is null until the first
     * initializeRowViewHolder call.
     */
    private Context mContext;

    /**
     * Login state source resolved from mContext; the play history branches check it to choose
     * between the user list screen and the login screen.
     */
    private LoginUserInformationHelper mHelper;

    @SuppressLint("RestrictedApi")
    @Override
    protected void initializeRowViewHolder(RowPresenter.ViewHolder holder) {
        // The superclass builds the grid and header holders first, and the casts and lookups below
        // use them.
        super.initializeRowViewHolder(holder);
        ListRowPresenter.ViewHolder listRowHolder = (ListRowPresenter.ViewHolder) holder;
        mContext = listRowHolder.getGridView().getContext();
        mHelper = LoginUserInformationHelper.getHelper(mContext);
        // Cards are spaced 48 px apart, FOCUS_SCROLL_ITEM scrolls per focused item, and disabling
        // clipping on children and padding lets cards draw past the grid bounds.
        listRowHolder.getGridView().setHorizontalSpacing(48);
        listRowHolder.getGridView().setFocusScrollStrategy(BaseGridView.FOCUS_SCROLL_ITEM);
        listRowHolder.getGridView().setClipChildren(false);
        listRowHolder.getGridView().setClipToPadding(false);
        RowHeaderPresenter.ViewHolder rowViewHolder = listRowHolder.getHeaderViewHolder();
        // The view under R.id.row_header must be a TextView; any other view type fails the casts
        // below.
        View rowHeader = rowViewHolder.view.findViewById(R.id.row_header);
        ((TextView) rowHeader).setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.y22));
        // Header text is sized in pixels from a dimension resource, gets 48 px bottom padding,
        // stays on one line capped at a resource width and ends with an ellipsis when too long;
        // the -1 marquee limit only matters if marquee ellipsizing is used.
        rowHeader.setPadding(0, 0, 0, 48);
        ((TextView) rowHeader).setSingleLine();
        ((TextView) rowHeader).setMarqueeRepeatLimit(-1);
        ((TextView) rowHeader).setMaxWidth(mContext.getResources().getDimensionPixelOffset(R.dimen.x1752));
        ((TextView) rowHeader).setEllipsize(TextUtils.TruncateAt.END);
        LogManager.d("TypeZeroListRowPresenter:initializeRowViewHolder");
        // Presenter-level listener, replaced each time a row holder is initialized by a new
        // instance that reads the same fields.
        setOnItemViewClickedListener(new BaseOnItemViewClickedListener() {
            @Override
            public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Object row) {
                LogManager.d("onItemClicked:");
                // Play history: logged-in users go to the user-related list screen with argument 2
                // and others go to login, and each path logs its own event id with the item's
                // pathInfo.
                if (item instanceof PlayHistory) {
                    if (mHelper.getIsLogin()) {
                        RequestManager.getInstance().onAllEvent(new EventInfo(10138, "clk"), ((PlayHistory) item).pathInfo, null, null);
                        ActivityLauncher.startListUserRelatedActivity(((ListRowPresenter.ViewHolder) rowViewHolder).getGridView().getContext(), 2);
                    } else {
                        RequestManager.getInstance().onAllEvent(new EventInfo(10136, "clk"), ((PlayHistory) item).pathInfo, null, null);
                        // pathInfo must hold a pageId whose string form parses as an int; a
                        // missing key or a non-numeric value throws here, after the event has
                        // already been logged.
                        ActivityLauncher.startLoginActivity(mContext, "launcher_source", Integer.parseInt(((PlayHistory) item).pathInfo.get("pageId").toString()));
                    }
                } else if (item instanceof ContentGroup.DataBean.ContentsBean) {
                    // type must be non-null; it is matched against "7" and against StringUtil's
                    // string forms of 29, 27 and 28, each picking a distinct event id, and only
                    // the "7" branch sends memoInfo while only the fallback sends objectInfo.
                    if (((ContentGroup.DataBean.ContentsBean) item).type.equals("7")) {
                        RequestManager.getInstance().onAllEvent(new EventInfo(10160, "clk"), ((ContentGroup.DataBean.ContentsBean) item).pathInfo, null, ((ContentGroup.DataBean.ContentsBean) item).memoInfo);
                    } else if (((ContentGroup.DataBean.ContentsBean) item).type.equals(StringUtil.toString(29))) {
                        RequestManager.getInstance().onAllEvent(new EventInfo(10193, "clk"), ((ContentGroup.DataBean.ContentsBean) item).pathInfo, null, null);
                    } else if (((ContentGroup.DataBean.ContentsBean) item).type.equals(StringUtil.toString(27))) {
                        RequestManager.getInstance().onAllEvent(new EventInfo(10194, "clk"), ((ContentGroup.DataBean.ContentsBean) item).pathInfo, null, null);
                    } else if (((ContentGroup.DataBean.ContentsBean) item).type.equals(StringUtil.toString(28))) {
                        RequestManager.getInstance().onAllEvent(new EventInfo(10195, "clk"), ((ContentGroup.DataBean.ContentsBean) item).pathInfo, null, null);
                    } else {
                        RequestManager.getInstance().onAllEvent(new EventInfo(10147, "clk"), ((ContentGroup.DataBean.ContentsBean) item).pathInfo, ((ContentGroup.DataBean.ContentsBean) item).objectInfo, null);
                    }
                    // Every ContentsBean, whatever its type, then opens through clickAlbum with
                    // the grid's currently selected position.
                    HomeViewJump.clickAlbum(((ListRowPresenter.ViewHolder) rowViewHolder).getGridView().getContext(), item, 0L, false, ((ListRowPresenter.ViewHolder) rowViewHolder).getGridView().getSelectedPosition());
                } else if (item instanceof ContentGroup.DataBean.ContentsBean.AlbumListBean) {
                    // Album list items carry no prebuilt objectInfo, so one is assembled from
                    // tvVerId and id; a non-empty pdna is sent as memoInfo, otherwise memo is
                    // null.
                    HashMap<String, String> objectInfo = new HashMap<>();
                    objectInfo.put("type", "视频");
                    objectInfo.put("vid", StringUtil.toString(((ContentGroup.DataBean.ContentsBean.AlbumListBean) item).tvVerId));
                    objectInfo.put("playlistid", StringUtil.toString(((ContentGroup.DataBean.ContentsBean.AlbumListBean) item).id));
                    if (!StringUtil.isEmpty(((ContentGroup.DataBean.ContentsBean.AlbumListBean) item).pdna)) {
                        HashMap<String, String> memoInfo = new HashMap<>();
                        memoInfo.put("pdna", ((ContentGroup.DataBean.ContentsBean.AlbumListBean) item).pdna);
                        RequestManager.getInstance().onAllEvent(new EventInfo(10147, "clk"), ((ContentGroup.DataBean.ContentsBean.AlbumListBean) item).pathInfo, objectInfo, memoInfo);
                    } else {
                        RequestManager.getInstance().onAllEvent(new EventInfo(10147, "clk"), ((ContentGroup.DataBean.ContentsBean.AlbumListBean) item).pathInfo, objectInfo, null);
                    }
                    HomeViewJump.clickAlbum(((ListRowPresenter.ViewHolder) rowViewHolder).getGridView().getContext(), (ContentGroup.DataBean.ContentsBean.AlbumListBean) item, 0L, false, ((ListRowPresenter.ViewHolder) rowViewHolder).getGridView().getSelectedPosition());
                } else if (item instanceof PgcAlbumInfo.DataEntity) {
                    // PGC entries log with their own pathInfo and objectInfo and then open through
                    // clickAlbum like the other album kinds.
                    RequestManager.getInstance().onAllEvent(new EventInfo(10147, "clk"), ((PgcAlbumInfo.DataEntity) item).pathInfo, ((PgcAlbumInfo.DataEntity) item).objectInfo, null);
                    HomeViewJump.clickAlbum(((ListRowPresenter.ViewHolder) rowViewHolder).getGridView().getContext(), (PgcAlbumInfo.DataEntity) item, 0L, false, ((ListRowPresenter.ViewHolder) rowViewHolder).getGridView().getSelectedPosition());
                } else if (item instanceof ContentGroup.DataBean.ContentsBean.ProducersListBean) {
                    // Producer items open the producer screen by uid before the event is logged,
                    // the reverse of the other branches; an item matching no branch is ignored.
                    ActivityLauncher.startProducerActivity(((ListRowPresenter.ViewHolder) rowViewHolder).getGridView().getContext(), ((ContentGroup.DataBean.ContentsBean.ProducersListBean) item).uid);
                    RequestManager.getInstance().onAllEvent(new EventInfo(10133, "clk"), ((ContentGroup.DataBean.ContentsBean.ProducersListBean) item).pathInfo, ((ContentGroup.DataBean.ContentsBean.ProducersListBean) item).objectInfo, null);
                }
            }
        });
    }

    @Override
    protected void onBindRowViewHolder(RowPresenter.ViewHolder holder, Object item) {
        // Header color is reapplied on every bind using mContext, so initializeRowViewHolder must
        // have run for some row first.
        super.onBindRowViewHolder(holder, item);
        RowHeaderPresenter.ViewHolder rowViewHolder = holder.getHeaderViewHolder();
        View headerTitle = rowViewHolder.view.findViewById(R.id.row_header);
        ((TextView) headerTitle).setTextColor(mContext.getResources().getColor(R.color.launcher_name));
        // A new listener is attached to this holder on every bind; it covers only album list items
        // and play history, so clicks on any other item type do nothing through it.
        holder.setOnItemViewClickedListener(new BaseOnItemViewClickedListener() {
            @Override
            public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Object row) {
                LogManager.d("item click from dummy listener: this should never happen!");
                // Same objectInfo and memoInfo assembly and navigation as the album branch of the
                // presenter-level listener; keep the two in step when changing either.
                if (item instanceof ContentGroup.DataBean.ContentsBean.AlbumListBean) {
                    HashMap<String, String> objectInfo = new HashMap<>();
                    objectInfo.put("type", "视频");
                    objectInfo.put("vid", StringUtil.toString(((ContentGroup.DataBean.ContentsBean.AlbumListBean) item).tvVerId));
                    objectInfo.put("playlistid", StringUtil.toString(((ContentGroup.DataBean.ContentsBean.AlbumListBean) item).id));
                    if (!StringUtil.isEmpty(((ContentGroup.DataBean.ContentsBean.AlbumListBean) item).pdna)) {
                        HashMap<String, String> memoInfo = new HashMap<>();
                        memoInfo.put("pdna", ((ContentGroup.DataBean.ContentsBean.AlbumListBean) item).pdna);
                        RequestManager.getInstance().onAllEvent(new EventInfo(10147, "clk"), ((ContentGroup.DataBean.ContentsBean.AlbumListBean) item).pathInfo, objectInfo, memoInfo);
                    } else {
                        RequestManager.getInstance().onAllEvent(new EventInfo(10147, "clk"), ((ContentGroup.DataBean.ContentsBean.AlbumListBean) item).pathInfo, objectInfo, null);
                    }
                    HomeViewJump.clickAlbum(((ListRowPresenter.ViewHolder) rowViewHolder).getGridView().getContext(), (ContentGroup.DataBean.ContentsBean.AlbumListBean) item, 0L, false, ((ListRowPresenter.ViewHolder) rowViewHolder).getGridView().getSelectedPosition());
                } else if (item instanceof PlayHistory) {
                    // Same login split as the presenter-level listener, including the numeric
                    // pageId requirement.
                    if (mHelper.getIsLogin()) {
                        RequestManager.getInstance().onAllEvent(new EventInfo(10138, "clk"), ((PlayHistory) item).pathInfo, null, null);
                        ActivityLauncher.startListUserRelatedActivity(((ListRowPresenter.ViewHolder) rowViewHolder).getGridView().getContext(), 2);
                    } else {
                        RequestManager.getInstance().onAllEvent(new EventInfo(10136, "clk"), ((PlayHistory) item).pathInfo, null, null);
                        ActivityLauncher.startLoginActivity(mContext, "launcher_source", Integer.parseInt(((PlayHistory) item).pathInfo.get("pageId").toString()));
                    }
                }
            }
        });
    }
}
