/*
 * Shows a leanback list of help questions taken from the navigation arguments and keeps at most
 * one of them expanded, following focus. onViewCreated copies the questions, wires a
 * HelpQuestionPresenter that reports focus back here, and loads the copies into an
 * ArrayObjectAdapter behind an ItemBridgeAdapter. onItemFocusChanged then flips isExpand on those
 * same shared objects and asks the adapter to rebind.
 */
package com.cybenia.tv.vod.activity.my.help

import com.lanbenor.FragmentViewBindingProperty

import android.os.Bundle
import android.view.View

import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.navigation.NavArgsLazy

import app.help.FocusCallback
import app.help.HelpQuestionArgs
import app.help.HelpQuestionDiffCallback
import app.help.HelpQuestionPresenter

import com.cybenia.tv.vod.R
import com.cybenia.tv.vod.databinding.FragmentHelpQuestionLayoutBinding

import ui.base.BaseFragment

import app.styles.AppLog

class HelpQuestionFragment : BaseFragment(R.layout.fragment_help_question_layout), FocusCallback {
    /**
     * Reading value before the fragment has arguments throws IllegalStateException.
     */
    private val argsLazy: NavArgsLazy<HelpQuestionArgs> = NavArgsLazy(HelpQuestionArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    var binding: FragmentHelpQuestionLayoutBinding? = null
    var questions: ArrayList<HelpQuestionData>? = null
    var adapter: ArrayObjectAdapter? = null
    var bridgeAdapter: ItemBridgeAdapter? = null

    // References to the view and adapters are dropped once the view is destroyed
    private val _binding: FragmentHelpQuestionLayoutBinding by FragmentViewBindingProperty(
        { fragment: HelpQuestionFragment ->
            FragmentHelpQuestionLayoutBinding.bind(fragment.requireView())
        },
        {
            binding = null
            adapter = null
            bridgeAdapter = null
        },
        true
    )

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        AppLog.logVerbose("HelpQuestionFragment args :" + argsLazy.value.content)
        questions =
            ArrayList(argsLazy.value.content?.helpQuestionData?.map { it.copy(isExpand = it.isExpand) } ?: emptyList())
        binding = _binding
        val presenter = HelpQuestionPresenter(requireContext()).apply {
            focusCallback = this@HelpQuestionFragment
        }
        val arrayAdapter = ArrayObjectAdapter(presenter)
        adapter = arrayAdapter
        bridgeAdapter = ItemBridgeAdapter(arrayAdapter)
        binding!!.helpQuestionLeanback.adapter = bridgeAdapter
        binding?.helpQuestionLeanback?.verticalSpacing = resources.getDimension(R.dimen.x32).toInt()
        AppLog.logVerbose("HelpQuestionFragment helpQuestionData :" + questions)
        // The adapter keeps these same HelpQuestionData objects, which is why the in-place flag
        // changes below appear when rows rebind.
        adapter?.setItems(questions ?: arrayListOf<HelpQuestionData>(), HelpQuestionDiffCallback())
    }

    override fun onItemFocusChanged(item: Any?, focused: Boolean) {
        val clickedItem = item as? HelpQuestionData ?: return
        AppLog.logVerbose("onExpand 触发：点击Item=${clickedItem.title}")

        val list = questions ?: return
        // Only one item stays expanded at a time
        list.forEach { it.isExpand = false }

        // Matching goes by identity, so only the focused entry is expanded.
        val singleExpandItem = list.firstOrNull { it === clickedItem }
        singleExpandItem?.isExpand = focused

        AppLog.logVerbose("单选展开结果：展开Item=${singleExpandItem?.title}，其余全部收起")
        // The whole range is rebound because any row may have collapsed; for example, with 5
        // questions rows 0 to 4 refresh, and on focus loss every row ends collapsed.
        adapter?.notifyArrayItemRangeChanged(0, list.size)
    }
}
