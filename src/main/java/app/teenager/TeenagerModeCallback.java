package app.teenager;

import com.cybenia.tv.vod.activity.teenagers.TeenagersActivity;
import com.cybenia.tv.vod.lib.model.TeenModeDesc;

import io.reactivex.observers.DisposableObserver;

/**
 * Answer of the teen mode config for a teenager screen opened without a tab: its teen_channel_id
 * is the channel the screen then loads; no channel, or an error, shows the load error.
 */
public final class TeenagerModeCallback extends DisposableObserver<TeenModeDesc> {
    public final TeenagersActivity activity;

    public TeenagerModeCallback(TeenagersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(TeenModeDesc teenModeDesc) {
        if (teenModeDesc != null && teenModeDesc.data != null && teenModeDesc.data.teen_channel_id > 0) {
            activity.tabCode = teenModeDesc.data.teen_channel_id;
            activity.loadContent();
        } else {
            TeenagersActivity.showLoadError(activity);
        }
    }

    @Override
    public void onError(Throwable e) {
        TeenagersActivity.showLoadError(activity);
    }

    @Override
    public void onComplete() {
    }
}
