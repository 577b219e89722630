/*
 * On focus, selects the long-video tab, deselects the all tab, switches the fragment to long video
 * only and reloads the history.
 */
package app.fragment;

import android.view.View;

import com.velravia.manager.RequestManager;
import com.velravia.model.EventInfo;

public final class FirstTabFocusListener implements View.OnFocusChangeListener {
    public final UserRelatedFragment fragment;

    public FirstTabFocusListener(UserRelatedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // The event is reported only when switching away from the all tab, so focusing the
            // already active tab again does not report it twice.
            if (!fragment.isOnlyShowLongvideo) {
                RequestManager.getInstance().reportEvent(new EventInfo(10206, "clk"), null, null, null);
            }
            fragment.longVideoTab.setSelected(true);
            fragment.allTab.setSelected(false);
            fragment.isOnlyShowLongvideo = true;
            // The second argument matches the new long-video-only mode; SecondTabFocusListener
            // passes false.
            fragment.presenter.requestHistory(false, true);
        }
    }
}
