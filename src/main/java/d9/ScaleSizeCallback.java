package d9;

import com.cybenia.tv.vod.videodetail.header.VideoDetailHeaderView;
import com.cybenia.tv.vod.view.ScaleScreenView;

/**
 * The detail header's player size callback: when the player leaves full screen, focus goes back to
 * the header's full-screen button.
 */
public final class ScaleSizeCallback implements ScaleScreenView.ScaleViewSizeChangeCallBack {
    private final VideoDetailHeaderView headerView;

    public ScaleSizeCallback(VideoDetailHeaderView headerView) {
        this.headerView = headerView;
    }

    @Override
    public void onScaleViewSizeChange(boolean isFullScreen) {
        if (!isFullScreen) {
            headerView.requestFullFocus();
        }
    }
}
