/*
 * Runs action when five clicks land within two seconds, keeping the recent click times in the
 * caller's hits array.
 */
package app.view2

import android.os.SystemClock
import android.view.View
import app.styles.AppLog
import java.util.Arrays

class MultiClickListener(
   private val hits :LongArray,
    private val action: () -> Unit
) : View.OnClickListener {
    private val requiredCount: Int = 5
    private val intervalMillis: Long = 2000L // 2秒内点击5次

    override fun onClick(view: View?) {
        // Slides the times left, so hits[0] becomes the fifth-newest click; hits needs five or
        // more slots or arraycopy throws.
        System.arraycopy(hits, 1, hits, 0, requiredCount - 1)
        hits[requiredCount - 1] = SystemClock.uptimeMillis()
        if (hits[requiredCount - 1] - hits[0] <= intervalMillis){
            AppLog.logDebug("${intervalMillis}毫秒内点击${requiredCount}次")
            Arrays.fill(hits, 0)
            action()
        }
    }
}
