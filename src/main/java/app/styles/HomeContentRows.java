/*
 * Builds the rows of a Leanback vertical grid for one home-page tab from a parsed ContentGroup
 * response. buildRows walks each data bean and its contents. For every item it first attaches
 * tracking maps (pathInfo, objectInfo, memoInfo, channelType). It then picks a presenter and row
 * layout from the content's type code and appends Header, ListRow and other row objects through
 * addRowItem. The rows adapter, grid view and tab code are fixed at construction and shared by
 * every method, and rows appear in the order they are added. A Footer row closes the page unless
 * footerDisabled is set.
 */
package app.styles;

import android.app.Activity;
import android.util.Log;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.VerticalGridView;

import app.compress.StringUtils;
import com.cybenia.tv.vod.presenter.lb.selector.TypeOnePresenterSelector;
import com.cybenia.tv.vod.presenter.lb.selector.TypeVipHeaderPresenterSelector;
import app.presenter2.ComingPresenter;
import app.presenter2.FourItemPresenter;
import app.presenter2.ProducerContentPresenter;
import app.presenter2.RecommendContentPresenter;
import app.presenter2.TypeOneContentPresenter;
import app.presenter2.TypePresenter;
import app.presenter2.TypeZeroContentPresenter;
import app.presenter2.VideoDetailRecommendPresenter;

import com.google.gson.Gson;
import com.cybenia.tv.vod.activity.launcher.LauncherActivity;
import com.cybenia.tv.vod.lib.db.greendao.PlayHistory;
import com.cybenia.tv.vod.lib.model.ContentGroup;
import com.cybenia.tv.vod.lib.model.HomeRecommendBean;
import com.cybenia.tv.vod.lib.model.PgcAlbumInfo;
import com.cybenia.tv.vod.model.Footer;
import com.cybenia.tv.vod.model.Header;
import com.cybenia.tv.vod.model.NewFilm;
import com.cybenia.tv.vod.model.VipBanner;
import com.cybenia.tv.vod.model.VipUserState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.sh.ott.video.vv.ErrorLogger;

/**
 * Each instance is bound to one tab. buildRows appends to whatever rowsAdapter already holds and
 * never clears it, so calling it twice adds the rows twice.
 */
public final class HomeContentRows {

    /**
     * Written as the pageId string in every tracking map, and as channelType on album items and on
     * first-screen contents whose parameter parses.
     */
    public final int tabCode;
    /**
     * Only consulted through isComputingLayout(); rows are not added while it returns true.
     */
    public final VerticalGridView gridView;
    /**
     * Receives every row. All additions go through addRowItem, which appends, except the
     * watch-history row, which is inserted at index 1.
     */
    public final ArrayObjectAdapter rowsAdapter;
    /**
     * Needed only for type "4", where a LauncherActivity host gets its tab background changed.
     */
    public final Activity activity;
    /**
     * Map given to the watch-history PlayHistory item. Case "37" writes pageId and columnId into
     * this one instance rather than a fresh map, and never sets an index key.
     */
    public final HashMap<String, String> pathInfo = new HashMap<>();
    /**
     * 观看历史行的数据
     */
    public List<ContentGroup.DataBean.ContentsBean.AlbumListBean> currentAlbumList;
    /**
     * When true, buildRows ends without adding the Footer row.
     */
    public Boolean footerDisabled = false; //当前页是否不添加Footer
    /**
     * Passed unchanged into the Footer row.
     */
    public Boolean footerEnabled = true;


    /**
     * Only stores the collaborators; no row is built until buildRows is called.
     */
    public HomeContentRows(Activity activity, int tabCode, VerticalGridView gridView, ArrayObjectAdapter rowsAdapter) {
        this.tabCode = tabCode;
        this.gridView = gridView;
        this.rowsAdapter = rowsAdapter;
        this.activity = activity;
    }

    //添加Row
    public final void addRowItem(Object cls) {
        // Appends at the end of rowsAdapter. If the grid is in a layout pass, the row is dropped,
        // not queued. Any exception from the adapter is only printed, so a failed add never stops
        // buildRows.
        try {
            if (!gridView.isComputingLayout())
                rowsAdapter.add(cls);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据type填充Row
     */
    public final void buildRows(ContentGroup contentGroup) {
        // A null data list adds no content rows but still reaches the footer step.
        List<ContentGroup.DataBean> data = contentGroup.data;
        for (int i = 0; data != null && i < data.size(); i++) {
            ContentGroup.DataBean dataBean = data.get(i);
            // A data bean with null contents is skipped entirely: no second-screen rows, no
            // fillContentPaths and no first-screen row.
            if (dataBean.contents != null) {
                for (int j = 0; j < dataBean.contents.size(); j++) {
                    ContentGroup.DataBean.ContentsBean contentsBean = dataBean.contents.get(j);   //第二屏
                    // A content bean with none of the four lists gets no annotation, no row and no
                    // log line.
                    if (contentsBean.albumList != null || contentsBean.subjectVideoList != null ||
                            contentsBean.pgcVideoList != null || contentsBean.producersList != null) {
                        // Only one list is annotated per content bean, checked in the order
                        // albumList, producersList, subjectVideoList, pgcVideoList. If several are
                        // present, the later ones get no tracking maps.
                        if (contentsBean.albumList != null) {
                            for (int k = 0; k < contentsBean.albumList.size(); k++) {
                                // The first null entry ends annotation of this list; items after
                                // it keep whatever maps they already had.
                                if (contentsBean.albumList.get(k) == null) {
                                    break;
                                }
                                ContentGroup.DataBean.ContentsBean.AlbumListBean albumListBean = contentsBean.albumList.get(k);   //第二屏
                                Log.d("HomeContentFragment", "initPathLog: mCurrentTabCode ->" + tabCode + ", contentsBean.id -> " + contentsBean.id + ",i -> " + k);
                                // Position map: pageId is the tab, columnId is this content's id,
                                // and index is 1-based, so the third album gets "3".
                                HashMap<String, String> hashMap = new HashMap<>();
                                hashMap.put("pageId", String.valueOf(tabCode));
                                hashMap.put("columnId", String.valueOf(contentsBean.id));
                                hashMap.put("index", String.valueOf(k + 1));
                                albumListBean.pathInfo = hashMap;
                                //埋点-焦点
                                HashMap<String, String> objectMap = ErrorLogger.mapOf("type", "视频");
                                objectMap.put("vid", String.valueOf(albumListBean.tvVerId));
                                objectMap.put("playlistid", String.valueOf(albumListBean.id));
                                albumListBean.objectInfo = objectMap;

                                // memoInfo is replaced only when pdna is non-empty; otherwise the
                                // album keeps its previous memoInfo.
                                if (!StringUtils.isEmpty(albumListBean.pdna)) {
                                    HashMap<String, String> hashMap2 = new HashMap<>();
                                    hashMap2.put("pdna", albumListBean.pdna);
                                    albumListBean.memoInfo = hashMap2;
                                }

                                albumListBean.channelType = tabCode;
                            }

                        } else if (contentsBean.producersList != null) {
                            for (int k = 0; k < contentsBean.producersList.size(); k++) {
                                if (contentsBean.producersList.get(k) == null) {
                                    break;
                                }
                                ContentGroup.DataBean.ContentsBean.ProducersListBean producersListBean = contentsBean.producersList.get(k);   //第二屏
                                HashMap<String, String> hashMap = new HashMap<>();
                                hashMap.put("pageId", String.valueOf(tabCode));
                                hashMap.put("columnId", String.valueOf(contentsBean.id));
                                hashMap.put("index", String.valueOf(k + 1));
                                producersListBean.pathInfo = hashMap;
                                //埋点-焦点
                                HashMap<String, String> objectMap = ErrorLogger.mapOf("type", "user");
                                objectMap.put("id", String.valueOf(producersListBean.uid));
                                producersListBean.objectInfo = objectMap;
                            }
                        } else if (contentsBean.subjectVideoList != null) {
                            for (int k = 0; k < contentsBean.subjectVideoList.size(); k++) {
                                if (contentsBean.subjectVideoList.get(k) == null) {
                                    break;
                                }

                                ContentGroup.DataBean.ContentsBean.SubjectVideoListBean subjectVideoListBean = contentsBean.subjectVideoList.get(k);   //第二屏
                                HashMap<String, String> hashMap = new HashMap<>();
                                hashMap.put("pageId", String.valueOf(tabCode));
                                hashMap.put("columnId", String.valueOf(contentsBean.id));
                                hashMap.put("index", String.valueOf(k + 1));
                                subjectVideoListBean.pathInfo = hashMap;
                                //埋点-焦点
                                ContentGroup.DataBean.ContentsBean.AlbumListBean albumListBean = new Gson().fromJson(subjectVideoListBean.parameter, ContentGroup.DataBean.ContentsBean.AlbumListBean.class);
                                if (albumListBean == null) continue;
                                HashMap<String, String> hashMap2 = new HashMap<>();
                                hashMap2.put("playlistId", String.valueOf(albumListBean.albumId));
                                hashMap2.put("vid", String.valueOf(albumListBean.tvVerId));
                                hashMap2.put("catecode", String.valueOf(albumListBean.cateCode));

                                // For subject items, memoInfo rather than objectInfo carries the
                                // album id, vid and category code.
                                subjectVideoListBean.memoInfo = hashMap2;

                            }
                        } else if (contentsBean.pgcVideoList != null) {
                            for (int k = 0; k < contentsBean.pgcVideoList.size(); k++) {
                                if (contentsBean.pgcVideoList.get(k) == null) {
                                    break;
                                }
                                PgcAlbumInfo.DataEntity pgcVideoListBean = contentsBean.pgcVideoList.get(k);   //第二屏
                                HashMap<String, String> hashMap = new HashMap<>();
                                hashMap.put("pageId", String.valueOf(tabCode));
                                hashMap.put("columnId", String.valueOf(contentsBean.id));
                                hashMap.put("index", String.valueOf(k + 1));
                                pgcVideoListBean.pathInfo = hashMap;
                                //埋点-焦点
                                HashMap<String, String> hashMap2 = new HashMap<>();
                                hashMap2.put("playlistId", String.valueOf(pgcVideoListBean.playListId));
                                hashMap2.put("vid", String.valueOf(pgcVideoListBean.videoId));
                                hashMap2.put("type", "视频");
                                pgcVideoListBean.objectInfo = hashMap2;
                            }
                        }

                        // Local reference to the album list. The cases below narrow it with
                        // subList views, leaving contentsBean.albumList itself unchanged.
                        List<ContentGroup.DataBean.ContentsBean.AlbumListBean> albumList = contentsBean.albumList;
                        // The second-screen layout is chosen by the content type code. Codes not
                        // listed add no row but are still logged below.
                        switch (contentsBean.type) {
                            case "30":
                            case "31":
                            case "34":
                            case "36":
                                // Types 30, 31, 34 and 36 need at least 9 albums. The first 3 form
                                // a titled row with TypePresenter, and items 3 to 8 form an
                                // untitled row. With 12 albums, items 0–2 and 3–8 are shown and
                                // 9–11 are dropped; with fewer than 9, nothing is added.
                                if (albumList != null && albumList.size() >= 9) {
                                    if (albumList.size() > 3)
                                        albumList = albumList.subList(0, 3);
                                    // createAlbumRow adds the Header to rowsAdapter itself before
                                    // returning, so the header lands directly above the row added
                                    // here.
                                    addRowItem(createAlbumRow(albumList, new TypePresenter(), contentsBean.name));

                                    // Because the list has at least 9 entries, both branches yield
                                    // items 3 to 8.
                                    if (contentsBean.albumList.size() > 9)
                                        albumList = contentsBean.albumList.subList(3, 9);
                                    else
                                        albumList = contentsBean.albumList.subList(3, contentsBean.albumList.size());

                                    addRowItem(createAlbumRow(albumList, new VideoDetailRecommendPresenter(), ""));
                                }
                                break;
                            case "32":
                                // Needs at least 6 subject videos. The bean's own subjectVideoList
                                // field is replaced by a view of its first 6, so later reads of
                                // that field see only 6.
                                if (contentsBean.subjectVideoList != null && contentsBean.subjectVideoList.size() >= 6) {
                                    if (contentsBean.subjectVideoList.size() > 6)
                                        contentsBean.subjectVideoList = contentsBean.subjectVideoList.subList(0, 6);
                                    List<ContentGroup.DataBean.ContentsBean.SubjectVideoListBean> mList = contentsBean.subjectVideoList;
                                    ComingPresenter zeroContentPresenter = new ComingPresenter();
                                    ArrayObjectAdapter mAdapter = new ArrayObjectAdapter(zeroContentPresenter);
                                    mAdapter.addAll(0, mList);
                                    String title = contentsBean.name;
                                    // The header is a separate row placed before the list row, and
                                    // it is omitted for an empty name.
                                    if (!title.equals("")) {
                                        addRowItem(new Header(title, tabCode));
                                    }
                                    addRowItem(new ListRow(mAdapter));
                                }
                                break;
                            case "33":
                            case "35":
                                // Types 33 and 35 need at least 4 albums. Items 0–3 form a titled
                                // row, and a second untitled row of items 4–7 appears only with 8
                                // or more, so 7 albums show just 4.
                                if (albumList != null && albumList.size() >= 4) {
                                    if (albumList.size() > 4)
                                        albumList = albumList.subList(0, 4);
                                    addRowItem(createAlbumRow(albumList, new TypeOneContentPresenter(), contentsBean.name));
                                    if (contentsBean.albumList.size() > 7) {
                                        albumList = contentsBean.albumList.subList(4, 8);
                                        addRowItem(createAlbumRow(albumList, new TypeOneContentPresenter(), ""));
                                    }
                                }
                                break;
                            // The watch-history row holds a PlayHistory entry at adapter position
                            // 0, followed by up to 3 albums starting at position 1. It is inserted
                            // at rowsAdapter position 1 rather than appended, with the same isComputingLayout()
                            // guard and exception catch as addRowItem.
                            case "37":   //观看历史
                                if (albumList == null) break;
                                if (albumList.size() > 3)
                                    albumList = albumList.subList(0, 3);
                                int id = contentsBean.id;
                                TypeOnePresenterSelector mPlayHistoryPresenter = new TypeOnePresenterSelector();
                                ArrayObjectAdapter mPlayHistoryListRowAdapter = new ArrayObjectAdapter(mPlayHistoryPresenter);
                                // Keeps only the up to 3 albums shown in the row, not the column's
                                // full album list.
                                currentAlbumList = albumList;
                                pathInfo.put("pageId", String.valueOf(tabCode));
                                pathInfo.put("columnId", String.valueOf(id));
                                // The PlayHistory entry occupies adapter position 0, which is why
                                // the albums are added starting at index 1.
                                mPlayHistoryListRowAdapter.add(new PlayHistory(pathInfo));
                                mPlayHistoryListRowAdapter.addAll(1, albumList);
                                ListRow mPlayHistoryListRow = new ListRow(mPlayHistoryListRowAdapter);
                                try {
                                    // Inserting at index 1 needs at least one row already in
                                    // rowsAdapter. On an empty adapter the index is out of range,
                                    // the exception is printed, and the watch-history row is lost.
                                    if (!gridView.isComputingLayout())
                                        rowsAdapter.add(1, mPlayHistoryListRow);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                            case "38":
                                // One untitled row per full group of 4 albums; only the first row
                                // carries the column name. 10 albums give 2 rows (0–3, 4–7), and
                                // the last 2 are dropped. A null albumList adds no row.
                                if (albumList == null) break;
                                for (int k = 0; k < contentsBean.albumList.size() / 4; k++) {
                                    String title = (k == 0) ? contentsBean.name : "";
                                    addRowItem(createAlbumRow(albumList.subList(k * 4, k * 4 + 4), new RecommendContentPresenter(), title));
                                }
                                break;
                            case "39":
                                // Needs at least 6 albums. addAll(0, albumList) inserts the list's
                                // own items at its front, growing a copy of the bean's list. The first 6 of
                                // the result then form one titled row, so for 6 or more items they
                                // are the original first 6.
                                if (albumList != null && albumList.size() >= 6) {
                                    albumList = new ArrayList<>(albumList);
                                    albumList.addAll(0, albumList);
                                    if (albumList.size() > 6)
                                        albumList = albumList.subList(0, 6);
                                    addRowItem(createAlbumRow(albumList, new VideoDetailRecommendPresenter(), contentsBean.name));
                                }
                                break;
                            case "40":    // 偶像
                                // Type 40 needs at least 6 producers and, unlike the other list
                                // types, shows all of them in one row without truncation.
                                if (contentsBean.producersList != null && contentsBean.producersList.size() >= 6) {
                                    List<ContentGroup.DataBean.ContentsBean.ProducersListBean> mList = contentsBean.producersList;
                                    ProducerContentPresenter zeroContentPresenter = new ProducerContentPresenter();
                                    ArrayObjectAdapter mAdapter = new ArrayObjectAdapter(zeroContentPresenter);
                                    mAdapter.addAll(0, mList);
                                    String title = contentsBean.name;
                                    if (!title.equals("")) {
                                        addRowItem(new Header(title, tabCode));
                                    }
                                    addRowItem(new ListRow(mAdapter));
                                }
                                break;
                            case "41":    // pgc专区
                                // Type 41 needs at least 4 PGC videos. With 4 to 7, only the first
                                // 4 are shown. With 8 or more, the first 4 form a titled row and
                                // every remaining item goes into one untitled row, so 11 videos
                                // give rows of 4 and 7.
                                if (contentsBean.pgcVideoList == null || contentsBean.pgcVideoList.size() < 4)
                                    break;
                                if (contentsBean.pgcVideoList.size() >= 4 && contentsBean.pgcVideoList.size() < 8) {
                                    addRowItem(createListRow(contentsBean.pgcVideoList.subList(0, 4), new TypeOneContentPresenter(), contentsBean.name));
                                } else if (contentsBean.pgcVideoList.size() >= 8) {
                                    addRowItem(createListRow(contentsBean.pgcVideoList.subList(0, 4), new TypeOneContentPresenter(), contentsBean.name));
                                    addRowItem(createListRow(contentsBean.pgcVideoList.subList(4, contentsBean.pgcVideoList.size()), new TypeOneContentPresenter(), ""));
                                }
                                break;
                        }

                        // Logged for every content bean that held at least one of the four lists,
                        // whatever its type.
                        AppLog.logInfo("OtherScreenContent-> type: " + contentsBean.type);
                    }
                }
                // First-screen contents get their tracking maps here, before the row that shows
                // them is built. Each call replaces the maps with new ones built from the same
                // inputs.
                fillContentPaths(dataBean);  //第一屏数据parameter解析
                fillContentPaths(dataBean);
                // The first-screen row for this data bean comes after all of its contents'
                // second-screen rows. It is chosen by the data bean's type, not by the contents'
                // types.
                List<ContentGroup.DataBean.ContentsBean> contentsBeanList = dataBean.contents;
                switch (dataBean.type) {
                    case "2":
                    case "7":
                        // Types 2 and 7 need at least 2 contents and show the first 2 with
                        // TypeZeroContentPresenter. The subList is a local view, so
                        // dataBean.contents keeps all its entries.
                        if (contentsBeanList != null && contentsBeanList.size() >= 2) {
                            List<ContentGroup.DataBean.ContentsBean> mList;
                            if (contentsBeanList.size() > 2)
                                contentsBeanList = contentsBeanList.subList(0, 2);
                            mList = contentsBeanList;
                            TypeZeroContentPresenter zeroContentPresenter = new TypeZeroContentPresenter();
                            ArrayObjectAdapter mAdapter = new ArrayObjectAdapter(zeroContentPresenter);
                            mAdapter.addAll(0, mList);
                            addRowItem(new ListRow(mAdapter));//展示
                        }
                        break;
                    case "3":
                    case "5":
                    case "8":
                        // Types 3, 5 and 8 need at least 4 contents and show the first 4 in one
                        // TypeOneContentPresenter row.
                        if (contentsBeanList != null && contentsBeanList.size() >= 4) {
                            if (contentsBeanList.size() > 4)
                                contentsBeanList = contentsBeanList.subList(0, 4);
                            List<ContentGroup.DataBean.ContentsBean> mList = contentsBeanList;
                            TypeOneContentPresenter zeroContentPresenter = new TypeOneContentPresenter();
                            ArrayObjectAdapter mAdapter = new ArrayObjectAdapter(zeroContentPresenter);
                            mAdapter.addAll(0, mList);
                            addRowItem(new ListRow(mAdapter));//展示
                        }
                        break;
                    case "4":
                        // Type 4 keeps only the first content, even when more are present.
                        if (contentsBeanList != null && contentsBeanList.size() >= 1) {
                            if (contentsBeanList.size() > 1)
                                contentsBeanList = contentsBeanList.subList(0, 1);
                            if (contentsBeanList.size() > 0) {
                                // The tab background changes only when the first content has a
                                // non-empty picUrl3 and the host is a LauncherActivity; 0 is
                                // passed as the first argument.
                                if (!StringUtils.isEmpty(contentsBeanList.get(0).picUrl3) && activity != null && activity instanceof LauncherActivity) {
                                    ((LauncherActivity) activity).setTabBackground(0, contentsBeanList.get(0).picUrl3);
                                }
                            }
                            // The NewFilm row wraps the one-element list rather than a ListRow.
                            addRowItem(new NewFilm(contentsBeanList));
                        }
                        break;
                    case "6":
                    case "9":
                        // Types 6 and 9 need at least 6 contents and show the first 6 with
                        // FourItemPresenter. Their collectionId memoInfo was already set by
                        // fillContentPaths.
                        if (contentsBeanList != null && contentsBeanList.size() >= 6) {
                            if (contentsBeanList.size() > 6)
                                contentsBeanList = contentsBeanList.subList(0, 6);
                            List<ContentGroup.DataBean.ContentsBean> mList = contentsBeanList;
                            FourItemPresenter fourItemPresenter = new FourItemPresenter();
                            ArrayObjectAdapter mAdapter = new ArrayObjectAdapter(fourItemPresenter);
                            mAdapter.addAll(0, mList);

                            addRowItem(new ListRow(mAdapter));//展示
                        }
                        break;
                    // The VIP row takes up to 4 contents after a user-state item. The user state
                    // is built from the first content's pathInfo, set by fillContentPaths. An
                    // empty contents list adds no row.
                    case "10":    //VIP页面
                        if (contentsBeanList == null || contentsBeanList.isEmpty())
                            break;

                        if (contentsBeanList.size() > 4) {
                            contentsBeanList = contentsBeanList.subList(0, 4);
                        }
                        ArrayObjectAdapter adapter = new ArrayObjectAdapter(new TypeVipHeaderPresenterSelector());

                        adapter.add(new VipUserState(contentsBeanList.get(0).pathInfo));
                        adapter.add(new VipBanner(contentsBeanList));
                        addRowItem(new ListRow(adapter));
                        break;
                }
                AppLog.logInfo("FirstScreenContent-> type: " + dataBean.type);
            }
        }
        // The footer's map carries only pageId, with no columnId or index, and it is added after
        // every data bean's rows.
        if (!footerDisabled) {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("pageId", String.valueOf(tabCode));
            addRowItem(new Footer(hashMap, tabCode, footerEnabled));
        }
    }

    //创建ListRow
    public final ListRow createAlbumRow(List<ContentGroup.DataBean.ContentsBean.AlbumListBean> list, Presenter presenter, String headerTitle) {
        // Builds the row's item adapter from the list in its given order. A non-empty title is
        // added to rowsAdapter as a Header immediately, as a side effect. The returned ListRow
        // must still be added by the caller, which is what keeps the header above it.
        ArrayObjectAdapter mAdapter = new ArrayObjectAdapter(presenter);
        mAdapter.addAll(0, list);
        if (!headerTitle.equals(""))
            addRowItem(new Header(headerTitle, tabCode));
        return new ListRow(mAdapter);
    }

    //创建ListRow
    public final ListRow createListRow(List mList, TypeOneContentPresenter presenter, String headerTitle) {
        // Works like createAlbumRow but takes an untyped list and a TypeOneContentPresenter;
        // buildRows uses it for the PGC rows of type 41.
        ArrayObjectAdapter mAdapter = new ArrayObjectAdapter(presenter);
        mAdapter.addAll(0, mList);
        if (!headerTitle.equals(""))
            addRowItem(new Header(headerTitle, tabCode));
        return new ListRow(mAdapter);
    }

    //第一屏数据parameter解析
    public final void fillContentPaths(ContentGroup.DataBean contentsBean) {
        // For each content of a first-screen data bean, this sets pathInfo from the tab, the data
        // bean's id and a 1-based index. For types 6 and 9 it also adds collectionId from
        // ottCategoryId. Then, if the parameter JSON parses, it sets video objectInfo and
        // channelType.
        String type = contentsBean.type;
        List<ContentGroup.DataBean.ContentsBean> contents = contentsBean.contents;
        // A null or empty contents list leaves every map untouched.
        if (contents != null && contents.size() > 0) {
            for (int i = 0; i < contentsBean.contents.size(); i++) {
                // The first null content ends the pass; later contents keep their previous maps.
                if (contentsBean.contents.get(i) == null) {
                    break;
                }
                ContentGroup.DataBean.ContentsBean contents1 = contentsBean.contents.get(i);
                Log.d("HomeContentFragment", "First Page InitPathLog: mCurrentTabCode ->" + tabCode + ", contentsBean.id -> " + contentsBean.id + ",i -> " + i);
                // Parsed before any map is set. A null or empty parameter gives null, so the
                // content still gets pathInfo and possibly memoInfo. Malformed JSON throws out of
                // this method and out of buildRows.
                HomeRecommendBean.Data.Content.Parameter parameter = new Gson().fromJson(contents1.parameter, HomeRecommendBean.Data.Content.Parameter.class);
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("pageId", String.valueOf(tabCode));
                hashMap.put("columnId", String.valueOf(contentsBean.id));
                hashMap.put("index", String.valueOf(i + 1));
                contents1.pathInfo = hashMap;
                if (type.equals("6") || type.equals("9")) {
                    // Contents without an ottCategoryId keep their previous memoInfo.
                    if (contents1.ottCategoryId != null) {
                        HashMap<String, String> hashMapCollectionId = new HashMap<>();
                        hashMapCollectionId.put("collectionId", contents1.ottCategoryId);
                        contents1.memoInfo = hashMapCollectionId;
                    }
                }

                // Without a parsed parameter, objectInfo and channelType are left unchanged.
                if (parameter == null) continue;
                HashMap<String, String> objectMap = ErrorLogger.mapOf("type", "视频");
                // The parameter's strings are stored as they are; a missing tvVerId or albumId is
                // stored as a null value.
                objectMap.put("vid", parameter.tvVerId);
                objectMap.put("playlistid", parameter.albumId);
                contents1.objectInfo = objectMap;

                contents1.channelType = tabCode;
            }
        }

    }

}
