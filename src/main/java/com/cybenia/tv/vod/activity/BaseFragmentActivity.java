package com.cybenia.tv.vod.activity;

/**
 * Base of the fragment-hosting screens: the same page-time reporting as {@link BaseActivity}, which is
 * a FragmentActivity already.
 */
public class BaseFragmentActivity extends BaseActivity {
}
