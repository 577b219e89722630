/*
 * Shows an account-cancellation QR image to a logged-in user and closes once the session is gone.
 * onCreate binds the layout, opens login when there is no session, reports the page view and wires
 * the exit button. onResume builds the QR URL from the passport and passes it to a lazily created
 * QrLoginManager, which onDestroy detaches. isForeground only turns false in onPause, so the
 * logged-out finish in onResume happens only on resumes after a pause, such as coming back from
 * login.
 */
package com.cybenia.tv.vod.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import app.account.ApiUrls
import app.account.ToastUtil
import app.account.UserSession
import app.account3.ActivityNavigator
import app.account3.QrLoginManager
import app.close.StatisticsReporter
import app.debug.VodLogger as SohuLogger
import com.com.cybenia.tv.vod.base_component.NewBaseActivity
import com.lanbenor.ActivityViewBindingProperty
import com.cybenia.tv.vod.R
import com.cybenia.tv.vod.databinding.ActivityAccountLogOffBinding

class AccountLogOffActivity : NewBaseActivity(R.layout.activity_account_log_off) {

    override fun onDestroy() {
        super.onDestroy()
        if (this.qrCodeHelper != null) {
            // Clears the helper's reference to this activity before the field itself is dropped.
            this.qrCodeHelper?.context = null
        }
        this.qrCodeHelper = null
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (this.intent != null) {
            setIntent(intent)
        }
    }

    override fun onPause() {
        super.onPause()
        this.isForeground = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.binding = _binding

        this.userManager = UserSession.getInstance()
        if (!UserSession.isLoggedIn()) {
            // This does not stop setup; whether the page stays is decided in onResume after the
            // user returns.
            ActivityNavigator.openLogin(this)
        }

        StatisticsReporter.track({ hashMap ->
            hashMap["pageId"] = "1034"
        }, { hashMap ->
            hashMap["type"] = "page"
            hashMap["id"] = "1034"
        })
        this.binding?.let {
            it.logOffExit.setOnClickListener {
                this@AccountLogOffActivity.finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        if (!this.isForeground) {
            if (!UserSession.isLoggedIn()) {
                // finish() does not end this method, but the logged-in check below keeps the QR
                // request from running.
                finish()
            }
        }
        if (UserSession.isLoggedIn()) {
            val passport = UserSession.getPassport()
            // With passport "abc" the URL is apiBaseUrl followed by
            // /accountCancel/accountCancelCode.jpg?height=420&width=420&passport=abc, rebuilt on
            // every resume so a changed passport is picked up.
            val sb = StringBuilder(ApiUrls.apiBaseUrl)
            sb.apply {
                append("/accountCancel/accountCancelCode.jpg?height=420&width=420&passport=" + passport)
            }
            SohuLogger.info("logoff qrcode url = $sb")
            val qrCodeUrl = sb.toString()
            // Created once and reused across resumes; only onDestroy resets it.
            if (this.qrCodeHelper == null) {
                this.qrCodeHelper = QrLoginManager(this, io.reactivex.internal.functions.Functions.emptyConsumer())
            }
            this.qrCodeHelper?.loadQrImage(qrCodeUrl, this.binding?.logOffQrcode)
        }

    }

    private var userManager: UserSession? = null
    private var binding: ActivityAccountLogOffBinding? = null

    private var qrCodeHelper: QrLoginManager? = null
    private var isForeground = true

    // Clears the cached binding and session when the view is destroyed
    private val _binding by ActivityViewBindingProperty(
        { _: ActivityAccountLogOffBinding ->
            binding = null
            userManager = null
        },
        { activity: ComponentActivity ->
            ActivityAccountLogOffBinding.bind(ToastUtil.getRootView(activity))
        }
    )
}
