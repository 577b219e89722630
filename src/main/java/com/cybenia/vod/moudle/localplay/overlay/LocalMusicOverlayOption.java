/*
 * Supplies the play-mode choices of the local music option overlay and turns a click on one of
 * them into an EventBus event. initData rebuilds mWheelDatas as four wheel entries, and each entry
 * carries only a localized title and a type code, with empty caption and key lists. onOptionClick
 * posts a LocalMusicPlayModeEvent with the clicked view's type, so play-mode changes reach
 * subscribers through the default EventBus rather than through mPlayerCallback.
 */
package com.cybenia.vod.moudle.localplay.overlay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import com.cybenia.vod.entity.WheelData;
import com.cybenia.vod.moudle.localplay.event.LocalMusicPlayModeEvent;
import com.cybenia.vod.moudle.play.entity.AlbumVideo;
import com.cybenia.vod.moudle.play.overlays.PlayOverlayOption;
import com.cybenia.vod.moudle.play.views.OptionItemView;
import com.calmelia.tv.player.entity.PlayInfo;
import com.calmelia.tv.util.log.LogManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class LocalMusicOverlayOption extends PlayOverlayOption {

    public LocalMusicOverlayOption(Context context) {
        super(context);
    }

    private LocalMusicOverlayOption(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private LocalMusicOverlayOption(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initData(PlayInfo playInfo, List<AlbumVideo> videoList) {
        // The list is allocated lazily and cleared on every call, so a repeated initialization
        // replaces the four entries instead of appending duplicates.
        if (mWheelDatas == null) {
            mWheelDatas = new ArrayList<>();
        }
        mWheelDatas.clear();
        WheelData wheelData = null;
        String title = null;
        List<String> itemCaptions = null;
        List<String> itemKeys = null;
        // Play modes: single (8), order (7), random (10), loop (9)
        title = mContext.getString(com.cybenia.tv.vod.R.string.play_by_single);
        // The caption and key lists stay empty, and each mode is identified only by the type code
        // passed as the last constructor argument.
        itemCaptions = new ArrayList<>();
        itemKeys = new ArrayList<>();
        wheelData = new WheelData(title, itemCaptions, itemKeys, 8);
        mWheelDatas.add(wheelData);

        title = mContext.getString(com.cybenia.tv.vod.R.string.play_by_order);
        itemCaptions = new ArrayList<>();
        itemKeys = new ArrayList<>();
        wheelData = new WheelData(title, itemCaptions, itemKeys, 7);
        mWheelDatas.add(wheelData);

        title = mContext.getString(com.cybenia.tv.vod.R.string.play_by_random);
        itemCaptions = new ArrayList<>();
        itemKeys = new ArrayList<>();
        wheelData = new WheelData(title, itemCaptions, itemKeys, 10);
        mWheelDatas.add(wheelData);

        title = mContext.getString(com.cybenia.tv.vod.R.string.play_by_loop);
        itemCaptions = new ArrayList<>();
        itemKeys = new ArrayList<>();
        wheelData = new WheelData(title, itemCaptions, itemKeys, 9);
        mWheelDatas.add(wheelData);

    }

    @Override
    public void onOptionItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onOptionClick(View v) {
        LogManager.d("PlayerLocal", "onOptionClick3");
        // The clicked view must be an OptionItemView or the cast throws ClassCastException, and
        // its type is forwarded unchanged in the event.
        EventBus.getDefault().post(new LocalMusicPlayModeEvent(((OptionItemView)v).getType()));
    }
}
