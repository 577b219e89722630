package cartoonlist;

import android.view.View;

import com.cybenia.tv.vod.child.cartoon.ChildCartoonActivity;

/**
 * After a layout of the cartoon grid, gives the first cartoon the focus while nothing in the
 * grid holds it, so the page can be used as soon as the first page shows.
 */
public final class ChildCartoonLayoutListener implements Runnable {
    public final ChildCartoonActivity activity;

    public ChildCartoonLayoutListener(ChildCartoonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.recyclerView == null || activity.recyclerView.hasFocus()) {
            return;
        }
        View first = activity.layoutManager.findViewByPosition(1);
        if (first != null) {
            first.requestFocus();
        }
    }
}
