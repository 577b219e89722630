/*
 * Leaves the search results view: both callbacks animate the root layout back to zero horizontal
 * offset over 500 ms, request focus and then hide the results, differing only in whether focus
 * lands on the suggestion list or the keyboard's delete key.
 */
package com.cybenia.tv.vod.search

import android.animation.ObjectAnimator

class SearchResultBackListener(val activity: SearchActivity) : SearchResultView.OnSearchKeyBoardFocusChangeListener {
    override fun onFocusLeftUp() {
        ObjectAnimator.ofFloat(activity.binding?.root, "translationX", 0f).also {
            it.duration = 500
            it.start()
        }
        activity.binding?.searchAssociateList?.requestFocus()
        activity.hideResults()
    }
    override fun onBackFromResults() {
        ObjectAnimator.ofFloat(activity.binding?.root, "translationX", 0f).also {
            it.duration = 500
            it.start()
        }
        activity.binding?.keyboardDeleteRoot?.requestFocus()
        activity.hideResults()
    }
}
