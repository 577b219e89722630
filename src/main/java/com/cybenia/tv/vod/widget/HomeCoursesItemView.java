/*
 * A focusable course tile with a background picture, a name line and a status line. setData with a
 * content entry binds the name, picture, type and channel id used by a click. The other setData
 * overloads write status text into fansNumTV only, each with its own placeholder for null input. A
 * click hands the last bound entry to HomeViewJump.clickAlbum, and focus changes go to the
 * optional border view and FocusUtil.
 */
package com.cybenia.tv.vod.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.model.ConsumeRecord;
import com.cybenia.tv.vod.lib.model.HomeRecommendBean;
import com.cybenia.tv.vod.view.FocusBorderView;


import com.cybenia.tv.vod.child.data.model.ChildHomeHistoryAndCollectionModel;

import com.cybenia.tv.vod.utils.FocusUtil;

public class HomeCoursesItemView extends RelativeLayout implements View.OnClickListener, View.OnFocusChangeListener {
    public TextView fansNumTV;
    public TextView nameTV;
    public GlideImageView bgIV;
    /** The bound course entry and its type ("26" to "29": the user-centre page it opens). */
    public HomeRecommendBean.Data.Content content;
    /**
     * It starts as "" and setData never stores null here, so getType never returns null.
     */
    public String type = "";
    public long channelListId;
    public FocusBorderView focusBorderView;

    public HomeCoursesItemView(Context context) {
        super(context);
        init(context);
    }

    public HomeCoursesItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HomeCoursesItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Listeners are set before inflation; the record and VIP forms of setData write only to fansNumTV.
     */
    public final void init(Context context) {
        setBackgroundResource(R.drawable.recommend_item_selector);
        setFocusable(true);
        setOnFocusChangeListener(this);
        setOnClickListener(this);
        LayoutInflater.from(context).inflate(R.layout.home_courses_item, this, true);
        GlideImageView avatarIV = (GlideImageView) findViewById(R.id.avatarIV);
        bgIV = (GlideImageView) findViewById(R.id.bgIV);
        nameTV = (TextView) findViewById(R.id.nameTV);
        fansNumTV = (TextView) findViewById(R.id.fansNumTV);
    }
    public void setData(ChildHomeHistoryAndCollectionModel.DataBean.PlayReocrdsBean playRecord) {
        // A null record shows a fixed placeholder message instead of leaving the line blank.
        if (playRecord == null) {
            fansNumTV.setText("无播放记录");
            return;
        }
        fansNumTV.setText("null 第0集");
    }
    public void setData(ConsumeRecord.DataEntity.ContentEntity contentEntity) {
        if (contentEntity == null) {
            fansNumTV.setText("无订单");
            return;
        }
        // For a non-null order record, its title replaces whatever status was shown.
        fansNumTV.setText(contentEntity.getTitle());
    }
    public void setData(ChildHomeHistoryAndCollectionModel.DataBean.CollectionRecordsBean favoriteRecord) {
        if (favoriteRecord == null) {
            fansNumTV.setText("无收藏");
            return;
        }
        // setText(null) shows empty text, so a non-null favorite record clears the status line.
        fansNumTV.setText(null);
    }
    /** Binds the course entry: its name, picture and type; the records and VIP state come later through the other setData forms. */
    public void setData(HomeRecommendBean.Data.Content content, long channelListId) {
        // A null entry returns early and keeps the earlier content, channelListId and type, which
        // a later click still uses.
        if (content == null) {
            return;
        }
        this.content = content;
        this.channelListId = channelListId;
        // Example: a type of null is stored as "", and "27" is stored as "27".
        type = content.getType() != null ? content.getType() : "";
        nameTV.setText(content.getName());
        bgIV.setImageRes(content.getPicUrl());
    }

    public void setData(String channelDetailInfo){
        if (channelDetailInfo == null) {
            return;
        }
        // Only exactly "1" gets the paid text. Any other non-null value, including "", gets the
        // unpaid text, and null leaves the line unchanged.
        if (channelDetailInfo.equals("1")){
            fansNumTV.setText("课堂付费用户");
        }else {
            fansNumTV.setText("课堂未付费用户");
        }
    }
    @Override
    public void onClick(View view) {
        // This uses what the last non-null setData(content, id) stored. Before that, content is
        // null and channelListId is 0.
        HomeViewJump.clickAlbum(getContext(), content, channelListId, false, -1, "");
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // The border view is optional, and FocusUtil runs in both branches even when it is null.
        if(hasFocus) {
            if(focusBorderView != null) {
                focusBorderView.setFocusView(view);
            }
            FocusUtil.setFocusAnimator(view, focusBorderView);
        }else {
            if(focusBorderView != null) {
                focusBorderView.setUnFocusView(view);
            }
            FocusUtil.setUnFocusAnimator(view, 300);
        }
    }



    public void setFocusBorderView(FocusBorderView focusBorderView) {
        this.focusBorderView = focusBorderView;
    }

    public void setDts(boolean isDts) {
    }
    public String getType() {
        return type;
    }

    /** The size the fragment gives this tile (the tile is laid out by its layout; kept for its users). */
    public int resizeWidth;
    public int resizeHeight;

    /**
     * This only records the size; nothing here requests a new layout.
     */
    public void setResize(int width, int height) {
        resizeWidth = width;
        resizeHeight = height;
    }

    public void setAlbumVisibility(boolean isShow) {
    }

}
