/*
 * Shows a playback error as a tip text with a replay icon. Clicking either one asks the player
 * callback to replay. show() focuses the tip unless the callback reports focus elsewhere, and
 * points the right-focus of both views at whatever lies right of an ancestor's videoview. All key
 * events are routed to the tip view.
 */
package com.cybenia.vod.moudle.play.overlays;

import android.content.Context;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybenia.tv.vod.R;

public class PlayOverlayError extends RelativeLayout implements IPlayOverlay,
		View.OnClickListener {
	private TextView mErrorTips;
	private IPlayerCallback mPlayerCallback;
	private ImageView video_replay;

	public PlayOverlayError(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public PlayOverlayError(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public PlayOverlayError(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		LayoutInflater.from(context).inflate(R.layout.video_overlay_err, this);
		setBackgroundResource(R.drawable.translucent);
		video_replay = (ImageView) findViewById(R.id.video_replay);
		video_replay.setOnClickListener(this);
		video_replay.setFocusable(true);
		video_replay.setNextFocusDownId(0);
		video_replay.setFocusableInTouchMode(true);
		mErrorTips = (TextView) findViewById(R.id.tvError);
		mErrorTips.setOnClickListener(this);
		mErrorTips.setFocusable(true);
		mErrorTips.setFocusableInTouchMode(true);
		mErrorTips.setNextFocusDownId(0);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Sends every key to the tip view, so D-pad and Enter act on the tip rather than on the
		// focused child. The normal dispatch is used only when the tip view is missing.
		return mErrorTips != null ? mErrorTips.dispatchKeyEvent(event) : super
				.dispatchKeyEvent(event);
	}

	@Override
	public void show() {
		if (mPlayerCallback != null && !mPlayerCallback.hasOtherFocus()) {
			mErrorTips.requestFocus();
		}
		setNextFocus();
		setVisibility(View.VISIBLE);
	}

	/**
	 * Walks up from the tip's parent. The first ancestor that contains a videoview with a
	 * focusable view to its right sets that view's id as the right-focus target of both views. If
	 * no ancestor qualifies, focus links stay unchanged.
	 */
	public void setNextFocus() {
		ViewParent parent = mErrorTips.getParent();
		while (parent != null) {
			if (parent instanceof ViewGroup) {
				ViewGroup vg = ((ViewGroup) parent);
				View videoView = vg.findViewById(R.id.videoview);
				if (videoView != null) {
					View nextFocus = FocusFinder.getInstance().findNextFocus(
							vg, videoView, View.FOCUS_RIGHT);
					if (nextFocus != null) {
						video_replay.setNextFocusRightId(nextFocus.getId());
						mErrorTips.setNextFocusRightId(nextFocus.getId());
						return;
					}
				}
			}
			parent = parent.getParent();
		}
	}

	@Override
	public void hide() {
		setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		if (mPlayerCallback != null) {
			mPlayerCallback.replay();
		}
	}

	@Override
	public boolean isShown() {
		return getVisibility() == View.VISIBLE;
	}

	@Override
	public void setPlayerCallback(IPlayerCallback callback) {
		mPlayerCallback = callback;
	}

	public void setTipContent(String strTip) {

		if (mErrorTips != null) {
			mErrorTips.setText(strTip);
		}
	}

	/**
	 * Both views request focus in order, so when the replay icon can take focus it ends up holding
	 * it.
	 */
	public void requestErrorTipFocus(boolean focus) {
		if (focus) {
			mErrorTips.requestFocus();
			video_replay.requestFocus();
		} else {
			mErrorTips.clearFocus();
			video_replay.clearFocus();
		}

	}
}
