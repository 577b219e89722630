package app.ui;

import com.cybenia.tv.vod.lib.model.SearchResult;

import java.util.Comparator;

// Orders the search result categories by their type, so type 0 ("all") leads the tabs
public final class CategoryTypeComparator implements Comparator<SearchResult.DataBean.CategoriesBean> {
    @Override
    public final int compare(SearchResult.DataBean.CategoriesBean first, SearchResult.DataBean.CategoriesBean second) {
        return Integer.compare(first.getType(), second.getType());
    }
}
