/*
 * Routes clicks from several leanback presenters through one OnClickListener. The kind value picks
 * the branch, and each branch casts t and u to the types its presenter passed in, so a mismatched
 * pair throws ClassCastException when clicked. Kind 0 handles help-question buttons by id: it
 * reports a statistic and then opens a screen from the presenter's context. Kinds 1 to 3 lead to
 * video detail pages, and kinds 2 and 3 first report a click event built from path, object and
 * memo maps. Any other kind applies a playback speed from a menu item, reports the choice and
 * hides the menu.
 */
package app.help

import android.content.Intent
import android.view.View
import app.account.ToastUtil
import app.account3.ActivityNavigator
import app.close.StatisticsReporter
import app.presenter2.ComingPresenter
import app.presenter2.TypePresenter
import app.presenter2.VideoDetailRecommendPresenter
import app.setting2.setPlaySpeed
import app.scalemenu.callback.SpeedPageIdMapper
import androidx.leanback.widget.ItemBridgeAdapter
import com.cybenia.tv.vod.utils.ActivityLauncher
import app.startup.AppInfoLogger
import app.styles.AppLog
import com.tordania.SohuDlnaManger
import com.velravia.manager.RequestManager
import com.velravia.model.EventInfo
import com.cybenia.tv.vod.activity.MyMessageActivity
import com.cybenia.tv.vod.activity.RenewActivity
import com.cybenia.tv.vod.activity.detective.MelriViaActivity
import com.cybenia.tv.vod.activity.my.help.HelpQuestionContentButton
import com.cybenia.tv.vod.activity.setting.SettingActivity
import com.cybenia.tv.vod.lib.model.ContentGroup
import com.cybenia.tv.vod.videodetail.activity.control.VideoPlayMenuConfigComponent
import com.cybenia.tv.vod.videodetail.data.model.VideoDetailRecommendModel
import menu.ScaleContentSpeedMenuItem

/**
 * Click listener shared by several presenters.
 *
 * kind selects the action and how the captured values t and u are read.
 */
class HelpClickHandler(
    val kind: Int,
    val t: Any,    // first captured value
    val u: Any,    // second captured value
) : View.OnClickListener { override fun onClick(v: View) {
    when (kind) {
        0 -> {
            val btn = t as HelpQuestionContentButton
            val presenter = u as HelpButtonPresenter
            AppLog.logVerbose("HelpQuestionButtonPresenter btn" + btn.name + "  setOnClickListener")
            val context = presenter.context
            // Ids 1 to 11 each report a click statistic before navigating. Any other id does
            // nothing.
            when (btn.id) {
                1 -> {
                    StatisticsReporter.reportStat(10338, SettingTabOneClickStat)
                    val intent = Intent(context, SettingActivity::class.java)
                    // SettingActivity gets startTabPos 1 here and 2 for id 2.
                    intent.putExtra("startTabPos", 1);
                    context.startActivity(intent);
                }
                2 -> {
                    StatisticsReporter.reportStat(10339, SettingTabTwoClickStat)
                    val intent = Intent(context, SettingActivity::class.java)
                    intent.putExtra("startTabPos", 2);
                    context.startActivity(intent);
                }
                3 -> {
                    StatisticsReporter.reportStat(10340, LoginClickStat)
                    ActivityNavigator.openLogin(context);
                }
                4 -> {
                    StatisticsReporter.reportStat(10341, UserRelatedClickStat)
                    ActivityNavigator.openUserRelatedSafe(2, context);
                }
                5 -> {
                    StatisticsReporter.reportStat(10342, SearchClickStat)
                    ActivityNavigator.openSearchActivity(context);
                }
                6 -> {
                    StatisticsReporter.reportStat(10343, MyMessageClickStat)
                    context.startActivity(Intent(context,
                        MyMessageActivity::class.java))
                }
                7 -> {
                    StatisticsReporter.reportStat(10344, PayClickStat)
                    ActivityNavigator.openPayWithFlags(context, 1100010006L);
                }
                8 -> {
                    StatisticsReporter.reportStat(10345, RenewTypeTwoClickStat)
                    // Id 8 renews through ActivityLauncher with 2. Id 9 builds its own Intent with
                    // ac_type 1.
                    ActivityLauncher.startRenewActivity(context, 2);
                }
                9-> {
                    StatisticsReporter.reportStat(10346, RenewTypeOneClickStat)
                    val intent = Intent(context,
                        RenewActivity::class.java)
                    intent.putExtra("ac_type", 1)
                    context.startActivity(intent)
                }
                10 -> {
                    StatisticsReporter.reportStat(10347, MelriViaClickStat)
                    val intent = Intent(context,
                        MelriViaActivity::class.java)
                    context.startActivity(intent)
                }
                11 -> {
                    StatisticsReporter.reportStat(10348, FeedbackClickStat)
                    // App info is logged before the feedback screen starts.
                    AppInfoLogger.logAppInfo()
                    ActivityLauncher.startFeedbackActivity(context)
                }

            }
        }
        // Kind 1: t is a ComingPresenter, and u is a subject-video bean whose parameter holds
        // album JSON.
        1 -> {
            val presenter = t as ComingPresenter
            val bean = u as ContentGroup.DataBean.ContentsBean.SubjectVideoListBean
            // The bean's parameter string is parsed with the presenter's Gson. A null result skips
            // navigation below.
            val album = presenter.gson.fromJson(bean.parameter,
                ContentGroup.DataBean.ContentsBean.AlbumListBean::class.java)
            // The result is stored on the presenter even when null, which replaces any earlier
            // album.
            presenter.album = album
            if (album != null) {
                ActivityNavigator.openVideoDetailWithType(album.albumId, 0, 0)
            }
        }
        // Kind 2: the bean's type picks the event id, the column id and the memo fields. That
        // column id is then used as sourceId.
        2 -> {
            t as VideoDetailRecommendPresenter
            val bean = u as VideoDetailRecommendModel.DataBean.ContentsBean
            // column id of the clicked row, also passed on as the source
            val sourceId: Int
            if (bean.type == 1) {
                // The reported index is one-based, so bean.index 0 is sent as "1".
                val index = (bean.index + 1).toString()
                val playlistId = bean.id.toString()
                val pdna = bean.pdna
                val pathInfo = HashMap<String, String>()
                pathInfo["pageId"] = "1041"
                pathInfo["columnId"] = "2001"
                pathInfo["index"] = index
                val objectInfo = HashMap<String, String>()
                objectInfo["type"] = "\u89c6\u9891"
                objectInfo["playlistId"] = playlistId
                val memoInfo = HashMap<String, String?>()
                // memoInfo allows null values, so a missing pdna is still stored under its key.
                memoInfo["pdna"] = pdna
                RequestManager.getInstance().reportEvent(EventInfo(10286, "clk"), pathInfo, objectInfo, memoInfo)
                // For example, bean.type 1 reports event 10286 with column 2001 and then opens the
                // detail page with source 2001.
                sourceId = 2001
            } else if (bean.type == 6) {
                val index = (bean.index + 1).toString()
                val playlistId = bean.id.toString()
                val pathInfo = HashMap<String, String>()
                pathInfo["pageId"] = "1041"
                pathInfo["columnId"] = "2004"
                pathInfo["index"] = index
                val objectInfo = HashMap<String, String>()
                objectInfo["type"] = "\u89c6\u9891"
                objectInfo["playlistId"] = playlistId
                // Type 6 reports with no memo map.
                RequestManager.getInstance().reportEvent(EventInfo(10147, "clk"), pathInfo, objectInfo, null)
                sourceId = 2004
            } else if (bean.type == 5) {
                val index = (bean.index + 1).toString()
                val playlistId = bean.id.toString()
                // cateCode is turned into text. tagName goes in unchanged as the catename memo.
                val cateCode = bean.cateCode.toString()
                val tagName = bean.tagName
                val pathInfo = HashMap<String, String>()
                pathInfo["pageId"] = "1041"
                pathInfo["columnId"] = "2005"
                pathInfo["index"] = index
                val objectInfo = HashMap<String, String>()
                objectInfo["type"] = "\u89c6\u9891"
                objectInfo["playlistId"] = playlistId
                val memoInfo = HashMap<String, String?>()
                memoInfo["catecode"] = cateCode
                memoInfo["catename"] = tagName
                RequestManager.getInstance().reportEvent(EventInfo(10291, "clk"), pathInfo, objectInfo, memoInfo)
                sourceId = 2005
            } else {
                // Other types report no event and open the detail page with source 0.
                sourceId = 0
            }
            // Every type, reported or not, reaches this call with bean.id and bean.pdna.
            ActivityNavigator.openVideoDetailChecked(sourceId, bean.id, 0, 0, false, 0, false, bean.pdna, 0)
        }
        // Kind 3 reports event 10288 under column 2003 with the bean's tag name, then opens the
        // detail page.
        3 -> {
            t as TypePresenter
            val bean = u as VideoDetailRecommendModel.DataBean.ContentsBean
            // As in kind 2, bean.index 4 is reported as "5".
            val index = (bean.index + 1).toString()
            val playlistId = bean.id.toString()
            val tagName = bean.tagName
            val pathInfo = HashMap<String, String>()
            pathInfo["pageId"] = "1041"
            pathInfo["columnId"] = "2003"
            pathInfo["index"] = index
            val objectInfo = HashMap<String, String>()
            objectInfo["type"] = "\u89c6\u9891"
            objectInfo["playlistId"] = playlistId
            val memoInfo = HashMap<String, String?>()
            memoInfo["tag_name"] = tagName
            RequestManager.getInstance().reportEvent(EventInfo(10288, "clk"), pathInfo, objectInfo, memoInfo)
            // The second argument is 2 when cateCode is 0 and 0 otherwise, so cateCode 7 gives 0.
            // The third argument matches the reported column 2003.
            ActivityNavigator.openVideoDetailWithType(bean.id, if (bean.cateCode == 0) 2 else 0, 2003)
        }
        else -> {
            // Any other kind: t is the clicked adapter holder, and u is the play-menu component
            // whose speed changes.
            val holder = t as ItemBridgeAdapter.ViewHolder
            val component = u as VideoPlayMenuConfigComponent
            // A failed cast, parse, speed change or report is logged rather than thrown, and the
            // menu is still hidden afterwards.
            try {
                val item = holder.item as ScaleContentSpeedMenuItem
                // The same parsed speed goes to the film and ad players when they exist, and then
                // to setPlaySpeed.
                val speed = component.parsePlaySpeed(item.content)
                component.filmController?.playerControl?.setSpeed(speed)
                component.adController?.playerControl?.setSpeed(speed)
                setPlaySpeed(speed)
                // The toast text includes the applied speed.
                ToastUtil.showToast(component.context, "\u5df2\u5207\u6362" + speed + "\u901f\u64ad\u653e")
                // option index reported for the chosen speed
                val option = when {
                    // Prefix match on the menu text: "1.25x" gives 3, while null or unmatched text
                    // falls back to 2, the same value as "1.0".
                    item.content?.startsWith("0.8") == true -> 1
                    item.content?.startsWith("1.0") == true -> 2
                    item.content?.startsWith("1.25") == true -> 3
                    item.content?.startsWith("1.5") == true -> 4
                    item.content?.startsWith("2.0") == true -> 5
                    else -> 2
                }
                val pageId = if (SohuDlnaManger.instance.getIsDlna()) "1062" else "1045"
                // The DLNA-dependent page id passes through SpeedPageIdMapper into the path
                // params, and options goes in as the memo params.
                StatisticsReporter.reportEvent(10298, "clk", StatisticsReporter.buildParams(SpeedPageIdMapper(pageId)),
                    null, StatisticsReporter.buildParams<Any> { it["options"] = option })
            } catch (e: Throwable) {
                AppLog.logError(e.localizedMessage)
            }
            // This runs after the try, so the menu closes even when the speed change failed.
            component.hideComponent()
        }
    }
}
}
