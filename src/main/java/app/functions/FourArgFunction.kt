package app.functions

import android.database.sqlite.SQLiteCursor

/**
 * 代表 4 个参数的函数，可以包含泛型
 */
fun interface FourArgFunction<P1, P2, P3, P4, R> : Function<R> {
    /**
     * 执行函数并返回结果
     */
    fun query(p1:Any?, p2:Any?, p3:Any?, p4:Any?): SQLiteCursor
}
