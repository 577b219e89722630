/*
 * Lays out a ranking list in three sections (ones, twos, threes), each cut into rows of six
 * videos, with one list position per row. getCount adds up ceil(size / 6) rows per section. For
 * each position, createShortView uses getColumnNum to find that row's slice of videos and
 * isFristLine to decide whether to show the section's title bar. The title text is entry 0, 1 or 2
 * of mData's recommend content. Each video becomes a HitItemView whose click opens
 * VideoDetailActivity for free videos and VipPlayerActivity otherwise. Rows are rebuilt on every
 * getView call.
 */
package com.cybenia.vod.moudle.channel.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.vod.entity.BaseMediaItemInfo;
import com.cybenia.vod.itemviews.BubbleItemView;
import com.cybenia.vod.itemviews.ItemViewUnit;
import com.cybenia.vod.moudle.channel.view.HitItemView;
import com.cybenia.vod.moudle.home.entity.HitContentData;
import com.cybenia.vod.moudle.home.entity.HitItemData;
import com.cybenia.vod.moudle.home.entity.HitVideoData;
import com.cybenia.vod.moudle.play.VideoDetailActivity;
import com.cybenia.vod.moudle.play.VipPlayerActivity;
import com.cybenia.vod.moudle.play.entity.VideoPlayEntity;
import android.widget.AbsListView;

import java.util.ArrayList;
import java.util.List;

public class HitListAdapter extends BaseAdapter {
    //排行榜其它类型 item列数
    protected static final int ColumnNum = 6;
    /**
     * Used for resources, views and startActivity; clickEvent adds FLAG_ACTIVITY_NEW_TASK, so it
     * need not be an Activity.
     */
    protected Context mContext;
    /**
     * Set from dimension resources in createShortView before initParams reads them.
     */
    protected int itemImageWidth;
    protected int itemImageHeight;
    /**
     * Rows come from ones first, then twos, then threes. All three lists must be non-null because
     * their sizes are read on every count.
     */
    protected List<HitVideoData> ones;
    protected List<HitVideoData> twos;
    protected List<HitVideoData> threes;
    /**
     * Its recommend content must hold a HitItemData at index 0, 1 and 2 for each section that has
     * rows, because each index is cast and read by position.
     */
    private HitContentData mData;

    ItemViewUnit.OnItemViewClickListener itemViewClick = new ItemViewUnit.OnItemViewClickListener() {
        @Override
        public void onItemClick(BaseMediaItemInfo info, View itemView, int position) {

        }
    };
    /**
     * Keeps the given lists by reference; getCount and getColumnNum read their current sizes on
     * every call.
     */
    public HitListAdapter(HitContentData data, List<HitVideoData> ones, List<HitVideoData> twos, List<HitVideoData> threes,Context mContext){
        this.mData = data;
        this.ones = ones;
        this.twos = twos;
        this.threes = threes;
        this.mContext = mContext;
    }
    @Override
    public int getCount() {
        // Rounds each section up to whole rows of six. For example, 8, 6 and 0 videos give 2 + 1 +
        // 0 = 3 rows.
        int count = 0;
        if(ones.size()%ColumnNum == 0){
            count = count + ones.size()/ColumnNum;
        }else{
            count = count + ones.size()/ColumnNum + 1;
        }
        if(twos.size()%ColumnNum == 0){
            count = count + twos.size()/ColumnNum;
        }else{
            count = count + twos.size()/ColumnNum + 1;
        }
        if(threes.size()%ColumnNum == 0){
            count = count + threes.size()/ColumnNum;
        }else{
            count = count + threes.size()/ColumnNum + 1;
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        // Rows are identified only by position; there is no item object or stable ID.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so each call builds a new row view and holder.
        ViewHolder holder = new ViewHolder();
        //横排图
        View view;
        view = createShortView(holder,position);
        view.setTag(holder);
        return view;
    }

    View  createShortView(ViewHolder holder,int postion){
        LinearLayout linearView = new LinearLayout(mContext);
        AbsListView.LayoutParams ab_lp = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearView.setLayoutParams(ab_lp);
        linearView.setOrientation(LinearLayout.VERTICAL);

        //第一行的横线
        LinearLayout horLinearView = new LinearLayout(mContext);
        // The title bar shows only on a section's first row. INVISIBLE still takes up layout
        // space, so every row has the same height.
        if(isFristLine(postion)){
            horLinearView.setVisibility(View.VISIBLE);
        }else{
            horLinearView.setVisibility(View.INVISIBLE);
        }

        horLinearView.setOrientation(LinearLayout.HORIZONTAL);
        horLinearView.setGravity(Gravity.CENTER_VERTICAL);
        horLinearView.setPadding(mContext.getResources().getDimensionPixelSize(R.dimen.item_default_focus_extra),mContext.getResources().getDimensionPixelSize(R.dimen.search_hot_video_extra), mContext.getResources().getDimensionPixelSize(R.dimen.item_default_focus_extra), 0);
        ImageView image = new ImageView(mContext);
        // A 1-pixel-high divider that fills the rest of the title bar after the section name.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,1);
        layoutParams.setMargins(mContext.getResources().getDimensionPixelSize(R.dimen.about_button_padding_horizontal), 0, mContext.getResources().getDimensionPixelSize(R.dimen.user_base_margin_between_text_line), 0);
        image.setBackgroundDrawable(mContext.getResources().getDrawable(R.color.user_record_division_line_color));
        TextView columnTitle = new TextView(mContext);
        columnTitle.setBackgroundResource(R.drawable.tab);
        columnTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.getResources().getDimensionPixelSize(com.sohu.util.R.dimen.general_small_text_size));
        int one = 0;
        int two = 0;
        // Same rounded-up row counts as getCount, used to find which section this row belongs to.
        if(ones.size()%ColumnNum == 0){
            one = ones.size()/ColumnNum;
        }else{
            one = ones.size()/ColumnNum + 1;
        }
        if(twos.size()%ColumnNum == 0){
            two = twos.size()/ColumnNum;
        }else{
            two = twos.size()/ColumnNum + 1;
        }
        // With 8 and 6 videos in the first two sections (2 and 1 rows), rows 0–1 use entry 0, row
        // 2 uses entry 1, and rows 3 and up use entry 2.
        if(one > postion){
           columnTitle.setText(((HitItemData) mData.getRecommendContent().get(0)).getName());
        }else if(postion < one+two){
            columnTitle.setText(((HitItemData) mData.getRecommendContent().get(1)).getName());
        }else{
            columnTitle.setText(((HitItemData) mData.getRecommendContent().get(2)).getName());
        }
        columnTitle.setTextColor(mContext.getResources().getColor(R.color.personal_btn_text_color));
        columnTitle.setPadding(mContext.getResources().getDimensionPixelSize(R.dimen.channel_short_video_title_margin_bottom),0,mContext.getResources().getDimensionPixelSize(R.dimen.pingxian_channel_name_top_margin),0);
        horLinearView.addView(columnTitle);
        horLinearView.addView(image, layoutParams);
        linearView.addView(horLinearView);
        // These sizes must be set before the loop because initParams reads them for every item.
        itemImageWidth = mContext.getResources().getDimensionPixelOffset(R.dimen.item_view_width_ver_middle);
        itemImageHeight = mContext.getResources().getDimensionPixelOffset(R.dimen.home_page_classify_item_height);
        LinearLayout container = new LinearLayout(mContext);
        container.setFocusable(false);
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        List<HitVideoData> datas = getColumnNum(postion);
        for(int i=0; i<datas.size(); i++){
            BubbleItemView.BubbleItemParams itemParams = initParams();
            HitItemView item;
            item = new HitItemView(mContext,itemParams);
            // Every item gets the same top margin, and only items after the first in a row get a
            // left margin, so the row starts flush left.
            if(i>0){
                LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(mContext.getResources().getDimensionPixelSize(R.dimen.channel_video_list_vertical_poster_margin),mContext.getResources().getDimensionPixelSize(R.dimen.long_video_short_focus_top_margin)*1, 0, 0);
                item.setLayoutParams(params);
            }else{
                LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, mContext.getResources().getDimensionPixelSize(R.dimen.long_video_short_focus_top_margin)*1, 0, 0);
                item.setLayoutParams(params);
            }
            item.bringToFront();
            item.setPadding(0,0,0, (int) ((-1.5) * mContext.getResources().getDimensionPixelSize(R.dimen.long_video_short_focus_top_margin)));
            HitVideoData info = datas.get(i);
            if(info != null){
                // Gives each cell ID 6 * row + index; for example, row 2, index 3 gets 15. Since
                // index is below 6, no two cells share an ID.
                item.setId(ColumnNum*postion+i);
                // Videos with fee 2 or ottFee 1 have their shared data object's corner type set to
                // -1 before binding.
                if(info.getFee() == 2 || info.getOttFee() == 1){
                    info.setCorner_type(-1);
                }
                item.setData(info);
                item.setPosterBitmap(info.getPic_url());
                item.createBubbleFlowView();
                item.setBottomName(info.getName());
                item.createBubbleBottomView();
                // The tag carries the video data that clickEvent reads back.
                item.setTag(info);
                item.setOnClickListener(clickEvent);
                item.setOnItemViewClickListener(itemViewClick);
            }
            container.addView(item);
        }
        linearView.addView(container);
        holder.view1 = linearView;
        return linearView;
    }

    public static class ViewHolder {
        public LinearLayout view1;
    }

    /**
     * One listener shared by every item; it works only from the view's tag.
     */
    View.OnClickListener clickEvent = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(v!=null){
                Object info = v.getTag();
                VideoPlayEntity playEntity = null;
                if(info instanceof HitVideoData){
                    HitVideoData hitVideoData = (HitVideoData) info;
                    playEntity = new VideoPlayEntity(0L,hitVideoData.getSid(), 21,hitVideoData.getCid(), hitVideoData.getVid(), 0);
                    if (playEntity != null) {
                        Intent intent = new Intent(mContext, VipPlayerActivity.class);
                        // A video counts as free only when fee and ottFee are both 0 and its
                        // corner type is not 5. Free videos open the detail screen, and all others
                        // go straight to the player.
                        if(hitVideoData.getFee()==0&&hitVideoData.getCorner_type()!=5&&hitVideoData.getOttFee()==0){
                            intent = new Intent(mContext, VideoDetailActivity.class);
                        }else{
                            intent = new Intent(mContext, VipPlayerActivity.class);
                        }
                        // Needed so startActivity also works when mContext is not an Activity
                        // context.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Bundle b = new Bundle();
                        b.putSerializable("video", playEntity);
                        intent.putExtras(b);
                        mContext.startActivity(intent);
                    }
                }

            }
        }
    };

    /**
     * Returns true for row 0 and for the first row of the second and third sections. With 8 and 6
     * videos, those are rows 0, 2 and 3. If twos is empty, both checks point to the same row.
     */
    public boolean isFristLine(int position){
        boolean flag = true;
        if(position!=0){
            int one = 0;
            int two = 0;
            if(ones.size()%ColumnNum == 0){
                one = ones.size()/ColumnNum;
            }else{
                one = ones.size()/ColumnNum + 1;
            }
            if(twos.size()%ColumnNum == 0){
                two = twos.size()/ColumnNum;
            }else{
                two = twos.size()/ColumnNum + 1;
            }
            if(one == position || position == one + two){
                flag = true;
            }else{
                flag = false;
            }
        }

        return flag;
    }

    /**
     * Finds the row's section by its rounded-up row counts, then copies up to six videos starting
     * at row-in-section * 6. For example, with 8 videos in ones, row 1 gets indices 6 and 7. The
     * last row of a section may hold fewer than six.
     */
    public List<HitVideoData> getColumnNum(int position){
        int one = 0;
        int two = 0;
        int three = 0;
        if(ones.size()%ColumnNum == 0){
            one = ones.size()/ColumnNum;
        }else{
            one = ones.size()/ColumnNum + 1;
        }
        if(twos.size()%ColumnNum == 0){
            two = twos.size()/ColumnNum;
        }else{
            two = twos.size()/ColumnNum + 1;
        }
        if(threes.size()%ColumnNum == 0){
            three = threes.size()/ColumnNum;
        }else{
            three = threes.size()/ColumnNum + 1;
        }
        List<HitVideoData> data = new ArrayList<HitVideoData>();
        if(position < one){
            for(int i=position*ColumnNum;i<ones.size();i++){
                if(i<(position+1)*ColumnNum){
                    data.add(ones.get(i));
                }
            }
        }else if(position < one+two){
            int p = position - one;
            for(int i=p*ColumnNum;i<twos.size();i++){
                if(i<(p+1)*ColumnNum){
                    data.add(twos.get(i));
                }
            }
        }else{
            // A row in the third section is offset by the rows of both earlier sections.
            int p = position - two-one;
            for(int i=p*ColumnNum;i<threes.size();i++){
                if(i<(p+1)*ColumnNum){
                    data.add(threes.get(i));
                }
            }
        }

        return data;
    }

    /**
     * Items are focusable but not clickable at the params level; clicks reach clickEvent through
     * the listener set on each view.
     */
    private BubbleItemView.BubbleItemParams initParams() {
        BubbleItemView.BubbleItemParams itemParams = new BubbleItemView.BubbleItemParams();
        itemParams.setItemWidth(itemImageWidth);
        itemParams.setItemHeight(itemImageHeight);
        itemParams.setSelectable(false);
        itemParams.setFocusable(true);
        itemParams.setClickable(false);
        itemParams.setBottomNameColor(mContext.getResources().getColor(R.color.personal_btn_text_color));
        itemParams.setTextSize(mContext.getResources().getDimensionPixelSize(R.dimen.general_middle_text_size));
        return itemParams;
    }
}
