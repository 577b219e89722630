/*
 * Pushes one tab in the launcher's tab row to the right. For each child view it reads the view's
 * adapter position, looks up that entry in the activity's tabList, and gives a left inset only to
 * the tab whose own getPosition() is 1.
 */
package com.cybenia.tv.vod.activity.launcher;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.model.launcher.HomeTab;

import java.util.List;

public final class ItemOffsetDecoration extends RecyclerView.ItemDecoration {

    public final LauncherActivity activity;

    public ItemOffsetDecoration(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // getChildAdapterPosition returns the adapter position of the view, which can be -1.
        int position = parent.getChildAdapterPosition(view);
        List<HomeTab.TabItem> list = activity.tabList;
        // Views with no adapter position, a list not yet bound, or a position past the list's end
        // all keep the zero insets RecyclerView resets before asking each decoration.
        if (list != null && position != RecyclerView.NO_POSITION && position < list.size()) {
            if (activity.tabList.get(position).getPosition() == 1) {
                outRect.left = activity.getResources().getDimensionPixelSize(R.dimen.x23);
            }
        }
    }
}
