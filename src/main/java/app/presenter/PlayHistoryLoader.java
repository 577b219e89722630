/*
 * Supplies an Observable of play history in which each subscription starts a fresh loadHistoryPage
 * call on the owner's history manager, using the stored offset and limit. Results come back
 * through HistoryQueryCallback, so the stream emits at most one PlayHistory before completing or
 * failing.
 */
package app.presenter;

import com.cybenia.tv.vod.lib.db.greendao.PlayHistory;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * 获取播放历史 回调
 */
public final class PlayHistoryLoader implements ObservableOnSubscribe<PlayHistory> {
    public final UserHistoryPresenter owner;
    public final int offset;
    public final int limit;

    public PlayHistoryLoader(UserHistoryPresenter owner, int offset, int limit) {
        this.owner = owner;
        this.offset = offset;
        this.limit = limit;
    }

    @Override
    public void subscribe(ObservableEmitter<PlayHistory> emitter) throws Exception {
        this.owner.historyManager.loadHistoryPage(offset, limit, new HistoryQueryCallback(emitter));
    }
}
