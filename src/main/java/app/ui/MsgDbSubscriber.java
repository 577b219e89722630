/*
 * Reads the stored push messages when subscribed, ordered by descending message id. Each message
 * whose expire time passed more than 30 days ago is deleted from the database, and every other
 * message is added to the activity through addMessageFromDb. One "next" item is then emitted,
 * which in MsgDbObserver starts the server request; onComplete is never emitted.
 */
package app.ui;

import de.greenrobot.dao.query.QueryBuilder;
import app.debug.VodLogger;
import com.cybenia.tv.vod.activity.MyMessageActivity;
import com.cybenia.tv.vod.lib.db.greendao.PushMessageData;
import com.cybenia.tv.vod.lib.db.greendao.PushMessageDataDao;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

public final class MsgDbSubscriber implements ObservableOnSubscribe<String> {
    public final MyMessageActivity activity;

    public MsgDbSubscriber(MyMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void subscribe(ObservableEmitter<String> emitter) throws Exception {
        VodLogger.info("initMsgFormDb, subscribe ");
        QueryBuilder<PushMessageData> queryBuilder = this.activity.messageDao.queryBuilder();
        // orderCustom appends DESC to the MsgId column, so higher ids come first.
        queryBuilder.orderCustom(PushMessageDataDao.Properties.MsgId, " DESC");
        List<PushMessageData> list = queryBuilder.list();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                PushMessageData pushMessageData = list.get(i);
                long currentTimeMillis = System.currentTimeMillis();
                // Expire is compared with System.currentTimeMillis, so it is held as epoch
                // milliseconds.
                long longValue = pushMessageData.getExpire().longValue();
                // A message whose expire time is still in the future is always kept.
                if (currentTimeMillis >= longValue) {
                    // Messages expired for more than 30 days are deleted
                    if (((int) ((currentTimeMillis - longValue) / 86400000L)) > 30) {
                        this.activity.messageDao.delete(pushMessageData);
                    } else {
                        // Division by 86400000, one day in milliseconds, truncates: 30.9 days past
                        // expiry counts as 30 and is kept, while 31 days counts as 31 and is
                        // deleted.
                        MyMessageActivity.addMessageFromDb(this.activity, pushMessageData);
                    }
                } else {
                    MyMessageActivity.addMessageFromDb(this.activity, pushMessageData);
                }
            }
        }
        // Emitted even when the table is empty, so the server request that follows still runs.
        emitter.onNext("next");
    }
}
