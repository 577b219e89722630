package com.cybenia.tv.vod.activity;

/**
 * Base of the screens that follow the app's skin; page reporting as in {@link BaseFragmentActivity}.
 */
public class SkinBaseFragmentActivity extends BaseFragmentActivity {
}
