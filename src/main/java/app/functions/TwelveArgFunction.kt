package app.functions

/**
 * 代表 12 个参数的函数，可以包含泛型
 */
interface TwelveArgFunction<P1, P2, P3, P4, P5, P6, P7, P8, P9, P10, P11, P12, R> : Function<R>
