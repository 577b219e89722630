/*
 * Grid adapter for one page of episodes. It builds a new EpisodeItemView for every position,
 * ignoring convertView, and fills it with the episode number, a download-state icon, and a member
 * corner icon when fee is non-zero. All items share one ItemParams that makes them selectable but
 * neither clickable nor focusable, so focus and clicks are left to the hosting grid.
 */
package com.cybenia.vod.moudle.play.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cybenia.tv.vod.R;
import com.cybenia.vod.itemviews.ItemViewUnit;

import java.util.ArrayList;
import java.util.List;

public class EpisodeItemAdapter extends BaseAdapter {
    private final Context context;
    private final List<EpisodeItemPagerAdapter.EpisodeItemEntity> list = new ArrayList<EpisodeItemPagerAdapter.EpisodeItemEntity>();
    private ItemViewUnit.ItemParams mParams;
        
    public EpisodeItemAdapter(Context c) {
        super();
        this.context = c;
        // One params object shared by every item view, with the text size and item dimensions read
        // from resources once.
        mParams = new ItemViewUnit.ItemParams();
        mParams.mClickable = false;
        mParams.mFocusable = false;
        mParams.mSelectable = true;
        mParams.mTextSize = (int) c.getResources().getDimension(R.dimen.general_middle_text_size);
        mParams.mHeight = c.getResources().getDimensionPixelSize(R.dimen.episode_item_height);
        mParams.mWidth = c.getResources().getDimensionPixelSize(R.dimen.episode_item_short_width);
    }
    
    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }
    
    /**
     * Returns null for an out-of-range position instead of throwing, unlike getView, which indexes
     * the list directly.
     */
    @Override
    public Object getItem(int position) {
        int count = getCount();
        if (count == 0 || position < 0 || position >= count) {
            return null;
        }
        if (list != null) {
            return list.get(position);
        }
        return null;
    }
    
    @Override
    public long getItemId(int position) {
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is created on every call; createFlowView must run before the setters, since
        // they act on the child views it inflates.
        convertView = new EpisodeItemView(context, mParams);
        EpisodeItemPagerAdapter.EpisodeItemEntity entity = list.get(position);
        if (entity != null) {
            ((EpisodeItemView)convertView).createFlowView();
            ((EpisodeItemView)convertView).setContent(String.valueOf(entity.video_order));
            ((EpisodeItemView)convertView).setDownloadState(entity.downloadState);
            ((EpisodeItemView)convertView).setMemberVisible(entity.fee != 0);
        }
        return convertView;
    }
        
    /**
     * A null list is ignored; other lists are appended, not swapped in.
     */
    public void addList(List<EpisodeItemPagerAdapter.EpisodeItemEntity> dataList) {
        if (dataList != null) {
            list.addAll(dataList);
        }
    }
    
    public List<EpisodeItemPagerAdapter.EpisodeItemEntity> getList() {
        return list;
    }
    
}
