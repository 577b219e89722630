/*
 * Builds a row of up to three tabs for a TV detail page (select, trailer, series) that is driven
 * entirely by D-pad focus. setTabState shows or hides the trailer and series tabs and resets the
 * selection to the select tab. A global focus listener then watches every focus move in the
 * window. When focus enters the row, it is redirected to the remembered tab. When focus moves
 * inside the row, the focused tab becomes the selected one and tabListener is told. When focus
 * leaves the row, the selected tab's title keeps the highlight colour. onKey stops a right press
 * on the last visible tab, so focus cannot run off the end of the row.
 */
package com.cybenia.tv.vod.videodetail.intro

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.styles.AppLog
import com.cybenia.tv.vod.R

class EpisodeTabLayout : LinearLayout, ViewTreeObserver.OnGlobalFocusChangeListener, View.OnKeyListener {
    var tabListener: OnTabSelectedListener? = null

    private var selectTab: RelativeLayout? = null
    private var trailerTab: RelativeLayout? = null
    private var seriesTab: RelativeLayout? = null

    private var selectTitle: TextView? = null
    private var trailerTitle: TextView? = null
    private var seriesTitle: TextView? = null

    /**
     * View id of the tab that counts as selected. It stays 0 until setTabState runs, then is
     * compared with view ids and used with findViewById to restore focus.
     */
    var selectedTabId: Int = 0
    /**
     * These two flags mirror the last setTabState call; onKey reads them to work out which tab is
     * the last visible one.
     */
    private var trailerVisible: Boolean = false
    private var seriesVisible: Boolean = false

    constructor(context: Context) : super(context) {
        initViews(context)
    }

    private fun initViews(context: Context) {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.episode_tab_layout, this, true)
        selectTab = findViewById(R.id.episode_tab_select)
        trailerTab = findViewById(R.id.episode_tab_trailer)
        seriesTab = findViewById(R.id.episode_tab_series)

        // Pressing down from the series tab goes to the view with id episode_series instead of
        // wherever the default focus search would land.
        seriesTab!!.nextFocusDownId = R.id.episode_series

        // Each tab holds its own tv_main_title, so the lookup is scoped to the tab rather than to
        // this whole layout.
        selectTitle = selectTab?.findViewById(R.id.tv_main_title)
        selectTitle?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        trailerTitle = trailerTab?.findViewById(R.id.tv_main_title)
        trailerTitle?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        seriesTitle = seriesTab?.findViewById(R.id.tv_main_title)
        seriesTitle?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)

        // Registered here and again in onAttachedToWindow, which removes before adding so only one
        // registration is kept.
        viewTreeObserver.addOnGlobalFocusChangeListener(this)
        trailerTab?.setOnKeyListener(this)
        seriesTab?.setOnKeyListener(this)
        selectTab?.setOnKeyListener(this)
    }

    /**
     * Call this after construction. It always reselects the select tab and highlights its title,
     * whatever currently has focus, and hidden tabs use GONE so the remaining tabs close up. Title
     * text is only set for tabs that are shown.
     */
    fun setTabState(trailerVisible : Boolean, seriesVisible: Boolean) {
        this.seriesVisible = seriesVisible
        this.trailerVisible = trailerVisible

        selectedTabId = R.id.episode_tab_select
        selectTitle?.setTextColor(ContextCompat.getColor(context, R.color.tv_color_ff6247))
        trailerTitle?.setTextColor(ContextCompat.getColor(context, R.color.tv_color_e6e8e8ff))
        seriesTitle?.setTextColor(ContextCompat.getColor(context, R.color.tv_color_e6e8e8ff))

        selectTitle?.text = "选集"
        if (trailerVisible) {
            trailerTitle?.text = "花絮"
            trailerTab?.visibility = View.VISIBLE
        } else {
            trailerTab?.visibility = View.GONE
        }
        if (seriesVisible) {
            seriesTitle?.text = "同系列"
            seriesTab?.visibility = View.VISIBLE
        } else {
            seriesTab?.visibility = View.GONE
        }


    }

    /**
     * Puts all three titles back to the normal colour; the !! calls mean all three titles must
     * have been found in initViews. The highlight comes back only when focus leaves the row.
     */
    private fun resetTextColors() {
        selectTitle!!.setTextColor(
            ContextCompat.getColor(context, R.color.tv_color_e6e8e8ff)
        )
        trailerTitle!!.setTextColor(
            ContextCompat.getColor(context, R.color.tv_color_e6e8e8ff)
        )
        seriesTitle!!.setTextColor(
            ContextCompat.getColor(context, R.color.tv_color_e6e8e8ff)
        )

    }

    /**
     * Only the branch where both views are non-null changes any state; the other branches just
     * log. Its three checks are independent, and each focus move matches at most one of them.
     */
    override fun onGlobalFocusChanged(oldFocus: View?, newFocus: View?) {
        if (oldFocus == null && newFocus == null) {
            AppLog.logVerbose("oldFocus: null, newFocus : null")
        } else if (oldFocus == null && newFocus != null) {
            AppLog.logVerbose("oldFocus: null, newFocus : $newFocus")
        } else if (oldFocus != null && newFocus == null) {
            AppLog.logVerbose("oldFocus: $oldFocus, newFocus : null")
        } else if (oldFocus != null && newFocus != null) {
            // Focus leaves the tab row: keep the selected tab highlighted
            if (oldFocus.id == R.id.episode_tab_select
                || oldFocus.id == R.id.episode_tab_trailer
                || oldFocus.id == R.id.episode_tab_series
            ) {
                if (newFocus.id != R.id.episode_tab_select
                    && newFocus.id != R.id.episode_tab_trailer
                    && newFocus.id != R.id.episode_tab_series
                ) {
                    // Example: the trailer tab is selected and focused and the user presses down
                    // into the content, so the trailer title turns the highlight colour.
                    if (oldFocus.id == selectedTabId) {
                        val tabTitle = oldFocus.findViewById<TextView>(R.id.tv_main_title)
                        tabTitle?.setTextColor(
                            ContextCompat.getColor(context, R.color.tv_color_ff6247)
                        )
                    }
                }
            }
            // Focus enters the tab row: move it back to the selected tab
            if (oldFocus.id != R.id.episode_tab_select
                && oldFocus.id != R.id.episode_tab_trailer
                && oldFocus.id != R.id.episode_tab_series
            ) {
                // Example: the trailer tab is selected and focus comes up from the content onto
                // the select tab. Colours are reset and focus is sent to the trailer tab, which
                // fires this callback again as a move within the row.
                if (newFocus.id == R.id.episode_tab_select
                    || newFocus.id == R.id.episode_tab_trailer
                    || newFocus.id == R.id.episode_tab_series
                ) {
                    resetTextColors()

                    findViewById<View>(selectedTabId)?.requestFocus()
                }
            }
            // Focus moves within the tab row: the focused tab becomes the selected one
            if (oldFocus.id == R.id.episode_tab_select
                || oldFocus.id == R.id.episode_tab_trailer
                || oldFocus.id == R.id.episode_tab_series
            ) {
                if (newFocus.id == R.id.episode_tab_select
                    || newFocus.id == R.id.episode_tab_trailer
                    || newFocus.id == R.id.episode_tab_series
                ) {
                    resetTextColors()
                    // The listener only fires for a real change, so the redirected focus from the
                    // entering branch, which lands on the already selected tab, does not report
                    // again. selectedTabId still holds the previous tab while onTabSelected runs.
                    if (selectedTabId != newFocus.id) {
                        tabListener?.onTabSelected(newFocus.id)
                        selectedTabId = newFocus.id
                    }
                }
            }

            AppLog.logVerbose("oldFocus: $oldFocus, newFocus : $newFocus")
        }
    }

    /**
     * Consumes a right press on whichever tab is last visible: series whenever it is shown,
     * trailer when series is hidden, select when both are hidden. Only ACTION_DOWN is consumed;
     * everything else returns false.
     */
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && event != null) {
            if (event.action == KeyEvent.ACTION_DOWN) {
                when (v?.id) {
                    R.id.episode_tab_series -> return true
                    R.id.episode_tab_trailer -> if (!seriesVisible) return true
                    R.id.episode_tab_select -> if (!trailerVisible && !seriesVisible) return true
                }

            }
        }
        return false
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Removing first keeps a single registration when initViews has already added this
        // listener to the same observer.
        viewTreeObserver.removeOnGlobalFocusChangeListener(this)
        viewTreeObserver.addOnGlobalFocusChangeListener(this)
    }

    override fun onDetachedFromWindow() {
        // Unregistered before super runs, so the listener does not stay on the window's observer
        // after the view leaves it.
        viewTreeObserver.removeOnGlobalFocusChangeListener(this)
        super.onDetachedFromWindow()
    }

    interface OnTabSelectedListener {
        /**
         * Receives the view id of the newly selected tab.
         */
        fun onTabSelected(tabId: Int)
    }

    fun setSelectedListener(onItemSelectedListener: OnTabSelectedListener) {
        tabListener = onItemSelectedListener
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // Every constructor runs initViews, so the tab views and focus listeners exist as soon as
        // the view is built.
        initViews(context)
    }

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        initViews(context)
    }
}
