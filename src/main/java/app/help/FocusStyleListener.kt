/*
 * Applies focus styling for three different owners, chosen by which constructor built the
 * listener: the help activity, the settings activity, or a clarity menu adapter. The two untyped
 * targets hold views for the activities and drawables for the menu, and each branch casts them
 * back to what its constructor accepted. For the activities, gaining focus highlights the title,
 * sets a focused border background and scales the container up to 1.04 over 300 ms, while losing
 * focus undoes that. The activities' flags, written by ActivityKeyListener on key-down, decide how
 * much is undone, so the two listeners share that state.
 */
package app.help

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.styles.AppLog
import com.cybenia.tv.vod.R
import com.cybenia.tv.vod.activity.my.help.HelperAndCrashActivity
import com.cybenia.tv.vod.activity.setting.SettingActivity
import app.listener.ColorCompat
import scalemenu.ClarityMenuAdapter

class FocusStyleListener : View.OnFocusChangeListener {
    private val owner: Any?
    // Selects the owner type: 0 help activity, 1 settings activity, 2 clarity menu
    private val kind: Int
    /**
     * Typed as Any so one field can carry either a View or a Drawable. The constructor that set
     * kind decides which cast in onFocusChange is valid.
     */
    private val firstTarget: Any?
    private val secondTarget: Any?
    private val titleView: TextView?

    constructor(
        titleView: TextView?,
        owner: ClarityMenuAdapter,
        firstTarget: Drawable?,
        secondTarget: Drawable?
    ) {
        // kind 2 makes onFocusChange treat the two targets as the focused and normal compound
        // icons for the title.
        kind = 2
        this.titleView = titleView
        this.owner = owner
        this.firstTarget = firstTarget
        this.secondTarget = secondTarget
    }

    constructor(
        owner: HelperAndCrashActivity,
        titleView: TextView?,
        firstTarget: View?,
        secondTarget: ConstraintLayout?
    ) {
        kind = 0
        this.titleView = titleView
        this.owner = owner
        this.firstTarget = firstTarget
        this.secondTarget = secondTarget
    }

    constructor(
        owner: SettingActivity,
        firstTarget: View?,
        secondTarget: ConstraintLayout?,
        titleView: TextView?
    ) {
        kind = 1
        this.titleView = titleView
        this.owner = owner
        this.firstTarget = firstTarget
        this.secondTarget = secondTarget
    }

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        when (kind) {
            0 -> {
                val activity: HelperAndCrashActivity = owner as HelperAndCrashActivity
                val leftBorder: View? = firstTarget as View?
                val startContainer: ConstraintLayout? = secondTarget as ConstraintLayout?
                AppLog.logVerbose(hasFocus.toString())
                if (hasFocus) {
                    // Gaining focus clears the flag, so a later blur resets the title colour
                    // unless ActivityKeyListener sets the flag again first.
                    activity.focusHandled = false
                    titleView?.setTextColor(
                        ContextCompat.getColor(
                            activity,
                            R.color.color_consume_record_02
                        )
                    )
                    leftBorder?.background =
                        ContextCompat.getDrawable(activity, R.drawable.login_item_bg_focused)
                    // ViewPropertyAnimator starts from the current scale, so a quick focus change
                    // reverses smoothly instead of jumping.
                    startContainer?.animate()?.scaleX(1.04f)?.scaleY(1.04f)?.setDuration(300)?.start()
                } else {
                    // Focus is leaving past the list edge: the highlight title colour applied by
                    // ActivityKeyListener is kept, and only the border and scale are dropped.
                    if (activity.focusHandled) {
                        leftBorder?.background = null
                        startContainer?.animate()?.scaleX(1.0f)?.scaleY(1.0f)?.setDuration(300)
                            ?.start()
                    } else {
                        titleView?.setTextColor(
                            ContextCompat.getColor(
                                activity,
                                R.color.color_consume_record_04
                            )
                        )
                        // hasFocus is false on this path, so this always clears the selected
                        // state.
                        titleView?.isSelected = hasFocus
                        leftBorder?.background = null
                        startContainer?.animate()?.scaleX(1.0f)?.scaleY(1.0f)?.setDuration(300)
                            ?.start()
                    }
                }
            }

            1 -> {
                val activity: SettingActivity = owner as SettingActivity
                val firstBorder: View? = firstTarget as View?
                val titleContainer: ConstraintLayout? = secondTarget as ConstraintLayout?
                AppLog.logVerbose(hasFocus.toString())
                // Unlike the help branch, the flag is checked before hasFocus and is not cleared
                // here. While initialized is true, even gaining focus only removes the border and
                // resets the scale.
                if (activity.initialized) {
                    firstBorder?.background = null
                    titleContainer?.animate()?.scaleX(1.0f)?.scaleY(1.0f)?.setDuration(300)?.start()
                } else {
                    if (hasFocus) {
                        titleView?.setTextColor(
                            ContextCompat.getColor(
                                activity,
                                R.color.color_consume_record_02
                            )
                        )
                        firstBorder?.background =
                            ContextCompat.getDrawable(activity, R.drawable.login_item_bg_focused)
                        titleContainer?.animate()?.scaleX(1.04f)?.scaleY(1.04f)?.setDuration(300)
                            ?.start()
                    } else {
                        titleView?.setTextColor(
                            ContextCompat.getColor(
                                activity,
                                R.color.color_consume_record_04
                            )
                        )
                        titleView?.isSelected = hasFocus
                        firstBorder?.background = null
                        titleContainer?.animate()?.scaleX(1.0f)?.scaleY(1.0f)?.setDuration(300)
                            ?.start()
                    }
                }
            }

            else -> {
                val menuAdapter = owner as ClarityMenuAdapter
                val focusedIcon = firstTarget as Drawable?
                val normalIcon = secondTarget as Drawable?
                val title = titleView!!
                val context = menuAdapter.context
                if (hasFocus) {
                    title.setTextColor(ColorCompat.getColor(context, R.color.tv_color_ff6247))
                    // setCompoundDrawables uses each drawable's bounds as already set. The icon
                    // goes on the left only, and the other sides are cleared.
                    title.setCompoundDrawables(focusedIcon, null, null, null)
                } else {
                    title.setTextColor(ColorCompat.getColor(context, R.color.tv_color_e8e8ff))
                    title.setCompoundDrawables(normalIcon, null, null, null)
                }
            }
        }
    }
}
