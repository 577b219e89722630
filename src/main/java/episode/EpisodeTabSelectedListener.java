package episode;

import android.view.View;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.videodetail.intro.EpisodeTabLayout;
import com.cybenia.tv.vod.videodetail.intro.VideoDetailIntroView;

/**
 * The old detail intro's episode tab row: the episode tab shows the episode list, the series tab
 * the albums of the same series (as app.videodetail.EpisodeTabListener does for the new page).
 */
public final class EpisodeTabSelectedListener implements EpisodeTabLayout.OnTabSelectedListener {

    private final VideoDetailIntroView view;

    public EpisodeTabSelectedListener(VideoDetailIntroView view) {
        this.view = view;
    }

    @Override
    public void onTabSelected(int selectedTabId) {
        if (selectedTabId == R.id.episode_tab_select) {
            view.episodeLayout.setVisibility(View.VISIBLE);
            view.episodeSeries.setVisibility(View.GONE);
        } else if (selectedTabId == R.id.episode_tab_series) {
            view.episodeSeries.setVisibility(View.VISIBLE);
            view.episodeLayout.setVisibility(View.GONE);
        }
    }
}
