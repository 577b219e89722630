/*
 * Intercepts D-pad key presses on tab items of either the help screen or the settings screen, and
 * records on the host activity whether focus is about to leave the item list. On each key-down for
 * down, up or right, it asks FocusFinder for the next focusable view inside the item's parent.
 * When there is none, it tints the title view and sets the host's flag to true; otherwise it
 * clears the flag. FocusStyleListener reads that flag when the item loses focus, so the key
 * handling and the blur styling share this state. Down and up are swallowed at fixed list
 * positions, and every other key passes through.
 */
package app.help

import android.view.FocusFinder
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.cybenia.tv.vod.R
import com.cybenia.tv.vod.activity.my.help.HelperAndCrashActivity
import com.cybenia.tv.vod.activity.setting.SettingActivity

/**
 * kind picks the host. A value of 0 casts the host to HelperAndCrashActivity and writes its
 * focusHandled flag, and any other value casts it to SettingActivity and writes its initialized
 * flag. A host of the wrong type throws ClassCastException on the first key event.
 */
class ActivityKeyListener(
    val titleView: TextView?,
    val host: AppCompatActivity,
    val kind: Int
) : View.OnKeyListener {

    /**
     * Returns true only to consume down at the last position or up at position 1. In every other
     * case, including key-up events, it returns false so that the normal focus search still moves
     * focus.
     */
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
        when (kind) {
            0 -> {
                val activity = host as HelperAndCrashActivity
                val currentTabItem = v
                val finder = FocusFinder.getInstance()
                // Only key-down is inspected, so a held key's auto-repeats are handled the same
                // way, and key-up events fall through to return false.
                if (event.action == KeyEvent.ACTION_DOWN) {
                    when (keyCode) {
                        KeyEvent.KEYCODE_DPAD_DOWN -> {
                            // The search covers only the item's direct parent, so a null result
                            // means the key would move focus out of this list, for example down
                            // from the bottom item of a vertical column.
                            val nextTabItem =
                                finder.findNextFocus(currentTabItem!!.parent as ViewGroup?, currentTabItem, View.FOCUS_DOWN)
                            // Consume the key on the last item
                            if (activity.selectedPosition == (activity.listAdapter?.let { it.size() - 1 } ?: 0)) {
                                // With an adapter of 5 items the last index is 4, so
                                // selectedPosition 4 consumes the key. With no adapter the
                                // comparison is against 0. Consuming here returns before the flag
                                // is touched.
                                return true
                            }
                            // No neighbour in the parent: the title is painted in the highlight
                            // colour and focus is marked as handled, so the item's blur handler
                            // keeps that colour instead of resetting it.
                            if (nextTabItem == null) {
                                titleView?.setTextColor(
                                    ContextCompat.getColor(
                                        activity,
                                        R.color.home_color_carousel_channel_item_select_left
                                    )
                                )
                                activity.focusHandled = true
                            } else {
                                // A neighbour exists, so focus stays in the list and the blur
                                // handler restores the normal title colour.
                                activity.focusHandled = false
                            }
                        }

                        KeyEvent.KEYCODE_DPAD_UP -> {
                            val nextTabItem =
                                finder.findNextFocus(currentTabItem!!.parent as ViewGroup?, currentTabItem, View.FOCUS_UP)
                            // Up is consumed when selectedPosition is 1, before the search result
                            // is used, so the flag keeps its previous value.
                            if (activity.selectedPosition == 1) {
                                return true
                            }
                            if (nextTabItem == null) {
                                titleView?.setTextColor(
                                    ContextCompat.getColor(
                                        activity,
                                        R.color.home_color_carousel_channel_item_select_left
                                    )
                                )
                                activity.focusHandled = true
                            } else {
                                activity.focusHandled = false
                            }
                        }

                        // Right has no position check, so it always falls through after updating
                        // the flag.
                        KeyEvent.KEYCODE_DPAD_RIGHT -> {
                            val nextTabItem =
                                finder.findNextFocus(currentTabItem!!.parent as ViewGroup?, currentTabItem, View.FOCUS_RIGHT)
                            if (nextTabItem == null) {
                                titleView?.setTextColor(
                                    ContextCompat.getColor(
                                        activity,
                                        R.color.home_color_carousel_channel_item_select_left
                                    )
                                )
                                activity.focusHandled = true
                            } else {
                                activity.focusHandled = false
                            }
                        }
                    }
                }
                return false
            }

            else -> {
                // Same flow as the branch above, but against SettingActivity: startTabPos takes
                // the place of selectedPosition, adapter replaces listAdapter, and initialized
                // replaces focusHandled.
                val activity = host as SettingActivity
                val currentTabItem = v
                val finder = FocusFinder.getInstance()
                if (event.action == KeyEvent.ACTION_DOWN) {
                    when (keyCode) {
                        KeyEvent.KEYCODE_DPAD_DOWN -> {
                            val nextTabItem =
                                finder.findNextFocus(currentTabItem!!.parent as ViewGroup?, currentTabItem, View.FOCUS_DOWN)
                            // Consume the key on the last item
                            if (activity.startTabPos == (activity.adapter?.let { it.size() - 1 } ?: 0)) {
                                return true
                            }
                            if (nextTabItem == null) {
                                titleView?.setTextColor(
                                    ContextCompat.getColor(
                                        activity,
                                        R.color.home_color_carousel_channel_item_select_left
                                    )
                                )
                                // initialized set to true makes the settings focus handler only
                                // clear the border and reset the scale on its next call, whether
                                // focus is gained or lost.
                                activity.initialized = true
                            } else {
                                activity.initialized = false
                            }
                        }

                        KeyEvent.KEYCODE_DPAD_UP -> {
                            val nextTabItem =
                                finder.findNextFocus(currentTabItem!!.parent as ViewGroup?, currentTabItem, View.FOCUS_UP)
                            // As in the help branch, position 1 consumes up without updating the
                            // flag.
                            if (activity.startTabPos == 1) {
                                return true
                            }
                            if (nextTabItem == null) {
                                titleView?.setTextColor(
                                    ContextCompat.getColor(
                                        activity,
                                        R.color.home_color_carousel_channel_item_select_left
                                    )
                                )
                                activity.initialized = true
                            } else {
                                activity.initialized = false
                            }
                        }

                        KeyEvent.KEYCODE_DPAD_RIGHT -> {
                            val nextTabItem =
                                finder.findNextFocus(currentTabItem!!.parent as ViewGroup?, currentTabItem, View.FOCUS_RIGHT)
                            if (nextTabItem == null) {
                                titleView?.setTextColor(
                                    ContextCompat.getColor(
                                        activity,
                                        R.color.home_color_carousel_channel_item_select_left
                                    )
                                )
                                activity.initialized = true
                            } else {
                                activity.initialized = false
                            }
                        }
                    }
                }
                return false
            }
        }
    }
}
