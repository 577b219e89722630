/*
 * Builds and pages a grid of video items split into two sections, each padded with null slots up
 * to a whole number of rows of columnNum. setItemCount must run first, because it creates the slot
 * list and tags each slot with its section type, title and page fields. addFirstPageDatas and
 * addItemDatas1 then copy fetched items into those slots. getLoaderStart scans ahead of the
 * visible position for the next slot that still lacks data, using currentPage as its cursor.
 * Subclasses supply getView and a setItemSize that fills the size and text fields, and a separate
 * short-video list builds up through addShortVideos.
 */
package com.cybenia.vod.moudle.channel.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.sohu.util.R;
import com.cybenia.vod.base.BaseSmoothListViewFragment;
import com.cybenia.vod.entity.BaseItemData;
import com.cybenia.vod.entity.BaseMediaItemInfo;
import com.cybenia.vod.itemviews.ItemViewUnit;
import com.cybenia.vod.moudle.channel.entity.LongShortVideo;
import com.cybenia.vod.moudle.channel.view.VideoItemView;
import com.cybenia.vod.moudle.search.customview.SearchItemView;
import com.calmelia.tv.util.log.LogManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 视频列表的基础Adapter，继承BaseAdapter <br>
 * 主要实现方法：<br>
 * 根据数据和指定样式展示视频
 *
 */
public abstract class VideoListAdapter<T extends BaseMediaItemInfo> extends BaseAdapter {
    protected Context context;
    protected LayoutInflater inflater;

    /**
     * One entry per grid cell: null marks a padding cell, and a non-null entry whose data is still
     * null is a cell waiting to be loaded. The list is created only by setItemCount.
     */
    protected List<BaseItemData<T>> itemDatas;
    /**
     * Scratch slot that a subclass getView sets to the entry it is binding.
     */
    protected BaseItemData<T> baseItemdata;

    protected String TAG = "VideoListAdapter";

    /***
     * 当前已加载数据的位置
     ***/
    protected int currentPage = 24;
    /***
     * 第一部分数据的数量
     ***/
    protected int firstCount = 0;
    /****
     * 第二部分数据的数量
     ***/
    protected int secondCount = 0;
    /****
     * 视频的列数
     ***/
    protected int columnNum = 6;
    /***
     * 视频的行数，和 {@link #columnNum} 共同决定单页的数量
     ***/
    protected int row = 8;
    /****
     * 数据第二部分的开始第一项的位置
     ***/
    protected int secondFirstPosition;
    /*** item数据的总数 **/
    protected int count;

    /**
     * Pixel sizes are left at zero here and are filled by each subclass's setItemSize before its
     * getView reads them.
     */
    protected int itemWidth;
    protected int itemHeight;
    protected int itemPadding;
    protected int itemImagePadding;

    protected int itemImageWidth;
    protected int itemImageHeight;

    protected int titleTextSize;
    protected int titleTextColor;
    protected int summaryTextSize;
    protected int summaryTextColor;
    protected int lineColor;

    /**
     * Built once on first use by getDisplayOption and reused after that.
     */
    protected DisplayImageOptions mDisplayImageOptions = null;

    /***
     * 第二部分数据的类型 {@link #VIDEO_TYPE_NORMAL}
     ***/
    public static final int VIDEO_TYPE_NORMAL = 2;
    /*** 第一部分数据的类型 {@link #VIDEO_TYPE_COMMAND} **/
    public static final int VIDEO_TYPE_COMMAND = 1;

    /**
     * columnNum times row is the page size that getLoaderStart scans ahead by. The slot list is
     * not created here, so setItemCount must run before any method that reads itemDatas.
     */
    public VideoListAdapter(int columnNum, int row, Context context, LayoutInflater layoutInflater) {
        this.columnNum = columnNum;
        this.row = row;
        this.context = context;
        this.inflater = layoutInflater;
    }

    /**
     * Returns zero until a subclass setItemSize has set itemPadding.
     */
    public int getItemLayoutPaddingVerticale() {
        return itemPadding;
    }

    /****
     * 设置单个item的样式的实现方法
     *
     * @param res 资源库
     * @param dm  屏幕显示信息
     */
    public void setItemSize(Resources res, DisplayMetrics dm) {
        // Reads only text sizes and colours. The custom adapter calls this first and then adds its
        // own values; the long and short adapters replace it.
        summaryTextSize = res.getDimensionPixelOffset(R.dimen.general_small_text_size);
        titleTextSize = res.getDimensionPixelOffset(com.cybenia.tv.vod.R.dimen.general_middle_text_size);
        titleTextColor = res.getColor(com.cybenia.tv.vod.R.color.general_focus_text_color);
        summaryTextColor = res.getColor(com.cybenia.tv.vod.R.color.general_normal_text_color);
    }

    /****
     * 清空数据
     */
    public void clearData() {
        // Empties the slots but leaves the counts, secondFirstPosition and currentPage as they
        // were. It throws if setItemCount has never run.
        itemDatas.clear();
    }


    /****
     * 在获得总数的时候调用，数据分为两部分 firstcount和secondcount <br>
     * 每一部分按列数补齐为整行，空缺的位置为null
     *
     * @param firstCount     第一部分的数量
     * @param firstLocation  第一部分的标题名称
     * @param secondCount    第二部分的数量
     * @param secondLocation 第二部分的标题名称
     */
    public void setItemCount(int firstCount, String firstLocation, int secondCount, String secondLocation) {

        this.firstCount = firstCount;
        this.secondCount = secondCount;
        int secondElement;

        // The capacity allows both counts plus at most one padding row per section.
        itemDatas = new ArrayList<BaseItemData<T>>(firstCount + secondCount + 2 * columnNum);
        // 按列数向上补齐为整行
        int temp = firstCount % columnNum;
        int length;
        // Example with columnNum 6 and firstCount 10: temp is 4, so length is 10 - 4 + 6 = 12.
        // Slots 0 to 9 get entries and slots 10 and 11 get null.
        if (temp == 0) {
            length = firstCount;
        } else {
            length = firstCount - temp + columnNum;
        }

        secondElement = 0;
        for (int i = 0; i < length; i++) {
            if (secondElement < firstCount) {

                BaseItemData<T> t = new BaseItemData<T>();
                t.type = VIDEO_TYPE_COMMAND;
                t.start = i;
                t.position = i;
                // This switches on the column index, start % columnNum.
                switch (t.start % columnNum) {// 根据总数分几页
                    case 0:
                        t.pageStart = columnNum * row;
                        t.page = i / t.pageStart + 1;
                        break;
                    case 6:
                        t.pageStart = 30;
                        t.page = i / t.pageStart + 1;
                        break;
                    case 12:
                        t.pageStart = 18;
                        t.page = i / t.pageStart + 1;
                        break;
                    case 18:
                        t.pageStart = 42;
                        t.page = i / t.pageStart + 1;
                        break;
                    default:
                        t.page = t.start / columnNum + 1;
                        t.pageStart = t.page * columnNum;
                        break;
                }

                // Only the first entry of a section carries the section title.
                if (i == 0) {
                    t.title = firstLocation;
                }

                itemDatas.add(t);

            } else {
                itemDatas.add(null);
            }
            secondElement++;
        }
        {
            // The second section starts right after the padded first section. In the example above
            // that is slot 12.
            secondFirstPosition = length;
        }

        // 第二部分同样按列数补齐为整行
        temp = secondCount % columnNum;
        int secondLength;
        if (temp == 0) {
            secondLength = secondCount;
        } else {
            secondLength = secondCount - temp + columnNum;
        }
        // Counts cells within the second section, while i keeps counting absolute positions.
        int first = 0;
        for (int i = length; i < length + secondLength; i++) {
            if (first < secondCount) {

                BaseItemData<T> t = new BaseItemData<T>();
                if (first == 0) {
                    t.title = secondLocation;
                }

                t.type = VIDEO_TYPE_NORMAL;
                // start is relative to the section and position is absolute. For case 0, page is
                // therefore computed from the absolute i.
                t.start = first;
                t.position = i;
                // Like the first section, this switches on start % columnNum alone.
                switch (t.start % columnNum) {
                    case 0:
                        t.pageStart = row * columnNum;
                        t.page = i / t.pageStart + 1;
                        break;
                    case 6:
                        t.pageStart = 30;
                        t.page = i / t.pageStart + 1;
                        break;
                    case 12:
                        t.pageStart = 18;
                        t.page = i / t.pageStart + 1;
                        break;
                    case 18:
                        t.pageStart = 42;
                        t.page = i / t.pageStart + 1;
                        break;
                    default:
                        t.page = t.start / columnNum + 1;
                        t.pageStart = t.page * columnNum;
                        break;
                }

                itemDatas.add(t);

            } else {
                itemDatas.add(null);
            }
            first++;
        }

        // This total includes the padding nulls. getCount trims the trailing ones.
        count = itemDatas.size();
    }

    /***
     * 加载两部分的视频数据
     *
     * @param firstdata  第一部分视频数据
     * @param seconddata 第二部分的视频数据
     */
    public void addFirstPageDatas(List<T> firstdata, List<T> seconddata) {
        int length;
        int start;
        if (firstdata != null && firstdata.size() > 0) {
            start = 0;
            length = firstdata.size();
            int itemlength = itemDatas.size();

            LogManager.d(BaseSmoothListViewFragment.TAG, "addItemDatas start:" + start + " datas.length" + length);
            // Only the first section moves currentPage; loading the second section leaves it
            // unchanged.
            currentPage = start + length;
            if (currentPage < 1) {
                currentPage = 24; // 初始化0，排除out bound
            }

            int foreach = 0;
            for (int i = start; i < start + length && foreach < length && i < itemlength; i++, foreach++) {
                BaseItemData<T> bid = itemDatas.get(i);
                if (bid != null) {
                    bid.data = firstdata.get(foreach);
                }
            }
        }
        if (seconddata != null && seconddata.size() > 0) {

            start = secondFirstPosition;
            length = seconddata.size();
            int itemlength = itemDatas.size();

            LogManager.d(BaseSmoothListViewFragment.TAG, "addItemDatas start:" + start + " datas.length" + length);
            int foreach = 0;
            for (int i = start; i < start + length && foreach < length && i < itemlength; i++, foreach++) {
                BaseItemData<T> bid = itemDatas.get(i);
                if (bid != null) {
                    bid.data = seconddata.get(foreach);
                }
            }
        }
    }

    /****
     * 从指定位置开始加载数据
     *
     * @param start     开始的位置
     * @param dataArray 数据参数
     */
    public void addItemDatas1(int start, List<T> dataArray) {
        int length;
        if (dataArray != null) {
            length = dataArray.size();
            int itemlength = itemDatas.size();

            LogManager.d(BaseSmoothListViewFragment.TAG, "addItemDatas start:" + start + " datas.length" + length);
            currentPage = start + length;
            if (currentPage < 1) {
                currentPage = 24;// 初始化0，排除out bound
            }

            int foreach = 0;
            for (int i = start; i < start + length && foreach < length && i < itemlength; i++, foreach++) {
                BaseItemData<T> bid = itemDatas.get(i);
                if (bid != null) {
                    bid.data = dataArray.get(foreach);
                }
            }
        }
    }

    @Override
    public int getCount() {

        // Counts up to the last non-null slot, so trailing padding is not shown. With the 24-slot
        // example where the second section holds 7 items, the last entry is at 18 and the count is
        // 19.
        for (int i = itemDatas.size() - 1; i >= 0; i--) {
            BaseItemData<T> item = itemDatas.get(i);
            if (item != null) {
                return i + 1;
            }
        }

        // Reached only when every slot is null or the list is empty.
        return itemDatas.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for padding cells and throws for positions outside the list.
        return itemDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 设置列数的方法
     *
     * @param columnNum
     */
    public void setColumnNum(int columnNum) {
        this.columnNum = columnNum;
    }

    /**
     * Each subclass fills only the fields its own layout uses.
     */
    public static class ViewHolder<T extends BaseMediaItemInfo> {
        public ImageView imageView;

        public TextView titleTextView;
        public TextView summaryTextView;

        public VideoItemView bubbleItemView;
        public SearchItemView searchItemView;

        public ItemViewUnit itemViewUnit;

        public TextView summaryTextView1;

        public View titleContainer;
        public View viewLine;
    }

    /**
     * Shared across rows; each getView call overwrites it with the holder of the row it binds.
     */
    public ViewHolder<T> holder;

    /***
     * 是否进行数据请求的实现方法，返回第一个还没有数据的item
     *
     * @param firstVisibleItem
     * @return
     */
    public BaseItemData<T> getLoaderStart(int firstVisibleItem) {
        // Returns null when no request is needed. A request is considered only while currentPage
        // is less than one page past firstVisibleItem. With 6×8, currentPage 24 and
        // firstVisibleItem 0, 24 < 48, so slots 24 up to 72 (capped at the list size) are scanned
        // for the first non-null entry without data.
        BaseItemData<T> result = null;
        LogManager.d(BaseSmoothListViewFragment.TAG, "current page" + currentPage);
        int length = itemDatas.size();
        if (currentPage < firstVisibleItem + columnNum * row) {
            int pageend = currentPage + columnNum * row;
            if (pageend > length) {
                pageend = length;
            }
            for (int i = currentPage; i < pageend; i++) {
                BaseItemData<T> item = itemDatas.get(i);
                if (item != null && item.data == null) {

                    // Because the cursor moves to just before the found slot, later calls return
                    // the same slot until its data arrives.
                    currentPage = i - 1;
                    result = item;
                    break;
                }
            }

            // When no gap is found, the cursor jumps past the scanned window so those slots are
            // not scanned again.
            if (result == null && currentPage < pageend) {
                currentPage = pageend;
            }

        }


        return result;
    }

    /**
     * 图片加载配置
     *
     * @return
     */
    protected DisplayImageOptions getDisplayOption() {
        // Images are cached in memory and on disk and fade in over 300 ms.
        if (mDisplayImageOptions == null) {
            mDisplayImageOptions = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .displayer(new FadeInBitmapDisplayer(300))
                    .build();
        }
        return mDisplayImageOptions;
    }

    @Override
    public String toString() {
        return "VideoListAdapter [columnNum=" + columnNum + "]";
    }

    /*******
     * 获得指定位置的item数据{@link BaseItemData}，超出范围时返回null
     *
     * @param position
     * @return
     */
    public BaseItemData<T> getItemData(int position) {
        // Only the upper bound is checked; a negative position still throws from get.
        if (position < itemDatas.size()) {
            return itemDatas.get(position);
        }
        return null;
    }

    /*******
     * 短视频播放使用到的集合的全局的引用 <br>
     *
     **/
    private List<LongShortVideo> mVideos;

    /****
     * 添加短视频集合
     *
     * @param videos
     */
    public void addShortVideos(List<LongShortVideo> videos) {
        // Items build up across calls, and clearData does not reset this list.
        if (mVideos == null) {
            mVideos = new ArrayList<LongShortVideo>();
        }
        if (videos != null && videos.size() > 0) {
            mVideos.addAll(videos);
        }
    }

    public VideoListWrapper<LongShortVideo> getShortVideos() {
        // The wrapper keeps this same list reference, which is null if addShortVideos has never
        // run.
        return new VideoListWrapper<LongShortVideo>(mVideos);
    }

    /**
     * The type parameter is a type variable, so the wrapper accepts any element type.
     */
    public static class VideoListWrapper<LongShortVideo> implements Serializable {

        private static final long serialVersionUID = 5417831515429095650L;

        private List<LongShortVideo> itemDetails;

        public VideoListWrapper(List<LongShortVideo> videos) {
            super();
            itemDetails = videos;
        }

        public List<LongShortVideo> getItemDetails() {
            return itemDetails;
        }

    }

}
