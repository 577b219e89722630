package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.presenter2.EpisodePresenter;
import com.cybenia.tv.vod.R;

/**
 * Episode list that pages items in pages of 30 and uses EpisodePresenter for each cell.
 */
public class EpisodeGridFragment extends EpisodeListFragment {

    @Override
    public androidx.leanback.widget.Presenter createItemPresenter() {
        return new EpisodePresenter();
    }

    @Override
    public void initEpisodeList() {
        super.initEpisodeList();
        TextView fullTagView = rootView.findViewById(R.id.full_tag);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (ViewGroup) inflater.inflate(R.layout.fragment_episode_common_layout, container, false);
        initEpisodeList();
        // Runs when there is a selection and sourceType is not 2, or when forceLoad is set.
        if ((selectedIndex != -1 && sourceType != 2) || forceLoad) {
            // Turns an absolute index into a 1-based page and an index within it, e.g. 65 gives
            // page 3 and offset 5.
            currentPage = (selectedIndex / 30) + 1;
            startPageIndex = currentPage;
            endPageIndex = currentPage;
            selectedIndex = selectedIndex % 30;
            requestPage(currentPage);
        }
        return rootView;
    }

}
