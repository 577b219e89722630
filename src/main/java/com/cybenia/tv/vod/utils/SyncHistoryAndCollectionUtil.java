/*
 * Uploads locally stored play history and collection records to the server through
 * PlayHistoryService and CollectionRecordHelper, both created from the given Context. Each upload
 * runs in two calls, passing false and then true.
 */
package com.cybenia.tv.vod.utils;

import android.content.Context;

import com.cybenia.tv.vod.lib.service.PlayHistoryService;

public class SyncHistoryAndCollectionUtil {
    /**
     * 将本地历史记录和收藏上传到服务器
     */
    public static void uploadLocalHistoryAndCollection(Context context) {
        PlayHistoryService playHistoryService = new PlayHistoryService(context);
        playHistoryService.uploadLocalPlayHistory2Cloud(false);
        playHistoryService.uploadLocalPlayHistory2Cloud(true);

        CollectionRecordHelper collectionRecordHelper = new CollectionRecordHelper(context, false);
        collectionRecordHelper.uploadLocalCollection2Cloud(false);
        collectionRecordHelper.uploadLocalCollection2Cloud(true);
    }
}
