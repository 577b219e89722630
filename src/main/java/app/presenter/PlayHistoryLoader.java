package app.presenter;

import com.cybenia.tv.vod.lib.db.greendao.PlayHistory;

import io.reactivex.ObservableEmitter;
import cb.m_2;

/**
 * 获取播放历史 回调
 */
public final class PlayHistoryLoader implements m_2<PlayHistory> {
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
        this.owner.repository.loadHistoryPage(offset, limit, new HistoryQueryCallback((mb.y_2.a_2) emitter));
    }
}
