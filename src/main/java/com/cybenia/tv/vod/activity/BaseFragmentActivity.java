package com.cybenia.tv.vod.activity;

/**
 * Base of the fragment-hosting screens: the same page-time reporting as {@link BaseActivity}, which is
 * a FragmentActivity already.
 */
public class BaseFragmentActivity extends BaseActivity {
    /** Position of the item chosen in the left list of a user-centre host; its pages ask for it. */
    public int getLeftIndex() {
        return 0;
    }

    /** Moves focus to an item of the left list of a user-centre host (its pages hand focus back). */
    public void focusItem(int index) {
    }
}
