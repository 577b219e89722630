package app.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.close.VisibilityFragment;

import com.cybenia.tv.vod.customview.LoadingView;
import com.cybenia.tv.vod.view.HomeBaseRecyclerView;

/**
 * Base of the launcher's own tab pages (the category page and the "My" page): reads the tab id
 * from the page's arguments, holds the page's root, list, loading and error views, and tells the
 * page when the pager shows or hides it. A page shown with its views built loads its data. The
 * page id of the statistics events (VisibilityFragment.pageId) is set by the page in onCreate.
 */
public class BaseHomeFragment extends VisibilityFragment {
    /** The tab's id (argument "id"). */
    public long channelId;
    /** The page's root, which the page fills once it is first shown. */
    public View container;
    public HomeBaseRecyclerView recyclerView;
    public LoadingView loadingView;
    public TextView errorView;
    public boolean viewCreated;
    public boolean userVisible;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            channelId = args.getLong("id");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        if (userVisible) {
            loadData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        if (isVisibleToUser) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    /** The pager shows the page. */
    public void onVisible() {
        if (viewCreated) {
            loadData();
        }
    }

    /** The pager hides the page. */
    public void onInvisible() {
    }

    /** Requests the page's data; a page with data overrides it. */
    public void loadData() {
    }
}
