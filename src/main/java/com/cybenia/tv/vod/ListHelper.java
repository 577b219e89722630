/*
 * Turns a ContentGroup response into Leanback rows and adds them to an ArrayObjectAdapter that
 * backs a VerticalGridView. assemblyListData walks each data group. It first tags and lays out
 * every nested content block that carries a list, then tags and lays out the group itself, and
 * last appends a footer unless teenager mode is set. Tagging (initPathLog) writes pathInfo,
 * objectInfo and memoInfo maps onto the beans before they are placed, and layout picks a presenter
 * and item count from the block's type code. The titled-row builders append a Header item to the
 * adapter before their row is added, and every insertion goes through addWithTryCatch, which skips
 * it while the grid is computing layout.
 */
package com.cybenia.tv.vod;

import android.app.Activity;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.PresenterSelector;
import androidx.leanback.widget.VerticalGridView;
import android.util.Log;

import com.google.gson.Gson;
import com.cybenia.tv.vod.activity.LauncherActivity;
import com.cybenia.tv.vod.lib.db.greendao.PlayHistory;
import com.cybenia.tv.vod.lib.model.ContentGroup;
import com.cybenia.tv.vod.lib.model.HomeRecommendBean;
import com.cybenia.tv.vod.lib.model.PgcAlbumInfo;
import com.cybenia.tv.vod.model.Footer;
import com.cybenia.tv.vod.model.Header;
import com.cybenia.tv.vod.model.NewFilm;
import com.cybenia.tv.vod.model.VipBanner;
import com.cybenia.tv.vod.model.VipUserState;
import com.cybenia.tv.vod.presenter.lb.TypeComingContentPresenter;
import com.cybenia.tv.vod.presenter.lb.TypeFourContentPresenter;
import com.cybenia.tv.vod.presenter.lb.TypeOneContentPresenter;
import com.cybenia.tv.vod.presenter.lb.TypeProducerPresenter;
import com.cybenia.tv.vod.presenter.lb.TypeRecommendContentPresenter;
import com.cybenia.tv.vod.presenter.lb.TypeThreeContentPresenter;
import com.cybenia.tv.vod.presenter.lb.TypeTwoContentPresenter;
import com.cybenia.tv.vod.presenter.lb.TypeZeroContentPresenter;
import com.cybenia.tv.vod.presenter.lb.selector.TypeOnePresenterSelector;
import com.cybenia.tv.vod.presenter.lb.selector.TypeVipHeaderPresenterSelector;
import com.valsaro.base.log.LogManager;
import com.valsaro.base.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/****************
 *  <p>
 *   Item 构造、分发
 *  </p>
 **/
public class ListHelper {
    private VerticalGridView mVerticalGridView;
    /**
     * Belongs to the caller; every header, row, footer and item built here is added to it in
     * place, in call order.
     */
    private ArrayObjectAdapter mAdapter;
    /**
     * Page code, written as pageId into every pathInfo map and as channelType on tagged beans, and
     * passed to Header and Footer.
     */
    private int mCode;
    private Activity mContext;
    private List<ContentGroup.DataBean.ContentsBean.AlbumListBean> mRecommendList;
    /**
     * A single map instance, refilled by each createHistoryListRow call and handed to every
     * PlayHistory created there.
     */
    private HashMap<String, String> mHistoryPathInfo = new HashMap<>();
    /**
     * Read only at the end of assemblyListData, where true means no footer is appended.
     */
    private Boolean isTeenagerMode = false;

    /**
     * Keeps references to the caller's grid and adapter, so rows show up directly in the caller's
     * adapter.
     */
    public ListHelper(Activity context, int code, VerticalGridView verticalGridView, ArrayObjectAdapter adapter) {
        this.mCode = code;
        this.mVerticalGridView = verticalGridView;
        this.mAdapter = adapter;
        this.mContext = context;
    }

    /**
     * Affects only later assemblyListData calls; because this is a Boolean object, passing null
     * makes the unboxing check in assemblyListData throw.
     */
    public void setMode(Boolean model){
        isTeenagerMode = model;
    }
    /**
     * Expects content.data to be non-null; a group whose contents is null is skipped whole,
     * including its tagging.
     */
    public void assemblyListData(ContentGroup content) {
        List<ContentGroup.DataBean> dataBeans = content.data;
        for (int i = 0; i < dataBeans.size(); i++) {
            ContentGroup.DataBean dataBean = dataBeans.get(i);
            if (dataBean.contents != null) {
                // Nested blocks are laid out before their parent group, so within one group the
                // adapter gets these rows first and the group's own row after them.
                for (int j = 0; j < dataBean.contents.size(); j++) {
                    ContentGroup.DataBean.ContentsBean contentsBean = dataBean.contents.get(j);
                    // Blocks with none of the four lists are neither tagged nor laid out.
                    if (contentsBean.albumList != null || contentsBean.subjectVideoList != null
                            || contentsBean.pgcVideoList != null || contentsBean.producersList != null) {
                        // Tagging runs before layout, so indexes follow the full server list and
                        // not the trimmed one placed in rows.
                        initPathLog(contentsBean);//更新位置埋点
                        addOtherScreenContent(contentsBean);
                        LogManager.d("OtherScreenContent-> type: " + contentsBean.type);
                    }
                }
                initPathLog(dataBean);//更新位置埋点
                addFirstScreenContent(dataBean);
                LogManager.d("FirstScreenContent-> type: " + dataBean.type);
            }
        }
        if (!isTeenagerMode){
            addFooter();
        }

    }

    /**
     * Lays out one nested block by its type code, and types not listed add nothing. Each threshold
     * is a minimum: a block with fewer items than its case asks for gets no row and no header.
     */
    private void addOtherScreenContent(ContentGroup.DataBean.ContentsBean contentsBean) {
        List<ContentGroup.DataBean.ContentsBean.AlbumListBean> list = contentsBean.albumList;
        switch (contentsBean.type) {
            case "30":
            case "31":
            case "34":
            case "36":
                // Needs at least 9 albums: the first 3 go in a titled row and albums 3 to 8 in an
                // untitled row. For 12 albums the rows hold indexes 0-2 and 3-8, and 9-11 are not
                // shown.
                if (list != null && list.size() >= 9) {
                    List<ContentGroup.DataBean.ContentsBean.AlbumListBean> subList = list;
                    if (list.size() > 3) {
                        subList = list.subList(0, 3);
                    }
                    ListRow row = createListRow(subList, new TypeTwoContentPresenter(), contentsBean.name);
                    addWithTryCatch(row);
                    if (list.size() > 9) {
                        subList = list.subList(3, 9);
                    } else {
                        subList = list.subList(3, list.size());
                    }
                    ListRow rowNext = createListRow(subList, new TypeThreeContentPresenter(), "");
                    addWithTryCatch(rowNext);
                }
                break;
            case "35":
            case "33":
                // Needs at least 4 albums for a titled row of the first 4; a second untitled row
                // of albums 4 to 7 appears only with 8 or more. For example 6 albums give one row,
                // and 10 give two rows while dropping 8 and 9.
                if (list != null && list.size() >= 4) {
                    List<ContentGroup.DataBean.ContentsBean.AlbumListBean> subList = list;
                    if (list.size() > 4) {
                        subList = list.subList(0, 4);
                    }
                    ListRow row = createListRow(subList, new TypeOneContentPresenter(), contentsBean.name);
                    addWithTryCatch(row);
                    if (list.size() > 7) {
                        // Built directly rather than through createListRow, so no header goes in
                        // front of this row.
                        ArrayObjectAdapter adapter1 = new ArrayObjectAdapter(new TypeOneContentPresenter());
                        for (int i = 4; i < 8; i++) {
                            adapter1.add(list.get(i));
                        }
                        ListRow row1 = new ListRow(adapter1);
                        addWithTryCatch(row1);
                    }
                }
                break;
            case "32":
                // Needs at least 6 subject videos. The bean's own list is then replaced by a view
                // of its first 6, after tagging has already run on all entries.
                if (contentsBean.subjectVideoList != null) {
                    if (contentsBean.subjectVideoList.size() >= 6) {
                        if (contentsBean.subjectVideoList.size() > 6) {
                            contentsBean.subjectVideoList = contentsBean.subjectVideoList.subList(0, 6);
                        }
                        ListRow row = createComingSoonListRow(contentsBean.subjectVideoList, new TypeComingContentPresenter(), contentsBean.name);
                        addWithTryCatch(row);
                    }
                }
                break;
            case "37":
                if (list != null) {
                    if (list.size() > 3) {
                        list = list.subList(0, 3);
                    }
                    // The history row has no header and is inserted at adapter position 1 rather
                    // than appended; it starts with a PlayHistory item followed by up to 3 albums.
                    ListRow row = createHistoryListRow(list, contentsBean.id, new TypeOnePresenterSelector());
                    // If the adapter is still empty here, position 1 is out of range; the
                    // exception is caught in addWithTryCatch and the row is not added.
                    addWithTryCatch(1, row);
                }
                break;
            case "38":
                // One row per full group of 4 albums, titled only on the first, with the remainder
                // dropped. For 10 albums this gives rows 0-3 and 4-7, and 8-9 are not shown; fewer
                // than 4 albums yield nothing.
                for (int i = 0; i < contentsBean.albumList.size() / 4; i++) {
                    String title = "";
                    if (i == 0)
                        title = contentsBean.name;
                    ListRow row = createListRow(list.subList(i * 4, i * 4 + 4), new TypeRecommendContentPresenter(), title);
                    addWithTryCatch(row);
                }
                break;
            case "39":
                // Needs at least 6 albums, and the row shows the first 6 in their original order
                // because the prepended copy starts with them.
                if (list != null && list.size() >= 6) {
                    // A copy of the list is prepended to itself, so the bean's albumList is left
                    // as it is. For example, 6 items become 12 and the first 6 are then kept.
                    list = new ArrayList<>(list);
                    list.addAll(0, list);
                    if (list.size() > 6) {
                        list = list.subList(0, 6);
                    }
                    ListRow row = createListRow(list, new TypeThreeContentPresenter(), contentsBean.name);
                    addWithTryCatch(row);
                }
                break;

            case "40":
                // Needs at least 6 producers, and unlike the other cases the whole list is shown
                // untrimmed.
                if (contentsBean.producersList != null && contentsBean.producersList.size() >= 6) {
                    ListRow row = createProducersListRow(contentsBean.producersList, new TypeProducerPresenter(), contentsBean.name);
                    addWithTryCatch(row);
                }
                break;
            case "41":
                // With 4 to 7 videos one titled row of the first 4 is shown. With 8 or more, a
                // second untitled row holds every video from index 4 on, untrimmed, so 11 videos
                // give rows of 4 and 7.
                if (contentsBean.pgcVideoList != null && contentsBean.pgcVideoList.size() >= 4) {
                    if (contentsBean.pgcVideoList.size() >= 4 && contentsBean.pgcVideoList.size() < 8) {
                        ListRow row = createPgcListRow(contentsBean.pgcVideoList.subList(0, 4), new TypeOneContentPresenter(), contentsBean.name);
                        addWithTryCatch(row);
                    } else if (contentsBean.pgcVideoList.size() >= 8) {
                        ListRow row = createPgcListRow(contentsBean.pgcVideoList.subList(0, 4), new TypeOneContentPresenter(), contentsBean.name);
                        addWithTryCatch(row);
                        ListRow row1 = createPgcListRow(contentsBean.pgcVideoList.subList(4, contentsBean.pgcVideoList.size()), new TypeOneContentPresenter(), "");
                        addWithTryCatch(row1);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 更新位置埋点
     *
     * @param dataBean
     */
    private void initPathLog(ContentGroup.DataBean dataBean) {
        // Tags each content entry of a group with pathInfo (page code, group id, 1-based index).
        // objectInfo is added when the entry's parameter JSON parses, and memo info only for group
        // types 6 and 9.
        String type=dataBean.type;
        if (dataBean.contents != null && dataBean.contents.size() > 0) {
            // stops at the first null entry
            for (int i = 0; i < dataBean.contents.size() && dataBean.contents.get(i) != null; i++) {
                ContentGroup.DataBean.ContentsBean contentsBean = dataBean.contents.get(i);
                Log.d("HomeContentFragment", "First Page InitPathLog: mCurrentTabCode ->" + mCode + ", contentsBean.id -> " + dataBean.id + ",i -> " + i);
                // A new Gson is made per entry. A null parameter parses to null and skips
                // objectInfo, while text that is not valid JSON makes Gson throw, and nothing here
                // catches it.
                Gson gson = new Gson();
                /*栏目赤有的组  内有的属性*/
                HomeRecommendBean.Data.Content.Parameter parameter = gson.fromJson(contentsBean.parameter, HomeRecommendBean.Data.Content.Parameter.class);
                //Http埋点
                HashMap<String, String> pathInfo = new HashMap<>();
                pathInfo.put("pageId", StringUtil.toString(mCode));
                pathInfo.put("columnId", StringUtil.toString(dataBean.id));
                // Index is the 1-based position in the group's full contents list, so the third
                // entry gets "3".
                pathInfo.put("index", StringUtil.toString(i + 1));
                contentsBean.pathInfo = pathInfo;
                // memo
                if ((type.equals("6")|type.equals("9"))&& contentsBean.ottCategoryId!=null) {
                    HashMap<String, String> memoInfo = new HashMap<>();
                    memoInfo.put("collectionId", contentsBean.ottCategoryId);
                    contentsBean.memoInfo = memoInfo;
                }
                if (parameter != null) {
                    HashMap<String, String> objectInfo = new HashMap<>();
                    objectInfo.put("type", "视频");
                    objectInfo.put("vid", parameter.tvVerId);
                    objectInfo.put("playlistid", parameter.albumId);
                    contentsBean.objectInfo = objectInfo;
                    // channelType is set only when parameter parsed, alongside objectInfo.
                    contentsBean.channelType = mCode;
                }
            }
        }
    }

    /**
     * 更新位置埋点
     *
     * @param contentsBean
     */
    private void initPathLog(ContentGroup.DataBean.ContentsBean contentsBean) {
        // Only the first non-null list is tagged, checked in the order albums, producers, subject
        // videos, PGC videos, so a block carrying two lists gets tags on the first only.
        if (contentsBean.albumList != null) {//albumList
            for (int i = 0; i < contentsBean.albumList.size() && contentsBean.albumList.get(i) != null; i++) {
                ContentGroup.DataBean.ContentsBean.AlbumListBean albumListBean = contentsBean.albumList.get(i);
                Log.d("HomeContentFragment", "initPathLog: mCurrentTabCode ->" + mCode + ", contentsBean.id -> " + contentsBean.id + ",i -> " + i);
                //Http埋点
                HashMap<String, String> pathInfo = new HashMap<>();
                pathInfo.put("pageId", StringUtil.toString(mCode));
                pathInfo.put("columnId", StringUtil.toString(contentsBean.id));
                pathInfo.put("index", StringUtil.toString(i + 1));
                albumListBean.pathInfo = pathInfo;

                //obj埋点
                HashMap<String, String> objectInfo = new HashMap<>();
                objectInfo.put("type", "视频");
                objectInfo.put("vid", StringUtil.toString(albumListBean.tvVerId));
                objectInfo.put("playlistid", StringUtil.toString(albumListBean.id));
                albumListBean.objectInfo = objectInfo;

                // memo
                if (!StringUtil.isEmpty(albumListBean.pdna)) {
                    HashMap<String, String> memoInfo = new HashMap<>();
                    memoInfo.put("pdna", albumListBean.pdna);
                    albumListBean.memoInfo = memoInfo;
                }

                albumListBean.channelType = mCode;
            }
        } else if (contentsBean.producersList != null) { // producerList
            for (int i = 0; i < contentsBean.producersList.size() && contentsBean.producersList.get(i) != null; i++) {
                ContentGroup.DataBean.ContentsBean.ProducersListBean producerBean = contentsBean.producersList.get(i);
                //Http埋点
                HashMap<String, String> pathInfo = new HashMap<>();
                pathInfo.put("pageId", StringUtil.toString(mCode));
                pathInfo.put("columnId", StringUtil.toString(contentsBean.id));
                pathInfo.put("index", StringUtil.toString(i + 1));
                producerBean.pathInfo = pathInfo;

                //obj埋点
                HashMap<String, String> objectInfo = new HashMap<>();
                // Producers are tagged as users by uid and get no channelType or memo.
                objectInfo.put("type", "user");
                objectInfo.put("id", StringUtil.toString(producerBean.uid));
                producerBean.objectInfo = objectInfo;
            }

        } else if (contentsBean.subjectVideoList != null) { // SubjectVideoListBean
            for (int i = 0; i < contentsBean.subjectVideoList.size() && contentsBean.subjectVideoList.get(i) != null; i++) {
                ContentGroup.DataBean.ContentsBean.SubjectVideoListBean subjectBean = contentsBean.subjectVideoList.get(i);
                //Http埋点
                HashMap<String, String> pathInfo = new HashMap<>();
                pathInfo.put("pageId", StringUtil.toString(mCode));
                pathInfo.put("columnId", StringUtil.toString(contentsBean.id));
                pathInfo.put("index", StringUtil.toString(i + 1));
                subjectBean.pathInfo = pathInfo;

                //memo埋点

                Gson gson = new Gson();
                // If subjectBean.parameter is null or empty, Gson returns null and no memo info
                // is set.
                ContentGroup.DataBean.ContentsBean.AlbumListBean albumBean = gson.fromJson(subjectBean.parameter, ContentGroup.DataBean.ContentsBean.AlbumListBean.class);
                if (albumBean != null) {
                    HashMap<String, String> memoInfo = new HashMap<>();
                    // playlistId here comes from the albumId parsed out of the subject's
                    // parameter, not from the subject bean's own fields.
                    memoInfo.put("playlistId", StringUtil.toString(albumBean.albumId));
                    memoInfo.put("vid", StringUtil.toString(albumBean.tvVerId));
                    memoInfo.put("catecode", StringUtil.toString(albumBean.cateCode));
                    subjectBean.memoInfo = memoInfo;
                }
            }
        } else if (contentsBean.pgcVideoList != null) {
            for (int i = 0; i < contentsBean.pgcVideoList.size() && contentsBean.pgcVideoList.get(i) != null; i++) {
                PgcAlbumInfo.DataEntity dataEntity = contentsBean.pgcVideoList.get(i);
                //Http埋点
                HashMap<String, String> pathInfo = new HashMap<>();
                pathInfo.put("pageId", StringUtil.toString(mCode));
                pathInfo.put("columnId", StringUtil.toString(contentsBean.id));
                pathInfo.put("index", StringUtil.toString(i + 1));
                dataEntity.pathInfo = pathInfo;

                //obj埋点
                HashMap<String, String> objectInfo = new HashMap<>();
                // PGC entries get only pathInfo and this objectInfo, keyed playlistId rather than
                // the playlistid used for albums.
                objectInfo.put("playlistId", StringUtil.toString(dataEntity.playListId));
                objectInfo.put("vid", StringUtil.toString(dataEntity.videoId));
                objectInfo.put("type", "视频");
                dataEntity.objectInfo = objectInfo;
            }
        }
    }

    /**
     * Adding Copy Right Data
     */
    private void addFooter() {
        // 底部copyright
        HashMap<String, String> pathInfo = new HashMap<>();
        // The footer's pathInfo carries only pageId, with no column or index.
        pathInfo.put("pageId", StringUtil.toString(mCode));
        Footer footer = new Footer(pathInfo, mCode);
        addWithTryCatch(footer);
    }

    /**
     * Adds only when the grid is not computing layout; otherwise the item is dropped, not queued
     * or retried. Any exception from the adapter is printed and swallowed, so callers get no
     * signal either way.
     */
    private void addWithTryCatch(Object o) {
        try {
            if (!mVerticalGridView.isComputingLayout()) {
                mAdapter.add(o);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same rule as the appending variant; an out-of-range pos throws inside the adapter and is
     * swallowed here.
     */
    private void addWithTryCatch(int pos, Object o) {
        try {
            if (!mVerticalGridView.isComputingLayout()) {
                mAdapter.add(pos, o);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lays out a group's own contents by type code, never with a header. Each case needs at least
     * its count and trims to it: 2 for types 2 and 7, 4 for 3, 5 and 8, 6 for 6 and 9, and 1 for
     * 4. Type 10 accepts 1 to 4, and other types add nothing.
     */
    private void addFirstScreenContent(ContentGroup.DataBean dataBean) {
        /*-------------解析头部模块数据 start--------------*/
        initPathLog(dataBean);//更新位置埋点
        List<ContentGroup.DataBean.ContentsBean> list = dataBean.contents;
        switch (dataBean.type) {
            case "2":
            case "7":
                /*两个模块*/
                ListRow row;
                if (list != null && list.size() >= 2) {
                    if (list.size() > 2) {
                        list = list.subList(0, 2);
                    }
                    row = createFirstPageListRow(list, new TypeZeroContentPresenter());
                    addWithTryCatch(row);
                }
                break;
            case "3":
            case "5":
            case "8":
                /*四个模块*/
                if (list != null && list.size() >= 4) {
                    if (list.size() > 4) {
                        list = list.subList(0, 4);
                    }
                    row = createFirstPageListRow(list, new TypeOneContentPresenter());
                    addWithTryCatch(row);
                }
                break;
            case "6":
            case "9":
                /*六个模块*/
                if (list != null && list.size() >= 6) {
                    if (list.size() > 6) {
                        list = list.subList(0, 6);
                    }
                    row = createFirstPageListRow(list, new TypeFourContentPresenter());
                    addWithTryCatch(row);
                }
                break;
            case "4":
                /*新电影*/
                if (list != null && list.size() >= 1) {
                    if (list.size() > 1) {
                        list = list.subList(0, 1);
                    }
                    addNewFilm(list);
                }
                break;
            case "10":
                //VIP用户标识
                if (list != null && list.size() > 0) {
                    if (list.size() > 4) {
                        list = list.subList(0, 4);
                    }
                    addVipHeader(list);
                }
                break;
            default:
                break;
        }
        /*-------------解析头部模块数据 end--------------*/
    }

    /**
     * Appends the Header to the main adapter right away, so the caller's later add puts the row
     * right after it; an empty name skips the header, and groupName must be non-null.
     */
    private ListRow createListRow(List<ContentGroup.DataBean.ContentsBean.AlbumListBean> albums, Presenter presenter, String groupName) {
        ArrayObjectAdapter adapter = new ArrayObjectAdapter(presenter);
        ListRow row;
        adapter.addAll(0, albums);
        if (!groupName.equals("")) {
            addHeader(groupName);
        }
        row = new ListRow(adapter);
        return row;
    }

    /**
     * 内容提供商 type 40
     *
     * @param producersList 数据
     * @param presenter     presenter
     * @param groupName     title
     * @return ListRow
     */
    private ListRow createProducersListRow(List<ContentGroup.DataBean.ContentsBean.ProducersListBean> producersList, Presenter presenter, String groupName) {
        // Same header-then-row order as createListRow, for producer beans.
        ArrayObjectAdapter adapter = new ArrayObjectAdapter(presenter);
        ListRow row;
        adapter.addAll(0, producersList);
        if (!groupName.equals("")) {
            addHeader(groupName);
        }
        row = new ListRow(adapter);
        return row;
    }

    /**
     * PGC推荐 type 41
     *
     * @param pgcVideoList pgc视频信息数据
     * @param presenter    presenter
     * @param groupName    title
     * @return ListRow
     */
    private ListRow createPgcListRow(List<PgcAlbumInfo.DataEntity> pgcVideoList, Presenter presenter, String groupName) {
        // Same header-then-row order as createListRow, for PGC video entries.
        ArrayObjectAdapter adapter = new ArrayObjectAdapter(presenter);
        ListRow row;
        adapter.addAll(0, pgcVideoList);
        if (!groupName.equals("")) {
            addHeader(groupName);
        }
        row = new ListRow(adapter);
        return row;
    }


    private ListRow createComingSoonListRow(List<ContentGroup.DataBean.ContentsBean.SubjectVideoListBean> subjectBeans, Presenter presenter, String groupName) {
        // Same header-then-row order as createListRow, for subject video beans.
        ArrayObjectAdapter comingSoonAdapter = new ArrayObjectAdapter(presenter);
        ListRow listRow;
        comingSoonAdapter.addAll(0, subjectBeans);
        if (!groupName.equals("")) {
            addHeader(groupName);
        }
        listRow = new ListRow(comingSoonAdapter);
        return listRow;
    }

    /**
     * Rows built here never get a header.
     */
    private ListRow createFirstPageListRow(List<ContentGroup.DataBean.ContentsBean> contents, Presenter presenter) {
        ArrayObjectAdapter adapter = new ArrayObjectAdapter(presenter);
        ListRow row;
        adapter.addAll(0, contents);
        row = new ListRow(adapter);
        return row;
    }

    /**
     * Row item 0 is a PlayHistory holding the shared history map filled with this page code and
     * column id, and the albums follow from index 1.
     */
    private ListRow createHistoryListRow(List<ContentGroup.DataBean.ContentsBean.AlbumListBean> albums, int columnId, PresenterSelector presenterSelector) {
        ArrayObjectAdapter adapter = new ArrayObjectAdapter(presenterSelector);
        mRecommendList = albums;
        mHistoryPathInfo.put("pageId", StringUtil.toString(mCode));
        mHistoryPathInfo.put("columnId", StringUtil.toString(columnId));
        adapter.add(new PlayHistory(mHistoryPathInfo));
        adapter.addAll(1, albums);
        return new ListRow(adapter);
    }

    /**
     * When the first entry has a non-empty picUrl3 and the context is a LauncherActivity, that URL
     * becomes its background. The NewFilm item is appended regardless, even for an empty list.
     */
    private void addNewFilm(List<ContentGroup.DataBean.ContentsBean> contents) {
        if (contents.size() > 0) {
            if (!StringUtil.isEmpty(contents.get(0).picUrl3) && mContext != null) {
                if (mContext instanceof LauncherActivity) {
                    ((LauncherActivity) mContext).setNewFilmBackgroud(contents.get(0).picUrl3);
                }
            }
        }
        NewFilm newFilm = new NewFilm(contents);
        addWithTryCatch(newFilm);
    }

    private void addVipHeader(List<ContentGroup.DataBean.ContentsBean> list) {
        ListRow listHeaderRow;
        ArrayObjectAdapter mAdapterHeaderRow = new ArrayObjectAdapter(new TypeVipHeaderPresenterSelector());
        // VipUserState takes the pathInfo that initPathLog set on the first entry; the banner
        // after it holds the whole trimmed list.
        VipUserState state = new VipUserState(list.get(0).pathInfo);
        mAdapterHeaderRow.add(state);
        VipBanner banner = new VipBanner(list);
        mAdapterHeaderRow.add(banner);
        listHeaderRow = new ListRow(mAdapterHeaderRow);
        addWithTryCatch(listHeaderRow);
    }

    private void addHeader(String groupName) {
        // The header carries the title and page code and is appended as its own adapter item.
        addWithTryCatch(new Header(groupName, mCode));
    }
}
