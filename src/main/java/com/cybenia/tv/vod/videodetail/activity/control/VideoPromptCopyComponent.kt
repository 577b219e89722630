package com.cybenia.tv.vod.videodetail.activity.control

import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import app.account2.LoginSession
import app.styles.AppLog
import app.view2.hide
import app.view2.setVisibleIf
import app.view2.show
import com.tordania.SohuDlnaManger
import com.velravia.manager.RequestManager
import com.velravia.model.EventInfo
import com.sh.ott.video.contor.ShControlComponent
import com.cybenia.tv.vod.R
import java.util.HashMap

/**
 * describe : 播放控制器弹窗内容变动
 */
class VideoPromptCopyComponent(context: Context) : ShControlComponent(context) {

    //权限提示，付费规则引用
    var isPurchased: Boolean = false  //是否点播
    var hasCoupon: Boolean = false //是否有优惠
    var isVipOnly: Boolean = false //是否超级会员
    /**
     * When a coupon applies, couponCount > 0 selects the "use coupon" wording and zero selects the
     * renew or open-membership coupon wording.
     */
    var couponCount: Int = 0
    /**
     * Read only in type 2 when neither hasCoupon nor isPurchased is set. Values 1 and 2 both show
     * the super-membership prompt if isVipOnly is true, and any other value hides the component.
     */
    var feeType: Int = 0 //收费/播放类型

    private lateinit var mHintText: TextView
    /**
     * Held as nullable, so the visibility toggle in setPayHintText and hasShowDlnaPermissionView
     * both null-check it before use.
     */
    private val dlnaPermissionView: View?

    var currentType: Int = -1

    init {
        // Inflating into this view first makes player_hint available before
        // onScreenModeChanged(10) applies the normal-window size. hide() then keeps the component
        // invisible until setPayHintText shows it.
        layoutInflater.inflate(R.layout.video_component_prompt_copy, this, true)
        mHintText = findViewById<TextView>(R.id.player_hint)!!
        dlnaPermissionView = findViewById(R.id.layout_dlna_permission)
        // 10: 普通窗口
        onScreenModeChanged(10)
        hide()
    }

    /**
     * Only the text size changes, and the current text and visibility are kept. Example: mode 11
     * applies y40 px, 12 applies y26, and 10 or any other value falls back to y32.
     */
    override fun onScreenModeChanged(screenMode: Int) {
        AppLog.logInfo("setPayHintText onScreenModeChanged screenMode: $screenMode")
        when (screenMode) {
            // 全屏
            11 -> {
                mHintText.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    context.resources.getDimensionPixelSize(R.dimen.y40).toFloat()
                )
            }
            // 小窗
            12 -> {
                mHintText.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimensionPixelSize(R.dimen.y26).toFloat()
                )
            }
            else -> {
                mHintText.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimensionPixelSize(R.dimen.y32).toFloat()
                )
            }
        }
    }

//  获取试看结束文案
    private fun getHintTryFinishText():String {
        // Picks the trial-end wording from login state, VIP state and the payment flags, and an
        // empty string means no prompt. Example: a logged-in VIP with isPurchased=true,
        // hasCoupon=true and couponCount=0 takes the first branch and gets the renew-membership
        // coupon text, while couponCount=3 would give the plain use-coupon text.
        val hintText: String = if (LoginSession.isLogin) {
            if (LoginSession.isVip()) { // 普通会员
                if ((isPurchased || isVipOnly) && hasCoupon) {
                    if (couponCount > 0) "试看结束，用券观看全片" else "试看结束，续费会员用卷观看全片"
                } else if (isPurchased) {//vip 点播
                    "试看结束，购买后观看全片"
                } else {//vip 免费
                    if (hasCoupon) {
                        if (couponCount > 0) "试看结束，用券观看全片" else "试看结束，续费会员用卷观看全片"
                    } else {
                        ""
                    }
                }
            } else { //普通用户
                // For a logged-in non-VIP, a coupon combined with purchase or VIP-only is checked
                // first, so the later isPurchased and isVipOnly branches apply only without a
                // coupon. isPurchased and isVipOnly together give the same open-membership text as
                // isVipOnly alone.
                if ((isPurchased || isVipOnly) && hasCoupon) {
                    if (couponCount > 0) "试看结束，开通会员激活观影券观看全片" else "试看结束，开通会员用券观看全片"
                } else if (isPurchased && isVipOnly) {
                    "试看结束，开通会员观看全片"
                } else if (isVipOnly) {
                    "试看结束，开通会员观看全片"
                } else if (isPurchased) {
                    "试看结束，购买后观看全片"
                } else if (hasCoupon) {
                    if (couponCount > 0) "试看结束，开通会员续费激活观影券观看全片" else "试看结束，开通会员用券观看全片"
                } else {
                    ""
                }
            }
        } else {//未登录用户
            // Logged-out users never see the coupon count, and every coupon case maps to one
            // open-membership-with-coupon text. Example: isVipOnly=true, hasCoupon=false and
            // isPurchased=false fail the first three tests and reach the fourth branch, which
            // gives the open-membership text.
            if (isPurchased && isVipOnly && hasCoupon) {
                "试看结束，开通会员用券观看全片"
            } else if (isPurchased && isVipOnly) {
                "试看结束，开通会员观看全片"
            } else if ((isPurchased || isVipOnly) && hasCoupon) {
                "试看结束，开通会员用券观看全片"
            } else if (isVipOnly) {
                "试看结束，开通会员观看全片"
            } else if (isPurchased) {
                "试看结束，购买后观看全片"
            } else if (hasCoupon) {
                "试看结束，开通会员用券观看全片"
            } else {
                ""
            }
        }
        return hintText
    }

    /**
     * Each call records the type and shows the DLNA permission view only for type 8, then handles
     * the case. Any unlisted type hides both the hint and the component.
     */
    fun setPayHintText(type: Int) {
        AppLog.logInfo("setPayHintText type is $type")
        currentType = type
        // Both flags are read once per call. Cases 0 to 6 and 9 return without touching the view
        // when DLNA is active and the on-demand flag is off, so whatever was shown before stays as
        // it is.
        val isOttOnDemand = SohuDlnaManger.instance.getIsOttValsaRo()
        val isDlna = SohuDlnaManger.instance.getIsDlna()
        dlnaPermissionView?.setVisibleIf(type == 8)
        when (type) {
            // 接口错误
            1 -> {
                if (isDlna && !isOttOnDemand) {
                    return
                }
                val errorText = resources.getString(R.string.data_err)
                // Skips re-setting and re-showing when the same text is already visible. Types 1,
                // 9, 4, 3 and 0 and the text-showing branches of type 2 use this check, while 5, 6
                // and 7 always rewrite the text and show.
                if (mHintText.visibility == View.VISIBLE && TextUtils.equals(
                        mHintText.text,
                        errorText
                    )
                ) {
                    return
                }
                mHintText.text = errorText
                mHintText.visibility = View.VISIBLE
                show()
            }
            // DRM 接口错误
            9 -> {
                if (isDlna && !isOttOnDemand) {
                    return
                }

                val errorText = resources.getString(R.string.data_drm_err)
                if (mHintText.visibility == View.VISIBLE && TextUtils.equals(
                        mHintText.text,
                        errorText
                    )
                ) {
                    return
                }
                mHintText.text = errorText
                mHintText.visibility = View.VISIBLE
                show()
            }
            // 视频下线
            4 -> {
                if (isDlna && !isOttOnDemand) {
                    return
                }
                val errorText = resources.getString(R.string.scale_player_video_offline)
                if (mHintText.visibility == View.VISIBLE && TextUtils.equals(
                        mHintText.text,
                        errorText
                    )
                ) {
                    return
                }
                mHintText.visibility = View.VISIBLE
                mHintText.text = errorText
                show()
            }
            // 无播放权限
            5 -> {
                if (isDlna && !isOttOnDemand) {
                    return
                }
                mHintText.setText(R.string.scale_player_not_right_play_hint)
                mHintText.visibility = View.VISIBLE
                show()
            }
            // 播放完成
            6 -> {
                if (isDlna && !isOttOnDemand) {
                    return
                }
                mHintText.setText(R.string.scale_player_complete_hint)
                mHintText.visibility = View.VISIBLE
                show()
            }
            // 试看结束
            0 -> {
                if (isDlna && !isOttOnDemand) {
                    return
                }

                //默认收费文案
                var hintText: String = getHintTryFinishText()

                if (mHintText.visibility == View.VISIBLE) {
                    if (TextUtils.equals(mHintText.text, hintText)) {
                        return
                    }
                }

                // An empty trial-end text returns without hiding, so a previous prompt or the
                // hidden state is kept.
                if (hintText.isEmpty()) {
                    return
                }
                mHintText.text = hintText
                mHintText.visibility = View.VISIBLE
                show()
            }
            // 播控平台鉴权失败
            3 -> {
                if (isDlna && !isOttOnDemand) {
                    return
                }

                val errorText = "云视听播控平台鉴权失败！"
                if (mHintText.visibility == View.VISIBLE && TextUtils.equals(
                        mHintText.text,
                        errorText
                    )
                ) {
                    return
                }
                mHintText.text = errorText
                mHintText.visibility = View.VISIBLE
                show()
            }
            //应版权要求，该片需要付费
            2 -> {
                if (isDlna && !isOttOnDemand) {
                    return
                }

                var hintText: String
                // A coupon or a purchase always yields the purchase-required text and continues to
                // the shared check-and-show steps at the end of the case. Otherwise feeType
                // decides, and that branch returns by itself.
                if (hasCoupon || isPurchased) {
                    hintText = "应版权方要求，该片需要购买观看"
                } else {
                    if (feeType == 2) {
                        // With feeType 1 or 2 but isVipOnly false, the method returns and leaves
                        // the current display unchanged.
                        if (!isVipOnly) {
                            return
                        }
                        hintText = "请开通超级会员后观看"
                        if (mHintText.visibility == View.VISIBLE) {
                            if (TextUtils.equals(mHintText.text, hintText)) {
                                return
                            }
                        }
                        mHintText.text = hintText
                        mHintText.visibility = View.VISIBLE
                        show()
                    } else if (feeType == 1) {
                        if (!isVipOnly) {
                            return
                        }
                        hintText = "请开通超级会员后观看"
                        if (mHintText.visibility == View.VISIBLE) {
                            if (TextUtils.equals(mHintText.text, hintText)) {
                                return
                            }
                        }
                        mHintText.text = hintText
                        mHintText.visibility = View.VISIBLE
                        show()
                    } else {
                        // Any feeType other than 1 or 2 hides both the text and the component.
                        mHintText.visibility = View.GONE
                        hide()
                    }
                    return
                }

                //应版权方要求，该片需要购买观看
                if (mHintText.visibility == View.VISIBLE) {
                    if (TextUtils.equals(mHintText.text, hintText)) {
                        return
                    }
                }
                mHintText.text = hintText
                mHintText.visibility = View.VISIBLE
                show()
            }
            // 投屏请求中
            7 -> {
                mHintText.text = "正在接收投放请求"
                mHintText.visibility = View.VISIBLE
                show()
            }
            // 投屏授权
            8 -> {
                // Shows the component without setting any hint text, so mHintText keeps its
                // previous text and visibility while the permission view made visible above is
                // displayed. An impression event is then reported with a one-entry pageId map.
                show()
                val params = HashMap<String, String>(1)
                params["pageId"] = "1064"
                RequestManager.getInstance().reportEvent(
                    EventInfo(
                        10135,
                        "imp"
                    ), params, null, null
                )
            }
            else -> {
                // Covers -1, the initial currentType, and every other unlisted value.
                mHintText.visibility = View.GONE
                hide()
            }
        }
    }

    /**
     * True only when the permission view exists and is itself VISIBLE, which setPayHintText sets
     * exactly when the last call had type 8.
     */
    val hasShowDlnaPermissionView: Boolean
        get() = dlnaPermissionView != null && dlnaPermissionView.visibility == View.VISIBLE
}
