/*
 * Builds and fills a row of episode buttons: onCreateView inflates the row, appends one item per
 * recommendation, wires the focus, key and click handlers and hides slots beyond the episode
 * range, and it must run first because it sets the shared container. bindVideos then gives each
 * visible slot its episode label, badge, tag and selected state, or a recommendation when the
 * video list runs out. On focus, updateFocusBorder and showPointsTip show the focused video's
 * points text in the shared titleView, and positionPointsTip centres that text under the slot
 * within the screen.
 */
package app.fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.account.AppUtil;
import com.calmelia.tv.util.sys.SystemUtils;
import app.debug.VodLogger;
import app.listener2.FocusChangeListener;
import app.styles.AppLog;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.model.EpisodeVideos;
import com.cybenia.tv.vod.view.VrsTextView;
import com.cybenia.tv.vod.widget.LottiePlayingView;

import java.util.List;

public class EpisodeVrsFragment extends EpisodeSelectFragment {
    public static final int INITIAL_INDEX = 0;

    /**
     * Does nothing while hidden. Otherwise it reads the video tag of the focused slot, shows its
     * points text and moves the focus border onto that slot.
     */
    @Override
    public final void updateFocusBorder() {
        if (!isVisible()) {
            return;
        }
        if (container != null) {
            View targetView = container.getFocusedChild();
            View textView = null;
            EpisodeVideos.Video video = null;
            if (targetView != null) {
                try {
                    textView = targetView.findViewById(R.id.episode_tv);
                    // A recommendation slot holds a non-Video tag, so the cast throws and is
                    // caught; video stays null and showPointsTip returns at once.
                    video = (EpisodeVideos.Video) textView.getTag();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                showPointsTip(targetView, video);
            }
            if (targetView != null && focusBorder != null) {
                focusBorder.setFocusView(targetView);
            }
        }
    }

    @Override
    public final void bindVideos(List<EpisodeVideos.Video> videoList) {
        VodLogger.info("isMenu : " + isMenu);
        int realIndex;
        LottiePlayingView playingView;

        VrsTextView titleView;
        View targetView;
        boolean bBind = false;

        if (container == null) {
            return;
        }

        for (int i = INITIAL_INDEX; i < container.getChildCount(); i++) {
            if (container.getChildAt(i).getVisibility() == View.VISIBLE) {
                targetView = container.getChildAt(i);
                // 1 为正序
                if (sortOrder == 1) {
                    // Ascending: startIndex 11, slot 2 gives 13; otherwise endIndex 20, slot 2
                    // gives 18.
                    realIndex = startIndex + i;
                } else {
                    realIndex = endIndex - i;
                }
                titleView = targetView.findViewById(R.id.episode_tv);
                bBind = false;
                if (videoList != null && i < videoList.size() && videoList.get(i) != null) {
                    if(videoList.get(i).tvStype == 38){
                        titleView.setText(videoList.get(i).tvName);
                    }else{
                        titleView.setText(String.valueOf(realIndex));
                    }
                    titleView.setEnabled(true);
                    titleView.setTextColorEnable(true);
                    for (int j = INITIAL_INDEX; j < videoList.size(); j++) {
                        if (videoList.get(j) == null) {
                            continue;
                        }
                        // Changes the caller's list in place: every type except 2 and 38 becomes
                        // 1, so the match below has only two cases.
                        if (videoList.get(j).tvStype != 2 && videoList.get(j).tvStype != 38) {
                            videoList.get(j).tvStype = 1;
                        }
                        // Types 1 and 38 match on videoOrder; any other type (trailers, badged
                        // below) matches on tvFormalOrder.
                        if(((videoList.get(j).tvStype == 38 || videoList.get(j).tvStype == 1) && videoList.get(j).videoOrder == realIndex) ||
                                (videoList.get(j).tvStype != 1 && videoList.get(j).tvStype != 38 && videoList.get(j).tvFormalOrder == realIndex)){
                            if (videoList.get(j).tvStype == 1 || videoList.get(j).tvStype == 38) {
                                //正片剧集显示收费标志
                                if (videoList.get(j).tvSetIsFee == 1) {
                                    // A paid episode gets the VIP badge when isSyncBroadcast is 1,
                                    // and also when it isn't, unless cateCode is 119, which gets
                                    // the fee badge.
                                    if (videoList.get(j).isSyncBroadcast == 1) {
                                        titleView.setBadge(R.drawable.episode_item_vip);
                                    } else {
                                        if(cateCode == 119){
                                            titleView.setBadge(R.drawable.episode_item_fee);
                                        }else{
                                            titleView.setBadge(R.drawable.episode_item_vip);
                                        }
                                    }
                                }
                            } else {
                                titleView.setBadge(R.drawable.episode_item_trailer);
                            }
                            // Only the slot matching currentOrder, and only while episodeSelected
                            // is set, is selected. It takes focus if the row has focus, and its
                            // playing animation starts.
                            if(((videoList.get(j).tvStype == 1 || videoList.get(j).tvStype == 38) && videoList.get(j).videoOrder == currentOrder && episodeSelected) ||
                                    ((videoList.get(j).tvStype != 1 && videoList.get(j).tvStype != 38) && videoList.get(j).tvFormalOrder == currentOrder && episodeSelected)) {
                                targetView.setSelected(true);
                                if (container.hasFocus()) {
                                    titleView.requestFocus();
                                }
                                playingView = (LottiePlayingView) targetView.findViewById(R.id.episode_playing_view);
                                // Kept in the field so other code of the fragment can reach the
                                // running animation.
                                this.playingView = playingView;
                                if (playingView != null) {
                                    playingView.start();
                                }
                            }
                            // The matched video, not videoList[i], becomes the tag that
                            // updateFocusBorder reads.
                            titleView.setTag(videoList.get(j));
                            targetView.setEnabled(true);
                            if (targetView.isFocused()) {
                                showPointsTip(targetView, videoList.get(j));
                            }

                            bBind = true;
                            break;
                        }
                    }
                }
                else {
                    // Slots past the list show recommendations, cycling every 10 slots. If
                    // recommends is null or too short, the exception leaves bBind false, so the
                    // slot is marked offline below.
                    try {
                        titleView.setText(recommends.get(i % 10).getAlbumName());
                        titleView.setBadge(R.drawable.episode_item_recommend);
                        titleView.setTag(recommends.get(i % 10));
                        bBind = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // A slot with no matching video stays enabled but greyed and is tagged
                // "episode_is_offline".
                if (!bBind) {
                    targetView.setTag("episode_is_offline");
                    targetView.setEnabled(true);
                    titleView.setTextColorEnable(false);
                }
            }
        }
    }

    /**
     * Returns without change when the video or its points text is missing. An empty extracted text
     * hides titleView.
     */
    public final void showPointsTip(View targetView, EpisodeVideos.Video video) {
        if (video == null || TextUtils.isEmpty(video.points))
            return;
        String name = video.points;
        // With '|', only the first segment counts, cut after its first '-': "3-Intro|5-Fight"
        // gives "Intro" and "Intro-" gives "". Without '|', the whole string is shown as is.
        String[] introductions = name.contains("|") ? name.split("\\|") : null;
        if(introductions != null && introductions.length > 0){
            int index = introductions[0].indexOf("-");
            if(index < 0){
                name = introductions[0];
            }else{
                if(introductions[0].length() > index+1){
                    name = introductions[0].substring(index+1);
                }else{
                    name = "";
                }
            }
        }
        if(titleView == null || name == null || TextUtils.isEmpty(name)){
            if(titleView != null){
                titleView.setVisibility(View.INVISIBLE);
            }
            return;
        }
        titleView.setText(name);
        int deskWidth = SystemUtils.getScreenWidth(getContext());
        int[] location = new int[2];
        targetView.getLocationOnScreen(location);
        if (location[0] >= deskWidth) {
            positionPointsTip(targetView, name);
            titleView.setVisibility(View.VISIBLE);
            return;
        }

        positionPointsTip(targetView, name);
        titleView.setVisibility(View.VISIBLE);
    }

    /**
     * Sets titleView's left margin so the text is centred on the slot. Example: a slot at x 400,
     * 100 wide, with text 60 wide gives 420; with text 160 wide it gives 370.
     */
    public final void positionPointsTip(View targetView, String points) {
        if(titleView == null)return;
        int[] location = new int[2];
        targetView.getLocationOnScreen(location);
        int shadeWidth1 = 0;
        // This is the slot's measured width, not the screen's.
        int deskWidth = targetView.getMeasuredWidth();
        int x = 0;
        shadeWidth1 = AppUtil.measureTextWidth(titleView.getPaint(), points);

        if (deskWidth >= shadeWidth1) {
            x = location[0] + (deskWidth - shadeWidth1) / 2;
        }else{
            x = location[0] - (shadeWidth1 - deskWidth) / 2;
        }
        AppLog.logDebug("deskWidth : " + deskWidth + " , shadeWidth: "
                + shadeWidth1 + ", x: " + x + ", location[0]: " + location[0]);
        // 如果左边缘溢出边界则设置左边边界对齐
        if (x < 0) {
            x = 0;
        }
        //右边缘溢出边界
        if (location[0] + (deskWidth / 2) + (shadeWidth1 / 2 )> SystemUtils.getScreenWidth(getContext())) {
            x = SystemUtils.getScreenWidth(getContext()) - titleView.getMeasuredWidth();
        }
        //左边超出桌面
        if (location[0] > SystemUtils.getScreenWidth(getContext())) {
            x = 0;
        }
        // A slot scrolled past the left edge also puts the text at the right edge. Later checks
        // override earlier ones.
        if (location[0] < 0) {
            x = SystemUtils.getScreenWidth(getContext()) - titleView.getMeasuredWidth();
        }
        // Assumes titleView sits in a ConstraintLayout; other layout params would fail this cast.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) titleView.getLayoutParams();
        params.leftMargin = x;
        titleView.setLayoutParams(params);
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int realIndex;
        int length;
        int leftMargin;
        View targetView;
        View elem;
        // The parameter is reused to hold the inflated row; attachToRoot is false, so the
        // framework attaches the returned view.
        container = (ViewGroup) inflater.inflate(R.layout.fragment_episode_vrs_layout, container, false);
        this.container = container;
        container.setClipChildren(false);
        container.setClipToPadding(false);
        // One recommendation item per entry is appended after the slots in the layout, each sized
        // x333 by y90 with an x17 left gap.
        if (recommends != null) {
            for (int i = INITIAL_INDEX; i < recommends.size(); i++) {
                View itemView = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.fragment_episode_vrs_recommemd_item, null);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        getContext().getResources().getDimensionPixelSize(R.dimen.x333),
                        getContext().getResources().getDimensionPixelSize(R.dimen.y90));
                lp.setMargins(getContext().getResources().getDimensionPixelSize(R.dimen.x17), 0, 0, 0);
                itemView.setLayoutParams(lp);
                container.addView(itemView);
            }
        }

        for (int i = INITIAL_INDEX; i < container.getChildCount(); i++) {

            targetView = container.getChildAt(i).findViewById(R.id.episode_tv);
            // On devices reporting Rockchip as the maker, every slot, recommendations included,
            // gets the rounded-corner background.
            if (AppUtil.urlEncode(Build.MANUFACTURER.trim()).equalsIgnoreCase("Rockchip")) {
                targetView.setBackgroundResource(R.drawable.episode_vrs_item_corner);
            }
            ((VrsTextView) targetView).setIsMenu(isMenu);
            targetView.setOnFocusChangeListener(new FocusChangeListener(this, 4));
            targetView.setOnKeyListener(this);
            targetView.setOnClickListener(this);
        }

        // Start 1, end 7 gives 7 episodes; a negative span counts as 0.
        realIndex = (endIndex - startIndex + 1);
        length = realIndex < 0 ? 0 : realIndex;

        if (length < container.getChildCount()) {
            // Only indices below 10 are treated as episode slots, so children from length to 9 are
            // hidden.
            for (int j = length; j < 10; j++) {
                container.getChildAt(j).setVisibility(View.GONE);
            }
            // With no episodes, child 10 gets an x92 left margin. The exception is caught if that
            // child doesn't exist.
            if (length == 0) {
                try {
                    elem = container.getChildAt(10);
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) elem.getLayoutParams();
                    leftMargin = getContext().getResources().getDimensionPixelSize(R.dimen.x92);
                    lp.setMargins(leftMargin, 0, 0, 0);
                    container.getChildAt(10).setLayoutParams(lp);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return container;
    }
}
