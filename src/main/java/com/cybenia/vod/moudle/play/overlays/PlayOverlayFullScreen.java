/*
 * Holds a full-screen overlay, inflated from video_overlay_fullscreen, whose show and hide only
 * switch between VISIBLE and GONE. setPlayerCallback discards its argument, so the overlay never
 * touches playback.
 */
package com.cybenia.vod.moudle.play.overlays;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.cybenia.tv.vod.R;

public class PlayOverlayFullScreen extends RelativeLayout implements IPlayOverlay{

	public PlayOverlayFullScreen(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	public PlayOverlayFullScreen(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	public PlayOverlayFullScreen(Context context) {
		super(context);
		init(context);
    }
	
	private void init(Context context) {
		LayoutInflater.from(context).inflate(R.layout.video_overlay_fullscreen, this);
	}
	
	@Override
	public void show() {
		this.setVisibility(View.VISIBLE);
	}

	@Override
	public void hide() {
		this.setVisibility(View.GONE);
	}
	
	@Override
	public void setPlayerCallback(IPlayerCallback playerCallback) {
		
	}
}
