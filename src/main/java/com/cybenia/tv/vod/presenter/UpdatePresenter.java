package com.cybenia.tv.vod.presenter;

import com.cybenia.tv.vod.lib.model.UpdateInfo;

public interface UpdatePresenter {

    /**
     * Product id passed to the update request.
     */
    long PRODUCT_ID = 80;

    //get basic about info
    void getAboutInfo();

    //get follow official server account
    void getQrcodeInfo();

    //get update info
    void getUpdateInfo();

    //init update task
    void initUpdateTask();

    //exec update task flow
    void execUpdateTask(UpdateInfo mUpdateInfo);

    //exec update task stop
    void stopUpdateTask();
}
