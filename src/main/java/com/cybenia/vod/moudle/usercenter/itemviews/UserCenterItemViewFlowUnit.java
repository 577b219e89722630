/*
 * Item flow unit whose content is a MirrorImageView wrapped in a CustomedFlowItemViewGroup.
 * getContentView creates both and keeps the image view in searchItemView, which getSearchItemView
 * and setCustomDefaultPosterResource then use.
 */
package com.cybenia.vod.moudle.usercenter.itemviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.cybenia.vod.itemviews.CustomedFlowItemViewGroup;
import com.cybenia.vod.itemviews.ItemViewFlowUnit;
import com.cybenia.vod.itemviews.ItemViewUnit;
import com.cybenia.vod.itemviews.MirrorImageView;

/**
 * user center item's flow view
 *
 */
public class UserCenterItemViewFlowUnit extends ItemViewFlowUnit {

    protected MirrorImageView searchItemView;

    public MirrorImageView getSearchItemView(){
        return searchItemView;
    }

    public UserCenterItemViewFlowUnit(Context context, ItemViewUnit.ItemParams iParams) {
        super(context, iParams);
    }

    public UserCenterItemViewFlowUnit(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public UserCenterItemViewFlowUnit(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UserCenterItemViewFlowUnit(Context context) {
        super(context);
    }

    @Override
    protected View getContentView() {

        searchItemView = new MirrorImageView(getContext());
        contentView = new CustomedFlowItemViewGroup(getContext(), searchItemView);
        return contentView;

    }

    /**
     * Empty, so no default poster is applied through this hook; callers supply one through
     * setCustomDefaultPosterResource.
     */
    @Override
    protected void setDefaultPosterResource() {
    }

    public void setCustomDefaultPosterResource(int res){
        // searchItemView is null until getContentView has run, so earlier calls do nothing.
        if (searchItemView != null) {

            searchItemView.setImageResource(res);

        }
    }

}
