/*
 * Drives a channel list screen in which row 0 is a header of three wide recommended posters taken
 * from itemDatas slots 0 to 2, and each later row is a strip of up to six posters read from
 * itemDatas starting at slot 6. getView builds every row afresh through createLongView or
 * createShortView. Both of those overwrite the shared itemImageWidth and itemImageHeight fields
 * before initParams copies them into each item's parameters. Poster clicks go through clickEvent,
 * which reads the item data back from the view tag, picks and logs a source label, and opens a
 * player or detail screen. The isSohuVip flag changes corner badges, labels and the target screen,
 * and getLoaderStart moves the currentPage cursor through itemDatas to find the next slot whose
 * data is still missing.
 */
package com.cybenia.vod.moudle.channel.adapter;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.sohu.logger.SohuLoggerAgent;
import com.cybenia.tv.vod.R;
import com.cybenia.vod.base.BaseSmoothListViewFragment;
import com.cybenia.vod.entity.BaseItemData;
import com.cybenia.vod.entity.BaseMediaItemInfo;
import com.cybenia.vod.itemviews.BubbleItemView.BubbleItemParams;
import com.cybenia.vod.itemviews.ItemViewUnit;
import com.cybenia.vod.moudle.channel.ChannelListActivity;
import com.cybenia.vod.moudle.channel.entity.ChannelListItemView;
import com.cybenia.vod.moudle.channel.entity.LongShortVideo;
import com.cybenia.vod.moudle.channel.entity.RecomemndItemView;
import com.cybenia.vod.moudle.channel.entity.RecomemndLongVideo;
import com.cybenia.vod.moudle.play.VideoDetailActivity;
import com.cybenia.vod.moudle.play.VipPlayerActivity;
import com.cybenia.vod.moudle.play.entity.VideoPlayEntity;
import com.calmelia.tv.util.log.LogManager;

/**
 * The Context given to the constructor must be a ChannelListActivity, because both click listeners
 * cast mContext to read the current channel and page source.
 */
public class LongVideoAdapter extends VideoListAdapter<BaseMediaItemInfo>{
    /**
     * Six posters per short row; getCount and createShortView do their row arithmetic with the
     * literal 6, so those must change together with this constant.
     */
    protected static final int ColumnNum = 6;
    /**
     * When true, rows built afterwards get corner type -1, clicks use the VIP source label, open
     * VipPlayerActivity and pass tvisfee as true. Rows that are already built keep their badges
     * until they are rebuilt.
     */
    private boolean isSohuVip = false;
    private Context mContext;
    public LongVideoAdapter(Context context, LayoutInflater mInflater) {
        super(ColumnNum, 8, context, mInflater);
        mContext = context;
    }
    public boolean isSohuVip() {
        return isSohuVip;
    }

    public void setSohuVip(boolean isSohuVip) {
        this.isSohuVip = isSohuVip;
    }

    @Override
    public int getCount() {
        // One header row plus one row per started group of six short items. For secondCount 13, 13
        // / 6 is 2 with remainder 1, giving 4 rows (header, 6, 6, 1); for 12 the result is 3.
        // Position 0 is counted even when firstCount is 0.
        if(secondCount%6 == 0){
            return (secondCount /6 +1);
        }
        return (secondCount/6+2);
    }

    @Override
    public Object getItem(int position) {
        // Rows are built straight from itemDatas inside getView, so no item object or stable id is
        // exposed.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // Position 0 becomes the header only when firstCount is positive; otherwise it is
            // built as an ordinary short row.
            if(position == 0&&firstCount>0) {
                holder = new ViewHolder();
                convertView = createLongView(holder,position);
                // createLongView returns null when itemDatas is null or empty, so the tag is set
                // only on a real view and null is handed back to the list.
                if (convertView != null) {
                    convertView.setTag(holder);
                }
            }else {
                holder = new ViewHolder();
                // createShortView always returns a new LinearLayout, so no null check is needed
                // here.
                convertView = createShortView(holder,position);
                convertView.setTag(holder);
            }
        } else {
            // Recycled rows are rebuilt for the new position, since each row's content depends on it.
            holder = new ViewHolder();
            convertView = (position == 0 && firstCount > 0) ? createLongView(holder, position) : createShortView(holder, position);
            if (convertView != null) {
                convertView.setTag(holder);
            }
        }
        return convertView;
    }
    @Override
    public void setItemSize(Resources res, DisplayMetrics dm) {
        // The image size set here is replaced later, because createLongView and createShortView
        // assign their own itemImageWidth and itemImageHeight before building items.
        itemImageWidth = res.getDimensionPixelOffset(
                R.dimen.item_view_width_ver_middle);
        itemImageHeight = res.getDimensionPixelOffset(
                R.dimen.item_view_height_ver_middle);

        // Padding scales with the image width in the ratios 17/238 and 28/238. For a 238 px image,
        // itemImagePadding is 17, itemPadding is 28 and itemWidth is 238 + 56 + 34 = 328, while
        // itemHeight is the image height plus 90.
        itemImagePadding = (int) (17 * itemImageWidth / 238F);
        itemPadding = (int) (28 * itemImageWidth / 238F);
        itemHeight = itemImageHeight + itemPadding * 2 + itemImagePadding * 2;
        itemWidth = itemImageWidth + itemPadding * 2 + itemImagePadding * 2;
        summaryTextSize = res.getDimensionPixelOffset(
                R.dimen.general_middle_text_size);
        titleTextSize = res.getDimensionPixelOffset(
                com.sohu.util.R.dimen.general_small_text_size);

        titleTextColor = summaryTextColor = res.getColor(
                R.color.general_hint_text_color);
        lineColor = res.getColor(R.color.general_division_line_color);
    }

    /**
     * Inflates the header layout and adds one RecomemndItemView to its content container for each
     * slot 0 to 2 whose entry and data are non-null. Those three slots are read without a size
     * check, so a non-empty itemDatas must hold at least three entries.
     */
    View createLongView(ViewHolder holder,int position) {
        RecomemndItemView item;
        LayoutInflater lif = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (itemDatas == null || itemDatas.isEmpty()) {
            holder.view1 = null;
            return null;
        }
        LinearLayout headerview = (LinearLayout)lif.inflate(R.layout.channel_list_headerview, null);
        headerview.setFocusable(false);
        LinearLayout content = (LinearLayout) headerview.findViewById(R.id.content);
        content.setFocusable(false);
        WindowManager wm = (WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        // Three posters share the display width left after subtracting twice the back-icon margin,
        // twice the bottom option height and one weather-icon margin. With a 1920 px display and
        // those values at 60, 90 and 30, each image is (1920 - 120 - 180 - 30) / 3 = 530 px.
        itemImageWidth = (width-mContext.getResources().getDimensionPixelOffset(
                R.dimen.top_layout_back_icon_left_margin) *2-mContext.getResources().getDimensionPixelSize(R.dimen.video_overlay_controller_play_bottom_option_view_height)*2- mContext.getResources().getDimensionPixelSize(R.dimen.launcher_weather_icon_margin_top))/3;
        itemImageHeight = mContext.getResources().getDimensionPixelOffset(R.dimen.home_page_classify_item_height);
        // initParams copies the width and height just assigned, so these two assignments must come
        // first.
        BubbleItemParams itemParams = initParams();
        item = new RecomemndItemView(mContext,itemParams);
        int size = itemDatas.size();
        for (int index = 0; index < 3; index++) {
            // baseItemdata is an adapter-wide field and is overwritten for every poster here and
            // in createShortView.
            baseItemdata = itemDatas.get(index);
            if (baseItemdata == null || baseItemdata.data == null) {
                continue;
            }
            BaseMediaItemInfo info = baseItemdata.data;
            item = new RecomemndItemView(mContext,itemParams);
            item.setId(index);
            // Header items get ids 0 to 2, and short items use their itemDatas index as id, so id
            // 6 is the first poster of row 1 and moving down from the header lands there.
            item.setNextFocusDownId(6);
            // In VIP mode the header data's corner type is overwritten with -1 before setData, so
            // clickEvent no longer sees the preview value 5 on it.
            if(isSohuVip){
                ((RecomemndLongVideo)info).setCorner_type(-1);
            }
            item.setData(info);
            item.setPosterBitmap(info.getPosterUrl());
            item.setBottomName(info.getAlbumName());
            item.createBubbleBottomView();
            item.setOnClickListener(clickEvent);
            item.createBubbleFlowView();
            // Posters after the first get a left gap, and every poster gets a top margin of 1.5
            // times the focus top margin.
            if(index > 0) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
                params.setMargins(mContext.getResources()
                                .getDimensionPixelSize(R.dimen.channel_video_list_vertical_poster_margin), (int) ((float) mContext.getResources().
                                getDimensionPixelSize(R.dimen.long_video_short_focus_top_margin)*1.5), 0,
                        0);
                item.setLayoutParams(params);
            }else{
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
                params.setMargins(0,(int)((float)mContext.getResources().getDimensionPixelSize(R.dimen.long_video_short_focus_top_margin)*1.5),0,0);
                item.setLayoutParams(params);
            }
            // The 1-based index becomes the suffix of the header click log label, giving _ad1 to
            // _ad3.
            if (info instanceof RecomemndLongVideo) {
                ((RecomemndLongVideo) info).setIndex(index + 1);
            }
            // clickEvent recovers the data from this tag, so the tag must be the media info
            // object.
            item.setTag(info);
            // Negative bottom padding of one focus top margin; short rows use half of this.
            item.setPadding(0,0,0,mContext.getResources().getDimensionPixelSize(R.dimen.long_video_short_focus_top_margin)*-1);
            content.addView(item);
        }
        holder.view1 = headerview;
        return headerview;
    }

    /**
     * Builds row postion as a horizontal strip holding secondCount minus the items of earlier
     * short rows, capped at six. With secondCount 13, row 3 gets min(13 - 12, 6) = 1 poster, read
     * from slot 3 * 6 + 0 = 18.
     */
    View createShortView(ViewHolder holder,int postion) {
        // Overwrites the shared size fields so that initParams below uses the short-poster
        // dimensions.
        itemImageWidth = mContext.getResources().getDimensionPixelOffset(R.dimen.item_view_width_ver_middle);
        itemImageHeight = mContext.getResources().getDimensionPixelOffset(R.dimen.home_page_classify_item_height);
        LinearLayout shortView = new LinearLayout(mContext);
        shortView.setFocusable(false);
        shortView.setOrientation(LinearLayout.HORIZONTAL);
        shortView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        // For position 0 without a header this gives min(secondCount + 6, 6) = 6, reading slots 0
        // to 5.
        int sum = Math.min(secondCount-(postion-1)*6,6);
        for (int i = 0;i<sum;i++){
            BubbleItemParams itemParams = initParams();
            ChannelListItemView item = new ChannelListItemView(mContext,itemParams);
            if(i>0) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
                params.setMargins(mContext.getResources()
                                .getDimensionPixelSize(R.dimen.channel_video_list_vertical_poster_margin),
                        mContext.getResources().getDimensionPixelSize(
                                R.dimen.long_video_short_focus_top_margin) *1,
                        0,
                        0);
                item.setLayoutParams(params);
            }else{
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
                params.setMargins(0,mContext.getResources().getDimensionPixelSize(R.dimen.long_video_short_focus_top_margin)*1,0,0);
                item.setLayoutParams(params);
            }
            item.bringToFront();
            // Negative bottom padding of half the focus top margin.
            item.setPadding(0,0,0,
                    (int)(mContext.getResources().getDimensionPixelSize(R.dimen.long_video_short_focus_top_margin)*-0.5));
            // get is called for every slot in the row, so itemDatas must already hold entries up
            // to postion * 6 + sum - 1. A slot with null data still adds an empty poster with no
            // id, tag or listeners.
            baseItemdata = itemDatas.get(postion*6+i);
            BaseMediaItemInfo info = baseItemdata.data;
            if(info != null){
                // The id equals the data index, which the header's next-focus-down id of 6 depends
                // on.
                item.setId(postion*6 +i);

                item.setData(info);
                item.setPosterBitmap(info.getPosterUrl());
                item.setBottomName(info.getAlbumName());
                item.createBubbleBottomView();
                item.setTag(info);
                item.setOnClickListener(clickEvent);
                item.setOnItemViewClickListener(itemViewClick);
                item.createBubbleFlowView();
                if(isSohuVip){
                    item.changeCornerType(-1);
                }
            }
            shortView.addView(item);

        }
        holder.view1 = shortView;
        return shortView;
    }

    /**
     * Attached to short posters only. The category code is parsed from the item and falls back to
     * the current channel's code on NumberFormatException, which Integer.parseInt also throws for
     * null, so a missing code falls back as well.
     */
    ItemViewUnit.OnItemViewClickListener itemViewClick = new ItemViewUnit.OnItemViewClickListener() {
        @Override
        public void onItemClick(BaseMediaItemInfo info, View view, int index) {
            if(info instanceof LongShortVideo) {
                LongShortVideo mediaInfo = (LongShortVideo) info;
                int cateCode;
                try{
                    cateCode = Integer.parseInt(mediaInfo.getCateCode());
                }catch (NumberFormatException e){
                    cateCode = ((ChannelListActivity)mContext).currentChannel.getCate_code();
                }
                VideoPlayEntity video = new VideoPlayEntity(0L, mediaInfo.getSid(),
                        21, mediaInfo.getCid(), mediaInfo.getVid(), cateCode);
                video.source = "8-"+((ChannelListActivity)mContext).currentChannel.getStat_code();
            }
        }
    };

    /**
     * Header posters (RecomemndLongVideo) use the current channel's category code, and list
     * posters (LongShortVideo) use their own parsed code with the same fallback as itemViewClick.
     * A null view or any other tag type leaves video null, so nothing opens.
     */
    View.OnClickListener clickEvent = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v == null) {
                return;
            }
            Object info = v.getTag();
            VideoPlayEntity video = null;
            boolean isPreviewAlbum = false;
            if(info instanceof RecomemndLongVideo) {
                RecomemndLongVideo data = (RecomemndLongVideo)info;
                // Corner type 5 marks a preview album, which is sent to VipPlayerActivity even
                // outside VIP mode.
                if(data.getCorner_type() == 5){
                    isPreviewAlbum = true;
                }
                video = new VideoPlayEntity(0L, data.getSid(), 21, data.getCid(), data.getVid(), ((ChannelListActivity)mContext).currentChannel.getCate_code());
                int id= v.getId()+1;
                video.setOttFee(data.getOttFee());
                // VIP mode takes priority; otherwise the current channel's category code selects
                // one source label and log event per listed code. Any other code leaves source
                // unset and logs nothing, but the screen below still opens.
                if(isSohuVip){
                    video.source = "MainAPK_VIP_list";
                    SohuLoggerAgent.getInstance().onUserBehavior(mContext, video.source, "MainAPK_VIP_list_ad"+((RecomemndLongVideo) info).getIndex(),
                            null, null, null, null, null, null);
                }else if(((ChannelListActivity)mContext).currentChannel.getCate_code()==100){
                    SohuLoggerAgent.getInstance().onUserBehavior(mContext, "MainAPK_type_movie", "MainAPK_type_movie_ad"+((RecomemndLongVideo) info).getIndex(),
                            null, null, null, null, null, null);
                    video.source = "MainAPK_type_movie";
                }else if(((ChannelListActivity)mContext).currentChannel.getCate_code()==101){
                    video.source = "MainAPK_type_drama";
                    SohuLoggerAgent.getInstance().onUserBehavior(mContext, "MainAPK_type_drama", "MainAPK_type_drama_ad"+((RecomemndLongVideo) info).getIndex(),
                            null, null, null, null, null, null);
                }else if(((ChannelListActivity)mContext).currentChannel.getCate_code()==106){
                    video.source = "MainAPK_type_show";
                    SohuLoggerAgent.getInstance().onUserBehavior(mContext, "MainAPK_type_show", "MainAPK_type_show_ad"+((RecomemndLongVideo) info).getIndex(),
                            null, null, null, null, null, null);
                }else if(((ChannelListActivity)mContext).currentChannel.getCate_code()==9004){
                    video.source = "MainAPK_type_sohu";
                    SohuLoggerAgent.getInstance().onUserBehavior(mContext, "MainAPK_type_sohu", "MainAPK_type_sohu_ad"+((RecomemndLongVideo) info).getIndex(),
                            null, null, null, null, null, null);
                }else if(((ChannelListActivity)mContext).currentChannel.getCate_code()==115){
                    SohuLoggerAgent.getInstance().onUserBehavior(mContext, "MainAPK_type_cartoon", "MainAPK_type_cartoon_ad"+((RecomemndLongVideo) info).getIndex(),
                            null, null, null, null, null, null);
                    video.source = "MainAPK_type_cartoon";
                }else if(((ChannelListActivity)mContext).currentChannel.getCate_code()==107){
                    video.source = "MainAPK_type_newsreel";
                    SohuLoggerAgent.getInstance().onUserBehavior(mContext, "MainAPK_type_newsreel", "MainAPK_type_newsreel_ad"+((RecomemndLongVideo) info).getIndex(),
                            null, null, null, null, null, null);
                }
            }else if(info instanceof LongShortVideo) {
                LongShortVideo mediaInfo = (LongShortVideo)info;
                if(mediaInfo.getCorner_type() == 5){
                    isPreviewAlbum = true;
                }
                int cateCode;
                try{
                    cateCode = Integer.parseInt(mediaInfo.getCateCode());
                }catch (NumberFormatException e){
                    cateCode = ((ChannelListActivity)mContext).currentChannel.getCate_code();
                }
                video = new VideoPlayEntity(0L, mediaInfo.getSid(),
                        21, mediaInfo.getCid(), mediaInfo.getVid(), cateCode);
                video.setOttFee(mediaInfo.getOttFee());
                // List clicks log with a fixed _list suffix instead of the per-poster index used
                // for the header.
                if(isSohuVip){
                    video.source = "MainAPK_VIP_list";
                    SohuLoggerAgent.getInstance().onUserBehavior(mContext, video.source, "MainAPK_VIP_list_list",
                            null, null, null, null, null, null);
                }else if(((ChannelListActivity)mContext).currentChannel.getCate_code()==100){
                    video.source = "MainAPK_type_movie";
                    SohuLoggerAgent.getInstance().onUserBehavior(mContext, "MainAPK_type_movie", "MainAPK_type_movie_list",
                            null, null, null, null, null, null);
                }else if(((ChannelListActivity)mContext).currentChannel.getCate_code()==101){
                    video.source = "MainAPK_type_drama";
                    SohuLoggerAgent.getInstance().onUserBehavior(mContext, "MainAPK_type_drama", "MainAPK_type_drama_list",
                            null, null, null, null, null, null);
                }else if(((ChannelListActivity)mContext).currentChannel.getCate_code()==106){
                    video.source = "MainAPK_type_show";
                    SohuLoggerAgent.getInstance().onUserBehavior(mContext, "MainAPK_type_show", "MainAPK_type_show_list",
                            null, null, null, null, null, null);
                }else if(((ChannelListActivity)mContext).currentChannel.getCate_code()==9004){
                    video.source = "MainAPK_type_sohu";
                    SohuLoggerAgent.getInstance().onUserBehavior(mContext, "MainAPK_type_sohu", "MainAPK_type_sohu_list",
                            null, null, null, null, null, null);
                }else if(((ChannelListActivity)mContext).currentChannel.getCate_code()==115){
                    SohuLoggerAgent.getInstance().onUserBehavior(mContext, "MainAPK_type_cartoon", "MainAPK_type_cartoon_list",
                            null, null, null, null, null, null);
                    video.source = "MainAPK_type_cartoon";
                }else if(((ChannelListActivity)mContext).currentChannel.getCate_code()==107){
                    SohuLoggerAgent.getInstance().onUserBehavior(mContext, "MainAPK_type_newsreel", "MainAPK_type_newsreel_list",
                            null, null, null, null, null, null);
                    video.source = "MainAPK_type_newsreel";
                }
            }
            if(video != null) {
                    Intent intent;
                    // Both VIP mode and a preview album open VipPlayerActivity; everything else
                    // opens VideoDetailActivity.
                    if (isSohuVip() || isPreviewAlbum) {
                        intent = new Intent(mContext, VipPlayerActivity.class);
                    } else {
                        intent = new Intent(mContext, VideoDetailActivity.class);
                    }
                    Bundle b = new Bundle();
                    // The video entity travels as a Serializable under the key video, together
                    // with the VIP flag and the activity's current page source.
                    b.putSerializable("video", video);
                    b.putBoolean("tvisfee", isSohuVip());
                    intent.putExtras(b);
                    intent.putExtra("page_source", ((ChannelListActivity) mContext).current_page_source);
                    mContext.startActivity(intent);
            }
        }

    };
    /**
     * Takes a snapshot of the current itemImageWidth and itemImageHeight in a fresh parameter
     * object, so callers must set those fields first. Items are focusable but not selectable or
     * clickable through these params, and click handling is attached afterwards with
     * setOnClickListener.
     */
    private BubbleItemParams initParams(){
        BubbleItemParams itemParams = new BubbleItemParams();
        itemParams.setItemWidth(itemImageWidth);
        itemParams.setItemHeight(itemImageHeight);
        itemParams.setSelectable(false);
        itemParams.setFocusable(true);
        itemParams.setClickable(false);
        itemParams.setBottomNameColor(mContext.getResources().getColor(R.color.personal_btn_text_color));
        itemParams.setTextSize(mContext.getResources().getDimensionPixelSize(R.dimen.general_middle_text_size));
        return itemParams;
    }
    @Override
    public BaseItemData<BaseMediaItemInfo> getLoaderStart(int firstVisibleItem) {
        BaseItemData<BaseMediaItemInfo> item = null;
        LogManager.d(BaseSmoothListViewFragment.TAG,"current page"+currentPage);
        int allCount = itemDatas.size();

        // The search runs only while the cursor is below (firstVisibleItem + 6) * columnNum. With
        // columnNum 6 and firstVisibleItem 2 that bound is 48, so a cursor at 50 returns null at
        // once.
        if (currentPage  < (firstVisibleItem+6)*columnNum){
            int count = currentPage + columnNum * row;
            if (count > allCount) {
                count = allCount;
            }
            for (int i = currentPage; i < count; i++) {
                BaseItemData<BaseMediaItemInfo> id = itemDatas.get(i);
                if (id == null ) {
                    continue;
                }
                if (id.data == null) {
                    // The cursor moves to one before the returned slot. A cursor of 12 with data
                    // missing at slot 15 leaves currentPage at 14, and the next call rescans from
                    // there.
                    currentPage = i -1;
                    return id;
                }
            }
            // item is never assigned, so only currentPage < count decides this. When the whole
            // window already has data, the cursor jumps to the window's end.
            if (item == null
                    && currentPage < count) {
                currentPage = count;
            }
            return null;
        }
        return null;
    }
    /**
     * Holds the row root set by createLongView or createShortView; view1 stays null when the
     * header is skipped because itemDatas is empty.
     */
    public static class ViewHolder {
        public LinearLayout view1;
    }
}
