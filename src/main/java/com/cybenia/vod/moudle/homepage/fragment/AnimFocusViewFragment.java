package com.cybenia.vod.moudle.homepage.fragment;

import com.cybenia.vod.base.BaseFragment;

/**
 * Base of the home page's content pages (recommendation and topic pages): a legacy fragment with
 * the data loader of BaseFragment.
 */
public abstract class AnimFocusViewFragment extends BaseFragment {
}
