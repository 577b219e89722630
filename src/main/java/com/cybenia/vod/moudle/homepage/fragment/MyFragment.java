package com.cybenia.vod.moudle.homepage.fragment;

import com.cybenia.vod.base.BaseFragment;
import com.cybenia.vod.moudle.usercenter.entity.Ticket;

/**
 * The home page's "my" page. It holds the signed-in user's film tickets, which the pay screen
 * refreshes and the login tiles read; null until the first refresh.
 */
public class MyFragment extends BaseFragment {
    public static Ticket ticket;
}
