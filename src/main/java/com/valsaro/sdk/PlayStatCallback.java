package com.valsaro.sdk;

import com.valsaro.sdk.entity.SohuPlayitemBuilder;

/** Play statistics of one play item: view, real view after loading, heartbeat and end. */
public interface PlayStatCallback {
    void onVV(SohuPlayitemBuilder playItem);

    void onRealVV(SohuPlayitemBuilder playItem, int loadingTime);

    void onEnd(SohuPlayitemBuilder playItem, int time, boolean fromUser);

    void onHeartBeat(SohuPlayitemBuilder playItem, int playTime);
}
