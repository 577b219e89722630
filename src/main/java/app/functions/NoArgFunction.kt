package app.functions

/**
 * 代表无参数的函数，返回一个结果
 */
fun interface NoArgFunction<R> : Function<R> {
    /**
     * 执行函数并返回结果
     */
     operator fun invoke(): R
}
