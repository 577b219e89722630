package com.cybenia.vod.moudle.homepage;

import android.os.Bundle;

import com.cybenia.vod.base.BaseActivity;
import com.cybenia.vod.moudle.recommend.RecommendFragmentNew;

/**
 * The legacy app's home page, opened by the splash when its countdown ends and by the login
 * screen when it closes (with the page source it came from). It keeps which tab is current and
 * the line of the page that last held focus, for the pages it hosts. Its first page is the
 * recommendation page, whose tiles open the history, search, channel, ranking, topic and play
 * screens.
 */
public class HomePageActivity extends BaseActivity {
    private int mCurrentTabIndex;
    private int mLastPageLineNo;
    /** The recommendation page, whose start position the page's buttons reset. */
    public RecommendFragmentNew recommendFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recommendFragment = (RecommendFragmentNew) getFragmentManager().findFragmentById(android.R.id.content);
        if (recommendFragment == null) {
            recommendFragment = new RecommendFragmentNew();
            getFragmentManager().beginTransaction().add(android.R.id.content, recommendFragment).commit();
        }
        if (getIntent().getStringExtra(PAGE_SOURCE) != null) {
            last_page_source = getIntent().getStringExtra(PAGE_SOURCE);
        }
    }

    public int getCurrentTabIndex() {
        return mCurrentTabIndex;
    }

    public void setLastPageLineNo(int lineNo) {
        mLastPageLineNo = lineNo;
    }
}
