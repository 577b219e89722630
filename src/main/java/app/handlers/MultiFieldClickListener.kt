/*
 * Handles two click actions. One routes to the video detail screen with identifiers held in shared
 * Ref cells. The other toggles a help question's expanded state and its hint text.
 */
package app.handlers

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.help.HelpQuestionPresenter
import app.log.Logger
import com.cybenia.tv.vod.activity.my.help.HelpQuestionData
import kotlin.jvm.internal.Ref
import com.alibaba.android.arouter.launcher.ARouter

// Click listener carrying three values; [action] selects the handler that runs.
class MultiFieldClickListener(val first: Any, val second: Any, val third: Any, val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            // Blank values are replaced by "0" inside the Ref cells, so whoever holds those cells
            // sees the change. Null stays null and becomes the string "null" through toString().
            // For example, an aid of "  " routes as "0", and a null vid routes as "null".
            0  -> { val aid = first as Ref.ObjectRef<String?>; val vid = second as Ref.ObjectRef<String?>; val dataType = third as Ref.ObjectRef<String?>; Logger.info("BizDevelopLogger", "aid :" + aid.element + "  vie:" + vid.element + "  datatype:" + dataType.element); if (aid.element != null && aid.element!!.trim().isEmpty()) {
                aid.element = "0"
            }; if (dataType.element != null && dataType.element!!.trim().isEmpty()) {
                dataType.element = "0"
            }; if (vid.element != null && vid.element!!.trim().isEmpty()) {
                vid.element = "0"
            }; val router = ARouter.getInstance(); val postcard = router.build("/detail/video/detail/activity").withString("aid", aid.element.toString().trim()).withString("vid", vid.element.toString().trim()).withString("type", dataType.element.toString().trim()); postcard.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); postcard.navigation() }
            else -> { val presenter = first as HelpQuestionPresenter; val question = second as HelpQuestionData; val questionTitleExpand = third as TextView; presenter.focusCallback?.onItemFocusChanged(question, !question.isExpand); questionTitleExpand.text = if (question.isExpand) "按“OK”键可收起" else "按“OK”键可展开" }
        }
    }
}
