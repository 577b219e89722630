package app.activityresult

import android.content.Intent
import androidx.activity.ComponentActivity

/**
 * 抽象的活动结果契约
 * 
 * 用于处理 Activity 之间的结果回调
 * 
 * 工作流程：
 * 1. 定义输入类型 I 和输出类型 O
 * 2. 子类实现 createIntent() 创建启动 Intent
 * 3. 子类实现 parseResult() 解析返回结果
 * 4. 可选实现 getSynchronousResult() 处理同步结果（如已有权限）
 * 
 * @param I 输入类型（传递给目标 Activity 的数据）
 * @param O 输出类型（目标 Activity 返回的数据）
 */
abstract class ActivityResultContract<I, O> {
    
    /**
     * 根据输入创建 Intent
     * 这个 Intent 用于启动目标 Activity
     */
    abstract fun createIntent(context: ComponentActivity, input: I): Intent
    
    /**
     * 根据 resultCode 和返回的 Intent 解析结果
     */
    abstract fun parseResult(intent: Intent?, resultCode: Int): O
    
    /**
     * 获取同步结果
     * 
     * @param context Activity 上下文
     * @param input 输入数据
     * @return 如果结果可以同步获得（如已有权限），返回 ContractResult；否则返回 null
     */
    open fun getSynchronousResult(context: ComponentActivity, input: I): ContractResult<O>? {
        return null
    }
    
    /**
     * 契约结果封装类
     */
    class ContractResult<T>(val value: T)
}
