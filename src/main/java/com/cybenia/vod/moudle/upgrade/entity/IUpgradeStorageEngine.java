/*
 * Defines storage for upgrade records, fetched by row id or by context, with a check for available
 * data and an update of the showed flags, plus shared state-key, file and intent-action names.
 */
package com.cybenia.vod.moudle.upgrade.entity;

import android.content.Context;

public interface IUpgradeStorageEngine {

    String KEY_STATE = "upgradeState";
    String FILE_NAME = "update.zip";
    String FILE_DOWNLOADING = "updata.zip.part";
    String INTENT_ACTION_LAUNCHER = "com.cybenia.vod.update.info";


    /**
     * 保存升级数据
     *
     * @return 是否保存成功
     */
    boolean save(UpgradeInfo ui, Context context);

    public boolean hasData(Context context);

    void saveShowed(long _id, int data);


    public UpgradeInfo get(long _id);

    public UpgradeInfo get(Context context);

}
