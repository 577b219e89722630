/*
 * Switches a recommendation card between its focused and unfocused looks and passes each focus
 * change to the presenter's shared zoom helper. On focus it shows the focus overlay, episode text
 * and play ripple, and hides the title and name background; losing focus reverses every one of
 * those changes.
 */
package app.presenter2;

import android.view.View;

public final class RecommendCardFocusListener implements View.OnFocusChangeListener {
    public final VideoDetailRecommendPresenter presenter;
    public final VideoDetailRecommendPresenter.RecommendViewHolder holder;

    public RecommendCardFocusListener(VideoDetailRecommendPresenter.RecommendViewHolder holder, VideoDetailRecommendPresenter presenter) {
        this.presenter = presenter;
        this.holder = holder;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        VideoDetailRecommendPresenter.RecommendViewHolder holder = this.holder;
        // The presenter creates focusHelper lazily in onCreateViewHolder, and this listener is
        // attached only in onBindViewHolder, so the helper exists by the time focus can change.
        presenter.focusHelper.setFocused(v, hasFocus);
        if (hasFocus) {
            VideoDetailRecommendPresenter.RecommendViewHolder recommendViewHolder = holder;
            recommendViewHolder.focusRoot.setVisibility(View.VISIBLE);
            recommendViewHolder.focusEpisode.setVisibility(View.VISIBLE);
            recommendViewHolder.episodeBg.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the name background's layout space while it is hidden, whereas GONE
            // on the title removes it from layout.
            recommendViewHolder.nameBg.setVisibility(View.INVISIBLE);
            recommendViewHolder.title.setVisibility(View.GONE);
            recommendViewHolder.focusPlay.setVisibility(View.VISIBLE);
            // The waves are started only while focused and cleared in the other branch, so the
            // ripple does not keep animating on an unfocused card.
            recommendViewHolder.focusPlay.scheduleWaves();
        } else {
            VideoDetailRecommendPresenter.RecommendViewHolder recommendViewHolder = holder;
            recommendViewHolder.focusRoot.setVisibility(View.GONE);
            recommendViewHolder.focusEpisode.setVisibility(View.GONE);
            recommendViewHolder.episodeBg.setVisibility(View.GONE);
            recommendViewHolder.nameBg.setVisibility(View.VISIBLE);
            recommendViewHolder.title.setVisibility(View.VISIBLE);
            recommendViewHolder.focusPlay.setVisibility(View.GONE);
            recommendViewHolder.focusPlay.clearWaves();
        }
    }
}
