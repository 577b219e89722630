package app.launcher

import androidx.lifecycle.ViewModel
import androidx.lifecycle.q0_2
import androidx.lifecycle.t_2
import com.cybenia.tv.vod.lib.model.TopInfo
import com.cybenia.tv.vod.lib.model.launcher.HomeTab

class MainViewModel : ViewModel() {
    val lock = q0_2()
    val topBarData = t_2<Resource<TopInfo>>()
    // Same instance as topBarData.
    val topBar: t_2<Resource<TopInfo>> = topBarData
    val homeTabData = t_2<Resource<HomeTab>>()
}
