package android.support.v4.app;

import android.content.Intent;

/**
 * An activity hosting plug-in fragments that takes the intents they send to it
 * (PluginHostFragment.sendIntentToHost).
 */
public interface IHostFragmentActivity {
    void onNewPluginIntent(PluginHostFragment fragment, Intent intent);
}
