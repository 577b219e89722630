/*
 * Uploads logs for a feedback report while showing a loading state. ARouter injection runs before
 * super.onCreate, so reportTime holds the routed value, or the current time when none was passed.
 * That value keys the upload, whose progress goes to a FeedbackUploadCallback. The shared
 * LoggerUpload callback is cleared before starting and again in onDestroy.
 */
package com.cybenia.tv.vod.activity

import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.activity.ComponentActivity
import app.account.ToastUtil
import app.logupload.LoggerUpload
import app.ui.FeedbackUploadCallback
import app.view2.hide
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.lanbenor.ActivityViewBindingProperty
import com.lanbenor.ViewBindingDefaults
import com.cybenia.tv.vod.R
import com.cybenia.tv.vod.databinding.ActivityIssuesFeedbackBinding
import com.alibaba.android.arouter.launcher.ARouter

/**
 * 用于问题反馈
 */
@Route(path = "/setting/issues/feedback/activity")
class IssuesFeedbackActivity : AppCompatActivity() {

    /**
     * Binds against the activity's root view, so it must first be read after setContentView in
     * onCreate.
     */
    val mViewBinding: ActivityIssuesFeedbackBinding by ActivityViewBindingProperty(
        ViewBindingDefaults.noOpCallback,
        { activity: ComponentActivity ->
            ActivityIssuesFeedbackBinding.bind(ToastUtil.getRootView(activity))
        }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        ARouter.getInstance()
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        this.setContentView(R.layout.activity_issues_feedback)
        mViewBinding.pbLoading.show()

        mViewBinding.error.hide()
        mViewBinding.container2.hide()

        // 0L is both the field default and the extra default, so here it means no reportTime was
        // routed.
        if (this.reportTime == 0L) {
            this.reportTime = System.currentTimeMillis()
        }
        LoggerUpload.getInstance().callback = null
        // Uses reportTime as the upload key; the current time is used only when no routed
        // value was given.
        LoggerUpload.getInstance().startUpload(reportTime, 1, "", FeedbackUploadCallback(this))
    }

    val tag = "IssuesFeedbackActivity"

    val pageSize = 400

    @Autowired(name = "reportTime")
    @JvmField
    var reportTime = 0L


    override fun onDestroy() {
        super.onDestroy()
        LoggerUpload.getInstance().callback = null
    }
}
