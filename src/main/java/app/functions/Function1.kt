package app.functions

/**
 * 代表含一个参数的函数，可以包含泛型
 */
fun interface Function1<P1, R> : Function<R> {
    /**
     * 执行函数并返回结果
     * @param p1 参数1
     */
    fun invoke(p1: P1): R
}
