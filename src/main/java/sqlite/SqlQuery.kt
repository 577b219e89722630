package sqlite

/** A query's SQL text and the binding of its arguments, as SqlDatabaseConnection runs it. */
interface SqlQuery {
    val query: String

    fun bindArguments(binder: SqlStatementBinder)
}
