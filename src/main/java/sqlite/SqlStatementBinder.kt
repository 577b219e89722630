/*
 * A Closeable binder for positional blob, long, double, string and null values. bindBlob and
 * bindDouble take the value before the index.
 */
package sqlite

import java.io.Closeable

interface SqlStatementBinder : Closeable {
    fun bindBlob(value: ByteArray, index: Int)

    fun bindLong(index: Int, value: Long)

    fun bindDouble(value: Double, index: Int)

    fun bindString(index: Int, value: String)

    fun bindNull(index: Int)
}
