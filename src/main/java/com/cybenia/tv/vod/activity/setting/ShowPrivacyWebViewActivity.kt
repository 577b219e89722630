/*
 * Shows a privacy page in a WebView inside a full-screen window with a one-dp border. The
 * "show_type" extra, which start sets, decides the flow. With no type, the container is replaced
 * by an error text. With a type, a spinner is shown, the container is hidden, and the main API's
 * privacy policy URL request is subscribed with an UrlChangeObserver built from the type and this
 * activity. showLoadError swaps in the error text and hides the spinner. On destroy, the container
 * is emptied and the WebView and spinner are released before the superclass teardown runs.
 */
package com.cybenia.tv.vod.activity.setting

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.webkit.WebSettings
import app.listener.ColorCompat
import app.network.ApiClient
import app.setting.UrlChangeObserver
import app.styles.AppLog
import app.view2.hide
import app.view2.replaceView
import com.calromex.BaseWebViewActivity
import com.lanbenor.viewBinding
import com.cybenia.tv.vod.R
import com.cybenia.tv.vod.databinding.ActivityShowPrivacyLayoutBinding

// 承载隐私协议网页的activity
class ShowPrivacyWebViewActivity : BaseWebViewActivity(0) {

    /**
     * webView界面的view binding
     * 视图销毁时置空
     */
    var binding : ActivityShowPrivacyLayoutBinding? = null
    /**
     * The hook nulls binding when the view is destroyed, which is why later uses go through safe
     * calls.
     */
    private val _binding by viewBinding(ActivityShowPrivacyLayoutBinding::bind, onViewDestroyed = {
        binding = null
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = _binding
        val webPrivacy = binding!!.webPrivacy
        // webView is assigned before its settings are read below, since every setting is reached
        // through it.
        webView = webPrivacy
        // The software layer makes this WebView draw without hardware acceleration.
        webPrivacy.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        val webSetting = webView?.settings
        //设置WebView是否允许执行JavaScript脚本
        webSetting?.javaScriptEnabled = true
        //允许访问文件
        webSetting?.allowFileAccess = true
        //使用宽视口
        webSetting?.useWideViewPort = true
        //按概览模式加载页面
        webSetting?.loadWithOverviewMode = true
        //设置WebView是否支持变焦，默认是true，支持变焦。
        webSetting?.setSupportZoom(true)

        //开启 database storage API 功能
        webSetting?.databaseEnabled = true
        webSetting?.domStorageEnabled = true
        //是否可访问Content Provider的资源，默认值 true
        webSetting?.allowContentAccess = true
        //允许从网络加载资源
        webSetting?.blockNetworkLoads = false
        //允许加载网络图片
        webSetting?.blockNetworkImage = false
        //混合模型 SDK 21 及以上 兼容http与https
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && webSetting != null) {
            // This lets a page loaded over https pull in http resources.
            webSetting.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        }
        //设置背景
        webView?.background = ColorCompat.getDrawable(
            this,
            R.drawable.white_border
        )
        webView?.setBackgroundColor(Color.TRANSPARENT)
        // The error text is filled in up front, so it is ready whether it is swapped in now or
        // later through showLoadError.
        binding!!.tvError.text = getString(R.string.home_loading_error)
        //展示类型
        val showType = intent.getStringExtra("show_type")
        // An empty string is treated the same as a missing extra.
        if(showType.isNullOrEmpty()){
            binding?.run { webContainerLayout?.replaceView(tvError) }
        }else{
            binding?.run {
                webContainerLayout?.let {
                    pbLoading?.visibility = View.VISIBLE
                    // INVISIBLE, unlike GONE, keeps the container's space in the layout while the
                    // page loads.
                    it.visibility = View.INVISIBLE
                }
            }
            //从网络获取对应的隐私协议
            val urlSubscriber = UrlChangeObserver(showType, this)
            ApiClient.subscribeDefault(
                ApiClient.mainApi.getPrivacyPolicyUrl()
            , urlSubscriber)
        }

        val window = window
        val defaultDisplay = resources.displayMetrics
        //把 1dp 转换成设备像素，作为内边距宽度
        val pixelWidth = (1 * defaultDisplay.density).toInt()

        //获取当前 Window 的 DecorView（最外层容器View），给它设置内边距
        val decorView = window.decorView
        decorView.setPadding(pixelWidth, pixelWidth, pixelWidth, pixelWidth)

        //获取 Window 的布局属性参数对象 LayoutParams，用于指定窗口整体的尺寸和位置。
        //params 包含了窗口的宽度、高度、显示位置等。
        val params = window.attributes
        //MATCH_PARENT 表示宽高占满父容器
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.MATCH_PARENT
        //Gravity 51 即左上角对齐
        params.gravity = Gravity.LEFT or Gravity.TOP
        window.attributes = params

    }
    override fun finish() {
        super.finish()
        // The transition is set right after super.finish, so every close of this activity uses the
        // scale animations.
        overridePendingTransition(R.anim.dialog_scale_in, R.anim.dialog_scale_out)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }
    fun showLoadError() {
        binding?.run { webContainerLayout?.replaceView(tvError) }
        binding?.pbLoading?.hide()
        AppLog.logVerbose("WebView 加载url onError")
    }

    override fun onDestroy() {
        // This cleanup runs ahead of the base class's teardown.
        binding?.webContainerLayout?.removeAllViews()
        binding?.webPrivacy?.destroy()
        binding?.pbLoading?.release()
        super.onDestroy()
    }


    companion object{
        /**
         * A null showType is passed through, and the activity then shows the error text instead of
         * loading a page.
         */
        fun start(context: Context, showType: String?) {
            val intent = Intent(context, ShowPrivacyWebViewActivity::class.java)
            intent.putExtra("show_type", showType)
            context.startActivity(intent)
        }
    }
}
