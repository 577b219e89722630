/*
 * Binds a row of four home cells: two HomeEpisodeLabel views followed by two HomeCategoryItemView
 * views, all found by id in the constructor. setData hands list entry i to the i-th cell in that
 * order. setAlbumVisibility passes one flag to all four cells.
 */
package com.cybenia.tv.vod.view.viewholder;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.model.HomeRecommendItemModel;
import com.cybenia.tv.vod.widget.HomeCategoryItemView;
import com.cybenia.tv.vod.widget.HomeEpisodeLabel;

import java.util.List;

public class HomeEpisodeFragmentSmallItemViewHolder extends RecyclerView.ViewHolder {
    public HomeEpisodeLabel mHomeEpisodeLabel1;
    public HomeEpisodeLabel mHomeEpisodeLabel2;
    public HomeCategoryItemView mCategoryItemView1;
    public HomeCategoryItemView mCategoryItemView2;
    public HomeEpisodeFragmentSmallItemViewHolder(View itemView) {
        super(itemView);
        mHomeEpisodeLabel1 = (HomeEpisodeLabel) itemView.findViewById(R.id.episode1);
        mHomeEpisodeLabel2 = (HomeEpisodeLabel) itemView.findViewById(R.id.episode2);
        mCategoryItemView1 = (HomeCategoryItemView) itemView.findViewById(R.id.category1);
        mCategoryItemView2 = (HomeCategoryItemView) itemView.findViewById(R.id.category2);
    }
    /**
     * Entries are matched to cells by index: 0 and 1 go to the episode labels, and 2 and 3 go to
     * the category views. A list shorter than four leaves the later cells as they were, entries
     * past index 3 are skipped, and a null list changes nothing. Each entry must be non-null,
     * because getContent is called on it directly.
     */
    public void setData(List<HomeRecommendItemModel> contentList, long channelListId, boolean isDisplayAlbum) {
        if (contentList != null) {
            for (int i = 0; i < contentList.size(); i++) {
                switch (i) {
                    case 0:
                        mHomeEpisodeLabel1.setData(contentList.get(i).getContent(), channelListId, isDisplayAlbum);
                        break;
                    case 1:
                        mHomeEpisodeLabel2.setData(contentList.get(i).getContent(), channelListId, isDisplayAlbum);
                        break;
                    case 2:
                        mCategoryItemView1.setData(contentList.get(i).getContent(), channelListId, isDisplayAlbum);
                        break;
                    case 3:
                        mCategoryItemView2.setData(contentList.get(i).getContent(), channelListId, isDisplayAlbum);
                        break;
                }
            }
        }
    }
    /**
     * The loop and its switch visit the four cells in a fixed order, so the same value reaches
     * every cell.
     */
    public void setAlbumVisibility(boolean value) {
        for (int i = 0; i < 4; i++) {
            switch (i) {
                case 0:
                    mHomeEpisodeLabel1.setAlbumVisibility(value);
                    break;
                case 1:
                    mHomeEpisodeLabel2.setAlbumVisibility(value);
                    break;
                case 2:
                    mCategoryItemView1.setAlbumVisibility(value);
                    break;
                case 3:
                    mCategoryItemView2.setAlbumVisibility(value);
                    break;
            }
        }
    }
}
