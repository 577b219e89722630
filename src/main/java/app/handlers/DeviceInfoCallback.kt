/*
 * Turns an OkHttp device-info request into UI text. Every outcome posts a DispatchTask with the
 * locally built device info to the activity's UI thread. Only a successful response appends its
 * body, rendered from HTML.
 */
package app.handlers

import android.text.Html
import com.selrotec.BizDeviceInfoActivity
import startup.DispatchTask
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class DeviceInfoCallback(val activity: BizDeviceInfoActivity) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        activity.runOnUiThread(DispatchTask(3, activity, BizDeviceInfoActivity.buildDeviceInfo(activity)))
    }

    @Throws(IOException::class)
    override fun onResponse(call: Call, response: Response) {
        if (response.isSuccessful) {
            val bodyText = response.body?.string()
            activity.runOnUiThread(DispatchTask(3, activity, BizDeviceInfoActivity.buildDeviceInfo(activity) + Html.fromHtml(bodyText)))
            return
        }
        // Non-success responses are closed here because their body is never read.
        response.close()
        activity.runOnUiThread(DispatchTask(3, activity, BizDeviceInfoActivity.buildDeviceInfo(activity)))
    }
}
