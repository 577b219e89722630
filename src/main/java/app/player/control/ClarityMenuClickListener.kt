/*
 * Handles a click on one playback menu entry and chooses a path by action. Action 0 treats the
 * item as a clarity choice: it finds the ResolutionInfo by name and checks the resolution id
 * against login and VIP state. It then applies the clarity through the component and its listener,
 * or sends the user to login, payment or a toast. Any other action treats the item as a "more"
 * entry that changes intro skipping or the aspect ratio. Both paths send a click report and close
 * the menu, except where an early return leaves first.
 */
package app.player.control

import android.text.TextUtils
import android.view.View
import androidx.leanback.widget.ItemBridgeAdapter
import app.account.ToastUtil
import app.account3.ActivityNavigator
import app.close.StatisticsReporter
import app.setting2.setAutoClarity
import app.setting2.setRatioType
import app.setting2.setSkipEnabled
import app.styles.AppLog
import app.video.response.AppLevel
import com.tordania.SohuDlnaManger
import com.sh.ott.video.player.PlayerConfig
import app.scalemenu.callback.ClarityPageIdMapper
import com.cybenia.tv.vod.videodetail.activity.control.MenuReportFiller
import app.scalemenu.callback.MorePageIdMapper
import com.cybenia.tv.vod.view.scalemenu.DefaultScaleParams
import com.cybenia.tv.vod.view.scalemenu.StretchParams
import com.cybenia.tv.vod.view.scalemenu.FullScreenParams
import com.cybenia.tv.vod.view.scalemenu.NoSkipIntroParams
import com.cybenia.tv.vod.view.scalemenu.SkipIntroParams
import com.cybenia.tv.vod.videodetail.activity.control.VideoPlayMenuConfigComponent
import app.config3.ResolutionInfo
import kotlin.jvm.internal.Ref
import menu.ScaleContentClarityMenuItem
import menu.ScaleContentMoreMenuItem

/**
 * action 0 expects a ScaleContentClarityMenuItem and any other value a ScaleContentMoreMenuItem. A
 * mismatched item fails the cast, and the failure is only logged.
 */
class ClarityMenuClickListener(
    private val item: ItemBridgeAdapter.ViewHolder,
    private val component: VideoPlayMenuConfigComponent,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
                when (action) {
                    0 -> {
                        try {
                        // An IntRef is used so MenuReportFiller gets this value. It starts at 1,
                        // and the branches set it by resolution id: 0→5, 1→4, 2→3, 3→2, 4 or 5→1.
                        val reportExtras = Ref.IntRef()
                        reportExtras.element = 1
                        val resolByPos = ((item.item) as ScaleContentClarityMenuItem).content
                        // The match is on item content against each entry's name. With no match,
                        // info and type are null and no branch runs. The clarity stays unchanged,
                        // but the click is still reported with value 1 and the menu is hidden.
                        val info: ResolutionInfo? = component.episodeList
                                .firstOrNull { resolByPos == it.name }
                        // Auto clarity is switched off before any checks, so it stays off even
                        // when the user is sent to login or payment.
                        setAutoClarity(false)
                        val type = info?.getResolutionId()
                        val user = AppLevel.APP_HIGH
                        // Ids 0 and 1 apply the clarity at once with no account check.
                        if (type == 0) {
                            reportExtras.element = 5
                            component.setCurrentClarity(info!!)
                            component.playMenuConfigListener?.onClaritySelected(info)
                        } else if (type == 1) {
                            reportExtras.element = 4
                            component.setCurrentClarity(info!!)
                            component.playMenuConfigListener?.onClaritySelected(info)
                        } else if (type == 2) {// 需要登录
                            reportExtras.element = 3
                            // If not logged in, the menu is hidden, the listener is notified and
                            // login opens. Then the method returns, so this click gets no report.
                            if (!component.hasLogin) {

                                component.hideComponent()
                                component.playMenuConfigListener?.onSpeedSelected(info!!)
                                ActivityNavigator.openLogin(component.context)
                                return
                            } else {
                                component.setCurrentClarity(info!!)
                                component.playMenuConfigListener?.onClaritySelected(info)
                            }
                        } else if (type == 3) {// 需要付费

                            reportExtras.element = 2
                            if (!component.hasVip) {
                                // Without VIP on DLNA, only a toast is shown. The menu stays open
                                // and no report is sent.
                                if (component.isDlna()) {
                                    ToastUtil.showToast(
                                            component.context,
                                            "请在手机端登录会员后选择此清晰度")
                                    return
                                }
                                component.hideComponent()
                                component.playMenuConfigListener?.onSpeedSelected(info!!)
                                // This payType goes with the episode total and page size to the
                                // payment screen. After that the method returns without a report.
                                val payType = 1100010003L
                                ActivityNavigator.openPayForVideo(
                                        component.context,
                                        component.episodeTotalCount,
                                        component.episodePageSize,
                                        payType)
                                return
                            } else {
                                component.setCurrentClarity(info!!)
                                component.playMenuConfigListener?.onClaritySelected(info)
                            }
                        } else if (type == 4 || type == 5) {// 需要付费
                            reportExtras.element = 1
                            if (!component.hasVip) {
                                if (component.isDlna()) {
                                    ToastUtil.showToast(
                                            component.context,
                                            "请在手机端登录会员后选择此清晰度")
                                    return
                                }
                                component.hideComponent()
                                component.playMenuConfigListener?.onSpeedSelected(info!!)
                                val payType = 1100010003L
                                ActivityNavigator.openPayForVideo(
                                        component.context,
                                        component.episodeTotalCount,
                                        component.episodePageSize,
                                        payType)
                                return
                            } else {
                                component.setCurrentClarity(info!!)
                                component.playMenuConfigListener?.onClaritySelected(info)
                            }
                        }

                        // The report page id depends on DLNA state: "1060" when DLNA is active,
                        // otherwise "1045".
                        val sdlna = if (SohuDlnaManger.instance.getIsDlna()) {
                            "1060"
                        } else {
                            "1045"
                        }
                        StatisticsReporter.report(10294,
                                "clk",
                                StatisticsReporter.toMap(ClarityPageIdMapper(sdlna)),
                                null,
                                StatisticsReporter.toMap(MenuReportFiller(reportExtras, component)))
                        } catch (e: Throwable) {
                            // Any throwable here, such as a failed cast, is only logged.
                            AppLog.logDebug(e.localizedMessage)
                        }
                        // This is outside the try, so the menu also closes after a caught failure,
                        // though not after the early returns above.
                        component.hideComponent()
                    }
                    else -> {
                        try {

                        val info = (item.item) as ScaleContentMoreMenuItem
                        // The more path uses "1063" under DLNA in place of "1060".
                        val sdlna = if (SohuDlnaManger.instance.getIsDlna()) {
                            "1063"
                        } else {
                            "1045"
                        }
                        // map stays null when content is null or matches no label, and the report
                        // below still goes out with a null map.
                        var map: HashMap<String, Any>? = null
                        if (info.content != null) {
                            // Labels are compared exactly in separate ifs. Because the labels
                            // differ, at most one branch runs per click.
                            if (TextUtils.equals(info.content, "跳过")) {
                                map = StatisticsReporter.toMap(SkipIntroParams)
                                // The skip flag is written both to PlayerConfig and through
                                // setSkipEnabled. Only the skip choice also calls onMenuDismissed.
                                PlayerConfig.enableSkipStartAndEndPosition = true
                                setSkipEnabled(true)
                                component.playMenuConfigListener?.onMenuDismissed()
                            }
                            if (TextUtils.equals(info.content, "不跳过")) {
                                map = StatisticsReporter.toMap(NoSkipIntroParams)
                                PlayerConfig.enableSkipStartAndEndPosition = false
                                setSkipEnabled(false)
                            }

                            if (TextUtils.equals(info.content, "拉伸")) {
                                // Each ratio label stores its code through setRatioType and then
                                // applies it to the player when a controller exists. "拉伸" uses 20,
                                // "满屏" uses 10 and "默认" uses 0.
                                val mType = 20
                                setRatioType(mType)
                                component.filmController?.playerControl?.setScreenAspectRatioType(mType)
                                map = StatisticsReporter.toMap(StretchParams)
                            }

                            if (TextUtils.equals(info.content, "满屏")) {
                                val mType = 10
                                setRatioType(mType)
                                component.filmController?.playerControl?.setScreenAspectRatioType(mType)
                                map = StatisticsReporter.toMap(FullScreenParams)
                            }

                            if (TextUtils.equals(info.content, "默认")) {
                                val mType = 0
                                setRatioType(mType)
                                component.filmController?.playerControl?.setScreenAspectRatioType(mType)
                                map = StatisticsReporter.toMap(DefaultScaleParams)
                            }
                        }

                        StatisticsReporter.report(10300,
                                "clk",
                                StatisticsReporter.toMap(MorePageIdMapper(sdlna)),
                                null,
                                map)

                        // This is inside the try, so a throw earlier in this path leaves the menu
                        // open, unlike the clarity path.
                        component.hideComponent()
                        } catch (e: Throwable) {
                            AppLog.logDebug(e.localizedMessage)
                        }
                    }
                }
    }
}
