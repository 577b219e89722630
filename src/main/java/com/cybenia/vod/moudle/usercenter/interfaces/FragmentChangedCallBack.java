/*
 * Declares one callback that passes a string flag when a fragment changes.
 */
package com.cybenia.vod.moudle.usercenter.interfaces;

public interface FragmentChangedCallBack {
    void notifyFragmentChanged(String fragmentFlag);
}
