/*
 * A statement binder that can also run as an update/delete or an insert.
 */
package sqlite

interface SqlStatement : SqlStatementBinder {
    fun executeUpdateDelete(): Int

    fun executeInsert(): Long
}
