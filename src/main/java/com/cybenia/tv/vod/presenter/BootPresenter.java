/*
 * Contract for starting boot-time work on a background thread.
 */
package com.cybenia.tv.vod.presenter;

public interface BootPresenter {
    void createAndStartChildThread();
}
