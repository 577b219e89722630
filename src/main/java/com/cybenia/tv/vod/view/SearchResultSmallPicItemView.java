/*
 * A focusable tile for one search result. A click reads the result item from the clicked view's
 * tag, opens that video's detail screen, sends a click statistic, and then saves the item to the
 * search history. Construction inflates the layout through the overridable inflateLayout and only
 * then looks up the image, title and time views, so an overriding layout needs the same ids for
 * those fields to be found. The caller sets position and pageName, and both go into the click
 * report. The marquee methods switch the title between scrolling and end-ellipsis.
 */
package com.cybenia.tv.vod.view;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.account3.ActivityNavigator;
import app.account3.SearchNavigator;

import com.velravia.manager.RequestManager;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.model.SearchResult;
import com.cybenia.tv.vod.widget.GlideImageView;

import java.util.HashMap;

import request.StatRequest;


import com.sh.ott.video.vv.ErrorLogger;

/**
 * 搜索结果 对应itemview
 */

public class SearchResultSmallPicItemView extends RelativeLayout implements View.OnClickListener {

    /**
     * Looked up in initView after the layout is inflated; public so the adapter can fill them.
     */
    public GlideImageView imageView;
    public TextView titleView, timeView;
    /**
     * The tile's place in the results, set by the caller and sent as expand1 in the click report.
     */
    public int position;

    /**
     * Used as the report's type and as the prefix of its stype; replaceable through setPageName.
     */
    public String pageName = "6_search_result";
    /** The search words of the results, for the click reports of themed tiles. */
    public String mKeyWord;

    public SearchResultSmallPicItemView(Context context) {
        super(context);
        initView(context);
    }

    public SearchResultSmallPicItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SearchResultSmallPicItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Inflation must come before the findViewById calls, or the three view fields would be null.
     */
    public final void initView(Context context) {

        setFocusable(true);
        setOnClickListener(this);
        inflateLayout(context);
        imageView = (GlideImageView) findViewById(R.id.search_result_small_pic_iv);
        titleView = (TextView) findViewById(R.id.search_result_small_pic_title_tv);
        timeView = (TextView) findViewById(R.id.search_result_small_pic_time_tv);
    }

    /**
     * Pads values below 10 with a leading zero, e.g. 7 gives "07" while 12 stays "12".
     */
    public static String formatTwoDigits(int number) {
        return (number < 10) ? "0" + String.valueOf(number) : String.valueOf(number);
    }

    /**
     * 上报搜索结果video的点击
     *
     * @param albumId
     */
    public final void reportItemClick(int albumId, int position) {

        // The detail screen is opened before the statistic is built, so the navigation happens
        // even if the report fails.
        ActivityNavigator.openVideoDetailWithType(albumId, 2, 3);

        //report
        RequestManager manager = RequestManager.getInstance();
        String pageName = this.pageName;
        StatRequest request = new StatRequest();
        request.kind = 1;
        // With pageName "6_search_result", position 4 and albumId 123 this sends
        // type=6_search_result, stype=6_search_result_pgc_item_click, expand1=4, expand2=123.
        HashMap map = ErrorLogger.hashMapOf("type", pageName);
        map.put("stype", pageName + "_pgc_item_click");
        map.put("expand1", String.valueOf(position));
        map.put("expand2", String.valueOf(albumId));
        request.params = map;
        RequestManager.send(request);
    }

    /**
     * A marquee only scrolls while the TextView is selected; a repeat limit of -1 keeps it
     * scrolling indefinitely.
     */
    private void setTVOnFocus(TextView textView) {
        textView.setSelected(true);
        textView.setMarqueeRepeatLimit(-1);
        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
    }

    /**
     * Deselecting stops the scroll, and END brings back the trailing ellipsis.
     */
    private void setTVUnFocus(TextView textView) {
        textView.setSelected(false);
        textView.setEllipsize(TextUtils.TruncateAt.END);
    }

    /**
     * The null check lets a themed layout that has no title view call this without failing.
     */
    public final void startTitleMarquee() {
        if (null != titleView) {
            setTVOnFocus(titleView);
        }
    }

    public final void stopTitleMarquee() {
        if (null != titleView) {
            setTVUnFocus(titleView);
        }
    }

    /** Inflates the tile's layout into this view; a themed tile overrides it with its own layout. */
    public void inflateLayout(Context context) {
        LayoutInflater.from(context).inflate(R.layout.search_result_recyclerview_small_pic_item, this, true);
    }

    /** Opens the clicked video's detail and reports the click. */
    public void onItemClick(Context context, int id, int position) {
        reportItemClick(id, position);
    }

    /** After the click: the result goes into the search history. */
    public void onItemSelected(Context context, SearchResult.DataBean.ItemsBean item) {
        SearchNavigator.saveSearchHistory(context, item);
    }

    public GlideImageView getImageView() {
        return imageView;
    }

    @Override
    public final void onClick(View v) {

        try {
            // The tag must be the ItemsBean set by whoever binds the tile; a missing or wrong tag
            // throws here, and the catch below then skips both the report and the history save.
            SearchResult.DataBean.ItemsBean itemsBean = (SearchResult.DataBean.ItemsBean) v.getTag();
            Context context = v.getContext();

            v.getContext();

            //点击上报
            onItemClick(context, itemsBean.getId(), position);

            //保存历史记录
            onItemSelected(context, itemsBean);
        } catch (Exception e) {
            // Exceptions are only printed; the click never propagates a failure.
            e.printStackTrace();
        }
    }

    @Override
    public final boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        return super.requestFocus(direction, previouslyFocusedRect);
    }


    /**
     * Affects only clicks made after the call.
     */
    public void setPageName(String pageName) {
        this.pageName = pageName;
    }
}
