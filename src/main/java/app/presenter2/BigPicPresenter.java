/*
 * Reuses all of TypePresenter's binding, unbinding and poster loading but inflates the episode
 * big-picture layout. That layout must provide every view id that TypePresenterViewHolder looks
 * up, because its constructor reads the focusRoot and focusView backgrounds.
 */
package app.presenter2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;

import app.ui.focus.FocusZoom;

/**
 * Episode's preview pic area.
 */
public final class BigPicPresenter extends TypePresenter {
    @Override
    public final Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        if (context == null) {
            context = parent.getContext();
        }
        View view = LayoutInflater.from(context).inflate(com.cybenia.tv.vod.R.layout.fragment_episode_big_pic_item, parent, false);
        if (presenterSet == null) {
            presenterSet = new FocusZoom.FocusZoomScaler(1);
        }
        return new TypePresenterViewHolder(view);
    }
}
