/*
 * Applies background commands to the launcher's per-channel image map and reloads the shown
 * background when the affected channel is the current one. A null backgroundValue removes the
 * channel's entry, and any other value stores it. Nothing happens while owner has no activity.
 */
package app.home2;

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
        LauncherActivity launcherActivity = owner.mActivity;
        if (launcherActivity != null) {
            Map<Integer, String> backgrounds = launcherActivity.tabImageUrls;
            int channelId = command.tabCode;
            String backgroundValue = command.backgroundValue;
            // A removal reloads only if an entry existed, so a command for a channel with no
            // stored image changes nothing.
            if (backgroundValue == null) {
                // A tabCode of zero or below stands for the channel in currentTabCode.
                if (channelId <= 0) {
                    channelId = (int) launcherActivity.currentTabCode;
                }
                if (backgrounds.containsKey(channelId)) {
                    backgrounds.remove(channelId);
                    // The background refreshes only when the changed channel equals
                    // currentTabCode.
                    if (channelId == launcherActivity.currentTabCode) {
                        launcherActivity.loadBackground(channelId);
                    }
                }
                return;
            }

            // Same channel resolution as above: tabCode 0 with currentTabCode 5 stores the value
            // under 5 and reloads channel 5.
            if (channelId <= 0) {
                channelId = (int) launcherActivity.currentTabCode;
            }
            backgrounds.put(channelId, backgroundValue);
            if (channelId == launcherActivity.currentTabCode) {
                launcherActivity.loadBackground(channelId);
            }
        }
    }
}
