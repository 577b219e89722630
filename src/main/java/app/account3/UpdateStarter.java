/*
 * Clears stored play history and collection records, calling each manager's delete once for each
 * value of its boolean argument, play history first.
 */
package app.account3;

import android.content.Context;

import app.history.sync.PlayHistoryManager;

public final class UpdateStarter {

    public static void start(Context context) {
        PlayHistoryManager playHistoryManager = new PlayHistoryManager(context);
        CollectionRecordManager collectionRecordManager = new CollectionRecordManager(context);
        playHistoryManager.clearAllFromDb(null, false);
        playHistoryManager.clearAllFromDb(null, true);
        collectionRecordManager.deleteAll(false);
        collectionRecordManager.deleteAll(true);
    }
}
