package com.valsaro.base.manager.datasource;

import com.valsaro.base.manager.datasource.DataSource.LoadingStateListener.BizzType;

/**
 * Told by a play item how its loading goes: a load started or failed, and the play flow of an
 * item started (with the error code of the attempt before it, if any).
 */
public interface BizzListener {
    void onStart(BizzType type);

    void onFailed(BizzType type, int errorCode, String errorMsg);

    void onPlayflowStart(PlayItem item, int previousErrorcode);
}
