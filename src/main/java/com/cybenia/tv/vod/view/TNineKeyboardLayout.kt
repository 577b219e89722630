/*
 * Builds a T9-style keyboard from an inflated layout whose children are TNineKeyboardItemView2
 * keys. Each key is labelled from a pair in keyLabels, and its focus listener is wrapped so the
 * FocusZoom scaler also sees focus changes. The back key is reported to the click listener as
 * "back", and down from view7, view8 or view9 moves focus to keyboardT9 in the focus-down
 * listener's activity. The setters pass the click listener, page name and border view on to every
 * child key.
 */
package com.cybenia.tv.vod.view

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import app.search.SearchKeyListener
import app.search.handlers.SearchKeyboardListener
import app.ui.focus.FocusZoom
import com.cybenia.tv.vod.R

/**
 * Subclasses may override setCustomLayout, but it runs from the constructor, before the subclass's
 * own property initialisers.
 */
open class TNineKeyboardLayout : RelativeLayout, View.OnFocusChangeListener, View.OnKeyListener {

    private var clickListener: OnKeyPressListener? = null
    private var focusDownListener: OnFocusDownListener? = null
    private var focusHandler: FocusZoom.FocusZoomScaler? = null
    private var keyItems: ArrayList<TNineKeyboardItemView2> = ArrayList()

    private var pageName = "6_search"

    constructor(context: Context) : super(context) {
        initKeys(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initKeys(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initKeys(context)
    }

    private fun initKeys(context: Context) {
        setCustomLayout(context)
        keyItems = ArrayList()

        // Every child must be a TNineKeyboardItemView2, or the cast throws ClassCastException.
        // Child i takes labels 2i and 2i+1; for example, child 3 gets "3" and "DEF". keyLabels has
        // 18 entries, which covers nine children.
        for (i in 0 until childCount) {
            val item = getChildAt(i) as TNineKeyboardItemView2

            val (keyTopLabel, keyBottomLabel) = getKeyLabel(i)

            item.index = i

            updateKeyUi(item, keyTopLabel, keyBottomLabel)

            // clickListener is still null during construction; the real listener arrives later
            // through setOnClickTNineKeyboardListener.
            item.setOnClickTNineKeyboardListener(clickListener)
            // Keeps the key's own focus listener and chains to it, so that listener runs first and
            // this layout's scaler runs second.
            val ownFocusListener = item.onFocusChangeListener
            item.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                ownFocusListener?.onFocusChange(v, hasFocus)
                onFocusChange(v, hasFocus)
            }
            keyItems.add(item)
        }

        // Only these three keys handle the down key in onKey, and the !! calls require all three
        // ids to be in the layout.
        findViewById<TNineKeyboardItemView2>(R.id.view7)!!.setOnKeyListener(this)
        findViewById<TNineKeyboardItemView2>(R.id.view8)!!.setOnKeyListener(this)
        findViewById<TNineKeyboardItemView2>(R.id.view9)!!.setOnKeyListener(this)

        if (focusHandler == null) {
            focusHandler = FocusZoom.FocusZoomScaler(4)
        }
    }

    private fun getKeyLabel(index: Int): Pair<String, String> {
        // Example: index 0 gives the pair "0" and "1".
        val keyTopLabel = keyLabels[index * 2]
        val keyBottomLabel = keyLabels[index * 2 + 1]
        return Pair(keyTopLabel, keyBottomLabel)
    }

    private fun updateKeyUi(
        item: TNineKeyboardItemView2,
        keyTopLabel: String,
        keyBottomLabel: String
    ) {
        // The "0" key shows both labels on one line
        if (keyTopLabel.contains("0")) {
            // Only the first key's top label contains "0", so it shows "0 | 1" on one line and
            // hides the bottom view.
            item.topView.text = ("$keyTopLabel | $keyBottomLabel")
            item.bottomView.visibility = View.GONE
        } else {
            item.topView.text = keyTopLabel
            item.bottomView.text = keyBottomLabel
            item.bottomView.visibility = View.VISIBLE
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            val keyCode = event.keyCode
            // Back on ACTION_DOWN is consumed and reported as "back" only when a click listener is
            // set. The listener must be a SearchKeyListener, or the cast throws.
            if (keyCode == KeyEvent.KEYCODE_BACK && clickListener != null) {
                (clickListener as SearchKeyListener).onKeyInput("back")
                return true
            }
        }
        return super.dispatchKeyEvent(event)
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // Requires focusHandler, which is created at the end of initKeys.
        focusHandler!!.setFocused(v, hasFocus)
    }

    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            // The event must be non-null and the listener must be a SearchKeyboardListener with a
            // non-null activity. The press is consumed even when the binding or keyboardT9 is
            // null.
            if (event!!.action == KeyEvent.ACTION_DOWN && focusDownListener != null) {
                (focusDownListener as SearchKeyboardListener).activity!!.binding?.keyboardT9?.requestFocus()
                return true
            }
        }
        return false
    }

    /**
     * Set custom layout.
     */
    open fun setCustomLayout(context: Context) {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.tnine_keyboard_layout, this, true)
    }

    /**
     * Set the focus border view on every key.
     */
    fun setFocusBorderView(focusBorderView: FocusBorderView) {
        // Gives each child key the same border view.
        for (i in 0 until childCount) {
            (getChildAt(i) as TNineKeyboardItemView2).setFocusBorderView(focusBorderView)
        }
    }

    /**
     * Set focus on view.
     */
    fun setFocusView(view: String) {
        // Only the first child whose containsText matches gets focus; if none matches, nothing
        // happens.
        for (i in 0 until childCount) {
            val childView = getChildAt(i) as TNineKeyboardItemView2
            if (childView.containsText(view)) {
                childView.requestFocus()
                break
            }
        }
    }

    /**
     * Set item click listener.
     */
    fun setOnClickTNineKeyboardListener(listener: OnKeyPressListener?) {
        // Stored for the back key and passed on to each existing child key.
        clickListener = listener
        for (i in 0 until childCount) {
            (getChildAt(i) as TNineKeyboardItemView2).setOnClickTNineKeyboardListener(listener)
        }
    }

    fun setOnFocusDownListener(listener: OnFocusDownListener?) {
        focusDownListener = listener
    }

    fun setPageName(pageName: String) {
        // Stored and passed on to each child key; it defaults to "6_search".
        this.pageName = pageName
        for (i in 0 until childCount) {
            (getChildAt(i) as TNineKeyboardItemView2).setPageName(this.pageName)
        }
    }

    interface OnKeyPressListener {
        fun onKeyInput(content: String)
    }

    /**
     * An empty marker interface, since onKey casts the stored object to SearchKeyboardListener.
     */
    interface OnFocusDownListener 

    companion object {
        /**
         * Top and bottom labels stored in pairs, one pair per key in child order.
         */
        private val keyLabels = arrayOf(
            "0",
            "1",
            "2",
            "ABC",
            "3",
            "DEF",
            "4",
            "GHI",
            "5",
            "JKL",
            "6",
            "MNO",
            "7",
            "PQRS",
            "8",
            "TUV",
            "9",
            "WXYZ"
        )
    }
}
