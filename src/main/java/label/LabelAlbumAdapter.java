package label;

import android.content.Context;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.child.view.ChildRecyclerView;
import com.cybenia.tv.vod.child.view.RoundCornerImageView;
import com.cybenia.tv.vod.lib.model.ListAlbumModel;
import com.cybenia.tv.vod.lib.rvhelper.BaseQuickAdapter;
import com.cybenia.tv.vod.lib.rvhelper.BaseViewHolder;

/**
 * The albums of a child label, one poster each. As in the other child lists, the picture URL is
 * kept on the item and loaded at once only while the list is filling; afterwards the list loads the
 * visible pictures when it stops scrolling.
 */
public final class LabelAlbumAdapter extends BaseQuickAdapter<ListAlbumModel, BaseViewHolder> {

    public LabelAlbumAdapter(Context context) {
        super(R.layout.item_child_label_detail);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ListAlbumModel item) {
        helper.itemView.setFocusable(true);
        helper.itemView.setTag(R.id.item_child_img_url, item.albumExtendsPic_640_360);
        if (getRecyclerView() instanceof ChildRecyclerView && ((ChildRecyclerView) getRecyclerView()).isDataEmpty) {
            ((RoundCornerImageView) helper.getView(R.id.poster)).setImageRes(item.albumExtendsPic_640_360);
        }
    }
}
