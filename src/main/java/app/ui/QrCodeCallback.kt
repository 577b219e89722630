/*
 * Decodes the QR code image response and puts the bitmap into the feedback screen's image view;
 * failures leave the image unchanged.
 */
package app.ui

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.cybenia.tv.vod.activity.IssuesFeedbackActivity
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class QrCodeCallback(val activity: IssuesFeedbackActivity) : Callback<ResponseBody> {
    override fun onResponse(
        call: Call<ResponseBody>,
        response: Response<ResponseBody>,
    ) {
        if (response.isSuccessful) {
            try {
                val body = response.body()
                // use closes the body after decoding; a null body or a failed decode throws, and
                // the catch below stops it, so the image is left as is.
                val bitmap: Bitmap = body!!.use { BitmapFactory.decodeStream(it.byteStream()) }
                activity.mViewBinding.qrcodeImage.setImageBitmap(bitmap)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Network failures are ignored, as are unsuccessful responses above.
     */
    override fun onFailure(
        call: Call<ResponseBody>,
        t: Throwable,
    ) {
    }
}
