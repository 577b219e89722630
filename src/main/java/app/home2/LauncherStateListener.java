package app.home2;

import androidx.appcompat.widget.i_2;

import app.netflix.preview.BackgroundCommandListener;
import app.netflix.preview.LauncherBackgroundCommand;

import com.cybenia.tv.vod.activity.launcher.LauncherActivity;

import java.util.Map;

public final class LauncherStateListener implements BackgroundCommandListener {
    public final HomeContentFragment owner;

    public LauncherStateListener(HomeContentFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onCommand(LauncherBackgroundCommand command) {
        LauncherActivity launcherActivity = owner.launcherActivity;
        // Without a launcherActivity, the command is dropped.
        if (launcherActivity != null) {
            i_2 backgroundManager = launcherActivity.backgroundManager;
            int channelId = command.tabCode;
            String backgroundValue = command.backgroundValue;
            // A null backgroundValue removes the channel's entry instead of setting one.
            if (backgroundValue == null) {
                // A tabCode of zero or below stands for the channel in currentChannelId.
                if (channelId <= 0) {
                    channelId = (int) launcherActivity.currentChannelId;
                }
                if (((Map) backgroundManager.b).containsKey(channelId)) {
                    ((Map) backgroundManager.b).remove(channelId);
                    // The background refreshes only when the changed channel equals
                    // currentChannelId.
                    if (channelId == launcherActivity.currentChannelId) {
                        launcherActivity.refreshBackground();
                    }
                }
                return;
            }

            // The same fallback applies when a value is being set.
            if (channelId <= 0) {
                channelId = (int) launcherActivity.currentChannelId;
            }
            i_2.j((Map) backgroundManager.b, channelId, backgroundValue);
            if (channelId == launcherActivity.currentChannelId) {
                launcherActivity.refreshBackground();
            }
        }
    }
}
