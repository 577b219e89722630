package com.valsaro.base.manager.datasource;

import com.valsaro.sdk.entity.SohuPlayitemBuilder;

import java.util.ArrayList;

/**
 * Told when the data source loaded (or failed to load) a page of the play list.
 */
public interface PlaylistListener {
    void onPlaylistUpdated(ArrayList<SohuPlayitemBuilder> itemlist, int type, boolean more, boolean canDownload);

    void onLoadPlaylistFailed(int type, int errorCode, String errorMsg);
}
