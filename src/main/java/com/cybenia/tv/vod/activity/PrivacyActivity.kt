/*
 * Gates app startup on the privacy agreement. onCreate requests a config batch,
 * handlePrivacyConfig decides from it whether to show PrivacyDialog, and every route that moves on
 * ends in startLauncher. The last accepted agreement version, kept in MMKV under
 * KEY_ALERT_PRIVACY_VERSION, is the shared state: it decides whether the dialog appears and
 * whether a failed request still lets the user through. startLauncher opens TeenagersActivity when
 * teenager mode is on, and LauncherActivity otherwise.
 */
package com.cybenia.tv.vod.activity

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.MetaDataUtils
import app.account.Logger
import app.account2.AppContextHolder
import app.compress.StringUtils
import app.compress.DeviceInfo2
import app.compress.MmkvUtils
import app.json.JsonResponseConverter
import app.startup.StartupInitializer
import app.startup.TlsClientConfigurer
import app.styles.AppLog
import com.cybenia.tv.vod.view.PrivacyDialog
import com.drake.net.Get
import com.drake.net.utils.scopeNetLife
import com.cybenia.tv.vod.R
import com.cybenia.tv.vod.activity.launcher.LauncherActivity
import com.cybenia.tv.vod.activity.teenagers.TeenagersActivity
import com.cybenia.tv.vod.lib.model.ConfigInfoBatch
import app.network.HostRegistry
import trace.FocusAnimator
import kotlinx.coroutines.launch
import app.teenager.TeenagerMode

open class PrivacyActivity : AppCompatActivity() {
    /**
     * Runs when the config cannot be fetched or used. A user who accepted some version before
     * (stored value above zero) goes on to the launcher. A first-time user stays on this screen,
     * and only an event is logged.
     */
    fun handlePrivacyFailure(reason: String) {
        if (MmkvUtils.getInt("KEY_ALERT_PRIVACY_VERSION", 0) > 0) {
            FocusAnimator.logEvent(
                "privacy_dialog_skipped",
                "reason=$reason accepted_before=true"
            )
            startLauncher()
        } else {
            FocusAnimator.logEvent(
                "privacy_dialog_blocked",
                "reason=$reason accepted_before=false"
            )
        }
    }

    /**
     * Initializes the SDK, then routes by teenager mode. Because the method is open, a subclass
     * may replace this routing.
     */
    open fun startLauncher() {
        FocusAnimator.logEvent("start_launcher", "")
        StartupInitializer.initSdk(applicationContext)
        // In teenager mode, deferred init also runs and TeenagersActivity opens with a tab code of
        // -1. This branch returns before finish(), so this activity is not finished here.
        if (TeenagerMode.isTeenager()) {
            StartupInitializer.startDeferredInit(applicationContext)
            FocusAnimator.logEvent("start_launcher_teenager", "")
            AppLog.logDebug("PrivacyActivity startLauncher TeenagersManger")
            val tabCode: Long? = -1L
            val intent = Intent(this@PrivacyActivity, TeenagersActivity::class.java)
            intent.putExtra("bundleKeyTabCode", tabCode)
            startActivity(intent)
            return
        }
        AppLog.logDebug("PrivacyActivity startLauncher ")
        val intent = Intent(this@PrivacyActivity, LauncherActivity::class.java)
        // Together with overridePendingTransition(0, 0) this keeps the switch
        // to the launcher unanimated.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        startActivity(intent)
        overridePendingTransition(0, 0)
        finish()
    }

    /**
     * Caches pay_info when it is present, then lets privacy_agreement choose between the dialog
     * and the launcher. A null batch, null data or null agreement goes to handlePrivacyFailure
     * with a distinct reason.
     */
    fun handlePrivacyConfig(batch: ConfigInfoBatch?) {
        val versionCode = MmkvUtils.getInt("KEY_ALERT_PRIVACY_VERSION", 0)
        val data = batch?.data
        if (data == null) {
            handlePrivacyFailure("response_empty")
            return
        }
        val payInfoData = data.pay_info
        if (payInfoData?.payInfo != null) {
            MmkvUtils.putString("pay_info", payInfoData.payInfo)
        }
        val privacyInfo = data.privacy_agreement
        if (privacyInfo == null) {
            handlePrivacyFailure("privacy_info_null")
            return
        }
        AppLog.logDebug("PrivacyActivity privacyVersion :" + versionCode + " privacyInfo:" + privacyInfo)
        // Shown on first install, or when the server asks for a newer accepted version.
        val shouldShowDialog = versionCode <= 0 || (
            privacyInfo.is_alert == 1 &&
                privacyInfo.version > versionCode
            )
        // Example: with 3 stored, a server agreement with is_alert=1 and version 4 shows the
        // dialog, while is_alert=0 or version 3 skips it. With 0 stored, the dialog is shown
        // whatever is_alert says.
        if (shouldShowDialog) {
            // This check can only fail on first install. Otherwise the dialog condition already
            // required a version above a positive stored value. So a non-positive server version
            // with nothing stored blocks the user through handlePrivacyFailure.
            if (privacyInfo.version > 0) {
                FocusAnimator.logEvent(
                    "privacy_dialog_needed",
                    if (versionCode <= 0) "reason=first_install version=${privacyInfo.version}" else "version=${privacyInfo.version}"
                )
                FocusAnimator.logEvent("privacy_dialog_show", "")
                PrivacyDialog(this@PrivacyActivity) { accepted ->
                    // The accepted version is stored first, so the next start skips the dialog.
                    if (accepted) {
                        MmkvUtils.putInt(privacyInfo.version, "KEY_ALERT_PRIVACY_VERSION")
                        startLauncher()
                    } else {
                        // Declining closes this activity without starting the launcher.
                        finish()
                    }
                }.apply {
                    setPrivacyInfo(privacyInfo)
                }.show()
            } else {
                handlePrivacyFailure("first_install_invalid_privacy_info")
            }
        } else {
            FocusAnimator.logEvent("privacy_dialog_skipped", "reason=accepted_before")
            startLauncher()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_privacy)
        FocusAnimator.logEvent("privacy_activity_onCreate", "")
        // The registration text cached under bei_an replaces the layout's text only when it is
        // non-empty.
        findViewById<TextView>(R.id.startup_registration)?.let { textView ->
            val beiAn = MmkvUtils.getString("bei_an", "")
            if (beiAn.isNotEmpty()) {
                textView.text = beiAn
            }
        }
        // The request runs inside scopeNetLife for this activity. Any throwable, from the network,
        // conversion or parameter building, is caught below and reported as request_error.
        lifecycleScope.launch {
            this@PrivacyActivity.scopeNetLife {
                try {
                    FocusAnimator.logEvent(
                        "privacy_request_start",
                        "mode=legacy_batch"
                    )
                    // The base URL comes from HostRegistry, and keys asks for both
                    // privacy_agreement and pay_info in one call.
                    val configBatchUrl = HostRegistry.getInstance().hostConfig.getBaseUrl() +
                        "common/getConfigInfoBatch.json?keys=privacy_agreement,pay_info"
                    val response = Get<ConfigInfoBatch>(
                        configBatchUrl
                    ) {
                        param("api_key", MetaDataUtils.metaDataString(AppContextHolder.mApp, "API_KEY"))
                        param("packageName", AppContextHolder.mApp.packageName)
                        // A null StringUtils.context throws here, so the request is never sent and
                        // the catch routes to handlePrivacyFailure.
                        param(
                            "productId",
                            MetaDataUtils.metaDataInt(
                                StringUtils.context ?: throw NullPointerException("App Utils Context Is Null!"),
                                "PRODUCT_ID"
                            ).toString()
                        )
                        param("partnerNo", Logger.getPartnerNo())
                        param("sver", DeviceInfo2.appVersionName)
                        param("service_version", "3.2")
                        param("company", "snm")
                        param(
                            "app_id",
                            MetaDataUtils.metaDataInt(AppContextHolder.mApp, "APP_ID").toString()
                        )
                        param("plat", Logger.getPlat())
                        param("pappid", "YOUR_PAPP_ID")
                        // The client setup is delegated to TlsClientConfigurer, and
                        // JsonResponseConverter parses the body into ConfigInfoBatch.
                        setClient(TlsClientConfigurer)
                        converter = JsonResponseConverter()
                    }.await()
                    handlePrivacyConfig(response)
                } catch (ex: Throwable) {
                    AppLog.logDebug("PrivacyActivity error :" + ex.message)
                    FocusAnimator.logEvent(
                        "privacy_request_error",
                        "error=${ex::class.java.simpleName}"
                    )
                    handlePrivacyFailure("request_error")
                }
            }
        }
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
