package app.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.account.UserSession;
import app.history.sync.PlayHistoryManager;
import app.network.AppContextHolder;
import app.ui2.HistoryView;

import com.cybenia.tv.vod.lib.db.greendao.PlayHistory;
import com.cybenia.tv.vod.lib.model.PlayHistoryListModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import com.cybenia.tv.vod.lib.db.greendao.Collection;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

/** The user-centre history list of a logged-out user: kept in the local table, listed and deleted. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserHistoryPresenterTest {
    private final List<String> calls = new ArrayList<>();
    private final List<List<PlayHistory>> shown = new ArrayList<>();
    private final List<List<Collection>> favourites = new ArrayList<>();

    @Before
    public void setUp() {
        AppContextHolder.setAppContext(RuntimeEnvironment.getApplication());
        MMKV.initialize(RuntimeEnvironment.getApplication());
        UserSession.clearUserInfo();
    }

    private UserHistoryPresenter presenter() {
        UserHistoryPresenter presenter = new UserHistoryPresenter(RuntimeEnvironment.getApplication());
        presenter.historyView = (HistoryView) Proxy.newProxyInstance(HistoryView.class.getClassLoader(),
                new Class[]{HistoryView.class}, (proxy, method, args) -> {
                    calls.add(method.getName() + (args != null && args[0] instanceof Integer ? ":" + args[0] : ""));
                    if (method.getName().equals("showHistory")) {
                        shown.add((List<PlayHistory>) args[0]);
                    } else if (method.getName().equals("showCollections")) {
                        favourites.add((List<Collection>) args[0]);
                    }
                    return null;
                });
        return presenter;
    }

    private static PlayHistory history(int albumId, int videoId, long recordTime) {
        PlayHistory history = new PlayHistory();
        history.setAlbumId(albumId);
        history.setVideoId(videoId);
        history.setDataType(0);
        history.setCategoryCode(100);
        history.setTvName("album " + albumId);
        history.setRecordTime(recordTime);
        return history;
    }

    @Test
    public void localHistoryIsListedNewestFirstAndDeletedByAlbum() {
        UserHistoryPresenter presenter = presenter();
        PlayHistoryManager manager = presenter.historyManager;
        manager.insertOrReplaceHistory2(history(11, 101, 1000L), false);
        manager.insertOrReplaceHistory2(history(12, 201, 2000L), false);
        // A second record of album 11 replaces its row instead of adding one.
        manager.insertOrReplaceHistory2(history(11, 102, 3000L), false);

        presenter.requestHistory(false, false);
        List<PlayHistory> list = shown.get(0);
        assertEquals(2, list.size());
        assertEquals(Integer.valueOf(11), list.get(0).getAlbumId());
        assertEquals(Integer.valueOf(102), list.get(0).getVideoId());
        assertEquals(Integer.valueOf(12), list.get(1).getAlbumId());

        presenter.deleteHistory(0, 11, 11, 102, false);
        assertTrue(calls.contains("showPage:11"));
        presenter.requestHistory(false, false);
        assertEquals(1, shown.get(1).size());
        assertEquals(Integer.valueOf(12), shown.get(1).get(0).getAlbumId());

        presenter.clearAllHistory(false);
        assertTrue(calls.contains("showRetry"));
        presenter.requestHistory(false, false);
        assertTrue(shown.get(2).isEmpty());
    }

    @Test
    public void localFavouritesAreListedDeletedAndCleared() {
        UserHistoryPresenter presenter = presenter();
        for (int albumId = 21; albumId <= 22; albumId++) {
            Collection collection = new Collection();
            collection.setAlbumId(albumId);
            collection.setCateCode(100);
            collection.setCollectionTime((long) albumId);
            presenter.collectionManager.addRecord(collection, false);
        }
        presenter.requestRecords(false);
        assertEquals(2, favourites.get(0).size());
        // Newest first, and an edu list does not show them.
        assertEquals(Integer.valueOf(22), favourites.get(0).get(0).getAlbumId());
        presenter.requestRecords(true);
        assertTrue(favourites.get(1).isEmpty());

        presenter.collectionManager.deleteRecord(22, false, false);
        assertTrue(calls.contains("showFavorCount:22"));
        presenter.clearAllCollections(false);
        assertTrue(calls.contains("showRetry"));
        presenter.requestRecords(false);
        assertTrue(favourites.get(2).isEmpty());
    }

    @Test
    public void progressSavedWhileAnUploadIsPendingIsNotOverwrittenByItsAnswer() {
        PlayHistoryManager manager = new PlayHistoryManager(RuntimeEnvironment.getApplication());
        manager.insertOrReplaceHistory2(history(31, 301, 1000L), false);
        List<PlayHistory> sent = manager.queryHistoryFromDb(0, 31);
        manager.insertOrReplaceHistory2(history(31, 302, 2000L), false);

        // The server accepts the first upload only after the newer progress was saved.
        PlayHistoryManager.updateCommitState(manager, sent);
        PlayHistory stored = manager.queryHistoryFromDb(0, 31).get(0);
        assertEquals(Integer.valueOf(302), stored.getVideoId());
        assertEquals(Integer.valueOf(0), stored.getIsCommit());
    }

    @Test
    public void serverPagesAdvanceUntilTheCountIsReached() {
        PlayHistoryManager manager = new PlayHistoryManager(RuntimeEnvironment.getApplication());
        PlayHistoryListModel page = new com.google.gson.Gson().fromJson(
                "{\"status\":0,\"data\":{\"count\":60,\"page\":2,\"pageSize\":25,\"result\":[]}}", PlayHistoryListModel.class);
        PlayHistoryManager.updatePageState(manager, page, 2);
        assertTrue(manager.hasMore);
        assertEquals(2, manager.videoPage);
        page = new com.google.gson.Gson().fromJson(
                "{\"status\":0,\"data\":{\"count\":60,\"page\":3,\"pageSize\":25,\"result\":[]}}", PlayHistoryListModel.class);
        PlayHistoryManager.updatePageState(manager, page, 2);
        assertFalse(manager.hasMore);
        assertEquals(2, manager.videoPage);
    }

    @Test
    public void bookedPageShowsItsRecordsOrTheEmptyCountAndKeepsTheComingSoonId() {
        UserHistoryPresenter presenter = presenter();
        com.cybenia.tv.vod.lib.model.BookedRecord record = new com.cybenia.tv.vod.lib.model.BookedRecord();
        record.setData(new ArrayList<>(java.util.Collections.singletonList(new com.cybenia.tv.vod.lib.model.BookedRecord.DataBean())));
        new BookedListObserver(presenter).onNext(record);
        assertTrue(calls.contains("showBookedRecords"));
        new BookedListObserver(presenter).onNext(new com.cybenia.tv.vod.lib.model.BookedRecord());
        assertTrue(calls.contains("showCount:4"));

        // The coming-soon id goes where the home page reads it; an empty answer keeps it.
        com.cybenia.tv.vod.lib.model.SubjectIdInfo info = new com.cybenia.tv.vod.lib.model.SubjectIdInfo();
        info.setData("42");
        new ComingSoonObserver(presenter).onNext(info);
        info.setData("");
        new ComingSoonObserver(presenter).onNext(info);
        assertEquals("42", app.compress.MmkvUtils.getStringFromStore("config", "coming_id", "0"));
    }

    @Test
    public void clearingBookedRecordsThatTheServerPartlyRefusesShowsTheFailure() {
        UserHistoryPresenter presenter = presenter();
        com.cybenia.tv.vod.lib.model.BookedRecordResult result = new com.google.gson.Gson().fromJson(
                "{\"status\":0,\"data\":{\"operResult\":[{\"aid\":1,\"result\":true},{\"aid\":2,\"result\":false}]}}",
                com.cybenia.tv.vod.lib.model.BookedRecordResult.class);
        new BookedClearObserver(presenter).onNext(result);
        assertEquals(RuntimeEnvironment.getApplication().getString(com.cybenia.tv.vod.R.string.txt_fragment_booked_delete_fail),
                org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
