/*
 * Builds the outer vertical list of a classification screen in which each row holds its own
 * horizontal ChildRecyclerView of category values. The constructor inserts a header item carrying
 * the row's icon at the front of each row's value list. convert then hands the row to a
 * ChildSubClassifyAdapter along with its adapter position, and passes on this adapter's focus and
 * click listeners so that inner items report through them. The row at position 1, if it has the
 * default view type 0, gets the taller TYPE_LABEL_LIST height.
 */
package com.cybenia.tv.vod.child.allclassify;

import android.graphics.Rect;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.child.data.model.ChildAllClassifyInfo;
import com.cybenia.tv.vod.child.view.ChildRecyclerView;
import com.cybenia.tv.vod.lib.rvhelper.BaseQuickAdapter;
import com.cybenia.tv.vod.lib.rvhelper.BaseViewHolder;
import com.cybenia.tv.vod.view.FocusBorderView;

import java.util.List;

public class ChildAllClassifyAdapter extends BaseQuickAdapter<ChildAllClassifyInfo.DataBean, BaseViewHolder> {

    /**
     * Shared focus border given to every inner list set up in onCreateDefViewHolder.
     */
    private final FocusBorderView mFocusBorderView;
    private static final int TYPE_LABEL_LIST = 3;

    public ChildAllClassifyAdapter(@Nullable List<ChildAllClassifyInfo.DataBean> data, FocusBorderView focusBorderView) {
        super(R.layout.item_child_classify, data);
        this.mFocusBorderView = focusBorderView;
        // Prepend a header item carrying the category icon to every row
        for (ChildAllClassifyInfo.DataBean labelItem : data) {
            // Each row's list is changed in place, so it grows by one and index 0 becomes this
            // header item, which has only its picture URL set.
            ChildAllClassifyInfo.DataBean.CateValuesBean titleItem = new ChildAllClassifyInfo.DataBean.CateValuesBean();
            titleItem.setPicUrl(labelItem.getIcon());
            labelItem.getCateValues().add(0, titleItem);
        }
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = super.onCreateDefViewHolder(parent, viewType);
        if (viewType == TYPE_LABEL_LIST) {
            // Only the label-list row gets a fixed height from R.dimen.x340; other rows keep the
            // height from their layout.
            holder.itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, parent.getResources().getDimensionPixelSize(R.dimen.x340)));
        }
        ChildRecyclerView mSubListView = (ChildRecyclerView) holder.getView(R.id.sub_list);
        mSubListView.setAlignType(2);
        // Inner-list setup happens once per holder here rather than in convert, so a recycled
        // holder keeps one layout manager and one decoration instead of gaining another decoration
        // on every bind.
        mSubListView.setItemViewCacheSize(0);
        mSubListView.setLayoutManager(new LinearLayoutManager(parent.getContext(), LinearLayoutManager.HORIZONTAL, false));
        mSubListView.setFocusBorderView(mFocusBorderView);
        mSubListView.addItemDecoration(new RecyclerView.ItemDecoration(){
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds the x10 dimension as a gap to the right of each inner item, on top of the
                // default offsets.
                outRect.right += view.getResources().getDimensionPixelSize(R.dimen.x10);
            }
        });
        return holder;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChildAllClassifyInfo.DataBean item) {
        // A new inner adapter is built on every bind, and it carries the row's position so it can
        // pick that row's colour pair.
        BaseQuickAdapter adapter = new ChildSubClassifyAdapter(item, helper.getAdapterPosition());
        adapter.setOnItemFocusChangedListener(getOnItemFocusChangedListener());
        adapter.setOnItemClickListener(getOnItemClickListener());
        ChildRecyclerView mSubListView = (ChildRecyclerView) helper.getView(R.id.sub_list);
        mSubListView.clearPos();
        mSubListView.setAdapter(adapter);
    }

    @Override
    public int getItemViewType(int position) {
        int type = super.getItemViewType(position);
        // The second row is shown as a taller label list
        if (type == 0 && position == 1) {
            type = TYPE_LABEL_LIST;
        }
        return type;
    }

}
