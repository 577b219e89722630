/*
 * Developer menu screen reachable through the router path. It builds a Leanback object adapter
 * whose rows are drawn by DeveloperMainItem. It bridges that adapter into the layout's grid view
 * and then fills it with five labelled entries. Handling of a chosen entry is not done in this
 * class.
 */
package com.selrotec.main

import android.os.Bundle
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import app.handlers.R
import app.listener2.DeveloperMainInfo
import app.listener2.DeveloperMainItem
import com.alibaba.android.arouter.facade.annotation.Route
import com.selrotec.databinding.ActivityBizDevelopMainBinding
import com.com.cybenia.tv.vod.base_component.NewBaseActivity
import com.lanbenor.viewBinding

@Route(path = "/develop/main/activity")
class BizDevelopMainActivity : NewBaseActivity(R.layout.activity_biz_develop_main) {
    var rowsAdapter: ArrayObjectAdapter? = null
    lateinit var bridgeAdapter: ItemBridgeAdapter
    private val mBinding: ActivityBizDevelopMainBinding by viewBinding(ActivityBizDevelopMainBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val adapter = ArrayObjectAdapter(DeveloperMainItem(this))
        rowsAdapter = adapter
        // The bridge lets the RecyclerView-based grid show the object adapter, and it observes
        // that adapter, so rows added after this are still shown.
        bridgeAdapter = ItemBridgeAdapter(adapter)
        mBinding.vgDevelopMain.adapter = bridgeAdapter

        // Entries appear in the order added; each one carries only its display label.
        rowsAdapter?.apply {
            add(DeveloperMainInfo("设备信息"))
            add(DeveloperMainInfo("性能监控"))
            add(DeveloperMainInfo("跳转到系统设置"))
            add(DeveloperMainInfo("跳转到详情页"))
            add(DeveloperMainInfo("跳转到日志控制页"))
        }
    }
}
