/*
 * Open base activity whose no-argument constructor passes 0 as the layout ID, leaving subclasses
 * to set content themselves.
 */
package com.cybenia.tv.vod.activity.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

open class NewBaseActivity : AppCompatActivity {

    constructor() : super(0) {}


    constructor(layoutResID: Int) : super(layoutResID) {}


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
