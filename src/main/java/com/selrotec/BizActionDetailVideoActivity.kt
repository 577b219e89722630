/*
 * Debug screen that gathers three text fields and prints them when a button is tapped. onCreate
 * sets the layout and makes each field ask for the soft keyboard when clicked. It also gives each
 * field a TextWatcher that copies the field's trimmed text into a local var captured by the
 * closures. The Go button reads those captured vars, so it prints whatever was last typed in each
 * field.
 */
package com.selrotec

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import com.selrotec.databinding.ActivityBizActionDetailVideoBinding
import com.lanbenor.ActivityViewBindingProperty
import com.lanbenor.ViewBindingDefaults
import common.ViewUtils
import com.cybenia.tv.vod.R

class BizActionDetailVideoActivity : AppCompatActivity() {

    /**
     * The binder looks up the activity's root view, so the binding is first read only after
     * setContentView in onCreate.
     */
    private val mBinding by ActivityViewBindingProperty(ViewBindingDefaults.noOpCallback) { activity: ComponentActivity ->
        ActivityBizActionDetailVideoBinding.bind(ViewUtils.findRootView(activity))
    }

    fun getBinding(): ActivityBizActionDetailVideoBinding {
        return mBinding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_biz_action_detail_video)
        // Fields never edited print as "0". An edited field that is cleared gives an empty string,
        // not "0", because the text is non-null.
        var data1 = "0"
        var data2 = "0"
        var data3 = "0"
        getBinding().detailAid.setOnClickListener { v: View -> showInput(v) }
        getBinding().detailDatatype.setOnClickListener { v: View -> showInput(v) }
        getBinding().detailVid.setOnClickListener { v: View -> showInput(v) }
        getBinding().detailAid.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                data1 = s?.toString()?.trim() ?: "0"
            }

            override fun afterTextChanged(s: Editable?) {}

        })
        getBinding().detailVid.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // detailVid feeds data2, which the print labels as spaces. detailDatatype feeds
                // data3, labelled type.
                data2 = s?.toString()?.trim() ?: "0"
            }

            override fun afterTextChanged(s: Editable?) {}

        })
        getBinding().detailDatatype.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                data3 = s?.toString()?.trim() ?: "0"
            }

            override fun afterTextChanged(s: Editable?) {}

        })
        getBinding().detailGo.setOnClickListener {
            println("acmeOttPlay aid:$data1 spaces:$data2 type:$data3")
        }
    }

    fun showInput(v: View) {
        // SHOW_IMPLICIT asks for the keyboard without forcing it, so the system may not show it.
        val manager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // 显示输入法
        manager.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT)
    }

    companion object

}
