/*
 * Reacts to the result of a log upload from the feedback screen. On success it shows the info
 * panel with version, report time, gid and a problem id. It then requests a QR code image for that
 * gid and problem id, which QrCodeCallback places in the screen. On error it shows the error view
 * with one of two messages.
 */
package app.ui

import app.account.ApiUrls
import app.account.AppUtil
import app.account.Logger
import app.account.ToastUtil
import app.account2.AppParams
import com.cybenia.tv.vod.utils.FormatUtils
import app.debug.VodLogger as SohuLogger
import app.logupload.LoggerUpload
import app.styles.AppLog
import app.view2.hide
import app.view2.show
import com.cybenia.tv.vod.R
import com.cybenia.tv.vod.account.common.AccountService
import com.cybenia.tv.vod.activity.IssuesFeedbackActivity

class FeedbackUploadCallback(val activity: IssuesFeedbackActivity) : LoggerUpload.UploadCallback {
    override fun onSuccess() {
        ToastUtil.showToast(activity.applicationContext, "日志已上传，请描述详细问题")
        activity.mViewBinding.pbLoading.hide()
        activity.mViewBinding.container2.show()
        activity.mViewBinding.error.hide()
        activity.mViewBinding.content1
            .setText(activity.applicationContext.resources.getString(R.string.txt_activity_feedback_vertion) + "V" + AppUtil.getVersionName(activity))
        activity.mViewBinding.content2
            .setText(
                activity.applicationContext.resources.getString(R.string.txt_activity_feedback_report_time)
                    + FormatUtils.formatDate5(activity.reportTime),
            )
        activity.mViewBinding.content3
            .setText(activity.applicationContext.resources.getString(R.string.txt_activity_feedback_gid) + Logger.getGid())
        // The problem id is the gid followed directly by reportTime; the same string is sent below
        // as logId, so what is shown and what the QR code carries match.
        activity.mViewBinding.content4
            .setText(
                activity.applicationContext.resources.getString(R.string.txt_activity_feedback_problem_id) +
                    Logger.getGid() + activity.reportTime,
            )

        val gid = Logger.getGid()
        val logId = Logger.getGid() + activity.reportTime
        // pageSize is used for both height and width, so the QR image requested is square;
        // passport is sent empty.
        val url =
            ApiUrls.h5BaseUrl + "/api/feedback/reportQrCode.png?height=" +
                activity.pageSize
                .toString() + "&width=" +
                activity.pageSize + "&gid=" + gid + "&logId=" + logId + "&passport=&uploadType=2"
        SohuLogger.info("feedback qrcode url = $url")
        val service = AccountService(activity.applicationContext)
        // The image comes back through QrCodeCallback, so it may appear after the text fields are
        // already shown.
        service.getQrImage(AppParams.buildParams(), url, QrCodeCallback(activity))
        AppLog.logInfo(activity.tag, "report image url :$url")
    }

    override fun onError(errorCode: Int) {
        activity.mViewBinding.pbLoading.hide()
        activity.mViewBinding.container2.hide()
        activity.mViewBinding.error.show()
        // Only code -1 gets the "too frequent, try later" message; any other code gets the general
        // "feedback failed, try later" message.
        if (errorCode == -1) {
            activity.mViewBinding.error.setText("反馈过于频繁，请稍后再试。")
            ToastUtil.showToast(activity.applicationContext, "反馈过于频繁，请稍后再试。")
        } else {
            activity.mViewBinding.error.setText("反馈报错，请稍后再试。")
            ToastUtil.showToast(activity.applicationContext, "反馈报错，请稍后再试。")
        }
    }
}
