/*
 * A Closeable connection interface. It covers plain and cancellable queries, compiled statements,
 * running plain SQL, and transactions with begin, mark-successful and end steps. It also exposes
 * whether the connection is open, read-only or inside a transaction.
 */
package sqlite

import android.database.Cursor
import android.database.SQLException
import android.os.CancellationSignal
import java.io.Closeable

interface SqlDatabaseConnection : Closeable {

    fun rawQueryWithSignal(query: SqlQuery, cancellationSignal: CancellationSignal): Cursor

    fun beginTransaction()

    fun setTransactionSuccessful()

    fun endTransaction()

    fun yieldIfContendedSafely()

    val isInTransaction: Boolean

    val isOpen: Boolean

    val isReadOnly: Boolean

    fun compileStatement(sql: String): SqlStatement

    fun rawQuery(query: SqlQuery): Cursor

    @Throws(SQLException::class)
    fun execSql(sql: String)
}
