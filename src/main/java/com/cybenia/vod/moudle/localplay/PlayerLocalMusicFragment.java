/*
 * Plays a list of local audio files on top of the shared player fragment. It keeps the list from a
 * LocalVideoListDataEvent and uses the play entity's playOrder as the current index. Control
 * events, channel up and down keys, and playback completion each work out a new index and pass it
 * to playByOrder, which rewrites the shared entity and restarts playback. When the index runs off
 * either end, playback stops and the finish state is shown. The mode from LocalMusicPlayModeEvent
 * decides what happens on completion.
 */
package com.cybenia.vod.moudle.localplay;

import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.View;

import com.cybenia.vod.moudle.localplay.entity.VideoItemEntity;
import com.cybenia.vod.moudle.localplay.event.LocalMusicControlEvent;
import com.cybenia.vod.moudle.localplay.event.LocalMusicPlayModeEvent;
import com.cybenia.vod.moudle.localplay.event.LocalVideoListDataEvent;
import com.cybenia.vod.moudle.localplay.overlay.LocalMusicOverlayHelper;
import com.cybenia.vod.moudle.play.PlayerFragment;
import com.cybenia.vod.moudle.play.entity.VideoPlayEntity;
import com.cybenia.vod.moudle.play.views.VideoPlayOverlayHelper;
import com.calmelia.tv.util.log.LogManager;

import java.util.List;
import java.util.Random;

/**
 * 本地音乐播放
 *
 */
public class PlayerLocalMusicFragment extends PlayerFragment {
	private List<VideoItemEntity> mList;
	// 播放模式：7 顺序播放到末尾停止，8 单曲循环，9 列表循环，10 随机播放
	private int mPlayMode;

	public PlayerLocalMusicFragment(){
		// A new fragment starts in mode 7, so it stops after the last track until a play-mode
		// event changes this.
		mPlayMode = 7;
	}

	@Override
	protected void findViews(View v) {
		super.findViews(v);
		// The music overlay replaces the base one once the base views exist, so later show and
		// hide calls drive it.
		mVideoPlayOverlayHelper = new LocalMusicOverlayHelper(getActivity(), mRoot);
		mVideoPlayOverlayHelper.setPlayerCallback(this);
		show(VideoPlayOverlayHelper.PLAY_STATE.PLAY_LOCAL_MUSIC);
		hide(VideoPlayOverlayHelper.PLAY_STATE.PLAY_FULL_SCREEN);
	}

	@Override
	public void show(VideoPlayOverlayHelper.PLAY_STATE state) {
		// The big loading indicator is suppressed once an overlay exists; every other state goes
		// on to the base class.
		if (mVideoPlayOverlayHelper != null && state == VideoPlayOverlayHelper.PLAY_STATE.PLAY_LOADING_BIG) {
			return;
		}
		super.show(state);
	}

	@Override
	public void play(VideoPlayEntity videoPlayEntity) {
		super.play(videoPlayEntity);
		// The music overlay is shown again over full screen after every play, including track
		// changes made through playByOrder.
		show(VideoPlayOverlayHelper.PLAY_STATE.PLAY_LOCAL_MUSIC);
		hide(VideoPlayOverlayHelper.PLAY_STATE.PLAY_FULL_SCREEN);
	}

	public void onEvent(LocalVideoListDataEvent event) {
		// The list is replaced even when the event carries no entity; playback starts only if it
		// does.
		mList = event.getList();
		VideoPlayEntity videoPlayEntity = event.getVideoPlayEntity();
		if (videoPlayEntity != null) {
			play(videoPlayEntity);
		}
	}

	public void onEvent(LocalMusicPlayModeEvent event){
		// The new mode is only stored here and takes effect at the next completion.
		mPlayMode = event.getPlayMode();
		LogManager.d("PlayerLocal","mPlayMode = " + mPlayMode);
		show(VideoPlayOverlayHelper.PLAY_STATE.PLAY_CONTROLLER);
	}

	// 1 选项，2 退出，3 上一首，4 下一首
	public void onEvent(LocalMusicControlEvent event) {
		switch (event.getState()) {
			case 1:
				show(VideoPlayOverlayHelper.PLAY_STATE.PLAY_OPTION);
				break;
			case 2:
				getActivity().finish();
				break;
			case 3:
			case 4:
				// With no current entity there is no index to step from, so playback stops and the
				// finish state is shown.
				if (mVideoPlayEntity == null) {
					stop();
					show(VideoPlayOverlayHelper.PLAY_STATE.PLAY_FINISH);
					hide(VideoPlayOverlayHelper.PLAY_STATE.PLAY_LOCAL_MUSIC);
					break;
				}
				int playOrder = mVideoPlayEntity.playOrder;
				if (mList != null) {
					// State 4 steps forward and state 3 steps back. For example, at playOrder 0
					// with 5 tracks, 3 gives -1 and stops, while 4 gives 1 and plays the second
					// track. With no list, nothing happens.
					if (event.getState() == 4) {
						playOrder = ++playOrder;
					} else {
						playOrder = --playOrder;
					}
					if (playOrder < 0 || playOrder >= mList.size()) {
						stop();
						show(VideoPlayOverlayHelper.PLAY_STATE.PLAY_FINISH);
						hide(VideoPlayOverlayHelper.PLAY_STATE.PLAY_LOCAL_MUSIC);
					} else {
						playByOrder(playOrder);
					}
				}
				break;
		}
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		LogManager.d("PlayerLocal", "onCompletion ");
		if (mVideoPlayEntity == null) {
			stop();
			show(VideoPlayOverlayHelper.PLAY_STATE.PLAY_FINISH);
			hide(VideoPlayOverlayHelper.PLAY_STATE.PLAY_LOCAL_MUSIC);
		} else {
			int playOrder = mVideoPlayEntity.playOrder;
			// Looping is cleared first and set again only in mode 8.
			mp.setLooping(false);
			// In mode 7 with 3 tracks, finishing index 2 gives 3, which stops playback and shows
			// the finish state.
			if (mPlayMode == 7) {
				if (mList != null) {
					playOrder = ++playOrder;
					if (playOrder < 0 || playOrder >= mList.size()) {
						stop();
						show(VideoPlayOverlayHelper.PLAY_STATE.PLAY_FINISH);
						hide(VideoPlayOverlayHelper.PLAY_STATE.PLAY_LOCAL_MUSIC);
					} else {
						playByOrder(playOrder);
					}
				}
			} else if(mPlayMode == 8){
				// Mode 8 replays the same entity with its playOrder unchanged.
				mp.setLooping(true);
				play(mVideoPlayEntity);
			}else if(mPlayMode == 9){
				if(mList != null){
					playOrder = ++playOrder;
					if (playOrder < 0 || playOrder >= mList.size()) {
						// Mode 9 wraps around: finishing index 2 of 3 tracks restarts at 0.
						playOrder = 0;
					}
					playByOrder(playOrder);
				}
			}else if(mPlayMode == 10){
				if(mList != null){
					// Any index from 0 to size minus 1 may be picked, including the current track.
					int nextPosition = new Random().nextInt(mList.size());
					playByOrder(nextPosition);
				}
			}
		}
	}

	private void playByOrder(int playOrder) {
		if (mVideoPlayEntity != null && mList != null) {
			// Indexes out of range are ignored here, so each caller handles the list ends itself.
			// The same entity object is reused: its state is set to 2 and its name and path are
			// copied from the list item.
			if (playOrder >= 0 && playOrder < mList.size()) {
				mVideoPlayEntity.state = 2;
				mVideoPlayEntity.playOrder = playOrder;
				VideoItemEntity data = mList.get(playOrder);
				mVideoPlayEntity.videoName = data.name;
				mVideoPlayEntity.playUrl = data.path;
				play(mVideoPlayEntity);
			}
		}
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		super.onPrepared(mp);
		show(VideoPlayOverlayHelper.PLAY_STATE.PLAY_LOCAL_MUSIC);
	}

	@Override
	public String getTvTitle() {
		// The title is empty until an entity exists.
		return mVideoPlayEntity != null ? mVideoPlayEntity.videoName : "";
	}

	// 3 文件名，4 播放模式
	@Override
	public Object getOptionData(int type) {
		// Type 3 returns the current file path and type 4 the play mode as an Integer; other
		// types, or type 3 with no entity, return null.
		if(type == 3){
			if(mVideoPlayEntity != null) {
				return mVideoPlayEntity.playUrl;
			}
		}else if(type == 4){
			return mPlayMode;
		}
		return null;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only the first down event of a press counts, so holding a channel key does not skip
		// tracks repeatedly.
		boolean uniqueDown = event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_DOWN;
		int keyCode = event.getKeyCode();
		if (uniqueDown && (keyCode == KeyEvent.KEYCODE_CHANNEL_DOWN || keyCode == KeyEvent.KEYCODE_CHANNEL_UP)) {
			if (mVideoPlayEntity == null) {
				stop();
				show(VideoPlayOverlayHelper.PLAY_STATE.PLAY_FINISH);
				hide(VideoPlayOverlayHelper.PLAY_STATE.PLAY_LOCAL_MUSIC);
				return true;
			}
			int playOrder = mVideoPlayEntity.playOrder;
			if (mList != null) {
				// Channel down moves to the next track and channel up to the previous one, with
				// the same stop at either end as the control events.
				if (keyCode == KeyEvent.KEYCODE_CHANNEL_DOWN) {
					playOrder = ++playOrder;
				} else {
					playOrder = --playOrder;
				}
				if (playOrder < 0 || playOrder >= mList.size()) {
					stop();
					show(VideoPlayOverlayHelper.PLAY_STATE.PLAY_FINISH);
					hide(VideoPlayOverlayHelper.PLAY_STATE.PLAY_LOCAL_MUSIC);
					return true;
				} else {
					playByOrder(playOrder);
				}
			}
		}
		// After a track change the key still goes to the base class; only the cases that stop
		// playback return true without it.
		return super.dispatchKeyEvent(event);
	}
}
