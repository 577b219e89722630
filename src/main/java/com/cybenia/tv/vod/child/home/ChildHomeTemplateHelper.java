/*
 * Turns one home-page zone into a list of vlayout DelegateAdapter.Adapter objects, usually a title
 * row followed by one or two grids of image or poster items. createTemplate picks a private
 * builder by template id. Each builder sets the grid's columns, item count and gaps with
 * GridLayoutHelper, tells the image adapters their neighbouring template types, and attaches the
 * shared focus border. Every builder replaces mAdapterList with a fresh list and returns it, so
 * releaseAll releases the ChildHomeTemplateAdapter entries of whichever list was built last.
 */
package com.cybenia.tv.vod.child.home;

import android.content.Context;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.child.data.model.ChildHomeTemplateModel;
import com.cybenia.tv.vod.child.home.adapter.ChildHomeTemplateAdapter;
import com.cybenia.tv.vod.child.home.adapter.ChildTitleAdapter;
import com.cybenia.tv.vod.child.home.view.ChildHomeRecyclerView;
import com.cybenia.tv.vod.view.FocusBorderView;

import java.util.ArrayList;
import java.util.List;

public class ChildHomeTemplateHelper {

    /**
     * VIEW_TYPE_* values are passed to the adapters as item view types; they share numeric values
     * with the TYPE_* ids below, so each parameter must be given the family it expects.
     */
    public static final int VIEW_TYPE_HEADER = 1;

    public static final int VIEW_TYPE_IMAGE_CATE_ICON = 2;
    public static final int VIEW_TYPE_IMAGE_CARTOON = 3;
    public static final int VIEW_TYPE_TITLE = 4;
    public static final int VIEW_TYPE_IMAGE_LABEL_2 = 5;
    public static final int VIEW_TYPE_IMAGE_LABEL_3 = 6;
    public static final int VIEW_TYPE_IMAGE_POSTER_3 = 7;
    public static final int VIEW_TYPE_IMAGE_POSTER_4 = 8;

    /**
     * TYPE_* are zone template ids, matched against each zone's template value by the presenter.
     */
    public static final int TYPE_2_PLUS_4 = 1;//2+4
    public static final int TYPE_3_PLUS_3 = 2;//3+3
    public static final int TYPE_3_PLUS_3_RANK = 3;//影视/动漫排行榜3+3
    public static final int TYPE_2_PLUS_3 = 4;//2+3
    public static final int TYPE_1_PLUS_1 = 5;//1+1
    public static final int TYPE_1_PLUS_1_PLUS_1 = 6;//1+1+1文字
    public static final int TYPE_GRID_X_IMAGE = 7;
    public static final int TYPE_GRID_X_IMAGE_TITLE = 8;

    public static final int COUNT_2 = 2;
    public static final int COUNT_3 = 3;
    public static final int COUNT_4 = 4;
    public static final int COUNT_6 = 6;

    private Context mContext;
    private ChildHomeRecyclerView mRecyclerView;
    private FocusBorderView mFocusBorderView;

    /**
     * Replaced by every builder, not appended to.
     */
    private List<DelegateAdapter.Adapter> mAdapterList;

    public ChildHomeTemplateHelper(Context context, FocusBorderView focusBorderView, ChildHomeRecyclerView recyclerView) {
        mContext = context;
        mFocusBorderView = focusBorderView;
        mRecyclerView = recyclerView;
    }

    /**
     * Returns null for an unmatched type, and also for the two grid builders when their data is
     * null or empty.
     */
    public List<DelegateAdapter.Adapter> createTemplate(int type, int nextViewType, int preViewType, List<?> dataList, String title) {
        List<DelegateAdapter.Adapter> list = null;
        switch (type) {
            case TYPE_2_PLUS_4:
                // 2+4 and 2+3 share one builder; xSize 4 or 3 sets the width of the poster row.
                list = createTemplate2x(4, dataList, title, nextViewType, preViewType);
                break;
            case TYPE_3_PLUS_3:
                list = createTemplate33(false, dataList, title, nextViewType, preViewType);
                break;
            case TYPE_3_PLUS_3_RANK:
                list = createTemplate33(true, dataList, title, nextViewType, preViewType);
                break;
            case TYPE_2_PLUS_3:
                list = createTemplate2x(3, dataList, title, nextViewType, preViewType);
                break;
            case TYPE_1_PLUS_1:
                list = createTemplate11(dataList, title, nextViewType, preViewType);
                break;
            case TYPE_1_PLUS_1_PLUS_1:
                list = createTemplate111(dataList, title, nextViewType, preViewType);
                break;
            case TYPE_GRID_X_IMAGE:
                list = createTemplateGridImageX(dataList, nextViewType, preViewType);
                break;
            case TYPE_GRID_X_IMAGE_TITLE:
                list = createTemplateGridImageAndTitleX(dataList, nextViewType, preViewType);
                break;
            default:break;
        }
        return list;
    }

    /**
     * Clears mContext, so no template may be built after this call.
     */
    public void releaseAll() {
        if (mAdapterList != null) {
            for (DelegateAdapter.Adapter tmpAdapter : mAdapterList) {
                if (tmpAdapter != null && tmpAdapter instanceof ChildHomeTemplateAdapter) {
                    ((ChildHomeTemplateAdapter) tmpAdapter).releaseAll();
                }
            }
            mAdapterList.clear();
            mAdapterList = null;
        }
        mContext = null;
        mRecyclerView = null;
        mFocusBorderView = null;
    }

    /**
     * Title plus a single row of two VIEW_TYPE_IMAGE_LABEL_2 items; the full list is handed to the
     * adapter, and the grid covers two items.
     */
    private List<DelegateAdapter.Adapter> createTemplate11(List<?> dataList, String title, int nextViewType, int preViewType) {
        mAdapterList = new ArrayList();
        mAdapterList.add(createTitleAdapter(title));
        mAdapterList.add(createImageAdapter(dataList, COUNT_2, VIEW_TYPE_IMAGE_LABEL_2, TYPE_1_PLUS_1, nextViewType, preViewType));
        return mAdapterList;
    }

    /**
     * Title, then a two-item row from the whole list, then an xSize-column poster row sliced from
     * index 2. For example, with xSize 3, items 0–1 fill the top row and items 2–4 fill the poster
     * row, with data type TYPE_2_PLUS_3.
     */
    private List<DelegateAdapter.Adapter> createTemplate2x(int xSize, List<?> dataList, String title, int nextViewType, int preViewType) {
        mAdapterList = new ArrayList();
        mAdapterList.add(createTitleAdapter(title));
        mAdapterList.add(createImageAdapter(dataList, COUNT_2, VIEW_TYPE_IMAGE_LABEL_2, xSize == 3 ? TYPE_2_PLUS_3 : TYPE_2_PLUS_4, nextViewType, preViewType));
        mAdapterList.add(createTitleAndImageAdapter(dataList, xSize == 3 ? VIEW_TYPE_IMAGE_POSTER_3 : VIEW_TYPE_IMAGE_POSTER_4, xSize == 3 ? TYPE_2_PLUS_3 : TYPE_2_PLUS_4,
                xSize, xSize, 0, 2, nextViewType, preViewType));
        return mAdapterList;
    }

    /**
     * Title plus a three-column grid of six posters (items 0–5) with a y15 vertical gap between
     * rows; isRank changes only the data type.
     */
    private List<DelegateAdapter.Adapter> createTemplate33(boolean isRank, List<?> dataList, String title, int nextViewType, int preViewType) {
        mAdapterList = new ArrayList();
        mAdapterList.add(createTitleAdapter(title));
        mAdapterList.add(createTitleAndImageAdapter(dataList, VIEW_TYPE_IMAGE_POSTER_3, isRank ? TYPE_3_PLUS_3_RANK : TYPE_3_PLUS_3, COUNT_3, 6, mContext.getResources().getDimensionPixelOffset(R.dimen.y15), 0, nextViewType, preViewType));
        return mAdapterList;
    }

    /**
     * Title plus a row of three items, with VIEW_TYPE_IMAGE_LABEL_3 passed as both view type and
     * data type.
     */
    private List<DelegateAdapter.Adapter> createTemplate111(List<?> dataList, String title, int nextViewType, int preViewType) {
        mAdapterList = new ArrayList();
        mAdapterList.add(createTitleAdapter(title));
        mAdapterList.add(createImageAdapter(dataList, COUNT_3, VIEW_TYPE_IMAGE_LABEL_3, VIEW_TYPE_IMAGE_LABEL_3, nextViewType, preViewType));
        return mAdapterList;
    }

    /**
     * The positional arguments give a 6-column, 6-item grid with view type value 3 (COUNT_3) and
     * data type VIEW_TYPE_IMAGE_POSTER_3.
     */
    private List<DelegateAdapter.Adapter> createTemplateGridImageX(List<?> iconList, int nextViewType, int preViewType) {
        if (iconList != null && iconList.size() > 0) {
            mAdapterList = new ArrayList();
            mAdapterList.add(createImageAdapter(iconList, 6, COUNT_3, VIEW_TYPE_IMAGE_POSTER_3, nextViewType, preViewType));
            return mAdapterList;
        }
        return null;
    }

    /**
     * A 6-column, 6-item icon grid with no gaps; the icon view type also skips the horizontal gap
     * and the slicing.
     */
    private List<DelegateAdapter.Adapter> createTemplateGridImageAndTitleX(List<?> cateList, int nextViewType, int preViewType) {
        if (cateList != null && cateList.size() > 0) {
            mAdapterList = new ArrayList();
            mAdapterList.add(createTitleAndImageAdapter(cateList, VIEW_TYPE_IMAGE_CATE_ICON, VIEW_TYPE_IMAGE_POSTER_4, 6, 6, 0, 0, nextViewType, preViewType));
            return mAdapterList;
        }
        return null;
    }

    //用于处理commonX中的数据
    private List<ChildHomeTemplateModel.DataBean.ResultBean.ZonesBean.ContentsBean> paramDataSource(
            List<ChildHomeTemplateModel.DataBean.ResultBean.ZonesBean.ContentsBean> dataSource, int startPos, int count) {
        // Copies at most count non-null items starting at startPos, stopping at the end of the
        // list. For example, size 4, startPos 2 and count 4 yield items 2 and 3. A null or empty
        // source yields an empty list.
        List<ChildHomeTemplateModel.DataBean.ResultBean.ZonesBean.ContentsBean> contentList = new ArrayList<>();
        if (dataSource != null && dataSource.size() > 0) {
            for (int i = startPos; i < startPos + count; i ++) {
                if (i >= dataSource.size()) {
                    break;
                }
                ChildHomeTemplateModel.DataBean.ResultBean.ZonesBean.ContentsBean tmpContent = dataSource.get(i);
                if (tmpContent != null) {
                    contentList.add(tmpContent);
                }
            }
        }
        return contentList;
    }

    private ChildTitleAdapter createTitleAdapter(String title) {
        // A one-column layout holding one item, so the title takes a full row.
        GridLayoutHelper titleLayoutHelper = new GridLayoutHelper(1);
        titleLayoutHelper.setItemCount(1);
        return new ChildTitleAdapter(mContext, titleLayoutHelper, title, ChildHomeTemplateHelper.VIEW_TYPE_TITLE);
    }

    /**
     * Column count equals item count, so the grid is a single row; the whole list is given
     * unsliced.
     */
    private ChildHomeTemplateAdapter createImageAdapter(List<?> dataSource, int count, int viewType, int dataType, int nextViewType, int preViewType) {
        GridLayoutHelper imageLayoutHelper = new GridLayoutHelper(count);
        imageLayoutHelper.setItemCount(count);
        ChildHomeTemplateAdapter imageAdapter = new ChildHomeTemplateAdapter<ChildHomeTemplateModel.DataBean.ResultBean.ZonesBean.ContentsBean>(mContext, mRecyclerView, imageLayoutHelper, viewType, dataType);
        imageAdapter.setAdjacentElements(nextViewType, preViewType);
        imageAdapter.setDataSource(dataSource);
        imageAdapter.setFocusView(mFocusBorderView);
        return imageAdapter;
    }

    //dataSource是完整的数据列表，然后startPos表示从第几条数据开始add
    private ChildHomeTemplateAdapter createTitleAndImageAdapter(List<?> dataSource, int viewType, int dataType, int spanCount, int sumCount, int vGap, int startPos, int nextViewType, int preViewType) {
        GridLayoutHelper videoLayoutHelper = new GridLayoutHelper(spanCount);
        videoLayoutHelper.setVGap(vGap);
        // Icon grids have no horizontal gap; all other grids use x16.
        if (viewType != ChildHomeTemplateHelper.VIEW_TYPE_IMAGE_CATE_ICON) {
            videoLayoutHelper.setHGap(mContext.getResources().getDimensionPixelOffset(R.dimen.x16));
        }
        videoLayoutHelper.setItemCount(sumCount);
        ChildHomeTemplateAdapter videoAdapter = new ChildHomeTemplateAdapter(mContext, mRecyclerView, videoLayoutHelper, viewType, dataType);
        videoAdapter.setAdjacentElements(nextViewType, preViewType);
        videoAdapter.setFocusView(mFocusBorderView);
        if (dataSource.size() < sumCount) {
            //处理图标时,会出现这种情况
            int start = dataSource.size();
            for(int i = start; i < sumCount; i ++) {
            }
        }
        // Icons receive the full list. Other types receive the ContentsBean slice [startPos,
        // startPos + sumCount), which may be shorter than sumCount.
        if (viewType == ChildHomeTemplateHelper.VIEW_TYPE_IMAGE_CATE_ICON) {
            //图标
            videoAdapter.setDataSource(dataSource);
        } else {
            videoAdapter.setDataSource(paramDataSource((List<ChildHomeTemplateModel.DataBean.ResultBean.ZonesBean.ContentsBean>) dataSource, startPos, sumCount));
        }

        return videoAdapter;
    }
}
