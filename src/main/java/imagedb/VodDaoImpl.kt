/*
 * Implements VodDao by hand over a RoomDatabase, using the two adapters for writes and a raw
 * cursor for reads. deleteAll suspends and runs on the database's transaction dispatcher unless a
 * transaction is already open. insertAll and getAll block the calling thread. Both writes run
 * between beginTransaction and endTransaction, and a failure skips setTransactionSuccessful, so
 * the write is rolled back.
 */
package imagedb

import android.database.Cursor
import androidx.lifecycle.MiscUtils
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement
import app.image.ImageInfo
import java.util.concurrent.Callable
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.withContext

@Suppress("LocalVariableName")
class VodDaoImpl(val database: RoomDatabase) : VodDao {
/**
 * Created once per DAO, so every call reuses the same compiled statements.
 */
val insertAdapter=ImageInsertAdapter(database)
val deleteAdapter=ImageDeleteAdapter(database)


    override suspend fun deleteAll()    {
        val _supportSQL: Callable<Unit> = Callable {
            // The acquired statement is released in finally so it can be reused by the next
            // deleteAll.
            val _stmt: SupportSQLiteStatement = this.deleteAdapter.acquire()
            this.database.beginTransaction()
            try {
                _stmt.executeUpdateDelete()
                // This line is reached only when the delete did not throw; ending without it rolls
                // the delete back.
                this.database.setTransactionSuccessful()
            } finally {
                this.database.endTransaction()
                this.deleteAdapter.release(_stmt)
            }
        }
        val isOpen: Boolean = this.database.isOpen
        // When a transaction is already open, the delete runs inline so it becomes part of that
        // transaction and does not move to another thread.
        if (isOpen && this.database.inTransaction()) {
            _supportSQL.call()
        } else {
            val backingFieldMap = this.database.backingFieldMap
            // The dispatcher is cached in backingFieldMap under this key, so all calls share one
            // dispatcher built from transactionExecutor.
            val queryDispatcher = backingFieldMap.getOrPut("TransactionDispatcher") {
                this.database.transactionExecutor.asCoroutineDispatcher()
            } as CoroutineDispatcher
            // The caller suspends until the Callable finishes, and any exception from it
            // propagates.
            withContext(queryDispatcher) { _supportSQL.call() }
        }
    }

    override fun insertAll(image: ArrayList<ImageInfo>) {
        // Rejects calls made from inside a suspending transaction.
        database.assertNotSuspendingTransaction()

        database.beginTransaction()
        try {

            // The whole list is inserted in one transaction, so either all rows are stored or none
            // are.
            this.insertAdapter.insert(image)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    override fun getAll(): ArrayList<ImageInfo> {
        // The query takes no arguments, so the count is 0; it is released in finally together with
        // the cursor.
        val _statement = RoomSQLiteQuery.acquire("SELECT * FROM ImageInfo", 0)
        database.assertNotSuspendingTransaction()
        val _cursor: Cursor = database.query(_statement, null)
        try {
            // Column positions are looked up by name once before the loop, so every row is read
            // with the same indices.
            val _cursorIndexOfId = MiscUtils.getColumnIndexOrThrow(_cursor, "id")
            val _cursorIndexOfUrl = MiscUtils.getColumnIndexOrThrow(_cursor, "url")
            val _cursorIndexOfDuration = MiscUtils.getColumnIndexOrThrow(_cursor, "duration")
            val _cursorIndexOfSize = MiscUtils.getColumnIndexOrThrow(_cursor, "size")
            val _cursorIndexOfTag = MiscUtils.getColumnIndexOrThrow(_cursor, "tag")
            // Capacity matches the cursor's row count, so the list does not grow while rows are
            // added.
            val _result = ArrayList<ImageInfo>(_cursor.count)
            while (_cursor.moveToNext()) {
                val _item: ImageInfo
                val _tmpId: Int
                _tmpId = _cursor.getInt(_cursorIndexOfId)
                val _tmpUrl: String?
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null
                } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl)
                }
                val _tmpDuration: Long
                _tmpDuration = _cursor.getLong(_cursorIndexOfDuration)
                val _tmpSize: Long
                _tmpSize = _cursor.getLong(_cursorIndexOfSize)
                val _tmpTag: String?
                if (_cursor.isNull(_cursorIndexOfTag)) {
                    _tmpTag = null
                } else {
                    _tmpTag = _cursor.getString(_cursorIndexOfTag)
                }
                // url and tag are NOT NULL columns.
                _item = ImageInfo(_tmpId,_tmpUrl!!,_tmpDuration,_tmpSize,_tmpTag!!)
                _result.add(_item)
            }
            return _result
        } finally {
            // The cursor is closed and the query released even when building an item throws.
            _cursor.close()
            _statement.release()
        }
    }


}
