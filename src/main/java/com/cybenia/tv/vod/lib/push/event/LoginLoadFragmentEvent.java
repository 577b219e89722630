/*
 * Carries one int position, fixed by the only constructor and read back through
 * getCurrentPosition.
 */
package com.cybenia.tv.vod.lib.push.event;

public class LoginLoadFragmentEvent {

    private int mCurrentPosition;

    public LoginLoadFragmentEvent(int position) {
        this.mCurrentPosition = position;
    }

    public int getCurrentPosition() {
        return mCurrentPosition;
    }
}
