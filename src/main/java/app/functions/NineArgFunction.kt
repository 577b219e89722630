package app.functions

/**
 * 代表 9 个参数的函数，可以包含泛型
 */
interface NineArgFunction<P1, P2, P3, P4, P5, P6, P7, P8, P9, R> : Function<R>
