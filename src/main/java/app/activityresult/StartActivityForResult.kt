package app.activityresult

import android.content.Intent
import androidx.activity.ComponentActivity

/**
 * 启动 Activity 并获取结果的契约
 * 
 * 这是 ActivityResultContract 的具体实现
 * 用于启动任何 Activity 并异步获取其返回结果
 * 
 * 特点：
 * 1. 接受一个 Intent 作为输入（由调用者提供）
 * 2. 返回一个包含 Intent 和 resultCode 的结果
 * 3. 不支持同步结果（总是异步）
 * 4. 直接传递 Intent，不进行修改或包装
 */
class StartActivityForResult :
    ActivityResultContract<Intent, androidx.activity.result.ActivityResult>() {
    
    /**
     * 根据输入的 Intent 创建最终的启动 Intent
     * 
     * 这里直接返回输入的 Intent，不进行任何修改
     * 这个 Intent 应该已经包含了目标 Activity 的信息
     */
    override fun createIntent(context: ComponentActivity, input: Intent): Intent {
        return input
    }
    
    /**
     * 解析 Activity 返回的结果
     * 
     * @param intent 目标 Activity 返回的 Intent
     * @param resultCode 结果码，通常是 RESULT_OK 或 RESULT_CANCELED
     * 
     * @return 由 intent 和 resultCode 构成的结果
     */
    override fun parseResult(intent: Intent?, resultCode: Int): androidx.activity.result.ActivityResult {
        return androidx.activity.result.ActivityResult(resultCode, intent)
    }
}
