/*
 * Shows trailers as a fixed set of child cells declared in a layout, wired for focus, key and
 * click handling. onCreateView hides the cells beyond the startIndex..endIndex range. bindVideos
 * fills each visible cell with the video whose order matches that cell's slot, and the slot
 * depends on sortOrder. onKey keeps D-pad focus inside a three-column grid, stops it at the first
 * and last episode, and hands it to the tab view when moving down.
 */
package app.fragment;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.account.AppUtil;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.model.EpisodeVideos;
import com.cybenia.tv.vod.widget.GlideImageView;

import java.util.List;

/**
 * 显示预告片
 */
public class EpisodeTrailerFragment extends EpisodeSelectFragment {
    public interface TrailerCallback {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.container = (ViewGroup) inflater.inflate(R.layout.fragment_episode_trailer_layout, container, false);
        // Every direct child is cast to ViewGroup, so the layout's children must all be view
        // groups. The corner background is applied only when the URL-encoded, trimmed manufacturer
        // name equals "Rockchip", ignoring case.
        for (int i = 0; i < this.container.getChildCount(); i++) {
            ViewGroup child = (ViewGroup) this.container.getChildAt(i);
            if (AppUtil.urlEncode(Build.MANUFACTURER.trim()).equalsIgnoreCase("Rockchip")) {
                child.setBackgroundResource(R.drawable.episode_vrs_item_corner);
            }
            child.setOnFocusChangeListener(new FocusBorderListener(this));
            child.setOnKeyListener(this);
            child.setOnClickListener(this);
        }
        // The number of cells needed is endIndex - startIndex + 1. For example, a range of 4..5
        // needs 2, so the children from index 2 onward are set to GONE.
        int deleted = endIndex - startIndex + 1;
        if (deleted < this.container.getChildCount()) {
            for (int i = deleted; i < this.container.getChildCount(); i++) {
                this.container.getChildAt(i).setVisibility(View.GONE);
            }
        }
        return this.container;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void bindVideos(List<EpisodeVideos.Video> videos) {
        // Hidden cells come only after the needed ones, so the loop stops at the first cell that
        // is not visible.
        for (int i = 0; i < container.getChildCount(); i++) {
            ViewGroup child = (ViewGroup) container.getChildAt(i);
            int currentOne = 0;
            if (child.getVisibility() != View.VISIBLE) {
                break;
            }
            // With sortOrder 1, cells count up from startIndex; otherwise they count down from
            // endIndex. For example, with startIndex 1 and endIndex 3, cell 0 shows order 1 when
            // ascending and order 3 when descending.
            if (sortOrder == 1) {
                currentOne = startIndex + i;
            } else {
                currentOne = endIndex - i;
            }
            boolean found = false;
            if (videos != null) {
                // This is a linear search by videoOrder, and the first video that matches fills
                // the cell.
                for (int j = 0, size = videos.size(); j < size; j++) {
                    if (videos.get(j).videoOrder == currentOne) {
                        found = true;
                        if (child.findViewById(R.id.episode_poster) != null) {
                            ((GlideImageView) child.findViewById(
                                    R.id.episode_poster)).setImageRes(
                                    videos.get(j).videoExtendsPic_320_180);
                            ((GlideImageView) child.findViewById(
                                    R.id.episode_poster)).setClearWhenDetached(false);
                        }
                        if (child.findViewById(R.id.episode_title1) != null) {
                            ((TextView) child.findViewById(
                                    R.id.episode_title1)).setText(
                                    videos.get(j).tvSubName);
                        }
                        if (child.findViewById(R.id.episode_video_length) != null) {
                            TextView length = ((TextView) child.findViewById(
                                    R.id.episode_video_length));

                            // tvLength is split by 60s into hours, minutes and seconds, and each
                            // is zero-padded to two digits. For example, 3725 gives 1 h, 2 min, 5
                            // s, shown as "01:02:05". A length of 100 hours or more prints more
                            // than two hour digits.
                            int secondTmp = videos.get(j).tvLength % 60;
                            int minuteTmp = videos.get(j).tvLength / 60;
                            int hourTmp = minuteTmp / 60;
                            minuteTmp %= 60;
                            StringBuilder time = new StringBuilder();
                            if (hourTmp <= 9) {
                                time.append("0");
                            }
                            time.append(hourTmp).append(":");
                            if (minuteTmp <= 9) {
                                time.append("0");
                            }
                            time.append(minuteTmp).append(":");
                            if (secondTmp <= 9) {
                                time.append("0");
                            }
                            time.append(secondTmp);
                            length.setText(time.toString());
                        }
                        // The matched video is kept as the cell's tag, and the cell and its title
                        // are enabled.
                        child.setTag(videos.get(j));
                        child.setEnabled(true);
                        child.findViewById(R.id.episode_title1).setEnabled(true);
                        // The cell holding the current order is marked as playing only when
                        // unusedFlag or episodeSelected is set. Its play icon starts and the cell
                        // is selected. Focus moves to the cell only if the container already has
                        // focus, so focus is not pulled away from another part of the screen.
                        if (currentOrder == videos.get(j).videoOrder && (unusedFlag || episodeSelected)) {
                            playingView = child.findViewById(R.id.on_play_icon);
                            if (playingView != null) {
                                playingView.start();
                            }
                            child.setSelected(true);
                            if (container.hasFocus()) {
                                child.requestFocus();
                            }
                        }
                        break;
                    }
                }
            }
            // A cell with no matching video shows the placeholder text "无内容" with its title
            // disabled. Its tag is set to the marker string "episode_is_offline", and the cell
            // itself stays enabled.
            if (!found) {
                if (child.findViewById(R.id.episode_title1) != null) {
                    ((TextView) child.findViewById(
                            R.id.episode_title1)).setText("无内容");
                    child.findViewById(R.id.episode_title1).setEnabled(false);
                }
                child.setTag("episode_is_offline");
                child.setEnabled(true);
            }
        }
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // Only key-down events are handled. Child indices form rows of three, so index 3 is
            // directly below index 0.
            int index = container.indexOfChild(view);
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    if (index > 2) {
                        container.getChildAt(index - 3).requestFocus();
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    // Returning true consumes the key and keeps focus in place. Left is blocked on
                    // the cell that shows order 1 when ascending or order totalCount when
                    // descending. It is also blocked on the first cell when the range starts at
                    // that edge.
                    if (sortOrder == 1 && index + startIndex == 1
                            || sortOrder == 0 && endIndex - index == totalCount
                            || sortOrder == 1 && startIndex == 1 && index == 0
                            || sortOrder == 0 && totalCount == endIndex && index == 0) {
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    // Right is blocked on the cell that shows order totalCount when ascending or
                    // order 1 when descending. It is also blocked on the third cell when the range
                    // ends at that edge.
                    if (sortOrder == 1 && index + startIndex == totalCount
                            || sortOrder == 0 && endIndex - index == 1
                            || sortOrder == 1 && totalCount == endIndex && index == 2
                            || sortOrder == 0 && startIndex == 1 && index == 2) {
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    // Down from the second row goes to the current tab. From the first row it goes
                    // to the tab when cell 3 is hidden, or to cell 3 when cell 4 is hidden. These
                    // checks read children 3 and 4, so the layout must have at least five cells.
                    if (index > 2 && tabView != null) {
                        tabView.requestCurrentTabFocus();
                        return true;
                    }
                    if (index <= 2 && container.getChildAt(3).getVisibility() != View.VISIBLE
                            && tabView != null) {
                        tabView.requestCurrentTabFocus();
                        return true;
                    }
                    if (index <= 2 && container.getChildAt(4).getVisibility() != View.VISIBLE
                            && container.getChildAt(3).getVisibility() == View.VISIBLE) {
                        container.getChildAt(3).requestFocus();
                        return true;
                    }
                    break;
            }
        }
        // Unhandled keys return false, so the default focus search runs.
        return false;
    }
}
