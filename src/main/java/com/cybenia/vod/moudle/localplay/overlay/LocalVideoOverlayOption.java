/*
 * Builds the wheel data of the local video option overlay and forwards changed selections to the
 * player callback. initData rebuilds three wheels: the ratio wheel (type 3) with fixed keys, the
 * subtitle wheel (type 5) and the audio track wheel (type 6), the last two filled from track lists
 * that mPlayerCallback.getOptionData returns. postListener runs after the base handling and looks
 * up the focused index in the wheel's key list. It parses that key as an integer and passes it to
 * the callback, but only when the index differs from the one remembered for that wheel.
 */
package com.cybenia.vod.moudle.localplay.overlay;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;

import com.cybenia.vod.entity.WheelData;
import com.cybenia.vod.moudle.play.entity.AlbumVideo;
import com.cybenia.vod.moudle.play.overlays.PlayOverlayOption;
import com.calmelia.tv.player.entity.PlayInfo;
import com.calmelia.tv.util.log.LogManager;

import java.util.ArrayList;
import java.util.List;

public class LocalVideoOverlayOption extends PlayOverlayOption {

    public LocalVideoOverlayOption(Context context) {
        super(context);
    }

    private LocalVideoOverlayOption(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private LocalVideoOverlayOption(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * These hold the last focus index forwarded for each wheel, and -1 means nothing has been
     * forwarded yet. The first postListener call for a wheel therefore reaches the callback
     * whenever its focus index is not -1.
     */
    private int mFocusRatio = -1;
    private int mFocusSubtitle = -1;
    private int mFocusAudioTrack = -1;

    @Override
    protected void initData(PlayInfo playInfo, List<AlbumVideo> videoList) {
        LogManager.d("PlayerLocal", "PLAY_OPTION initData");
        if (mWheelDatas == null) {
            mWheelDatas = new ArrayList<>();
        }
        mWheelDatas.clear();
        WheelData wheelData = null;
        String title = null;
        List<String> itemCaptions = null;
        List<String> itemKeys = null;
        title = mContext.getString(com.cybenia.tv.vod.R.string.controller_option_ratio_title);
        itemCaptions = new ArrayList<>();
        itemKeys = new ArrayList<>();
        itemCaptions.add(mContext.getString(com.cybenia.tv.vod.R.string.set_mode_auto));
        itemCaptions.add(mContext.getString(com.cybenia.tv.vod.R.string.set_mode_4_3));
        itemCaptions.add(mContext.getString(com.cybenia.tv.vod.R.string.set_mode_16_9));
        itemCaptions.add(mContext.getString(com.cybenia.tv.vod.R.string.set_mode_full_screen));
        // Keys match the captions by position, so focus index 2, the 16:9 caption, sends key 3 to
        // onRotioChange.
        itemKeys.add(Integer.toString(2));
        itemKeys.add(Integer.toString(4));
        itemKeys.add(Integer.toString(3));
        itemKeys.add(Integer.toString(1));
        wheelData = new WheelData(title, itemCaptions, itemKeys, 3);
        mWheelDatas.add(wheelData);

        title = mContext.getString(com.cybenia.tv.vod.R.string.subtitle);
        String suffix = mContext.getString(com.cybenia.tv.vod.R.string.non_subtitle);
        itemCaptions = new ArrayList<>();
        itemKeys = new ArrayList<>();
        // Entry 0 is always the no-subtitle choice with key 0, and track i then sits at index i +
        // 1 with caption title + (i + 1).
        itemCaptions.add(suffix + title);
        itemKeys.add(Integer.toString(0));
        if (mPlayerCallback != null) {
            List<MediaPlayer.TrackInfo> list = (List<MediaPlayer.TrackInfo>) mPlayerCallback.getOptionData(1);
            if (list != null) {
                int size = list.size();
                MediaPlayer.TrackInfo item = null;
                for (int i = 0; i < size; i++) {
                    itemCaptions.add(title + (i + 1));
                    item = list.get(i);
                    if (item != null) {
                        // A track's key is its hashCode as a decimal string, and a null entry gets
                        // key 0, the same key as the no-subtitle choice.
                        itemKeys.add(Integer.toString(item.hashCode()));
                    } else {
                        itemKeys.add(Integer.toString(0));
                    }
                }
            }
        }
        // With no tracks only the no-subtitle entry remains, and the wheel title also takes the
        // no-subtitle prefix.
        if (itemCaptions.size() == 1) {
            title = suffix + title;
        }
        wheelData = new WheelData(title, itemCaptions, itemKeys, 5);
        mWheelDatas.add(wheelData);

        title = mContext.getString(com.cybenia.tv.vod.R.string.sound_track);
        itemCaptions = new ArrayList<>();
        itemKeys = new ArrayList<>();
        if (mPlayerCallback != null) {
            List<MediaPlayer.TrackInfo> list = (List<MediaPlayer.TrackInfo>) mPlayerCallback.getOptionData(2);
            if (list != null) {
                int size = list.size();
                MediaPlayer.TrackInfo item = null;
                for (int i = 0; i < size; i++) {
                    itemCaptions.add(title + (i + 1));
                    item = list.get(i);
                    if (item != null) {
                        itemKeys.add(Integer.toString(list.get(i).hashCode()));
                    } else {
                        itemKeys.add(Integer.toString(0));
                    }
                }
            }
        }
        // Unlike the subtitle wheel this wheel has no none entry, so when there are no tracks a
        // single entry named after the wheel with key 0 is added to keep the wheel from being
        // empty.
        if (itemCaptions.size() == 0) {
            itemCaptions.add(title);
            itemKeys.add(Integer.toString(0));
        }
        wheelData = new WheelData(title, itemCaptions, itemKeys, 6);
        mWheelDatas.add(wheelData);
    }


    @Override
    protected void postListener(WheelData wheelData) {
        super.postListener(wheelData);
        if (wheelData != null) {
            switch (wheelData.getType()) {
                case 3 :
                    // A repeated call with an unchanged focus is dropped, so the callback fires
                    // only when the selection really changes.
                    if (mFocusRatio != wheelData.getFocusIndex()) {
                        if (mPlayerCallback != null) {
                            mPlayerCallback.onRotioChange(Integer.valueOf(wheelData.getItemKeys().get(wheelData.getFocusIndex())));
                        }
                        mFocusRatio = wheelData.getFocusIndex();
                    }

                    break;

                case 5 :
                    if (mFocusSubtitle != wheelData.getFocusIndex()) {
                        // Argument 1 marks a subtitle change, matching getOptionData(1) that
                        // supplied this wheel's keys, and audio tracks use 2 below.
                        if (mPlayerCallback != null) {
                            //subtitle
                            mPlayerCallback.onOptionChange(Integer.valueOf(wheelData.getItemKeys().get(wheelData.getFocusIndex())), 1, null);
                        }
                        mFocusSubtitle = wheelData.getFocusIndex();
                    }

                    break;
                case 6 :
                    if (mFocusAudioTrack != wheelData.getFocusIndex()) {
                        if (mPlayerCallback != null) {
                            //Audio Track
                            mPlayerCallback.onOptionChange(Integer.valueOf(wheelData.getItemKeys().get(wheelData.getFocusIndex())), 2, null);
                        }
                        mFocusAudioTrack = wheelData.getFocusIndex();
                    }

                    break;
            }
        }
    }
}
