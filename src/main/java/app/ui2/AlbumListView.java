/*
 * Display contract a screen implements so album list logic can drive it: deliver or append albums,
 * switch among loading, content, retry, empty and no-network states, set header texts and cover,
 * and end a load-more.
 */
package app.ui2;

import androidx.recyclerview.widget.RecyclerView;

import com.cybenia.tv.vod.lib.model.ListAlbumModel;

import java.util.List;

public interface AlbumListView {

    void showAlbums(List<ListAlbumModel> albumModels);
    void showLoading();
    void hideLoading();
    void showRetry();
    void showEmpty();
    void showNoNetwork();
    void showDescription(String desc);
    void showCover(String url);
    void showHeader(String header);
    void showSubtitle(String subTitle);
    RecyclerView.Adapter getAdapter();
    void addItems(List<ListAlbumModel> albumModels);
    void showContent();
    void finishLoadMore();

}
