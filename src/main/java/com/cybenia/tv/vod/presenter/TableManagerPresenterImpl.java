/*
 * Manages tab groups for the tab manager screen. requestTableManagerGroupList fetches channel
 * groups through NetworkApi, keeps them in mDataList and passes them to the view. Later calls
 * depend on that stored data: syncSelectedList prunes a caller's list against it, and
 * getAutoChangedData sorts it once into a regular list and a special list, then hands out rotating
 * batches from both. getTabList and cacheCtnList read and write three JSON-serialized tab lists
 * through TableManagerInfoHelper, chosen by the INDEX_ constants. setTableManagerView must be
 * called before a request's data arrives.
 */
package com.cybenia.tv.vod.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.cybenia.tv.vod.lib.api.NetworkApi;
import com.cybenia.tv.vod.lib.log.AppLogger;
import com.cybenia.tv.vod.lib.model.ChannelList;
import com.cybenia.tv.vod.lib.model.HomeTab;
import com.cybenia.tv.vod.lib.utils.Util;
import com.cybenia.tv.vod.utils.TableManagerInfoHelper;
import com.cybenia.tv.vod.view.TableManagerView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TableManagerPresenterImpl {

    /**
     * Non-special tabs from all valid groups, sorted. sortTabLists fills it lazily, and
     * getAutoChangedData reads it in windows.
     */
    private List<HomeTab.TabItem> mSortedTabList = new ArrayList<HomeTab.TabItem>();
    /**
     * Tabs of the group whose order is 3, sorted. getAutoChangedData appends one of them to each
     * batch.
     */
    private List<HomeTab.TabItem> mSpecialTabList = new ArrayList<HomeTab.TabItem>();

    /**
     * Start index of the next window into mSortedTabList. Each branch of getAutoChangedData leaves
     * it below the list size.
     */
    private int mSortedTag;
    /**
     * Index of the next special tab to append. It resets to 0 once it reaches the list size.
     */
    private int mSpecialTag;

    /**
     * Number of regular tabs per auto-change batch. Each batch also gets one special tab, so a
     * batch holds up to six items.
     */
    private static final int AUTO_CHANGE_SIZE = 5;

    private TableManagerView mTableManagerView;
    private TableManagerInfoHelper mTableManagerInfoHelper;

    /**
     * Channel groups from the last non-empty response. It stays null until one arrives, and
     * syncSelectedList and sortTabLists need it.
     */
    private List<ChannelList.DataBean> mDataList;

    /**
     * Value from Util.getDtsParams, sent with each channel list request.
     */
    private int mDts;
    private Gson mGson;

    /**
     * Selectors for the three stored tab lists in getTabList and cacheCtnList. Any other value
     * reads an empty list and stores or clears nothing.
     */
    public static final int INDEX_DEFAULT_TAB = 1;
    public static final int INDEX_FORCED_TAB = 2;
    public static final int INDEX_OPTIONAL_TAB = 3;

    public TableManagerPresenterImpl(Context context) {
        this.mTableManagerInfoHelper = new TableManagerInfoHelper(context);
        this.mDts = Util.getDtsParams(context);
        this.mGson = new Gson();
    }

    public void setTableManagerView(TableManagerView tableManagerView) {
        this.mTableManagerView = tableManagerView;
    }

    /**
     * Fetches the groups for channelListId asynchronously. A response with data replaces mDataList
     * and is shown. Empty data or an error leaves the previous list and the view unchanged.
     */
    public void requestTableManagerGroupList(int channelListId) {
        NetworkApi.requestChannelList(channelListId, this.mDts, new Observer<ChannelList>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ChannelList value) {
                AppLogger.d("requestTableManagerGroupList(): onNext()");
                if (value != null && value.getData() != null && value.getData().size() > 0) {
                    mDataList = value.getData();
                    // mTableManagerView is used without a null check, so the view must be set
                    // before this callback runs.
                    mTableManagerView.displayTableManagerView(value.getData());
                } else {
                    AppLogger.d("requestTableManagerGroupList(): Empty data");
                }
            }

            @Override
            public void onError(Throwable e) {
                AppLogger.e("requestTableManagerGroupList(): onError()");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Removes, in place, every entry of destList that matches no tab in a group with non-zero
     * order, and returns destList. An entry matches only when id, type, ottCategoryId and
     * subClassifyId are all equal. Returns null when no groups have been loaded.
     */
    public List<HomeTab.TabItem> syncSelectedList(List<HomeTab.TabItem> destList) {
        if (mDataList != null && mDataList.size() > 0) {
            List<HomeTab.TabItem> allTabList = new ArrayList<HomeTab.TabItem>();
            for (ChannelList.DataBean tmpData : mDataList) {
                if (tmpData == null) {
                    continue;
                }
                // Only groups with a non-zero order are valid
                if (tmpData.getOrder() != 0) {
                    allTabList.addAll(tmpData.getChannelLists());
                }
            }

            List<HomeTab.TabItem> removeList = new ArrayList<HomeTab.TabItem>();

            for (int i = 0; i < destList.size(); i++) {
                long id = destList.get(i).id;
                int type = destList.get(i).type;
                int ottCateId = destList.get(i).ottCategoryId;
                int subId = destList.get(i).subClassifyId;
                // A match breaks out early, and reaching the last index without one marks the
                // entry. If the valid groups hold no tabs, this loop never runs and nothing is
                // removed.
                for (int j = 0; j < allTabList.size(); j++) {
                    if (id == allTabList.get(j).id
                            && type == allTabList.get(j).type
                            && ottCateId == allTabList.get(j).ottCategoryId
                            && subId == allTabList.get(j).subClassifyId) {
                        break;
                    }

                    if (j == allTabList.size() - 1
                            && (id != allTabList.get(j).id
                            || type != allTabList.get(j).type
                            || ottCateId != allTabList.get(j).ottCategoryId
                            || subId != allTabList.get(j).subClassifyId)) {
                        removeList.add(destList.get(i));
                    }
                }
            }

            // Removal waits until here so the index loop above does not skip entries as the list
            // shrinks. List.remove(Object) drops the first element equal to each marked tab.
            for (HomeTab.TabItem tmpTab : removeList) {
                destList.remove(tmpTab);
            }

            return destList;
        } else {
            return null;
        }
    }

    /**
     * Returns the next batch: AUTO_CHANGE_SIZE regular tabs from the cursor, wrapping to the head,
     * plus one special tab. Returns null when either list is still empty after sorting.
     */
    public List<HomeTab.TabItem> getAutoChangedData() {
        // Sorting runs lazily and needs mDataList, so calls made before data has loaded return
        // null.
        if (mSortedTabList.size() <= 0 || mSpecialTabList.size() <=0) {
            sortTabLists();
        }


        if (mSpecialTabList != null && mSpecialTabList.size() > 0 && mSortedTabList != null && mSortedTabList.size() > 0) {
            List<HomeTab.TabItem> changeList = new ArrayList<HomeTab.TabItem>();
            // Example with 12 sorted tabs: cursor 0 gives tabs 0-4 and moves to 5, then tabs 5-9
            // and moves to 10.
            if (mSortedTag + AUTO_CHANGE_SIZE < mSortedTabList.size()) {
                changeList.addAll(mSortedTabList.subList(mSortedTag, mSortedTag + AUTO_CHANGE_SIZE));
                mSortedTag += AUTO_CHANGE_SIZE;
            } else if(mSortedTag + AUTO_CHANGE_SIZE == mSortedTabList.size()) {
                changeList.addAll(mSortedTabList.subList(mSortedTag, mSortedTag + AUTO_CHANGE_SIZE));
                mSortedTag = 0;
            } else {
                // Wrap-around case. The head refill stops at the cursor, so a list shorter than
                // AUTO_CHANGE_SIZE yields fewer items instead of repeating tabs.
                List<HomeTab.TabItem> tmpList = mSortedTabList.subList(mSortedTag, mSortedTabList.size());
                changeList.addAll(tmpList);
                // Continuing the 12-tab example at cursor 10: tabs 10 and 11 are taken, wrapSize
                // is min(3, 10) = 3, tabs 0-2 follow and the cursor becomes 3. With 3 tabs at
                // cursor 0, wrapSize is 0, so only those 3 are returned.
                int wrapSize = Math.min(AUTO_CHANGE_SIZE - tmpList.size(), mSortedTag);
                changeList.addAll(mSortedTabList.subList(0, wrapSize));

                mSortedTag = wrapSize;
            }

            // Cycles through the special tabs, one per call. With two of them, calls append tab 0,
            // then tab 1, then reset and append tab 0 again.
            if (mSpecialTag < mSpecialTabList.size()) {
                changeList.add(mSpecialTabList.get(mSpecialTag));
                mSpecialTag++;
            } else if (mSpecialTag == mSpecialTabList.size()) {
                mSpecialTag = 0;
                changeList.add(mSpecialTabList.get(mSpecialTag));
                mSpecialTag++;
            }

            return changeList;
        } else {
            return null;
        }
    }


    /**
     * Reads the stored JSON array for tabIndex and converts each element to a TabItem with Gson.
     * An unknown index, an empty array or a stored value that is not an array gives an empty list.
     * A conversion failure midway keeps the items already added.
     */
    public List<HomeTab.TabItem> getTabList(int tabIndex) {
        List<HomeTab.TabItem> tabItemList = new ArrayList<HomeTab.TabItem>();

        JsonElement jsonElement = null;
        JsonParser jsonParser = new JsonParser();

        switch (tabIndex) {
            case INDEX_DEFAULT_TAB:
                jsonElement = jsonParser.parse(mTableManagerInfoHelper.getDefaultTabs());
                break;
            case INDEX_FORCED_TAB:
                jsonElement = jsonParser.parse(mTableManagerInfoHelper.getForcedTabs());
                break;
            case INDEX_OPTIONAL_TAB:
                jsonElement = jsonParser.parse(mTableManagerInfoHelper.getOptionalTabs());
                break;
        }

        try {
            // getAsJsonArray throws when the stored value is not an array, and the catch below
            // turns that into an empty result.
            JsonArray asJsonArray = jsonElement != null ? jsonElement.getAsJsonArray() : null;
            if (asJsonArray != null && asJsonArray.size() > 0) {
                for (JsonElement tmpElement : asJsonArray) {
                    if (tmpElement == null) {
                        continue;
                    }

                    HomeTab.TabItem tabItem = mGson.fromJson(tmpElement, HomeTab.TabItem.class);

                    tabItemList.add(tabItem);
                }
            }
        }catch (Exception e) {
            AppLogger.e("Failed to parse json when getTabList()");
        }

        return tabItemList;
    }

    /**
     * Stores list as JSON in the slot chosen by index; it is the counterpart of getTabList. A null
     * or empty list clears that slot instead.
     */
    public void cacheCtnList(List<HomeTab.TabItem> list, int index) {
        if (list != null && list.size() > 0) {
            switch (index) {
                case INDEX_DEFAULT_TAB:
                    mTableManagerInfoHelper.putDefaultTabs(mGson.toJson(list));
                    break;
                case INDEX_FORCED_TAB:
                    mTableManagerInfoHelper.putForcedTabs(mGson.toJson(list));
                    break;
                case INDEX_OPTIONAL_TAB:
                    // Null entries and optional tabs without a name are left out before saving.
                    List<HomeTab.TabItem> optionalList = new ArrayList<HomeTab.TabItem>();
                    for(HomeTab.TabItem tmpTab : list) {
                        if(tmpTab == null || TextUtils.isEmpty(tmpTab.name)) {
                            continue;
                        }
                        optionalList.add(tmpTab);
                    }
                    mTableManagerInfoHelper.putOptionalTabs(mGson.toJson(optionalList));
                    break;
            }
        } else {
            switch (index) {
                case INDEX_DEFAULT_TAB:
                    mTableManagerInfoHelper.clearDefaultTabs();
                    break;
                case INDEX_FORCED_TAB:
                    mTableManagerInfoHelper.clearForcedTabs();
                    break;
                case INDEX_OPTIONAL_TAB:
                    mTableManagerInfoHelper.clearOptionalTabs();
                    break;
            }
        }
    }

    /**
     * Splits mDataList into two lists. The order-3 group replaces mSpecialTabList, and every other
     * non-zero group is appended to mSortedTabList. Both lists are sorted with a HomeTab.TabItem
     * instance as the comparator. With no data, both lists stay unchanged.
     */
    private void sortTabLists() {
        if (mDataList != null && mDataList.size() > 0) {
            for (ChannelList.DataBean tmpData : mDataList) {
                if (tmpData == null) {
                    continue;
                }
                // Only groups with a non-zero order are valid
                if (tmpData.getOrder() != 0) {
                    if (tmpData.getOrder() == 3) {
                        mSpecialTabList = tmpData.getChannelLists();
                        Collections.sort(mSpecialTabList, new HomeTab.TabItem());
                    } else {
                        mSortedTabList.addAll(tmpData.getChannelLists());
                    }
                }
            }

            Collections.sort(mSortedTabList, new HomeTab.TabItem());

        }
    }
}
