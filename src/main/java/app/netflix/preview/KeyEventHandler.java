/*
 * Routes key events for two kinds of view through one listener, chosen by type. A type of 0 sends
 * them to the Netflix banner component; any other value treats target as a SettingItem.
 */
package app.netflix.preview;

import android.view.KeyEvent;
import android.view.View;

import app.setting2.SettingItem;

import com.cybenia.tv.vod.activity.launcher.netflix.TypeNetflixBannerComponent;

public final class KeyEventHandler implements View.OnKeyListener {

    /**
     * Its class must fit type, or the cast in onKey throws.
     */
    public final Object target;
    public final int type;

    public KeyEventHandler(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override // android.view.View.OnKeyListener
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        int consumed = 0;
        switch (type) {
            case 0:
                return TypeNetflixBannerComponent.onContainerKey((TypeNetflixBannerComponent) target, keyCode, keyEvent);
            default:
                SettingItem item = (SettingItem) target;
                // Swallow DPAD_DOWN presses while the item does not allow moving down
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && keyEvent.getAction() == KeyEvent.ACTION_DOWN && !item.nextKeyDown) {
                    consumed = 1;
                }
                // Only the key-down is swallowed; the matching key-up and every other key return
                // false.
                return consumed != 0;
        }
    }
}
