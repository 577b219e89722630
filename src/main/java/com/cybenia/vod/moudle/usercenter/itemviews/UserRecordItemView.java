/*
 * Bubble item for a user record list. It adds a marquee title below the poster and a layer over
 * the poster holding an optional progress bar, a top-right corner mark and a centered delete
 * overlay. Every constructor calls createBubbleBottomView after the superclass constructor, and
 * createBubbleFlowView builds the overlay layer and hands it to mItemTopView. The corner-mark and
 * delete setters check for null, so calls made before the layer exists are ignored.
 */
package com.cybenia.vod.moudle.usercenter.itemviews;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cybenia.tv.vod.R;
import com.cybenia.vod.itemviews.BubbleItemView;
import com.calmelia.tv.widgets.CustomMarqueeTextView;

/**
 * User record item
 *
 */
public class UserRecordItemView extends BubbleItemView {
    private LinearLayout deleteImageContainer;
    private ImageView deleteImageView;
    private ImageView cornerMarkImageView;
    private RelativeLayout bubbleFlowCotainer;
    protected PlayProgressView mPlayCircleProgressView;

    public PlayProgressView getmPlayCircleProgressView(){
        return mPlayCircleProgressView;
    }

    /**
     * Read only in createBubbleFlowView: the progress bar is built only if this is true when that
     * method runs, and setting it afterwards adds none. If no bar was built,
     * getmPlayCircleProgressView returns null.
     */
    private boolean isHasPlayProgressView;

    public boolean isHasPlayProgressView(){
        return isHasPlayProgressView;
    }

    public void setHasPlayProgressView(boolean isHasPlayProgressView){
        this.isHasPlayProgressView=isHasPlayProgressView;
    }

    public UserRecordItemView(Context context, BubbleItemView.BubbleItemParams bParams) {
        super(context, bParams);
        createBubbleBottomView();
    }

    public UserRecordItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        createBubbleBottomView();
    }

    public UserRecordItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        createBubbleBottomView();
    }

    public UserRecordItemView(Context context) {
        super(context);
        createBubbleBottomView();
    }

    @Override
    public void createBubbleBottomView() {
        mBottomNameView = new CustomMarqueeTextView(getContext());
        // The title is as wide as the item, and its text size falls back to 30 px when textSize is
        // not positive.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = getResources().getDimensionPixelSize(R.dimen.user_record_bottom_title_margin_top);
        mBottomNameView.setFadingEdgeLength(30);
        mBottomNameView.setSingleLine(true);
        mBottomNameView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        mBottomNameView.setTextColor(bottomNameColor);
        mBottomNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize > 0 ? textSize : 30);
        mBottomNameView.setText(mBottomName);
        // With a top view, the title shifts right by the focus extra and up by 70% of it. For
        // example, a focus extra of 20 and a margin of 10 give leftMargin 20 and topMargin
        // (int)(-14.0) + 10 = -4.
        if (mItemTopView != null) {
            lp.leftMargin = mItemTopView.getFocusExtra();
            lp.topMargin = (int) (-mItemTopView.getFocusExtra() * 0.7) + lp.topMargin;
        }
        addView(mBottomNameView, lp);
    }

    @Override
    public void createBubbleFlowView() {
        bubbleFlowCotainer = new RelativeLayout(mContext);
        ViewGroup.LayoutParams vl = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        bubbleFlowCotainer.setLayoutParams(vl);
        mItemTopView.setFlowItemOptions(true, 6, 0);
        deleteImageContainer = new LinearLayout(getContext());
        // Centers a box of the record item size. The progress bar and the delete overlay share
        // this same LayoutParams object, so they cover the same area.
        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.user_record_listgallery_item_width),
                getResources().getDimensionPixelSize(R.dimen.user_record_listgallery_item_height));
        rl.addRule(RelativeLayout.CENTER_IN_PARENT);
        deleteImageContainer.setLayoutParams(rl);
        deleteImageContainer.setGravity(Gravity.CENTER);
        deleteImageContainer.setBackgroundResource(R.color.user_record_delete_backgroud_color);
        deleteImageView = new ImageView(getContext());
        deleteImageView.setImageResource(R.drawable.user_record_delete_mark);
        // The delete overlay starts hidden; setDeleteImageViewVisibility toggles it.
        deleteImageContainer.setVisibility(GONE);
        deleteImageContainer.addView(deleteImageView);

        if(isHasPlayProgressView) {
            mPlayCircleProgressView = new PlayProgressView(getContext());
            mPlayCircleProgressView.setLayoutParams(rl);
            bubbleFlowCotainer.addView(mPlayCircleProgressView);
        }

        cornerMarkImageView = new ImageView(getContext());
        RelativeLayout.LayoutParams cmrl = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cmrl.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        cmrl.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        cornerMarkImageView.setLayoutParams(cmrl);
        cornerMarkImageView.setVisibility(VISIBLE);
        bubbleFlowCotainer.addView(cornerMarkImageView);
        // Children are drawn in the order they are added, so the delete overlay, added last,
        // covers the progress bar and the corner mark.
        bubbleFlowCotainer.addView(deleteImageContainer);
        mItemTopView.setFlowView(bubbleFlowCotainer);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
    }

    /**
     * Hides with GONE rather than INVISIBLE. The container is null until createBubbleFlowView
     * runs.
     */
    public void setDeleteImageViewVisibility(boolean boo) {
        if (deleteImageContainer != null) {
            if (boo) {
                deleteImageContainer.setVisibility(VISIBLE);
            } else {
                deleteImageContainer.setVisibility(GONE);
            }
        }
    }

    public void setCornerMarkImageResource(int resId) {
        if (cornerMarkImageView != null) {
            // The resource is applied as the view's background, not as its image content.
            cornerMarkImageView.setBackgroundResource(resId);
        }

    }

    public void setCornerMarkImageViewVisibility(boolean boo) {
        if (cornerMarkImageView != null) {
            if (boo) {
                cornerMarkImageView.setVisibility(VISIBLE);
            } else {
                cornerMarkImageView.setVisibility(GONE);
            }
        }
    }

    /**
     * Requires mItemTopView to be a UserCenterItemViewFlowUnit; otherwise the cast throws
     * ClassCastException.
     */
    public void setCustomDefaultPosterResource(int res){
        ((UserCenterItemViewFlowUnit)mItemTopView).setCustomDefaultPosterResource(res);
    }

    @Override
    public void setPosterBitmap(String metaValue) {

        // A null value is mapped to an empty string, so mItemTopView never receives null.
        if (metaValue != null && !TextUtils.isEmpty(metaValue)) {
                mItemTopView.setPosterBitmap(metaValue);
        } else {
            mItemTopView.setPosterBitmap("");
        }

    }

}
