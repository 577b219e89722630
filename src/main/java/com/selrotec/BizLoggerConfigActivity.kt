/*
 * Logger settings screen: onCreate sets its layout, then attaches click listeners to four player
 * logger views through the view binding.
 */
package com.selrotec

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import com.selrotec.databinding.ActivityBizLoggerConfigBinding
import com.lanbenor.ActivityViewBindingProperty
import com.lanbenor.ViewBindingDefaults
import common.ViewUtils
import com.cybenia.tv.vod.R

class BizLoggerConfigActivity : AppCompatActivity() {

    /**
     * The binding wraps the root view found by ViewUtils.findRootView rather than inflating a new
     * one.
     */
    private val mBinding by ActivityViewBindingProperty(ViewBindingDefaults.noOpCallback) { activity: ComponentActivity ->
        ActivityBizLoggerConfigBinding.bind(ViewUtils.findRootView(activity))
    }

    fun getBinding(): ActivityBizLoggerConfigBinding {
        return mBinding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before getBinding, whose binder looks up the root view that this call sets.
        setContentView(R.layout.activity_biz_logger_config)

        getBinding().playerSofaLogger.setOnClickListener { }
        getBinding().playerAppLogger.setOnClickListener { }
        getBinding().playerAdLogger.setOnClickListener { }
        getBinding().playerShMonitor.setOnClickListener { }
    }

    companion object

}
