package app.functions

/**
 * 代表 2 个参数的函数，可以包含泛型
 */
fun interface Function2<P1, P2, R> : Function<R> {
    /**
     * 执行函数并返回结果
     * @param p1 参数1
     * @param p2 参数2
     */
    fun invoke(p1: P1, p2: P2): R
}
