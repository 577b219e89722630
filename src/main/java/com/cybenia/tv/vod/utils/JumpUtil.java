/*
 * Static helpers that open a video screen from a Context and then report the click through
 * RequestManager's shared instance. Each method does nothing when the context is null. Otherwise
 * it builds an explicit Intent, adds the extras the target screen reads, starts it, and only after
 * that logs the click for the given channel. Detail and label jumps skip logging when channelId is
 * -1, while category, history and all-label jumps report for any channelId.
 */
package com.cybenia.tv.vod.utils;

import android.content.Context;
import android.content.Intent;

import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.cybenia.tv.vod.activity.GridListActivity;
import com.cybenia.tv.vod.activity.GridListTagActivity;
import com.cybenia.tv.vod.activity.HistoryFavorListActivity;
import com.cybenia.tv.vod.activity.ListVideoActivity;
import com.cybenia.tv.vod.activity.VideoDetailActivity;

public class JumpUtil {

    /**
     * Passes aid and type as int extras "aid" and "video_type". A channelId of -1 marks a jump
     * with no recommendation channel, so no click is reported.
     */
    public static void jumpDetailActivity(Context context, long channelId, int aid, int type){
        if (context != null){
            Intent intent = new Intent(context, VideoDetailActivity.class);
            intent.putExtra("aid", aid);
            intent.putExtra("video_type", type);
            context.startActivity(intent);
            if (channelId != -1) {
                RequestManager.getInstance().onClickRecommendItem(channelId, aid);
            }
        }
    }

    public static void jumpCategoryActivity(Context context, int catedId, String catedName, boolean showHeader, int type, long channelId){
        if (context != null){
            Intent intent = new Intent(context, GridListActivity.class);
            intent.putExtra("cate_name", catedName);
            intent.putExtra("cate_id", catedId);
            intent.putExtra("cate_show_header", showHeader);
            intent.putExtra("video_type", type);
            context.startActivity(intent);
            // Reported even when channelId is -1, unlike the detail and label jumps.
            RequestManager.getInstance().onClickCategoryItem(channelId);
        }
    }

    public static void jumpHistoryActivity(Context context, long channelId) {
        if (context != null) {
            // Any exception from starting the screen or logging is printed and swallowed, so the
            // caller carries on. If startActivity throws, the history click is not reported.
            try {
                Intent intent = new Intent(context, HistoryFavorListActivity.class);
                context.startActivity(intent);
                RequestManager.getInstance().onClickHistory(channelId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void jumpLabelActivity(Context context, long channelId, long labelId){
        if(context != null){
            Intent intent = new Intent(context, ListVideoActivity.class);
            // labelId is stored as a long extra, so the receiving screen must read it as a long.
            intent.putExtra("label_id", labelId);
            context.startActivity(intent);
            if (channelId != -1) {
                RequestManager.getInstance().onClickLabelItem(channelId, labelId);
            }
        }
    }

    public static void jumpAllLabelActivity(Context context, long channelId){
        if (context != null){
            Intent intent = new Intent(context, GridListTagActivity.class);
            context.startActivity(intent);
            RequestManager.getInstance().onClickAllLabel(channelId);
        }
    }
}
