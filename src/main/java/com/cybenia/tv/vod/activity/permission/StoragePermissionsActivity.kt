/*
 * Stretches this activity's window over the whole screen with a one-dp border, then asks for the
 * permissions in PermissionList.Group.REQUIRED as soon as it is created. The answer goes to a
 * StoragePermissionCallback built with this activity, so what follows the user's choice is decided
 * there.
 */
package com.cybenia.tv.vod.activity.permission

import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import app.logging.AppLogger
import app.storage.StoragePermissionCallback
import com.alibaba.android.arouter.facade.annotation.Route
import com.cybenia.tv.vod.R
import permission.PermissionList
import permission.PermissionRequest

@Route(path = "/permissions/Storage/activity")
class StoragePermissionsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_storage_permissions)

        // 配置 Window：宽高占满，并留出 1dp 内边距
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
        // Writing the params back through this setter is what applies the new size and gravity to
        // the window.
        window.attributes = params

        //申请存储权限
        val request = PermissionRequest(this).permission(*PermissionList.Group.REQUIRED)
        // The interceptor is set before request() so that it is already in place when the request
        // runs.
        request.interceptor = AppLogger()
        request.request(StoragePermissionCallback(this))
    }

    companion object {
        const val INITIAL_VALUE = 0
    }

}
