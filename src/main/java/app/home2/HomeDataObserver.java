package app.home2;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ListRow;
import androidx.lifecycle.Observer;

import com.cybenia.tv.vod.lib.model.ContentGroup;

import java.util.List;

public final class HomeDataObserver implements Observer<ContentGroup.DataBean.ContentsBean> {
    public final HomeContentFragment owner;

    public HomeDataObserver(HomeContentFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(final ContentGroup.DataBean.ContentsBean channelContentEntity) {
        //处理扩展字段的实体类
        owner.initPathInfo(channelContentEntity);
        // A null albumList throws here.
        int size = channelContentEntity.albumList.size();
        //每两个数据组成一行数据
        for (int j = 0; j < size / 2; j++) {
            List<ContentGroup.DataBean.ContentsBean.AlbumListBean> list
                    = channelContentEntity.albumList.subList(j * 2, (j * 2 + 2));
            ListRow row = owner.buildAlbumRowWithHeader(list,
                    owner.recommendPlayer, "");
            //在加载到最后一个Loading的时候
            try {
                // A failure on one row is printed, and the loop goes on with the next pair.
                // Nothing is added while the grid is computing its layout.
                if (!owner.mBinding.vgContent.isComputingLayout()) {
                    ArrayObjectAdapter adapter = owner.mRowAdapter;
                    adapter.add(adapter.size() - 1, row);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
