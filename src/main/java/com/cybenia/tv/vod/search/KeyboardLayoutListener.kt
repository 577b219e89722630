/*
 * Reacts to focus leaving the search keyboard by sliding the whole layout left by the keyboard's
 * measured width over 500 ms and handing focus to the suggestion list.
 */
package com.cybenia.tv.vod.search

import android.animation.ObjectAnimator
import android.view.View

class KeyboardLayoutListener(val activity: SearchActivity) : SearchKeyBoardLayout.OnSearchKeyBoardFocusChangeListener {
    override fun onFocusLeave() {
        // Nothing happens when the suggestion list is hidden or the binding is null.
        if (activity.binding?.searchAssociateRoot?.visibility == View.VISIBLE) {
            val move = ObjectAnimator.ofFloat(activity.binding?.root,"translationX",-(activity.binding?.keyboardRoot?.measuredWidth)!!.toFloat())
            move.duration = 500
            move.start()
            activity.binding?.searchAssociateList?.requestFocus()
        }
    }
}
