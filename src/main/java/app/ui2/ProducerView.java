/*
 * Display contract for a producer page: refresh and load-more entry points, single-item updates by
 * position and type, intro albums and video lists, name, title, description and count texts,
 * content, empty, retry and no-network states, and a tab index.
 */
package app.ui2;

import androidx.recyclerview.widget.RecyclerView;

import com.cybenia.tv.vod.lib.model.ProducerIntro;
import com.cybenia.tv.vod.lib.model.ProducerVideoList;

import java.util.List;

public interface ProducerView {

    void refresh();
    void loadMore();
    void updateItem(int pos, int type);
    RecyclerView.Adapter getAdapter();

    void showContent();
    void hideContent();

    void showTitle(String title);
    void showName(String name);
    void showDesc(String desc);
    void showCount(int count);


    void showIntroAlbums(List<ProducerIntro.DataEntity.AlbumsEntity> data);
    void showLoading();
    void hideEmpty();
    void showEmptyPage();
    void showRetry();
    void showVideos(List<ProducerVideoList.DataEntity.ResultEntity.VideoDetails> data);
    void showNoNetwork();
    void stopRefresh();

    void setTabIndex(int index);
}
