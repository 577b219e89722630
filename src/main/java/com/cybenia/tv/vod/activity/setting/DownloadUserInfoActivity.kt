/*
 * Shows the user message held by PlayHistoryManager on a simple screen, reports a page view each
 * time the screen is created, and closes on the exit button or Back.
 */
package com.cybenia.tv.vod.activity.setting

import android.os.Bundle
import app.account.PlayHistoryManager
import app.close.StatisticsReporter
import com.com.cybenia.tv.vod.base_component.NewBaseActivity
import com.lanbenor.viewBinding
import com.cybenia.tv.vod.R
import com.cybenia.tv.vod.databinding.ActivityDownloadUserInfoBinding

class DownloadUserInfoActivity : NewBaseActivity(R.layout.activity_download_user_info) {

    private val mViewBinding: ActivityDownloadUserInfoBinding by viewBinding(ActivityDownloadUserInfoBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A null message is shown as empty text.
        mViewBinding.userInfoContent.text = PlayHistoryManager.userMessage ?: ""
        StatisticsReporter.reportPage({
            it["pageId"] = "1033"
        }) {
            it["type"] = "page"
            it["id"] = "1033"
        }

        mViewBinding.userInfoExit.setOnClickListener {
            finish()
        }
        // Focus starts on the exit button, so the screen opens with it already selected.
        mViewBinding.userInfoExit.requestFocus()
    }

    override fun onBackPressed() {
        // Back only finishes this activity and skips the superclass handler.
        finish()
    }

    companion object
}
