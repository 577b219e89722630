package app.activityresult

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import app.listener.ColorCompat

/**
 * 请求多个权限的契约
 * 
 * 这是 ActivityResultContract 的具体实现
 * 用于处理应用权限请求流程
 * 
 * 特点：
 * 1. 支持同时请求多个权限
 * 2. 如果所有权限已授予，返回同步结果（无需启动 Activity）
 * 3. 负责将权限请求映射到结果
 */
class RequestMultiplePermissions :
    ActivityResultContract<Array<String>, Map<String, @JvmSuppressWildcards Boolean>>() {
    
    /**
     * 创建权限请求 Intent
     * 使用标准 Action：REQUEST_PERMISSIONS
     */
    override fun createIntent(context: ComponentActivity, input: Array<String>): Intent {
        return Intent(ACTION_REQUEST_PERMISSIONS)
            .putExtra(EXTRA_PERMISSIONS, input)
    }
    
    /**
     * 获取同步结果
     * 
     * 输入为空时直接返回空结果；
     * 如果所有权限已经被授予，直接返回全 true 的结果，无需启动权限对话框
     */
    override fun getSynchronousResult(
        context: ComponentActivity, input: Array<String>
    ): ContractResult<Map<String, Boolean>>? {
        if (input.isEmpty()) {
            return ContractResult(emptyMap())
        }
        val allGranted = input.all {
            ColorCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
        if (allGranted) {
            // 所有权限都已授予，构造全 true 的结果
            val result = input.associateWith { true }
            return ContractResult(result)
        }
        return null
    }
    
    /**
     * 解析权限请求结果
     * 
     * @param intent 返回的 Intent，包含权限结果信息
     * @param resultCode 结果码
     * 
     * @return Map<权限名, 是否授予>
     *         - 如果结果码不是 RESULT_OK 或数据缺失，返回 emptyMap()
     */
    override fun parseResult(intent: Intent?, resultCode: Int): Map<String, Boolean> {
        // 如果没有结果或用户取消了权限请求，返回空 Map
        if (resultCode != Activity.RESULT_OK || intent == null) return emptyMap()
        
        // 从 Intent 中提取返回的数据
        val permissions = intent.getStringArrayExtra(EXTRA_PERMISSIONS)
        val grantResults = intent.getIntArrayExtra(EXTRA_PERMISSION_GRANT_RESULTS)
        
        // 如果数据缺失，返回空 Map
        if (grantResults == null || permissions == null) return emptyMap()
        
        // 构造结果 Map
        // key: 权限字符串
        // value: 是否被授予（grantResults[i] == 0 表示 PERMISSION_GRANTED）
        val granted = grantResults.map { it == PackageManager.PERMISSION_GRANTED }
        return permissions.toList().zip(granted).toMap()
    }

    companion object {
        private const val ACTION_REQUEST_PERMISSIONS =
            "androidx.activity.result.contract.action.REQUEST_PERMISSIONS"
        private const val EXTRA_PERMISSIONS =
            "androidx.activity.result.contract.extra.PERMISSIONS"
        private const val EXTRA_PERMISSION_GRANT_RESULTS =
            "androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS"
    }
}
