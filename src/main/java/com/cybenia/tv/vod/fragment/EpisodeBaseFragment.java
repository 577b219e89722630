/*
 * Base for episode-page fragments. In onCreate it reads the page's episode range, total count,
 * sort order, ids and video type from the arguments, and it keeps the tab view that focus can
 * return to. Its focus helpers work on the children of mRootView, which subclasses must set in
 * onCreateView.
 */
package com.cybenia.tv.vod.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.cybenia.tv.vod.lib.base.BaseFragment;
import com.cybenia.tv.vod.widget.EpisodeTabView;

public class EpisodeBaseFragment extends BaseFragment{

    protected ViewGroup mRootView;
    protected EpisodeTabView mTabView;
    protected int mTotalCount;
    protected int mStart;
    protected int mEnd;
    protected int mSortOrder;
    protected int mAid;
    protected int mVid;
    protected int mVideoType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be attached before creation; any missing key reads as 0.
        mTotalCount = getArguments().getInt("totalCount");
        mStart = getArguments().getInt("start");
        mEnd = getArguments().getInt("end");
        mSortOrder = getArguments().getInt("sortOrder");
        mAid = getArguments().getInt("aid");
        mVid = getArguments().getInt("vid");
        mVideoType = getArguments().getInt("videoType");
    }

    public void setTabView(EpisodeTabView view) {
        this.mTabView = view;
    }

    public void focusMoveToUp() {
        // Needs onCreateView to have run and the root view to have at least one child.
        View itemView = mRootView.getChildAt(mRootView.getChildCount() - 1);
        itemView.requestFocus();
    }

    public void focusMoveToDown() {
        View itemView = mRootView.getChildAt(0);
        itemView.requestFocus();
    }
}
