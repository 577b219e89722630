package com.valsaro.base.manager.datasource;

import com.valsaro.sdk.entity.SohuPlayitemBuilder;

/**
 * Told when the data source moves to another item of the play list.
 */
public interface PlayItemListener {
    void onPlayItemChanged(SohuPlayitemBuilder playitemBuilder, int index, int type);
}
