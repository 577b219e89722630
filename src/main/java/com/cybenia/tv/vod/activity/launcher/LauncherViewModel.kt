/*
 * Fetches home-screen content groups for a channel list page by page and publishes them through
 * LiveData. loadMore skips the call while a request is in flight or the list has ended, copies
 * pageNo, and runs the request in viewModelScope. Page 1 preloads images and goes to
 * groupLiveData, while later pages send only their type 38 or 39 album rows to contentsLiveData.
 * pageNo advances only after a successful response, so a failed page is requested again on the
 * next call.
 */
package com.cybenia.tv.vod.activity.launcher

import app.account.UserSession
import android.app.Application
import android.os.SystemClock
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.drake.net.Get
import com.cybenia.tv.vod.lib.model.ContentGroup
import com.cybenia.tv.vod.lib.model.launcher.HomeTab
import app.compress.MmkvUtils
import app.debug.VodLogger as AppLogger
import trace.FocusAnimator
import homecache.ImagePreloader
import kotlinx.coroutines.launch
import kotlinx.coroutines.CancellationException
import app.network.HostRegistry
import okhttp3.Headers.Companion.toHeaders
import app.account2.AppParams
import app.json.JsonResponseConverter

class LauncherViewModel(application: Application) : AndroidViewModel(application) {
    private val accountManager: UserSession = UserSession.instance()
    @JvmField
    var pageNo = 1
    private val pageSize = 100
    private val firstPageSize = 20
    /** Rows from the end of the grid at which the next page is requested. */
    val preloadThreshold = 5
    /**
     * True while a request runs, so repeated scroll callbacks cannot start overlapping requests;
     * the finally block clears it.
     */
    private var isLoading = false
    /**
     * Once a response lacks endIndex == 1 this turns true, and loadMore returns at once for as
     * long as it stays true.
     */
    var isEnd = false
    var currentTab: HomeTab? = null

    val contentsLiveData = MutableLiveData<ContentGroup.DataBean.ContentsBean>()
    val groupLiveData = MutableLiveData<ContentGroup>()
    val tabLiveData = MutableLiveData<Result<HomeTab>>()

    fun loadMore(channelListId: Int) {
        if (isLoading || isEnd) return
        AppLogger.info("Launcher loadMore 真正请求")
        isLoading = true
        // Copied before launching so the request, the logs and the first-page check all use one
        // number, even though the field is incremented later.
        val pageNo = this.pageNo
        
        val requestTraceId = "home_content_request_start"
        val t0 = android.os.SystemClock.elapsedRealtime()
        FocusAnimator.logEvent(requestTraceId, "channelId=" + channelListId + " pageNo=" + pageNo + " pageSize=" + pageSize)
        
        viewModelScope.launch {
            try {
                val url = HostRegistry.getInstance().hostConfig.getBaseUrl() + "common/groupListNew.json"
                
                val result = Get<ContentGroup>(url) {
                    setHeaders(AppParams.buildParams().toHeaders())
                    param("channelListId", channelListId)
                    param("passport", accountManager.passport())
                    param("dis_rec", MmkvUtils.getInt("recommend", 1))
                    param("token", accountManager.token())
                    param("pageNo", pageNo.toString())
                    param("pageSize", pageSize.toString())
                    converter = JsonResponseConverter()
                    setClient { }
                }.await()
                AppLogger.info("首页请求结束: channelListId : $channelListId contentGroup: $result")
                FocusAnimator.logElapsed(t0, "home_content_request_end", "channelId=" + channelListId + " pageNo=" + pageNo + " groups=" + (result.data?.size ?: 0) + "  isEnd:" + isEnd)
                
                // The list ends unless the server reports endIndex == 1
                val extend = result.extend
                // For example, endIndex 1 keeps isEnd false, while endIndex 0 or a missing extend
                // sets it true.
                isEnd = extend?.endIndex != 1
                
                // The first page replaces the whole grid; later pages only append matching rows.
                if (pageNo <= 1) {
                    ImagePreloader.preloadImages(getApplication<Application>(), "content_first_page", currentTab, result)
                    groupLiveData.value = result
                } else {
                    result.data?.forEach { bean ->
                        bean.contents?.forEach { contentsBean ->
                            contentsBean?.albumList?.let { 
                                if (contentsBean.type == "38" || contentsBean.type == "39") {
                                    AppLogger.info("找到数据了, albumList.size = ${it.size}, page = $pageNo")
                                    // setValue dispatches synchronously, so observers receive each
                                    // matching row in turn rather than only the last one.
                                    contentsLiveData.value = contentsBean
                                }
                            }
                        }
                    }
                }
                // Increments the field, not the local copy, and is reached only when the response
                // was handled without an exception.
                this@LauncherViewModel.pageNo++
            } catch (e: Exception) {
                FocusAnimator.logElapsed(t0, "home_content_request_error", "channelId=" + channelListId + " pageNo=" + pageNo + " error=" + e.javaClass.simpleName)
                // Logs the elapsed time and rethrows only cancellation; the finally block still clears
                // isLoading so loading can resume.
                if (e is CancellationException) throw e
            } finally {
                isLoading = false
            }
        }
    }
}
