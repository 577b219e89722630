package common

import android.app.Activity
import android.view.View
import android.view.ViewGroup

object ViewUtils {
    /** The root of the activity's own layout: the first child of its content frame. */
    @JvmStatic
    fun findRootView(activity: Activity): View =
        activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)
}
