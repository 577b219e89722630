package com.cybenia.tv.vod.videodetail.activity

import androidx.activity.ComponentActivity
import by.kirich1409.viewbindingdelegate.viewBinding
import com.airbnb.mvrx.viewModel
import com.tordania.center.DlnaMediaModel
import com.cybenia.tv.vod.databinding.ActivityVideoBinding

class VideoActivity : ComponentActivity() {
    // Restored from the saved state when present, otherwise built from the "mavericks:arg" extra.
    private val viewModel: VideoViewModel by viewModel()

    private val viewBinding by viewBinding(ActivityVideoBinding::bind)

    /**
     * Filled from the "mDlnaMode" extra on injection and stays null when that extra is absent.
     */
    var dlnaMediaModel: DlnaMediaModel? = null
    /**
     * Overwritten on injection only when the "isAllFull" extra is present.
     */
    var isDlnaCast = false
}
