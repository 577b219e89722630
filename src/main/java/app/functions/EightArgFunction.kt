package app.functions

/**
 * 代表 8 个参数的函数，可以包含泛型
 */
interface EightArgFunction<P1, P2, P3, P4, P5, P6, P7, P8, R> : Function<R>
