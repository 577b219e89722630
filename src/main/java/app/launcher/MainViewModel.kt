/*
 * Holds the LiveData that the top-bar and channel-list loaders post their Resource results to from
 * background coroutines, for observers to read.
 */
package app.launcher

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MiscUtils
import androidx.lifecycle.MutableLiveData
import com.cybenia.tv.vod.lib.model.TopInfo
import com.cybenia.tv.vod.lib.model.launcher.HomeTab

class MainViewModel : ViewModel() {
    val lock = MiscUtils()
    val topBarData = MutableLiveData<Resource<TopInfo>>()
    // Same instance as topBarData.
    val topBar: MutableLiveData<Resource<TopInfo>> = topBarData
    val homeTabData = MutableLiveData<Resource<HomeTab>>()
}
