package app.account3;

import android.os.Handler;

import com.cybenia.tv.vod.activity.LiveTvActivity;

public final class HandlerHolder {
    public final Handler handler;

    /**
     * Only a LiveTvActivity.StatusHandler is accepted, so messages always go to that handler.
     */
    public HandlerHolder(LiveTvActivity.StatusHandler handler){
        this.handler = handler;
    }
}
