package app.presenter2;

import android.content.Context;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.cybenia.tv.vod.lib.model.launcher.HomeTab;

/**
 * Loads a home tab's title images (picUrl and picUrl2) into Glide's cache when the tab list
 * arrives, so the tab bar can show them at once.
 */
public final class TabTitleImageCache {

    public static void preloadTabImage(Context context, HomeTab.TabItem tabItem) {
        if (tabItem == null) {
            return;
        }
        if (!TextUtils.isEmpty(tabItem.picUrl)) {
            Glide.with(context).load(tabItem.picUrl).preload();
        }
        if (!TextUtils.isEmpty(tabItem.picUrl2)) {
            Glide.with(context).load(tabItem.picUrl2).preload();
        }
    }
}
