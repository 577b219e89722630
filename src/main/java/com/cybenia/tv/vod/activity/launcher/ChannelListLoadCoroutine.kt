/*
 * Fetches the home channel list from the configured host, saves it to HomeTabCache, stores it on
 * the view model, preloads its images and then decides whether to publish it to tabLiveData. Old
 * and new tabs are compared through their cache strings, so a background refresh that returns the
 * same content is not emitted again. Foreground failures are published as Result.Error, and
 * cancellation is passed on. HomeTabCache.finishRefresh runs on every exit path.
 */
package com.cybenia.tv.vod.activity.launcher

import android.content.Context
import com.drake.net.Get
import com.cybenia.tv.vod.lib.model.launcher.HomeTab
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CancellationException
import app.account2.AppParams
import okhttp3.Headers.Companion.toHeaders
import app.network.HostRegistry
import app.compress.MmkvUtils
import app.debug.VodLogger as SohuLogger
import homecache.HomeTabCache
import homecache.ImagePreloader

suspend fun CoroutineScope.channelListLoadCoroutine(
    loadStartTime: Long,
    currentTab: HomeTab?,
    viewModel: LauncherViewModel,
    context: Context,
    isBackgroundRefresh: Boolean,
    cached: HomeTabCache.CacheEntry<HomeTab>?
) {
    SohuLogger.info("频道列表请求开始时间: ${System.currentTimeMillis() - loadStartTime}")
    try {
        val url = HostRegistry.getInstance().hostConfig.getBaseUrl() + "common/channelList.json"
        
        val tabList = Get<HomeTab>(url) {
            setHeaders(AppParams.buildParams().toHeaders())
            param("dts", MmkvUtils.getInt("dts_type", 0))
            setClient(SetClientTlsSpecs)
        }.await()
        
        val oldCacheString = HomeTabCache.toCacheString(currentTab)
        val newCacheString = HomeTabCache.toCacheString(tabList)
        val contentChanged = oldCacheString != newCacheString
        // Cache and currentTab are updated even when nothing is emitted, so both follow the latest
        // fetch.
        HomeTabCache.saveHomeTab(tabList)
        viewModel.currentTab = tabList
        ImagePreloader.preloadImages(context, "channel_refresh", tabList,null)
        
        // A background refresh with unchanged content does not emit again.
        val shouldEmitNetworkTab = !isBackgroundRefresh || contentChanged
        if (shouldEmitNetworkTab) {
            viewModel.tabLiveData.value = Result.Success(tabList, false, "runtime")
        } else {
            // Falls back to "none" when no cache entry was passed in.
            val reason = cached?.source ?: "none"
            trace.FocusAnimator.logEvent("home_channel_refresh_skip", "reason=no_change source=$reason")
        }
    } catch (e: Exception) {
        // Rethrown so that coroutine cancellation propagates instead of being reported as a load
        // error.
        if (e is CancellationException) throw e
        // A failed background refresh leaves tabLiveData unchanged.
        if (!isBackgroundRefresh) {
            viewModel.tabLiveData.value = Result.Error(e)
        }
    } finally {
        HomeTabCache.finishRefresh()
    }
    SohuLogger.info("频道列表请求结束时间: ${System.currentTimeMillis() - loadStartTime}")
}
