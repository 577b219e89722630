/*
 * Callback that receives a fragment's new visibility as a boolean.
 */
package com.cybenia.tv.vod.lib.base;

public interface OnFragmentVisibilityChangedListener {
    void onFragmentVisibilityChanged(boolean visible);
}
