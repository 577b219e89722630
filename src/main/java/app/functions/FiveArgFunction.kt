package app.functions

/**
 * 代表 5 个参数的函数，可以包含泛型
 */
interface FiveArgFunction<P1, P2, P3, P4, P5, R> : Function<R> {

}
