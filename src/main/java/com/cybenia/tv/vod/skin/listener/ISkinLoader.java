/*
 * Observer registry: attach and detach listeners, then notify them of updates.
 */
package com.cybenia.tv.vod.skin.listener;

public interface ISkinLoader {
	void attach(ISkinUpdate observer);

	void detach(ISkinUpdate observer);

	void notifySkinUpdate();
}
