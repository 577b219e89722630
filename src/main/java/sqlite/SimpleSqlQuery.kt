/*
 * A SqlQuery over a fixed SQL string that binds no arguments.
 */
package sqlite

class SimpleSqlQuery(
    override val query: String
) : SqlQuery {
    override fun bindArguments(binder: SqlStatementBinder) {
        // No arguments
    }
}
