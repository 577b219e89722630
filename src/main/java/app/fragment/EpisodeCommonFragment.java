/*
 * Episode list variant that renders items with BigPicPresenter and sets the list height to the y80
 * dimension. When a current episode order is known, it opens on the page that contains it.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;

import app.presenter2.BigPicPresenter;

import com.cybenia.tv.vod.R;

public class EpisodeCommonFragment extends EpisodeListFragment{

    @Override
    public final Presenter createItemPresenter(){
        return new BigPicPresenter();
    }

    @Override
    public final void initEpisodeList(){
        super.initEpisodeList();
        ViewGroup.LayoutParams layoutParams=episodeListView.getLayoutParams();
        layoutParams.height=getResources().getDimensionPixelOffset(R.dimen.y80);
        episodeListView.setLayoutParams(layoutParams);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle){
        container =(ViewGroup)layoutInflater.inflate(R.layout.fragment_episode_common_layout,viewGroup,false);
        initEpisodeList();
        if(currentOrder!=-1){
            // Pages hold 30 episodes and are numbered from 1. For example, currentOrder 45 gives
            // page 2 and offset 15 within it. The page range starts and ends on that page before
            // it is requested.
            currentPage=currentOrder/30+1;
            startPageIndex = currentPage;
            endPageIndex = startPageIndex ;
            currentOrder=currentOrder%30;
            requestPage(currentPage);
        }
        return container;
    }
}
