/*
 * Abstract contract for pushing play records to a partner app. It covers three record kinds
 * (history, collection, chase), each with add, delete and delete all, and ThirdPartyService picks
 * the subclass.
 */
package com.cybenia.tv.vod.lib.service;

import com.cybenia.tv.vod.lib.db.greendao.PlayHistory;

/**
 * 本项目还需要与第三方进行数据交互,此类用于分发
 * 分发内容如下:
 * 1.历史记录
 * 2.收藏
 * 3.追剧记录
 */

public abstract class IThirdPartyService {

    public IThirdPartyService(){

    }

    /**
     * Each of these takes the record it concerns; the delete-all methods take no record.
     */
    public abstract void historyAdd(PlayHistory history);
    public abstract void historyDelete(PlayHistory history);
    public abstract void historyDeleteAll();

    public abstract void collectAdd(PlayHistory history);
    public abstract void collectDelete(PlayHistory history);
    public abstract void collectDeleteAll();

    public abstract void chaseAdd(PlayHistory history);
    public abstract void chaseDelete(PlayHistory history);
    public abstract void chaseDeleteAll();
}
