/*
 * Holds the view that PointTaskObserver draws into; while it is null, responses are ignored.
 */
package app.presenter;

import com.cybenia.tv.vod.view.PointTaskView;

public final class PointTaskHolder {
    public PointTaskView layout;
}
