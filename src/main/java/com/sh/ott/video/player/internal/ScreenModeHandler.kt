/*
 * Moves a player view between its normal place, a full-screen layer and a small floating size,
 * either by reparenting it into the window's decor view, the content view or a given group, or by
 * only rewriting its layout params. Each start method saves the view's params in a view tag before
 * changing them, and the matching stop method reads that tag back, falling back to WRAP_CONTENT
 * when nothing was saved (startLayoutParamsNormal returns false instead). The reparenting pairs
 * and the params-only pairs use the screen_mode_params tag, while startLayoutParamsFull,
 * startLayoutParamsTiny and startLayoutParamsNormal share screen_mode_params_normal_view, so a
 * restore only finds what a start from the same family stored. The companion object toggles
 * immersive UI flags and the window's full-screen flag.
 */
package com.sh.ott.video.player.internal

import android.app.Activity
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.sh.ott.video.R
import com.sh.ott.video.player.PlayerLogger

class ScreenModeHandler {
    /**
     * Requested floating size as [width, height], where 0 means unset; startTinyScreen(view) and
     * startLayoutParamsTiny apply these raw values, so an unset entry gives the view a size of 0.
     */
    private val tinyScreenSize = intArrayOf(0, 0)
    /**
     * Size that startLayoutParamsNormal applies, and only when both entries are above 0.
     */
    private val normalScreenSize = intArrayOf(0, 0)

    /**
     * Fallback floating size, computed once from the display width and then cached; it stays 0
     * until a display at least 2 pixels wide is read, so a zero result is retried on the next
     * call.
     */
    private var preferredTinyScreenWidth: Int = 0
    private var preferredTinyScreenHeight: Int = 0

    fun setTinyScreenSize(width: Int, height: Int) {
        tinyScreenSize[0] = width
        tinyScreenSize[1] = height
    }

    fun setNormalScreenSize(width: Int, height: Int) {
        normalScreenSize[0] = width
        normalScreenSize[1] = height
    }

    /**
     * Returns the set width, or else fills and returns the fallback; the height getters never
     * compute the fallback themselves, so callers must ask for the width first.
     */
    private fun getTinyScreenWidth(group: ViewGroup?): Int {
        val size = tinyScreenSize[0]
        if (size > 0) {
            return size
        }
        setupPreferredTinyScreenSize(group)
        return preferredTinyScreenWidth
    }

    private fun getTinyScreenHeight(group: ViewGroup?): Int {
        val size = tinyScreenSize[1]
        if (size > 0) {
            return size
        }
        return preferredTinyScreenHeight
    }

    private fun getTinyScreenWidth(activity: Activity): Int {
        val size = tinyScreenSize[0]
        if (size > 0) {
            return size
        }
        setupPreferredTinyScreenSize(activity)
        return preferredTinyScreenWidth
    }

    private fun getTinyScreenHeight(activity: Activity): Int {
        val size = tinyScreenSize[1]
        if (size > 0) {
            return size
        }
        return preferredTinyScreenHeight
    }

    /**
     * Example: a 1080-pixel-wide display gives a width of 540 and a height of 540 * 9 / 16 = 303,
     * with integer division dropping the fraction. With a null group both values stay 0.
     */
    private fun setupPreferredTinyScreenSize(group: ViewGroup?) {
        if (preferredTinyScreenWidth > 0) {
            return
        }
        val width = group?.resources?.displayMetrics?.widthPixels ?: 0
        preferredTinyScreenWidth = width / 2
        preferredTinyScreenHeight = preferredTinyScreenWidth * 9 / 16
    }

    /**
     * Same computation from the activity's resources; whichever overload runs first fixes the
     * cached size for both.
     */
    private fun setupPreferredTinyScreenSize(activity: Activity) {
        if (preferredTinyScreenWidth > 0) {
            return
        }
        val width = activity.resources.displayMetrics.widthPixels
        preferredTinyScreenWidth = width / 2
        preferredTinyScreenHeight = preferredTinyScreenWidth * 9 / 16
    }

    /**
     * Saves the params, hides the system bars, then moves the view into the decor view using the
     * decor view's own params; returns false only when the decor view is not a ViewGroup.
     */
    fun startFullScreen(activity: Activity, view: View): Boolean {
        val decorView = activity.window.decorView as? ViewGroup ?: return false

        //存储View的LayoutParams
        view.setTag(R.id.screen_mode_params, view.layoutParams)

        // 隐藏状态栏和导航栏
        hideSystemBar(activity, decorView)

        // 从父view中移除
        var parentViewGroup = view.parent
        if (parentViewGroup is ViewGroup) {
            parentViewGroup.removeView(view)
        }

        // addView with explicit params replaces the view's params, which is why they were saved in
        // the tag first.
        decorView.addView(view, decorView.layoutParams)
        return true
    }

    /**
     * Shows the system bars, then moves the view into container with its saved params; container
     * does not have to be the view's earlier parent.
     */
    fun stopFullScreen(activity: Activity, container: ViewGroup, view: View): Boolean {

        val decorView = activity.window.decorView as? ViewGroup
        decorView?.let {
            // 显示状态栏和导航栏
            showSystemBar(activity, it)
        }

        // 取出View的LayoutParams
        val view_params = view.getTag(R.id.screen_mode_params) as? ViewGroup.LayoutParams
                ?: ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT)

        // 从父view中移除
        var parentViewGroup = view.parent
        if (parentViewGroup is ViewGroup) {
            parentViewGroup.removeView(view)
        }

        container.addView(view, view_params)
        return true
    }




    /**
     * Floats the view in the content view at the set tiny size or the display-derived fallback;
     * because it is appended last, it is drawn above the content's other children.
     */
    fun startTinyScreen(activity: Activity, view: View): Boolean {
        val decorView = activity.findViewById<ViewGroup>(android.R.id.content) ?: return false

        // 从父view中移除
        val parentViewGroup = view.parent
        if (parentViewGroup is ViewGroup) {
            parentViewGroup.removeView(view)
        }
        //存储View的LayoutParams
        view.setTag(R.id.screen_mode_params, view.layoutParams)
        val width = getTinyScreenWidth(activity)
        val height = getTinyScreenHeight(activity)
        decorView.addView(view, FrameLayout.LayoutParams(width, height))

        return true
    }

    /**
     * Re-adds the view to group with its saved params; with a null group the view is only detached
     * and stays out of every layout.
     */
    fun stopTinyScreen(group: ViewGroup?, view: View): Boolean {
        // 从父view中移除
        val parentViewGroup = view.parent
        if (parentViewGroup is ViewGroup) {
            parentViewGroup.removeView(view)
        }

        // 取出View的LayoutParams
        val view_params = view.getTag(R.id.screen_mode_params) as? ViewGroup.LayoutParams
                ?: ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT)
        group?.addView(view, view_params)
        return true
    }


    /**
     * Works like the activity overload, but adds the view to the given group without touching the
     * system bars, and gives it the params group itself has inside its parent.
     */
    fun startFullScreen(group: ViewGroup?, view: View): Boolean {
        group ?: return false
        //存储View的LayoutParams
        view.setTag(R.id.screen_mode_params, view.layoutParams)
        // 从父view中移除
        val parentViewGroup = view.parent
        if (parentViewGroup is ViewGroup) {
            parentViewGroup.removeView(view)
        }

        group.addView(view, group.layoutParams)
        return true
    }

    /**
     * Moves the view into group with its saved params; a null view skips the removal.
     */
    fun stopFullScreen(group: ViewGroup?, view: View?): Boolean {
        // 取出View的LayoutParams
        var view_params = view?.getTag(R.id.screen_mode_params) as? ViewGroup.LayoutParams


        if (view_params == null) {
            view_params = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        // 从父view中移除
        var parentViewGroup = view?.parent
        if (parentViewGroup is ViewGroup) {
            parentViewGroup.removeView(view)
        }
        group?.addView(view, view_params)

        return true
    }

    /**
     * With a null group the view is still detached and its params are saved, but it is not added
     * anywhere.
     */
    fun startTinyScreen(group: ViewGroup?, view: View): Boolean {
        // 从父view中移除
        val parentViewGroup = view.parent
        if (parentViewGroup is ViewGroup) {
            parentViewGroup.removeView(view)
        }

        //存储View的LayoutParams
        view.setTag(R.id.screen_mode_params, view.layoutParams)

        // The tiny size set by setTinyScreenSize, else half the screen width at 16:9.
        val width = getTinyScreenWidth(group)
        // Relies on getTinyScreenWidth above having filled the fallback height.
        val height = getTinyScreenHeight(group)
        group?.addView(view, FrameLayout.LayoutParams(width, height))

        return true
    }

    /**
     * Resizes in place without reparenting: the current params object is kept, so its subclass and
     * margins survive, and only its width and height are copied from the saved params.
     */
    fun stopTinyScreen(view: View?): Boolean {
        // 取出View的LayoutParams
        var view_params = view?.getTag(R.id.screen_mode_params) as? ViewGroup.LayoutParams
        if (view_params == null) {
            view_params = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        val current_params = view?.layoutParams
        if (current_params != null) {
            current_params.width = view_params.width
            current_params.height = view_params.height
            view?.layoutParams = current_params
        } else {
            view?.layoutParams = view_params
        }

        return true
    }

    /**
     * Applies tinyScreenSize with no fallback, so call setTinyScreenSize first or the width and
     * height become 0.
     */
    fun startTinyScreen(view: View?): Boolean {
        val view_params = view?.layoutParams
        //存储View的LayoutParams
        view?.setTag(R.id.screen_mode_params, view_params?.let { ViewGroup.LayoutParams(it) })
        val width = tinyScreenSize[0]
        val height = tinyScreenSize[1]
        // This changes the view's own params in place; the tag holds a copy of the original size.
        view?.layoutParams?.width = width
        view?.layoutParams?.height = height
        // Assigning the same params object again makes the view lay itself out with the new size.
        view?.layoutParams = view_params

        return true
    }



    /**
     * Changes only the params, not the parent: the view gets FrameLayout params copied from
     * group's width and height, and stopFullParamsScreen puts the saved params back.
     */
    fun startFullParamsScreen(group: ViewGroup?, view: View): Boolean {
        if (group == null) {
            return false
        }
        //存储View的LayoutParams
        view.setTag(R.id.screen_mode_params, view.layoutParams)

        val view_params = FrameLayout.LayoutParams(group.layoutParams)

        view.layoutParams = view_params
        return true
    }

    fun stopFullParamsScreen(view: View?): Boolean {
        // 取出View的LayoutParams
        var view_params = view?.getTag(R.id.screen_mode_params) as? ViewGroup.LayoutParams
        if (view_params == null) {
            view_params = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)
        }


        view?.layoutParams = view_params

        return true
    }

    /**
     * Switches the view to group's width and height while keeping the params class its current
     * parent expects; returns false for a null group or view, or on any exception, such as group
     * having no params yet.
     */
    fun startLayoutParamsFull(group: ViewGroup?, view: View?): Boolean {
        if (group == null) {
            return false;
        }
        if (view == null) {
            return false;
        }
        //存储View的LayoutParams
        val view_params = view.layoutParams
        view.setTag(R.id.screen_mode_params_normal_view, view_params)

        val groupLayoutParams = group.layoutParams
        try {
            // The new params are built from width and height only, so margins, gravity, weight and
            // relative rules are not carried over. For example, a RelativeLayout child 200 px high
            // with a below rule gets fresh RelativeLayout params at the group's size, such as
            // MATCH_PARENT, with no rules.
            val newParams = when (view.layoutParams) {
                is RelativeLayout.LayoutParams -> RelativeLayout.LayoutParams(view_params.width, view_params.height)
                is LinearLayout.LayoutParams -> LinearLayout.LayoutParams(view_params.width, view_params.height)
                is FrameLayout.LayoutParams -> FrameLayout.LayoutParams(view_params.width, view_params.height)
                else -> ViewGroup.LayoutParams(view_params.width, view_params.height)
            }.apply {
                width = groupLayoutParams.width
                height = groupLayoutParams.height
            }

            view.layoutParams = newParams
            return true
        } catch (e: Throwable) {
            PlayerLogger.e("全屏出现异常：->" + e.localizedMessage)
            return false
        }
    }

    /**
     * Returns false if neither startLayoutParamsFull nor startLayoutParamsTiny ran, or if the tag
     * holds some other type, because the cast then throws and the exception is caught.
     */
    fun startLayoutParamsNormal(view: View?): Boolean {
        if (view == null) {
            return false
        }
        try {

            // 取出View的LayoutParams
            val view_params = (view.getTag(R.id.screen_mode_params_normal_view) as ViewGroup.LayoutParams?)
                    ?: return false

            // The size set by setNormalScreenSize, if any (0 = unset: the saved params keep the
            // size the view had before full screen).
            if (normalScreenSize[0] > 0 && normalScreenSize[1] > 0) {
                // Writes into the saved object itself, which then becomes the view's params.
                view_params.width = normalScreenSize[0]
                view_params.height = normalScreenSize[1]
            }

            view.layoutParams = view_params
            return true
        } catch (e: Throwable) {
            PlayerLogger.e("小窗出现异常：->" + e.localizedMessage)
            return false
        }
    }


    /**
     * Resizes in place to tinyScreenSize with no fallback; the tag keeps a reference to this same
     * params object rather than a copy, so it also holds the size written below.
     */
    fun startLayoutParamsTiny(view: View?): Boolean {
        if (view == null) {
            return false
        }
        try {

            //存储View的LayoutParams
            var view_params = view.layoutParams
            view.setTag(R.id.screen_mode_params_normal_view, view_params)

            // When the view has no params, the safe calls skip the resize.
            view_params?.width = tinyScreenSize[0]
            view_params?.height = tinyScreenSize[1]

            view.layoutParams = view_params
            return true
        } catch (e: Throwable) {
            PlayerLogger.e("悬浮出现异常：->" + e.localizedMessage)
            return false
        }
    }

    companion object {

        @JvmStatic
        fun hideSystemBar(activity: Activity, decorView: ViewGroup) {
            // Starts from the current flags so other UI flags survive; IMMERSIVE_STICKY is added
            // only from API 19.
            var newUiOptions = decorView?.systemUiVisibility ?: 0
            newUiOptions = newUiOptions or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                newUiOptions = newUiOptions or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            }

            decorView.systemUiVisibility = newUiOptions
            // FLAG_FULLSCREEN hides the status bar, while the flag above hides the navigation bar.
            activity.window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }

        /**
         * Clears exactly the bits hideSystemBar sets and leaves all other UI flags as they were.
         */
        @JvmStatic
        fun showSystemBar(activity: Activity, decorView: ViewGroup) {
            var newUiOptions = decorView?.systemUiVisibility ?: 0
            newUiOptions = newUiOptions and View.SYSTEM_UI_FLAG_HIDE_NAVIGATION.inv()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                newUiOptions = newUiOptions and View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY.inv()
            }

            decorView.systemUiVisibility = newUiOptions
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }

        /**
         * Looks up the decor view itself and does nothing when it is not a ViewGroup.
         */
        @JvmStatic
        fun hideSystemBar(activity: Activity) {
            val decorView = activity.window.decorView as? ViewGroup
            if (decorView == null) {
                return
            }
            hideSystemBar(activity, decorView)
        }

        @JvmStatic
        fun showSystemBar(activity: Activity) {
            val decorView = activity.window.decorView as? ViewGroup
            if (decorView == null) {
                return
            }
            showSystemBar(activity, decorView)
        }
    }
}
