package sqlite

/**
 * A query with a fixed SQL text and no placeholders, so binding does nothing.
 */
class SimpleSqlQuery(
    override val query: String
) : ExpireCountDownTimer {
    override fun bindArguments(binder: SqlStatementBinder) {
        // No arguments
    }
}
