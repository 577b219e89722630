/*
 * Shows the help list screen on a leanback list. onCreate shows the loading views, connects an
 * ArrayObjectAdapter to the list through an ItemBridgeAdapter, registers a focus listener, starts
 * collecting the view model's help flow, then requests the data and reports an impression. Each
 * list the flow emits goes to HelpListCollector. It either fills the adapter and restores the
 * selection, or shows the error views when the list is empty. The binding and both adapters are
 * cleared when the view is destroyed.
 */
package com.cybenia.tv.vod.activity.my.help

import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.lifecycle.lifecycleScope
import app.help.HelpCrashTabListSelector
import app.help.HelpCrashViewModel
import app.help.HelpHeaderItem
import app.help.HelpItem
import app.help.HelpSelectListener
import app.help.requestHelpData
import app.close.StatisticsReporter
import app.view2.hide
import app.view2.show
import com.alibaba.android.arouter.facade.annotation.Route
import com.lanbenor.viewBinding
import com.cybenia.tv.vod.R
import com.cybenia.tv.vod.databinding.ActivityHelperAndCrashBinding
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Describe: 帮助
 */
@Route(path = "/my/HelpAndCrash/activity")
class HelperAndCrashActivity : AppCompatActivity(), ViewTreeObserver.OnGlobalFocusChangeListener  {
    /**
     * Nullable copy of the delegate's binding, assigned in onCreate and set to null by the destroy
     * callback.
     */
    private var binding: ActivityHelperAndCrashBinding? = null
    private val _binding: ActivityHelperAndCrashBinding by viewBinding(ActivityHelperAndCrashBinding::bind, onViewDestroyed = {
        //界面销毁时释放绑定与适配器
        binding = null
        bridgeAdapter = null
        listAdapter = null
    })
    var listAdapter: ArrayObjectAdapter? = null
    private var bridgeAdapter: ItemBridgeAdapter? = null
    private val helpCrashViewModel: HelpCrashViewModel by viewModels()
    /**
     * Row selected once data arrives; the default 1 targets the first help item, because the
     * collector puts the header at row 0.
     */
    var selectedPosition: Int = 1
    var focusHandled = false
    private var isFirstFocus = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_helper_and_crash)
        // Runs after setContentView so the layout exists when the delegate is first read.
        binding = _binding
        // Starts in the loading state; the collector later picks either the list or the error
        // views.
        binding?.pbLoadingError?.show()
        binding?.pbLoading?.show()
        binding?.llTvError?.hide()
        //初始化列表视图
        listAdapter = ArrayObjectAdapter(HelpCrashTabListSelector(this))
        bridgeAdapter = ItemBridgeAdapter(listAdapter)
        binding!!.leanbackHelpList.adapter = bridgeAdapter
        //初始化焦点跟踪器
        val decorView = window.decorView
        val treeObserver: ViewTreeObserver? = decorView.viewTreeObserver
        treeObserver?.addOnGlobalFocusChangeListener(this)
        //注册事件来源数据，拉取数据时 FlowCollector 自动触发
        lifecycleScope.launch {
            // lifecycleScope runs on the main dispatcher immediately, so collection begins before
            // requestHelpData below is called.
            helpCrashViewModel.publicHelpDataFlow.collect(   HelpListCollector(this@HelperAndCrashActivity)  )
        }
        //主动拉取数据
        helpCrashViewModel.requestHelpData()

        //统计上报
        StatisticsReporter.report(
            10135, "imp",
            StatisticsReporter.buildPageInfo {
                it["pageId"] = "1070"
            }, null, null
        )
    }

    /**
     * Only logs focus moves; no focus is changed here.
     */
    override fun onGlobalFocusChanged(oldFocus: View?, newFocus: View?) {
        Log.v("HelperAndCrashActivity", "onGlobalFocusChanged oldFocus:$oldFocus newFocus:$newFocus")
    }


    private  class HelpListCollector(private val activity: HelperAndCrashActivity) : FlowCollector<List<HelpItem>> {
        /**
         * Runs once per emission; rows are appended, never cleared, so a second emission adds
         * another header and copies of the items.
         */
        override suspend fun emit(value: List<HelpItem>) {
            val list = value
            activity.binding?.pbLoading?.hide()
            if (list.isNotEmpty()) {
                activity.binding?.pbLoadingError?.hide()
                activity.binding?.llTvError?.hide()
                // With three items the adapter holds four rows, header at 0, so selectedPosition 1
                // lands on the first item.
                activity.listAdapter?.add(HelpHeaderItem("帮助中心"))
                list.forEach {
                    activity.listAdapter?.add(it)
                }

                // The selection listener is attached only after rows exist, then the saved
                // position is applied.
                activity.binding!!.leanbackHelpList.setOnChildViewHolderSelectedListener(HelpSelectListener( activity))
                activity.binding!!.leanbackHelpList.selectedPosition = activity.selectedPosition
            } else {
                // An empty list leaves the loading-error view visible and shows the error text.
                activity.binding?.pbLoadingError?.show()
                activity.binding?.llTvError?.show()
            }
        }
    }


}
