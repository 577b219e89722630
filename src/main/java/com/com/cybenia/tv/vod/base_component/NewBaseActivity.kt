/*
 * Base activity that keeps the screen on while a subclass is shown; the no-argument constructor
 * passes layout id 0, so no content view is set automatically.
 */
package com.com.cybenia.tv.vod.base_component

import android.os.Bundle
import android.view.WindowManager
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity

/**
 *新的BaseActivity
 */
open class NewBaseActivity : AppCompatActivity {
    constructor() : super(0)
    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
}
