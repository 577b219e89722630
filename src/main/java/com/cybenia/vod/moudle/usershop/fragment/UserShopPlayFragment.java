/*
 * Player fragment for the user-shop screen. It blocks option overlays and switches the root view
 * between full screen and a windowed size read from UserShopPlayerActivity. On completion it shows
 * the activity's finish tip through the error overlay. Full-screen state is taken from the
 * activity.
 */
package com.cybenia.vod.moudle.usershop.fragment;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.RelativeLayout;

import com.sohu.util.R;
import com.cybenia.vod.moudle.play.PlayerFragment;
import com.cybenia.vod.moudle.play.views.VideoPlayOverlayHelper;

public class UserShopPlayFragment extends PlayerFragment {
    /**
     * Windowed player size, copied from UserShopPlayerActivity when setRoot leaves full screen; 0
     * means not yet read.
     */
    int mHeightPlayerWindw;
    int mWidhtPlayerWindw;

    /**
     * Also a no-op while mVideoPlayOverlayHelper is null; every other state goes to the parent's
     * show.
     */
    @Override
    public void show(VideoPlayOverlayHelper.PLAY_STATE show_type) {
        // option overlays are never shown here
        if (mVideoPlayOverlayHelper != null &&
                show_type != VideoPlayOverlayHelper.PLAY_STATE.PLAY_OPTION &&
                show_type != VideoPlayOverlayHelper.PLAY_STATE.INIT_OPTION) {
            super.show(show_type);
        }
    }

    @Override
    public void setRoot(boolean fullScreen) {
        if (mRoot != null) {
            if (fullScreen) {
                mRoot.setBackgroundResource( R.color.black);
                hide(VideoPlayOverlayHelper.PLAY_STATE.PLAY_FULL_SCREEN);
                RelativeLayout.LayoutParams params = new
                        RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
                params.leftMargin = 0;
                params.topMargin = 0;
                mRoot.setLayoutParams(params);
                mRoot.setPadding(0, 0, 0, 0);
            } else {
                mRoot.setBackgroundResource(com.cybenia.tv.vod.R.drawable.play_fragment_selector);
                // Re-reads while either side is 0, so a size the activity had not measured yet is
                // tried again on the next call; the cast requires the parent to be a
                // UserShopPlayerActivity.
                if (mHeightPlayerWindw == 0 || mWidhtPlayerWindw == 0) {
                    mHeightPlayerWindw = ((UserShopPlayerActivity) mParentActivity).mPlayerContainerHeight;
                    mWidhtPlayerWindw = ((UserShopPlayerActivity) mParentActivity).mPlayerContainerWidth;
                }
                RelativeLayout.LayoutParams params = new
                        RelativeLayout.LayoutParams(mWidhtPlayerWindw,
                        mHeightPlayerWindw);
                mRoot.setLayoutParams(params);
                int pading = getResources().getDimensionPixelSize(com.cybenia.tv.vod.R.dimen.play_container_padding);
                mRoot.setPadding(pading, pading, pading, pading);
                // Focus is requested through post, so it runs after this call returns rather than
                // in the middle of the size change.
                mRoot.post(new Runnable() {
                    @Override
                    public void run() {
                        mRoot.requestFocus();
                    }
                });
                if (mSohuPlayer != null) {
                    mSohuPlayer.hidePauseAd();
                }
                // move focus to the error tip when the root gains focus while the error is shown
                mRoot.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean b) {
                        if (b && isShown(VideoPlayOverlayHelper.PLAY_STATE.PLAY_ERROR)) {
                            mVideoPlayOverlayHelper.requestErrorTipFocus(true);
                        }
                    }
                });
                hide(VideoPlayOverlayHelper.PLAY_STATE.PLAY_FULL_SCREEN);
            }
        }
    }

    /**
     * Reuses the error overlay as the end screen: playback stops, the activity's finish tip
     * replaces the error text when it is non-null (otherwise the existing text stays), then
     * PLAY_ERROR is shown.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        mSohuPlayer.stop();
        if (mParentActivity instanceof UserShopPlayerActivity) {
            String end_tip = ((UserShopPlayerActivity) mParentActivity).getFinishTip();
            if (end_tip != null) {
                mVideoPlayOverlayHelper.setErrorTip(end_tip);
            }
        }
        show(VideoPlayOverlayHelper.PLAY_STATE.PLAY_ERROR);
    }

    @Override
    public String getTvTitle() {
        return mSohuPlayer != null?mSohuPlayer.getPLayInfo().getVideoTitle() : "";
    }

    /**
     * False whenever the parent is not a UserShopPlayerActivity; otherwise the activity's own
     * full-screen flag decides.
     */
    @Override
    public boolean isFullScreen() {
        return mParentActivity instanceof UserShopPlayerActivity &&((UserShopPlayerActivity) mParentActivity).isFullScreen();
    }
}
