/*
 * Shows an album's episodes in a horizontal Leanback row and loads them from the server one page
 * of 30 at a time. The loaded pages always form one run, from startPageIndex to endPageIndex.
 * requestPage starts a page request through VrsEpisodeObserver or PgcEpisodeObserver, chosen by
 * dataType. The selection listener asks for the next or previous page as focus nears either end of
 * the run. selectEpisode either marks an episode that is already loaded or throws the list away
 * and reloads from the target page.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.BaseGridView;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.recyclerview.widget.RecyclerView;

import app.account.AppUtil;
import app.debug.VodLogger;
import app.network.ApiClient;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.model.EpisodeVideos;

import java.util.ArrayList;

public class EpisodeListFragment extends EpisodeSelectFragment {

    /**
     * The adapter chain is built in initEpisodeList, which onCreateView calls, so these stay null
     * until the view exists.
     */
    public HorizontalGridView episodeListView;
    public ArrayObjectAdapter episodeAdapter;
    /**
     * Holds the episodes of the loaded pages, and selectEpisode rewrites the isSelected flag on
     * each of them.
     */
    public final ArrayList<EpisodeVideos.Video> episodes = new ArrayList<>();
    /**
     * The same value as the literal 30 in selectEpisode. Both are used to turn a zero-based data
     * index into a page number.
     */
    public final int pageSize = 30;
    /**
     * How many positions from either end of the row the focus must reach before a neighbouring
     * page is requested.
     */
    public final int preloadOffset = 10;

    public String deviceId;
    /**
     * Set to the target page when selectEpisode reloads.
     */
    public int currentPage = 1;
    public boolean firstLoad = true;
    /**
     * First and last page requested into the list. The selection listener moves them outward by
     * one page at a time, and selectEpisode puts both back on a single page.
     */
    public int startPageIndex;
    public int endPageIndex;
    /** Set once an episode of this list has been clicked for playback. */
    public boolean played;

    /** The list's bridge adapter: a click on an episode goes to EpisodeClickListener. */
    public static final class EpisodeListPresenter extends ObjectPresenterRow {
        public final EpisodeListFragment fragment;

        public EpisodeListPresenter(ObjectAdapter adapter, EpisodeListFragment fragment) {
            super(adapter);
            this.fragment = fragment;
        }

        @Override
        public ItemClickListener getItemClickListener() {
            return new EpisodeClickListener(this);
        }
    }

    @Override
    public final void selectEpisode(int order,int videoId, boolean display) {
        this.videoId = videoId;
        VodLogger.info("videoOrder : " + order + " , hasFocus : " + display);
        // Turns the one-based order into a zero-based data index. When sortOrder is 0 the index
        // counts from the end: with totalCount 100, order 1 gives 99. Otherwise order 46 gives 45.
        int dataId = sortOrder == 0 ? totalCount - order : order - 1;
        VodLogger.info("order : " + dataId + " , currentOrder : " + currentOrder
                                + " , videoOrder : " + order);
        // Page holding dataId. For example, 45 / 30 + 1 = 2. The literal 30 has to stay equal
        // to pageSize.
        int page = dataId / 30 + 1;
        // The target page lies within the loaded run, so the episode only needs to be marked, not
        // fetched.
        if (page >= startPageIndex && page <= endPageIndex) {
            if (!episodes.isEmpty()) {
                for (int i = 0; i < episodes.size(); i++) {
                    if (episodes.get(i).tvVerId == videoId) {
                        episodes.get(i).isSelected = true;
                    } else {
                        episodes.get(i).isSelected = false;
                    }
                }
                // Passing a diff callback lets the adapter update only the items whose selection
                // changed, instead of rebinding the whole row.
                episodeAdapter.setItems(episodes,new EpisodeDiffCallback(this));
                for(int i=0;i<episodes.size();i++){
                    if(episodes.get(i).tvVerId == videoId){
                        // Moves focus to the entry whose tvVerId matches. If nothing matches, the
                        // position stays where it was.
                        episodeListView.setSelectedPositionSmooth(i);
                    }
                }
            }
        } else {
            // Otherwise the list is thrown away and reloaded from the target page alone.
            // currentOrder then holds the offset inside that page, for example 45 becomes page 2
            // with offset 15.
            if (dataId < 0) return;
            episodes.clear();
            currentOrder = dataId;
            firstLoad = true;
            currentPage = startPageIndex = endPageIndex = currentOrder / 30 + 1;
            currentOrder =  currentOrder % 30;
            requestPage(currentPage);
        }


    }

    @Override
    public final void clearEpisodeSelection() {

    }

    /**
     * Requests one page with pageSize items. The observers are given the page number so they can
     * place the result.
     */
    public final void requestPage(int page) {
        if (page < 1) return;
        // Pages past the last one are ignored. With totalCount 75 there are ceil(2.5) = 3 pages,
        // and with totalCount 0 no page is ever requested.
        if (page > Math.ceil(totalCount * 1.0 / pageSize)) return;

        // dataType 0 goes through mainApi.getAlbumVideos and also sends the device id. Any other
        // value goes through loadPgcVideoList.
        if (dataType == 0) {
            VrsEpisodeObserver episodeObserver = new VrsEpisodeObserver(this, page);
            VodLogger.info("request data page :" + page + ", aid : " + this.albumId + " , sortorder : " +
                                    sortOrder);
            ApiClient.subscribeDefault(ApiClient.mainApi.getAlbumVideos(this.albumId, 0,
                                                             sortOrder, deviceId, page, pageSize), episodeObserver);
        } else {
            PgcEpisodeObserver episodeObserver = new PgcEpisodeObserver(this, page);
            ApiClient.loadPgcVideoList(albumId, page, pageSize, sortOrder, episodeObserver);
        }
    }

    /**
     * Supplies the item presenter for episodeAdapter. Here it returns null.
     */
    public Presenter createItemPresenter() {
        return null;
    }

    public void initEpisodeList() {
        episodeListView = container.findViewById(R.id.episode_list);
        episodeAdapter = new ArrayObjectAdapter(createItemPresenter());
        EpisodeListPresenter commonPresenter = new EpisodeListPresenter(episodeAdapter, this);
        episodeListView.setAdapter(commonPresenter);
        episodeListView.setHorizontalSpacing(
                getContext().getResources().getDimensionPixelOffset(R.dimen.x48));
        // Paging is driven by focus. With 30 items loaded and preloadOffset 10, focus reaching
        // position 20 requests endPageIndex + 1, and focus reaching position 10 requests
        // startPageIndex - 1.
        episodeListView.setOnChildViewHolderSelectedListener(
                new OnChildViewHolderSelectedListener() {
                    @Override
                    public final void onChildViewHolderSelected(RecyclerView parent,RecyclerView.ViewHolder child,int position,int subposition) {
                        VodLogger.info("position : " + position +" , mcount" + episodeAdapter.size());
                        VodLogger.info("endpageindex : " + endPageIndex + " , startpageindex : " + startPageIndex
                                                +" , sumpagecount : " + (int) Math.ceil(totalCount * 1.0 / pageSize));
                        if (position == episodeAdapter.size() - preloadOffset) {
                            // Stops at the last page, computed the same way requestPage computes
                            // it.
                            if (endPageIndex != (int) Math.ceil(totalCount * 1.0 / pageSize)) {
                                requestPage(++endPageIndex);
                            }
                        } else if (position == preloadOffset) {
                            // Page 1 is the first page, so there is nothing before it to load.
                            if (startPageIndex == 1) {
                            } else {
                                requestPage(--startPageIndex);
                            }
                        }
                    }

                });
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The partner number is sent as deviceId by the album request in requestPage.
        deviceId = AppUtil.getPartnerNo(getContext());
        // Turns a one-based currentOrder into the same zero-based index that selectEpisode
        // computes. For example, with totalCount 100 and sortOrder 0, a currentOrder of 1 becomes
        // 99. Values of -1 and 0 are left as they are.
        if (currentOrder != -1 && currentOrder != 0) {
            currentOrder = sortOrder == 0 ?
                    (totalCount - currentOrder + 1 - 1) : currentOrder - 1;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater
                .inflate(R.layout.fragment_episode_common_layout, container, false);
        // initEpisodeList finds the row through container, so container has to be set first.
        this.container = (ViewGroup) view;
        initEpisodeList();
        return view;
    }

}
