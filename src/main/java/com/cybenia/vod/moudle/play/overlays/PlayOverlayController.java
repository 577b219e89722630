/*
 * Runs the on-screen controller for a video player. It reads position, duration, buffer level and
 * playing state through an IPlayerCallback, and turns remote keys, touches, clicks and
 * progress-bar seeks into pause, resume and seek calls on that callback. One Handler holds all
 * timed work: a progress refresh loop and a clock loop (200 ms each), auto-hide after
 * SHOW_CONTROLLER_TIME, and hiding the seek indicator 3 s after a committed seek. show() and
 * hide() act only on a change of isShowing, but show() re-arms the hide timer on every call. The
 * callback must be set before keys take effect.
 */
package com.cybenia.vod.moudle.play.overlays;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.vod.moudle.play.event.PlayFullScreenEvent;
import com.cybenia.vod.moudle.play.event.PlayOverlayOptionEvent;
import com.cybenia.vod.moudle.play.views.PlayProgressBar;
import com.cybenia.vod.utils.Animations;
import com.calmelia.tv.util.log.LogManager;
import com.calmelia.tv.util.string.StringUtil;

import de.greenrobot.event.EventBus;

public class PlayOverlayController extends RelativeLayout implements
		IPlayOverlay, View.OnClickListener {
	public static final int MSG_UPDATE_PROGRESS = 1;
	public static final int MSG_HIDE_CONTROLLER = 2;
	public static final int MSG_SEEK_COMPLETE = 3;
	public static final int MSG_SHOW_CONTROLLER = 4;
	public static final int MSG_SHOW_DATE = 5;
	/**
	 * Auto-hide delay in ms. show(), pause/resume and seek completion each re-arm it.
	 */
	private static final long SHOW_CONTROLLER_TIME = 5000L;

	public static final int STATE_ERROR = -1;
	public static final int STATE_IDLE = 0; // 初始状态
	public static final int STATE_PREPARING = 1; // 准备中
	public static final int STATE_PREPARED = 2; // 正式开始之前，或seek完成
	public static final int STATE_PLAYING = 3;
	public static final int STATE_PAUSED = 4;
	public static final int STATE_PLAYBACK_COMPLETED = 5;
	public static final int STATE_SEEKING = 6;

	protected ImageView mArrowView;
	protected PlayProgressBar mProgress;
	protected ImageView mPauseView;
	protected TextView mTvTitle;
	protected TextView mTvCurrentPosition;
	protected TextView mTvPlayTime;
	protected View mSeekLayout;
	protected ImageView mSeekView;
	protected TextView mSeekPosition;
	protected View mVideoHeader;
	protected TextView mVideoTitle;
	protected View mBufferingView;
	protected IPlayerCallback mPlayerCallback;
	protected TextView mTimeView;
	protected TextView mDefinitionTitle;
	private ImageView mOptionView;

	private boolean isShowing;

	private static final int SEEK_SPEED = 2000; // 默认快进速度
	/**
	 * Working seek target in ms. updateProgress resets it to the player position on each refresh,
	 * and seekStateChange adds or subtracts steps from it. Because _seekTo stops the refresh loop,
	 * repeated seek steps accumulate instead of being overwritten.
	 */
	private int seekPosition;

	/**
	 * Step sizes in ms that getSeekSpeed picks from, based on the video duration.
	 */
	private static final int SEEK_SPEED_1 = 5000;
	private static final int SEEK_SPEED_2 = 15000;
	private static final int SEEK_SPEED_3 = 30000; // 60分钟以上快进速度

	protected boolean isDLNA = false;
	protected boolean hideMenuBtn;

	/**
	 * The no-argument Handler binds to the looper of the thread that constructs this view, so
	 * every message below runs on that thread, one at a time.
	 */
	@SuppressLint("HandlerLeak")
	protected final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Reposts itself every 200 ms, so the refresh loop runs until
			// _removeMsgUpdateProgress, _pause or hide removes it. While hidden it still resyncs
			// seekPosition but leaves the views alone.
			case MSG_UPDATE_PROGRESS:
				updateProgress(isShowing);
				msg = obtainMessage(MSG_UPDATE_PROGRESS);
				sendMessageDelayed(msg, 200);
				break;
			case MSG_HIDE_CONTROLLER:
				hide();
				break;
			// Posted by onSeekComplete after a committed seek. It hides the seek indicator and
			// restarts the auto-hide countdown.
			case MSG_SEEK_COMPLETE:
				_showSeekView(false);
				_sendMsgHideController(SHOW_CONTROLLER_TIME);
				hideBufferView();
				break;
			case MSG_SHOW_CONTROLLER:
				show();
				break;
			// Clock tick: updateDateTime schedules the next tick, so the clock keeps running until
			// _showTopAndBottom(false) or hide removes MSG_SHOW_DATE.
			case MSG_SHOW_DATE:
				if(mTvPlayTime != null) {
					mTvPlayTime.setText(StringUtil.getCurrnetDate("HH:mm:ss"));
					updateDateTime();
				}
				break;
			default:
				break;
			}
		}
	};

	public PlayOverlayController(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public PlayOverlayController(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public PlayOverlayController(Context context, boolean isDLNA) {
		super(context);
		this.isDLNA = isDLNA;
		init(context);
	}
	
	public PlayOverlayController(Context context, boolean isDLNA, boolean hideMenuBtn) {
		super(context);
		this.hideMenuBtn = hideMenuBtn;
		this.isDLNA = isDLNA;
		init(context);
	}

	public PlayOverlayController(Context context) {
		super(context);
		this.isDLNA = false;
		init(context);
	}

	/**
	 * The constructors that take flags set isDLNA and hideMenuBtn before calling this, because the
	 * option icon's visibility is decided only here.
	 */
	public void init(Context context) {
		LayoutInflater.from(context).inflate(R.layout.video_overlay_controller,
				this, true);
		setFocusable(true);
		setFocusableInTouchMode(true);
		setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
		requestFocus();

		mProgress = (PlayProgressBar) findViewById(R.id.seek_bar);
		mPauseView = (ImageView) findViewById(R.id.pause);
		mSeekLayout = findViewById(R.id.video_seek_layout);
		mSeekView = (ImageView) findViewById(R.id.seek_speed);
		mSeekPosition = (TextView) findViewById(R.id.seek_position);
		mOptionView = (ImageView) findViewById(R.id.video_play_options);
		mTvTitle = (TextView) findViewById(R.id.tvTitle);
		mTvCurrentPosition = (TextView) findViewById(R.id.tvCurrentPosition);
		mTvPlayTime = (TextView) findViewById(R.id.video_play_time);
		mArrowView = (ImageView) findViewById(R.id.video_play_arrow);

		if (mProgress != null) {
			mProgress.setOnSeekCallback(mOnSeekCallback);
			mProgress.setOnSeekBarChangeListener(mSeekListener);
			// Progress is kept in per-mille of the duration. For example, 900,000 ms into a
			// 3,600,000 ms video gives 250.
			mProgress.setMax(1000);
		}

		if (isDLNA || hideMenuBtn) {
			mOptionView.setVisibility(View.INVISIBLE);
		} else {
			mOptionView.setVisibility(View.VISIBLE);
		}

		mOptionView.setOnClickListener(this);
		mPauseView.setOnClickListener(this);
		mArrowView.setOnClickListener(this);
	}

	@Override
	public void setPlayerCallback(IPlayerCallback playerCallback) {
		mPlayerCallback = playerCallback;
	}

	/**
	 * Works on duration / 30000 with integer division. Under 60,000 ms (including zero or
	 * negative) the result is 1 or less, giving 2000. A 300,000 ms video gives 10, so 5000. A
	 * 1,800,000 ms video gives 60, so 15000. 3,600,000 ms or more gives 120 or more, so 30000.
	 */
	private int getSeekSpeed(int duration) {
		// duration in units of 30 seconds
		int time = duration / 30000;
		int seekSpeed = SEEK_SPEED;
		if (time <= 1) {
			seekSpeed = SEEK_SPEED;
		} else if (time >= 120) {
			seekSpeed = SEEK_SPEED_3;
		} else if (time <= 10 && time > 1) {
			seekSpeed = SEEK_SPEED_1;
		} else {
			seekSpeed = SEEK_SPEED_2;
		}
		return seekSpeed;
	}

	/**
	 * Called from PlayProgressBar via mOnSeekCallback. States 1 and 3 move only the preview,
	 * forward and back, without seeking the player. States 6 and 5 move forward and back and
	 * commit the seek. State 7 commits the current seekPosition unchanged. Any other state still
	 * shows the controller and the seek layout. With no callback, every state is ignored.
	 */
	public void seekStateChange(int state) {
		if (mPlayerCallback == null) {
			return;
		}
		LogManager.d("overlay_controller", "seekStateChange = " + state);
		show();
		hideBufferView();
		_showSeekView(true);
		int duration = mPlayerCallback.getDuration();
		int seekSpeed = getSeekSpeed(duration);
		switch (state) {
		case 1:
			if (mSeekView != null) {
				mSeekView.setImageResource(R.drawable.play_controller_forward);
			}
			seekPosition += seekSpeed;
			_seekTo(seekPosition, false);
			break;
		case 3:
			if (mSeekView != null) {
				mSeekView.setImageResource(R.drawable.play_controller_rewind);
			}
			seekPosition -= seekSpeed;
			_seekTo(seekPosition, false);
			break;
		case 5:
			if (mSeekView != null) {
				mSeekView.setImageResource(R.drawable.play_controller_rewind);
			}
			seekPosition -= seekSpeed;
			_seekTo(seekPosition);
			break;
		case 6:
			if (mSeekView != null) {
				mSeekView.setImageResource(R.drawable.play_controller_forward);
			}
			seekPosition += seekSpeed;
			_seekTo(seekPosition);
			break;
		case 7:
			_seekTo(seekPosition);
			break;
		default:
			break;
		}
	}

	private void hideBufferView() {
	}

	/**
	 * Returns the player position and resyncs seekPosition to it. The bar and text are updated
	 * only when isShow is true. Buffer percentage 0–100 is scaled by 10 to match the 0–1000 bar
	 * range.
	 */
	private int updateProgress(boolean isShow) {
		if (mPlayerCallback == null) {
			return 0;
		}
		int position = mPlayerCallback.getCurrentPosition();
		LogManager.d("videoPlayEntity", "updateProgress = " + position);
		int duration = mPlayerCallback.getDuration();
		seekPosition = position;
		if (isShow) {
			if (mProgress != null) {
				if (duration > 0) {
					// use long to avoid overflow
					long pos = 1000L * position / duration;
					mProgress.setProgress((int) pos);
				}
				int percent = mPlayerCallback.getBufferPercentage();
				mProgress.setSecondaryProgress(percent * 10);
			}
			updateSeekPosition(duration, position);
		}
		return position;
	}

	private void _removeAllMessages() {
		if (mHandler != null) {
			mHandler.removeCallbacksAndMessages(null);
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean handled = true;
		if (mPlayerCallback == null) {
			return false;
		}

		int keyCode = event.getKeyCode();
		final boolean uniqueDown = event.getRepeatCount() == 0
				&& event.getAction() == KeyEvent.ACTION_DOWN;
		LogManager.d("overlay_controller", "keyCode = " + keyCode);
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			if (uniqueDown) {
				EventBus.getDefault().post(new PlayOverlayOptionEvent());
			}
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back only acts when the controller is showing and playback is paused: it resumes
			// playback and hides at once. Otherwise Back is swallowed with no effect.
			if (uniqueDown && isShowing && !mPlayerCallback.isPlaying()) {
				mPlayerCallback.resume();
				_sendMsgHideController(0);
			}
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
				|| keyCode == KeyEvent.KEYCODE_HEADSETHOOK
				|| keyCode == KeyEvent.KEYCODE_SPACE
				|| keyCode == KeyEvent.KEYCODE_DPAD_CENTER
				|| keyCode == KeyEvent.KEYCODE_ENTER
				|| keyCode == KeyEvent.KEYCODE_MEDIA_PLAY) {
			if (uniqueDown) {
				show();
				_pauseOrResume();
			}
			return true;
		}
		// Every other key, such as D-pad left and right, goes to the progress bar. Its seek
		// callback drives seekStateChange, and its result decides whether the key counts as
		// handled.
		handled = mProgress.dispatchKeyEvent(event);
		return handled;
	}

	/**
	 * The hide timer is re-armed even when no callback is set.
	 */
	protected void _pauseOrResume() {
		if (mPlayerCallback != null) {
			if (mPlayerCallback.isPlaying()) {
				_pause();
			} else {
				_resume();
			}
		}
		_sendMsgHideController(SHOW_CONTROLLER_TIME);
	}

	public void _seekTo(int position) {
		_seekTo(position, true);
	}

	/**
	 * Clamps the target to 0..duration, checking the upper bound only when the duration is known
	 * (greater than 0). For example, -3000 becomes 0, and 7,300,000 on a 7,200,000 ms video
	 * becomes 7,200,000. The refresh loop is stopped first so it cannot overwrite the preview.
	 * When seekto is true, _resume restarts the loop and onSeekComplete schedules hiding the seek
	 * indicator.
	 */
	public void _seekTo(int pos, boolean seekto) {
		_removeMsgUpdateProgress();
		if (mPlayerCallback != null) {
			int position = Math.max(0, pos);
			int duration = mPlayerCallback.getDuration();
			position = duration > 0 ? Math.min(duration, position) : position;

			position = Math.max(0, position);
			if (seekto) {
				mPlayerCallback.seekTo(position);
				LogManager.d("videoPlayEntity", "seekto = " + position);
				_resume();
			}
			if (mProgress != null) {
				if (duration > 0) {
					// use long to avoid overflow
					long newpos = 1000L * position / duration;
					mProgress.setProgress((int) newpos);
				}
				int percent = mPlayerCallback.getBufferPercentage();
				mProgress.setSecondaryProgress(percent * 10);
			}

			updateSeekPosition(duration, position);
		}
		if (seekto) {
			onSeekComplete();
		}
	}

	private void updatePlayPause() {
		if (mPlayerCallback != null) {
			if (mPlayerCallback.isPlaying()) {
				mPauseView
						.setImageResource(R.drawable.play_controller_pause);
			} else {
				mPauseView.setImageResource(R.drawable.play_controller_play);
			}
		}
	}

	/**
	 * Stops the refresh loop so the bar and time freeze while paused.
	 */
	private void _pause() {
		_showTopAndBottom(true);
		if (mPlayerCallback != null) {
			mPlayerCallback.pause();
		}
		hideBufferView();
		_showSeekView(false);
		mPauseView.setImageResource(R.drawable.play_controller_play);
		if (mHandler != null) {
			mHandler.removeMessages(PlayOverlayController.MSG_UPDATE_PROGRESS);
		}
	}

	/**
	 * Restarts the refresh loop, which _pause or _seekTo may have stopped.
	 */
	private void _resume() {
		_showTopAndBottom(true);
		if (mPlayerCallback != null) {
			mPlayerCallback.resume();
		}
		mPauseView.setImageResource(R.drawable.play_controller_pause);
		_sendMsgUpdateProgress();
	}

	/**
	 * Removing before sending keeps at most one refresh loop queued. Otherwise each resume would
	 * add another 200 ms chain.
	 */
	private void _sendMsgUpdateProgress() {
		if (mHandler != null) {
			mHandler.removeMessages(MSG_UPDATE_PROGRESS);
			mHandler.sendEmptyMessage(MSG_UPDATE_PROGRESS);
		}
	}

	private void _removeMsgUpdateProgress() {
		if (mHandler != null) {
			mHandler.removeMessages(MSG_UPDATE_PROGRESS);
		}
	}

	/**
	 * Only the most recent timer survives, so each interaction pushes the hide out to a full delay
	 * from now.
	 */
	private void _sendMsgHideController(long delayMillis) {
		mHandler.removeMessages(MSG_HIDE_CONTROLLER);
		mHandler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLLER, delayMillis);
	}

	@Override
	public void hide() {
		LogManager.d("PlayerFragment", "controller hide");
		_removeAllMessages();
		if (isShowing) {
			isShowing = false;
			_showTopAndBottom(false);
			setAnimation(Animations.topToBottom());
		}
		setVisibility(View.GONE);
	}

	@Override
	public void show() {
		if (!isShowing) {
			isShowing = true;
			if (mPlayerCallback != null) {
				setVideoTitle(new StringBuilder().append(mPlayerCallback.getTvTitle())
						.append(" ").append(mPlayerCallback.getDefinition())
						.toString());
			}
			updatePlayPause();
			updateProgress(true);
			setVisibility(View.VISIBLE);
			_showTopAndBottom(true);
			_showSeekView(false);
			_sendMsgUpdateProgress();
		}
		_sendMsgHideController(SHOW_CONTROLLER_TIME);
	}

	private void _showSeekView(boolean isShow) {
		if (mSeekLayout != null) {
			mSeekLayout.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
		}
	}

	/**
	 * Looks the bars up on every call and animates a bar only when its visibility actually
	 * changes. Showing also starts the clock loop, and hiding stops it.
	 */
	private void _showTopAndBottom(boolean isShow) {
		View topView = findViewById(R.id.video_play_top);
		View bottomView = findViewById(R.id.video_play_bottom);
		if (isShow) {
			if (topView != null && topView.getVisibility() != View.VISIBLE) {
				topView.setAnimation(AnimationUtils.loadAnimation(
						getContext(), R.anim.push_up_in_top));
				topView.setVisibility(View.VISIBLE);
			}
			if (bottomView != null
					&& bottomView.getVisibility() != View.VISIBLE) {
				bottomView.setAnimation(AnimationUtils.loadAnimation(
						getContext(), R.anim.push_up_in));
				bottomView.setVisibility(View.VISIBLE);
			}
			if (mTvPlayTime != null) {
				mTvPlayTime.setText(StringUtil.getCurrnetDate("HH:mm:ss"));
				updateDateTime();
			}
		} else {
			if (topView != null && topView.getVisibility() == View.VISIBLE) {
				topView.setAnimation(AnimationUtils.loadAnimation(
						getContext(), R.anim.push_down_out_top));
				topView.setVisibility(View.INVISIBLE);
			}
			if (bottomView != null
					&& bottomView.getVisibility() == View.VISIBLE) {
				bottomView.setAnimation(AnimationUtils.loadAnimation(
						getContext(), R.anim.push_down_out));
				bottomView.setVisibility(View.INVISIBLE);
			}
			mHandler.removeMessages(MSG_SHOW_DATE);
		}
	}

	/**
	 * Repeated committed seeks restart the 3000 ms delay, so the indicator stays up until 3 s
	 * after the last one.
	 */
	public void onSeekComplete() {
		mHandler.removeMessages(MSG_SEEK_COMPLETE);
		mHandler.sendEmptyMessageDelayed(MSG_SEEK_COMPLETE, 3000);
	}

	/**
	 * Ignores titles that trim to empty or to the literal text null, keeping the previous title.
	 */
	public void setVideoTitle(String title) {
		if (mTvTitle != null && !title.trim().equals("") && !title.trim().equals("null")) {
			mTvTitle.setText(title);
		}
	}

	/**
	 * Caps the shown position at the duration. For example, 3,605,000 on a 3,600,000 ms video
	 * shows the duration on both sides of the slash.
	 */
	private void updateSeekPosition(int duration, int position) {
		if (mTvCurrentPosition != null) {
			position = position >= duration ? duration : position;
			mTvCurrentPosition.setText(new StringBuilder()
					.append(StringUtil.formatTime(position)).append("/")
					.append(StringUtil.formatTime(duration)).toString());
		}
		if (mSeekPosition != null) {
			position = position >= duration ? duration : position;
			mSeekPosition.setText(new StringBuilder()
					.append(StringUtil.formatTime(position)).append("/")
					.append(StringUtil.formatTime(duration)).toString());
		}
	}

	protected PlayProgressBar.OnSeekCallback mOnSeekCallback = new PlayProgressBar.OnSeekCallback() {

		@Override
		public void onSeekStateChange(int state) {
			seekStateChange(state);
		}

	};

	/**
	 * Handles the progress bar as a SeekBar.
	 */
	protected SeekBar.OnSeekBarChangeListener mSeekListener = new SeekBar.OnSeekBarChangeListener() {

		@Override
		public void onStartTrackingTouch(SeekBar bar) {
			show();
			_removeAllMessages();
			_sendMsgHideController(SHOW_CONTROLLER_TIME);
			LogManager.d("overlay_controller", "onStartTrackingTouch");
		}

		@Override
		public void onProgressChanged(SeekBar bar, int progress, boolean fromuser) {
			LogManager.d("overlay_controller", "onProgressChanged");
			if (!fromuser || mPlayerCallback == null) {
				return;
			}
			long duration = mPlayerCallback.getDuration();
			long newposition = (duration * progress) / 1000L;
			updateSeekPosition((int) duration, (int) newposition);
		}

		@Override
		public void onStopTrackingTouch(SeekBar bar) {
			LogManager.d("overlay_controller", "onStopTrackingTouch");
			if (mPlayerCallback != null) {
				long duration = mPlayerCallback.getDuration();
				long newposition = (duration * bar.getProgress()) / 1000L;
				_seekTo((int) newposition);
				updateSeekPosition((int) duration, (int) newposition);
			}

			show();
			_sendMsgUpdateProgress();
			_sendMsgHideController(SHOW_CONTROLLER_TIME);
		}

	};

	/**
	 * Schedules one clock tick. The MSG_SHOW_DATE handler calls this again, which forms the loop.
	 */
	private void updateDateTime() {
		mHandler.removeMessages(MSG_SHOW_DATE);
		mHandler.sendEmptyMessageDelayed(MSG_SHOW_DATE, 200);
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		show();
		return super.dispatchTouchEvent(event);
	}
	
	@Override
	public void onClick(View v) {
	    if(v == mOptionView) {
	    	EventBus.getDefault().post(new PlayOverlayOptionEvent());
	    } else if(v == mPauseView) {
	    	_pauseOrResume();
	    } else if(v == mArrowView) {
	    	// Hides the controller before posting a PlayFullScreenEvent with false.
	    	hide();
	    	EventBus.getDefault().post(new PlayFullScreenEvent(false));
	    }
	}
}
