/*
 * A focusable, clickable big-poster tile for one search result. A click reads a SearchResult item
 * from the view's tag, opens it and reports it through reportItemClick, then saves it to the
 * search history. Subclasses can change the layout, the click action and the after-click step
 * through inflateLayout, onItemClick and onItemSelected. Stars open the actor list and all other
 * data types open the video detail, each reported under the page name with the tile's position and
 * the item id. The title marquee is started and stopped from outside through startTitleMarquee and
 * stopTitleMarquee.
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

import com.velravia.manager.RequestManager;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.model.SearchResult;
import com.cybenia.tv.vod.widget.GlideImageView;

import java.util.HashMap;

import request.StatRequest;

import app.account3.ActivityNavigator;
import app.account3.SearchNavigator;


import com.sh.ott.video.vv.ErrorLogger;

public class SearchResultBigPicItemView extends RelativeLayout implements View.OnClickListener {
    public GlideImageView posterView;
    public TextView titleView;
    public TextView yearView;
    public TextView typeView;
    public TextView descView;
    /**
     * Reported as expand1 on click and sent as is, unlike HotSearchItemView, which adds 1.
     */
    public int position;
    /**
     * Prefix of the report type and stype; the default gives stype 6_search_result_star_item_click
     * for a star.
     */
    public String pageName = "6_search_result";
    /** The search words of the results, for the click reports of themed tiles. */
    public String mKeyWord;

    public SearchResultBigPicItemView(Context context) {
        super(context);
        initView(context);
    }

    public SearchResultBigPicItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SearchResultBigPicItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * inflateLayout runs from the constructor, before a subclass's field initialisers, and the
     * layout must hold all five IDs looked up below or those fields stay null.
     */
    public final void initView(Context context) {
        this.setFocusable(true);
        this.setOnClickListener(this);
        inflateLayout(context);
        posterView = findViewById(R.id.search_result_big_poster_iv);
        titleView = findViewById(R.id.search_result_big_poster_title_tv);
        yearView = findViewById(R.id.search_result_big_poster_year_tv);
        typeView = findViewById(R.id.search_result_big_poster_type_tv);
        descView = findViewById(R.id.search_result_big_poster_desc_tv);
    }

    /** Inflates the tile's layout into this view; a themed tile overrides it with its own layout. */
    public void inflateLayout(Context context) {
        LayoutInflater.from(context).inflate(R.layout.search_result_recyclerview_big_pic_item, this, true);
    }

    /** Opens the clicked result (a star's list or a video's detail) and reports the click. */
    public void onItemClick(Context context, SearchResult.DataBean.ItemsBean item, int position) {
        reportItemClick(context, item, position);
    }

    /** After the click: the result goes into the search history. */
    public void onItemSelected(Context context, SearchResult.DataBean.ItemsBean item) {
        SearchNavigator.saveSearchHistory(context, item);
    }

    public GlideImageView getImageView() {
        return posterView;
    }

    @Override
    public final void onClick(View v) {
        try {
            // A tag that is not an ItemsBean throws ClassCastException here, which the catch
            // prints; a null tag is ignored.
            SearchResult.DataBean.ItemsBean item = (SearchResult.DataBean.ItemsBean) v.getTag();
            if (item != null) {
                onItemClick(v.getContext(), item, position);
                // Runs only after onItemClick returns, so an exception while opening or reporting
                // skips the history save.
                onItemSelected(v.getContext(), item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        return super.requestFocus(direction, previouslyFocusedRect);
    }

    public final void reportItemClick(Context context, SearchResult.DataBean.ItemsBean item, int position) {
        // A null data type throws here and is caught in onClick. Any type other than star,
        // including an empty one, opens the video detail.
        if (item.getDataType().equals("star")) {
            int id = item.getId();
            ActivityNavigator.openActorList(context, item.getStarName(), id, false);
            RequestManager manager = RequestManager.getInstance();
            int starId = item.getId();
            StatRequest request = new StatRequest();
            request.kind = 1;
            // Example: a star with id 42 at position 3 on the default page sends type
            // 6_search_result, stype 6_search_result_star_item_click, expand1 3 and expand2 42.
            HashMap map = ErrorLogger.mapOf("type", pageName);
            map.put("stype", pageName + "_star_item_click");
            map.put("expand1", String.valueOf(position));
            map.put("expand2", String.valueOf(starId));
            request.params = map;
            RequestManager.send(request);
        } else {
            ActivityNavigator.openVideoDetail(item.getId(), 3);
            RequestManager manager = RequestManager.getInstance();
            int id = item.getId();
            StatRequest request = new StatRequest();
            request.kind = 1;
            HashMap map = ErrorLogger.mapOf("type", pageName);
            // Same report shape as the star branch, with the stype suffix _vrs_item_click and the
            // video id as expand2.
            map.put("stype", pageName + "_vrs_item_click");
            map.put("expand1", String.valueOf(position));
            map.put("expand2", String.valueOf(id));
            request.params = map;
            RequestManager.send(request);
        }
    }

    private void setTVOnFocus(TextView textView) {
        textView.setSelected(true);
        textView.setMarqueeRepeatLimit(-1);
        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
    }

    private void setTVUnFocus(TextView textView) {
        textView.setSelected(false);
        textView.setEllipsize(TextUtils.TruncateAt.END);
    }

    /**
     * Runs the marquee without needing focus. This tile registers no focus listener, so its owner
     * decides when to start and stop it.
     */
    public final void startTitleMarquee() {
        if (titleView != null) {
            setTVOnFocus(titleView);
        }
    }

    public final void stopTitleMarquee() {
        if (titleView != null) {
            setTVUnFocus(titleView);
        }
    }


    /**
     * Affects only reports sent by later clicks.
     */
    public void setPageName(String pageName) {
        this.pageName = pageName;
    }
}
