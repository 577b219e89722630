/*
 * Handles T9 keyboard presses for the search screen by casting the stored activity to
 * SearchActivity and working through its binding. A "back" key removes the last character of the
 * search text, or finishes the activity if the text is already empty. Any other key shows the T9
 * popup and copies the current search text into it. It then lays out the key's characters on the
 * popup buttons, choosing which buttons are visible and how focus moves by the number of
 * characters.
 */
package app.search

import android.view.View
import app.debug.VodLogger as SohuLogger
import app.view2.hide
import app.view2.show
import com.cybenia.tv.vod.activity.launcher.netflix.NetflixBannerController
import com.cybenia.tv.vod.search.SearchActivity
import com.cybenia.tv.vod.view.TNineKeyboardLayout

/**
 * 自定义控件T9键盘的回调接口
 */
internal class SearchKeyListener : TNineKeyboardLayout.OnKeyPressListener, NetflixBannerController.NetflixHomeCallback {

    /** The owning [SearchActivity]. */
    private val activity: Any

    /** The id given at construction. */
    private val keyType: Int

    constructor(
        activity: Any,
        keyboardType: Int,
    ) : super() {
        this.activity = activity
        this.keyType = keyboardType
    }

    /**
     * 处理T9按键："back" 删除最后一个字符，其他按键在弹出层中显示对应的字符。
     */
    override fun onKeyInput(content: String) {
        // Smart-casts activity so the with blocks below can reach SearchActivity members; any
        // other type throws ClassCastException.
        activity as SearchActivity
        SohuLogger.debug(content)
        if ("back" == content) { // 删除事件
            with(activity) {
                binding?.searchEditText?.let { searchEditText ->
                    if (searchEditText.text.toString().isNotEmpty()) {
                        // Deleting the only remaining character leaves the field empty, so the
                        // delete popup is hidden and its flag is cleared first.
                        if (searchEditText.text.toString().length == 1) {
                            binding?.searchKeyboardDeletePop?.hide()
                            showDeletePop = false
                        }
                        searchEditText.text = searchEditText.text.toString().subSequence(0,
                            searchEditText.text.toString().length.dec())
                    } else {
                        finish()
                    }
                }
            }
        } else {
            with(activity) {
                binding?.fullT9PopLayout?.show()

                binding?.let { viewBinding ->
                    viewBinding.fullT9PopLayout?.let { popLayout ->

                        val sourceText: String = viewBinding.searchEditText?.text.toString()
                        popLayout.contentView.setText(sourceText)

                        with(
                            popLayout.popView.buttons
                        ) {

                            if (content.isEmpty()) {
                                SohuLogger.error("content is null")
                                // Returns from onKeyInput entirely, leaving the popup shown with
                                // the copied text.
                                return
                            }
                            // 可见性替换，构建键盘的操作
                            val length: Int = content.length
                            var i = 0
                            // Two characters go on the middle pair of buttons: "ab" puts a on
                            // button 2 and b on button 3, and buttons 0, 1 and 4 are hidden.
                            if (length == 2) {
                                this[0].visibility = View.INVISIBLE
                                this[1].visibility = View.INVISIBLE
                                this[4].visibility = View.INVISIBLE
                                this[2].visibility = View.VISIBLE
                                this[3].visibility = View.VISIBLE
                                this[2].text = content[0].toString()
                                this[3].text = content[1].toString()

                                // 焦点停留在该按钮上，不向左、上、下移出
                                this[2].nextFocusLeftId = this[2].id
                                this[2].nextFocusUpId = this[2].id
                                this[2].nextFocusDownId = this[2].id
                                this[2].requestFocus()
                            } else {
                                // Characters fill buttons in order from index 0 and every
                                // remaining button is hidden; for example, "def" shows buttons 0
                                // to 2.
                                while (i < length) {
                                    this[i].visibility = View.VISIBLE
                                    this[i].text = content[i].toString()
                                    i++
                                }

                                while (i < size) {
                                    this[i].visibility = View.INVISIBLE
                                    i++
                                }

                                // Button 2 takes focus, with left leading to button 1 and up to
                                // button 0; down points to itself for four characters, to button 4
                                // for five, and is unchanged for other lengths.
                                this[2].nextFocusLeftId = this[1].id
                                this[2].nextFocusUpId = this[0].id
                                when (
                                    length
                                ) {
                                    4 -> {
                                        this[2].nextFocusDownId = this[2].id
                                    }
                                    5 -> {
                                        this[2].nextFocusDownId = this[4].id
                                    }
                                }
                                this[2].requestFocus()
                            }
                        }
                    }
                }
            }
        }
    }
}
