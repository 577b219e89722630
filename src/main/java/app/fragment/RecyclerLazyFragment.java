/*
 * Lazy-loading fragment base that adds a HomeBaseRecyclerView field for subclasses.
 */
package app.fragment;

import com.cybenia.tv.vod.view.HomeBaseRecyclerView;

public class RecyclerLazyFragment extends LazyLoadFragment {

    public HomeBaseRecyclerView recyclerView;
}
