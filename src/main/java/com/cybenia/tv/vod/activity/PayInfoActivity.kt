/*
 * Shows the user's account and membership state and links to the payment, order history and
 * renewal screens. onCreate caches the binding and session and wires the buttons once. onResume
 * redraws every label from UserSession each time the page returns to the front. Then, for a
 * logged-in user, it requests carousel login data with a PayInfoLoginListener bound to this
 * activity.
 */
package com.cybenia.tv.vod.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import app.account.ToastUtil
import app.account.UserSession
import app.account.AppUtil
import app.account3.ActivityNavigator
import com.cybenia.tv.vod.utils.FormatUtils
import app.compress.MmkvUtils
import app.ui.PayInfoLoginListener
import app.ui.focus.FocusZoom
import app.view2.hide
import app.view2.show
import com.com.cybenia.tv.vod.base_component.NewBaseActivity
import com.lanbenor.ActivityViewBindingProperty
import com.cybenia.tv.vod.R
import com.cybenia.tv.vod.account.payment.PayApi
import com.cybenia.tv.vod.databinding.ActivityPayInfoBinding

class PayInfoActivity : NewBaseActivity(R.layout.activity_pay_info) {

    override fun onResume() {
        super.onResume()
        // A null userManager means onCreate has not stored the session, so the page is drawn as
        // logged out.
        if (userManager == null || !UserSession.isLoggedIn()) {
            binding?.userName?.text = "未登录"
            binding?.vipTime?.text = "您未开通该服务"
            binding?.openVip?.text = "开通会员"
            binding?.autoSign?.hide()
        } else {
            val avatarUrl = UserSession.getAvatarUrl()
            // The trim drops spaces and control characters, so an avatar URL made only of
            // whitespace keeps the default image.
            if (avatarUrl != null && avatarUrl.trim { it <= ' ' } != "") {
                binding?.avatar?.setCircleImageRes(UserSession.getAvatarUrl())
            }
            binding?.userName?.text = UserSession.getUserName()

            // Values other than 1 to 4 leave the login-type badge unchanged.
            when (AppUtil.getThirdPartyLoginType(UserSession.getLoginType())) {
                1 -> binding?.loginType?.setBackgroundResource(R.drawable.login_type_wechat)
                2 -> binding?.loginType?.setBackgroundResource(R.drawable.login_type_qq)
                3 -> binding?.loginType?.setBackgroundResource(R.drawable.login_type_sohu)
                4 -> binding?.loginType?.setBackgroundResource(R.drawable.login_type_weibo)
            }

            // The expiry string is parsed with Long.valueOf and compared with currentTimeMillis,
            // so a non-numeric value throws NumberFormatException. A VIP whose expiry is already
            // past falls to the else branch.
            if (UserSession.isVip() && (System.currentTimeMillis() <= java.lang.Long.valueOf(UserSession.getVipExpireTime()))) {
                val time = FormatUtils.formatDate(java.lang.Long.valueOf(UserSession.getVipExpireTime()))
                binding?.vipTime?.text = "会员有效期：$time | 观影券：${UserSession.getTicketCount()}"
                binding?.openVip?.text = "立即续费"
                // Only the exact string "1" shows the auto-renew badge; a missing key reads as ""
                // and hides it.
                if (MmkvUtils.getStringFromStore("login_user_information", "autoSign", "").equals("1", false)) {
                    binding?.autoSign?.show()
                } else {
                    binding?.autoSign?.hide()
                }
            } else {
                // An expiry of "0" is treated as never subscribed. Any other value here means the
                // membership lapsed, so the text mentions frozen tickets.
                if (UserSession.getVipExpireTime().equals("0", false)) {
                    binding?.vipTime?.text = "您未开通该服务"
                    binding?.openVip?.text = "开通会员"
                    binding?.autoSign?.hide()
                } else {
                    binding?.vipTime?.text = "会员已过期：观影券冻结${UserSession.getTicketCount()}，续费解冻并赠新券。"
                    binding?.openVip?.text = "立即续费"
                    binding?.autoSign?.hide()
                }
            }
        }

        if (userManager != null && UserSession.isLoggedIn()) {
            PayApi.getCarouselLogin(
                this, "", 0, UserSession.getPassport(),
                UserSession.getUserId(), 0L,
                0L, 0L, PayInfoLoginListener(this)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = _binding
        userManager = UserSession.getInstance()

        if (payHelper == null) {
            payHelper = FocusZoom.FocusZoomScaler(1)
        }
        binding?.apply {
            openVip.setOnClickListener {
                ActivityNavigator.openPay(this@PayInfoActivity)
            }
            historyOrder.setOnClickListener {
                ActivityNavigator.openUserRelatedSafe(7, this@PayInfoActivity)
            }
            autoManager.setOnClickListener {
                startActivity(Intent(this@PayInfoActivity, RenewActivity::class.java).putExtra("ac_type", 1))
            }
            openVip.setOnFocusChangeListener { _, _ ->
            }
        }
    }

    /**
     * Set in onCreate and never cleared here; onResume treats null as logged out.
     */
    private var userManager: UserSession? = null
    var binding: ActivityPayInfoBinding? = null
    var payHelper: FocusZoom.FocusZoomScaler? = null

    // Clears the cached binding when the view is destroyed
    private val _binding by ActivityViewBindingProperty(
        { _: ActivityPayInfoBinding ->
            binding = null
        },
        { activity: ComponentActivity ->
            ActivityPayInfoBinding.bind(ToastUtil.getRootView(activity))
        }
    )
}
