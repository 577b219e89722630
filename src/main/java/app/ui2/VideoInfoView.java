/*
 * Display contract for a video detail screen: all stats and labels arrive as preformatted strings
 * in showVideoInfo, alongside albums, cover, titles, loading, tab and like status; getListView
 * hands back the album adapter.
 */
package app.ui2;

import ui.grid.AlbumListAdapter;

import com.cybenia.tv.vod.lib.model.ListAlbumModel;

import java.util.List;

public interface VideoInfoView {
   
    void showVideoInfo(String favorCount, String playCount, String category, String region, String header, String episodeCount, String published);
    void showAlbums(List<ListAlbumModel> datas);
    void showCover(String cover);
    void hideLoading();
    void showLoading();
    void setTab(int showDetail);
    AlbumListAdapter getListView();
    int  getSelectedCount();
    void showTitle(String title);
    void showSubtitle(String subTitle);
    void showStatus(int isLike);
}
