package com.cybenia.tv.vod.lib.utils;

import android.text.TextUtils;

import com.cybenia.tv.vod.lib.model.HomeRecommendBean;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/** Helpers of the old home tabs' tiles. */
public final class HomeUtils {

    private HomeUtils() {
    }

    /**
     * The picture a tile of the given shape shows: the content's own picture when it has one, else
     * the album's picture of that shape from the content's parameter: 0 the carousel poster (big
     * poster), 1 a horizontal album (640x360, then 320x180), 3 a category or label tile (320x180
     * cover), 4 a vertical album (480x660). Null when there is none.
     */
    public static String getHomeImageUrl(HomeRecommendBean.Data.Content content, int type) {
        if (content == null) {
            return null;
        }
        if (!TextUtils.isEmpty(content.getPicUrl())) {
            return content.getPicUrl();
        }
        HomeRecommendBean.Data.Content.Parameter p = parameter(content);
        if (p == null) {
            return null;
        }
        switch (type) {
            case 0:
                return p.picBigUrl;
            case 1:
                return !TextUtils.isEmpty(p.albumExtendsPic_640_360) ? p.albumExtendsPic_640_360 : p.albumExtendsPic_320_180;
            case 3:
                return p.cover320_180;
            case 4:
                return p.albumExtendsPic_480_660;
            default:
                return null;
        }
    }

    private static HomeRecommendBean.Data.Content.Parameter parameter(HomeRecommendBean.Data.Content content) {
        if (TextUtils.isEmpty(content.getParameter())) {
            return null;
        }
        try {
            return new Gson().fromJson(content.getParameter(), HomeRecommendBean.Data.Content.Parameter.class);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}
