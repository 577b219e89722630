/*
 * Builds an episode grid whose items use EpisodePresenter, on top of the inherited episode list.
 * It inflates its own layout and runs the inherited list setup. When a current order is known and
 * the source type is not 2, or a load is forced, it turns that order into a 30-item page and
 * requests that page.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.presenter2.EpisodePresenter;
import com.cybenia.tv.vod.R;

public class EpisodeGridFragment extends EpisodeListFragment {
    /** Read by onCreateView; nothing sets them yet, so a list loads when it has a current order. */
    public int sourceType;
    public boolean forceLoad;

    @Override
    public androidx.leanback.widget.Presenter createItemPresenter() {
        return new EpisodePresenter();
    }

    @Override
    public void initEpisodeList() {
        super.initEpisodeList();
        TextView fullTagView = container.findViewById(R.id.full_tag);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.container = (ViewGroup) inflater.inflate(R.layout.fragment_episode_common_layout, container, false);
        initEpisodeList();
        if ((currentOrder != -1 && sourceType != 2) || forceLoad) {
            // Orders are split into pages of 30 and the order becomes a position within its page.
            // For example, order 65 gives page 65/30+1 = 3 and position 65%30 = 5. The start and
            // end page indices both begin at that one page.
            currentPage = (currentOrder / 30) + 1;
            startPageIndex = currentPage;
            endPageIndex = currentPage;
            currentOrder = currentOrder % 30;
            requestPage(currentPage);
        }
        return this.container;
    }

}
