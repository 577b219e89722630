/*
 * Runs on the main looper and, for messages whose what is 1, moves the activity's view pager to
 * the page in arg1 without animation.
 */
package app.launcher

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import com.cybenia.tv.vod.activity.launcher.MainActivity
import java.lang.ref.WeakReference

class LauncherHandler(activity: MainActivity) : Handler(
    Looper.getMainLooper()
) {
    /**
     * Held weakly so queued messages do not keep the activity reachable; messages arriving after
     * collection are ignored.
     */
    val activityRef: WeakReference<MainActivity?> =
        WeakReference<MainActivity?>(activity)

    override fun handleMessage(msg: Message) {
        val activity = activityRef.get()
        if (activity != null && msg.what == 1) {
            Log.d("Tag", "handle message : position : " + msg.arg1)
            activity.pagePosition = msg.arg1
            activity.mViewBinding.viewpagerContent.setCurrentItem(activity.pagePosition, false)
        }
        super.handleMessage(msg)
    }
}
