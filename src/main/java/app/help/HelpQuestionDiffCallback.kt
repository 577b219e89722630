/*
 * Guides leanback's diffing of HelpQuestionData items. Items match by id, and matched items count
 * as changed only when isExpand differs. Both checks log what they compare.
 */
package app.help

import app.styles.AppLog
import com.cybenia.tv.vod.activity.my.help.HelpQuestionData

class HelpQuestionDiffCallback : androidx.leanback.widget.DiffCallback<Any>() {
    //判断是否是同一个item，可以用唯一id来标识
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        // Both items must be HelpQuestionData, or the cast throws.
        oldItem as HelpQuestionData
        newItem as HelpQuestionData
        val itemTheSame=oldItem.id == newItem.id
        AppLog.logVerbose("HelpQuestionFragment areItemsTheSame itemTheSame :"+itemTheSame +" oldItem title:"+oldItem.title+"  newItem.title:"+newItem.title + " ")
        return itemTheSame
    }

    //判断新旧item的展开状态是否相同
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        oldItem as HelpQuestionData
        newItem as HelpQuestionData
        // For example, the same id with isExpand going from false to true counts as changed, while
        // a new title with the same expand state does not.
        val contentsTheSame= oldItem.isExpand ==newItem.isExpand
        AppLog.logVerbose("HelpQuestionFragment areContentsTheSame contentsTheSame :"+ contentsTheSame +"  oldItem isExpand:"+oldItem.isExpand+"  newItem.isExpand:"+newItem.isExpand+" " )
        return contentsTheSame
    }
}
