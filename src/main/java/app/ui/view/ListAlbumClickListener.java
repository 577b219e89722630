/*
 * Click listener that opens the video detail screen for a list album, passing the model's id with
 * the fixed values 0 and 10 to ActivityNavigator.
 */
package app.ui.view;

import android.view.View;

import app.account3.ActivityNavigator;
import com.cybenia.tv.vod.lib.model.ListAlbumModel;
import com.cybenia.tv.vod.widget.MyEmptyView;

public final class ListAlbumClickListener implements View.OnClickListener {
    public final MyEmptyView emptyView;
    public final ListAlbumModel model;

    public ListAlbumClickListener(MyEmptyView emptyView, ListAlbumModel model) {
        this.emptyView = emptyView;
        this.model = model;
    }

    @Override
    public final void onClick(View v) {
        this.emptyView.getContext();
        ActivityNavigator.openVideoDetailWithType(this.model.id, 0, 10);
    }
}
