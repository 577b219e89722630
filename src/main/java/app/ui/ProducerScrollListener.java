package app.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cybenia.tv.vod.activity.ProducerActivity;
import com.cybenia.tv.vod.utils.FocusUtil;

/**
 * Keeps the producer screen's left focus border on the focused album of the side list once a
 * scroll of that list settles, since the focused row has moved on screen.
 */
public final class ProducerScrollListener extends RecyclerView.OnScrollListener {
    public final ProducerActivity activity;

    public ProducerScrollListener(ProducerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE || activity.subListView == null) {
            return;
        }
        View focused = activity.subListView.getFocusedChild();
        if (focused != null && activity.leftFocusView != null) {
            activity.leftFocusView.setFocusView(focused);
            FocusUtil.setFocusAnimator(focused, activity.leftFocusView);
        }
    }
}
