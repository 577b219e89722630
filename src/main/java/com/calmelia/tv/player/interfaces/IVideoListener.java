/*
 * Receives prepared, completion, stop and error events for a video; the error handler returns a
 * boolean to its caller.
 */
package com.calmelia.tv.player.interfaces;

public interface IVideoListener {
	public void onVideoPrepared();

	public void onVideoCompletion();

	public void onVideoStop();
	
	public boolean onVideoError();
}
