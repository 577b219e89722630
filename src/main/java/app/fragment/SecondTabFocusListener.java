package app.fragment;

import android.view.View;

import com.velravia.manager.RequestManager;
import com.velravia.model.EventInfo;

/**
 * Focusing the second tab switches the list to all items and reloads it.
 */
public final class SecondTabFocusListener implements View.OnFocusChangeListener {
    public final UserRelatedFragment fragment;

    public SecondTabFocusListener(UserRelatedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // The click is reported only when switching away from long-videos-only, not on
            // refocus.
            if (fragment.isOnlyShowLongvideo) {
                RequestManager.getInstance().reportEvent(new EventInfo(10207, "clk"), null, null, null);
            }
            fragment.allTab.setSelected(true);
            fragment.longVideoTab.setSelected(false);
            // The flag is cleared after the check, so the report fires once per switch.
            fragment.isOnlyShowLongvideo = false;
            fragment.presenter.requestHistory(false, false);
        }
    }
}
