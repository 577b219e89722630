package app.functions

/**
 * 代表 6 个参数的函数，可以包含泛型
 */
interface SixArgFunction<P1, P2, P3, P4, P5, P6, R> : Function<R>
