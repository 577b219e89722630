package classify;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.child.allclassify.ChildAllClassifyActivity;
import com.cybenia.tv.vod.child.view.ChildRecyclerView;

/**
 * When the category list stops scrolling, each category row now shown loads the pictures of its
 * visible entries.
 */
public final class ChildScrollListener extends RecyclerView.OnScrollListener {
    public final ChildAllClassifyActivity activity;

    public ChildScrollListener(ChildAllClassifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View row = recyclerView.getChildAt(i).findViewById(R.id.sub_list);
            if (row instanceof ChildRecyclerView) {
                ((ChildRecyclerView) row).loadVisibleImages();
            }
        }
    }
}
