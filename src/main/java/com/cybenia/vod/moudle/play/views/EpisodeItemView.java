/*
 * Episode button built on ItemViewFlowUnit. createFlowView inflates a layout with a centered
 * number text and a member corner icon and installs it as the flow view; until then, setContent,
 * setDownloadState and setMemberVisible do nothing. A focus change records mIsChosen and posts a
 * PerformItemChosen task, so the visual update runs later from the view's message queue.
 * performItemChosen swaps the background drawable and, when focus animation is on, zooms the item.
 */
package com.cybenia.vod.moudle.play.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.vod.itemviews.ItemViewFlowUnit;
import com.cybenia.vod.itemviews.ItemViewUnit;

public class EpisodeItemView extends ItemViewFlowUnit {
    /**
     * Codes read by setDownloadState; DOWNLOAD_IDLE and unknown values set no icon.
     */
    public static final int DOWNLOAD_IDLE = 0; //正常状态
    public static final int DOWNLOAD_FINISH = 1; //下载完成
    public static final int DOWNLOAD_BREAK_OFF = 2; //下载中断
    public static final int DOWNLOAD_ING = 3; //正在下载
    public static final int DOWNLOAD_PAUSE = 4; //下载暂停

    public ImageView mMemberCornorIcon;

    public EpisodeItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EpisodeItemView(Context context, ItemViewUnit.ItemParams params) {
        super(context, params);
    }

    public EpisodeItemView(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        super.init();
        if (null != getContentImageView()) {
            getContentImageView().setImageResource(R.color.translucent);
        }
        focusExtra = 0;
        // The shadow is always visible and starts with the default button drawable, which
        // performItemChosen swaps for the focused one.
        shadow.setVisibility(View.VISIBLE);
        shadow.setImageResource(R.drawable.btn_default);
    }

    @Override
    public void createFlowView() {
        setFlowItemOptions(true, 4, 0);
        ViewGroup root = (ViewGroup)LayoutInflater.from(mContext).inflate(R.layout.episode_item_layout, null);
        mCenterTextView = (TextView) root.findViewById(R.id.episode_text);
        mCenterTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // Uses the text size inherited from the item params, in pixels, so it matches the
        // dimension read by the adapter.
        mCenterTextView.setTextColor(getResources().getColor(com.sohu.util.R.color.white));
        mCenterTextView.setGravity(Gravity.CENTER);
        mMemberCornorIcon = (ImageView) root.findViewById(R.id.member_icon);
        flowView = root;
        contentView.setFlowView(flowView);
    }
    
    public void setMemberVisible(boolean flag) {
        if (mMemberCornorIcon != null) {
            // INVISIBLE rather than GONE keeps the icon's space, so the layout is the same for
            // free and member episodes.
            mMemberCornorIcon.setVisibility(flag ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        mIsChosen = hasFocus;
        // The task is created once and reused for every focus change.
        if (mPerformItemChosen == null) {
            mPerformItemChosen = new ItemViewUnit.PerformItemChosen();
        }
        post(mPerformItemChosen);
    }

    @Override
    protected void performItemChosen() {
        invalidate();
        if (mIsChosen) {
            if (hasFocusAnim) {
                zoomOut();
                // Brings the zoomed item to the front so it draws over its neighbours in the grid.
                bringToFront();
            }
            shadow.setImageResource(R.drawable.btn_default_focus);
        } else {
            if (hasFocusAnim) {
                zoomIn();
            }
            shadow.setImageResource(R.drawable.btn_default);
        }
    }

    public void setContent(String text) {
        if (mCenterTextView != null) {
            mCenterTextView.setText(text);
        }
    }

    public CharSequence getContent() {
        return mCenterTextView != null ? mCenterTextView.getText() : "";
    }

    /**
     * Only acts once the text view exists; IDLE and unknown states leave any existing compound
     * drawable unchanged.
     */
    public void setDownloadState(int state) {
        Drawable stateDrawable = null;
        if (mCenterTextView != null) {
            switch (state) {
                case DOWNLOAD_IDLE:
                    break;
                case DOWNLOAD_FINISH:
                    stateDrawable = getResources()
                            .getDrawable(R.drawable.video_episode_download_finish);
                    break;
                case DOWNLOAD_BREAK_OFF:
                    stateDrawable = getResources()
                            .getDrawable(R.drawable.video_episode_download_tryagain);
                    break;
                case DOWNLOAD_ING:
                    stateDrawable = getResources()
                            .getDrawable(R.drawable.video_episode_download);
                    break;
                case DOWNLOAD_PAUSE:
                    stateDrawable = getResources()
                            .getDrawable(R.drawable.video_episode_download_pause);
                    break;
            }
            if (stateDrawable != null) {
                // setCompoundDrawables needs explicit bounds, unlike the intrinsic-bounds variant,
                // so the bounds are set to the drawable's minimum size.
                stateDrawable.setBounds(0, 0, stateDrawable.getMinimumWidth(), stateDrawable.getMinimumHeight());
                // Leaves 30 px between the number and the state icon on its right.
                mCenterTextView.setCompoundDrawablePadding(30);
                mCenterTextView.setCompoundDrawables(null, null, stateDrawable, null);
            }
        }
    }

}
