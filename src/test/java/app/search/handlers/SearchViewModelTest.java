package app.search.handlers;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.cybenia.tv.vod.lib.api.OkHttpClientInstance;
import com.cybenia.tv.vod.lib.db.greendao.DaoSessionInstance;
import com.cybenia.tv.vod.lib.db.greendao.SearchHistory;
import com.cybenia.tv.vod.lib.db.greendao.SearchHistoryDao;

import contentserver.ContentServer;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The search screen's history panel shows the six entries with the highest click count. */
@RunWith(RobolectricTestRunner.class)
public class SearchViewModelTest {

    /**
     * What SohuAppUtil.init does for requests once the privacy consent is given; the content
     * server answers them (the history refresh also asks it which albums are withdrawn).
     */
    @Before
    public void startTheRequestClientAsAfterTheConsent() throws Exception {
        ContentServer.startShared();
        OkHttpClientInstance.init(RuntimeEnvironment.getApplication());
    }

    /**
     * DaoSessionInstance keeps its session (weakly) for the whole JVM: the rows written here would still be the
     * search history of a later test that finds the session not yet collected.
     */
    @After
    public void dropTheWrittenHistory() {
        DaoSessionInstance.getDaoSession(RuntimeEnvironment.getApplication()).getSearchHistoryDao().deleteAll();
    }

    @Test
    public void historyKeepsTheSixMostClicked() {
        Application application = RuntimeEnvironment.getApplication();
        SearchHistoryDao dao = DaoSessionInstance.getDaoSession(application).getSearchHistoryDao();
        for (int i = 1; i <= 8; i++) {
            SearchHistory entry = new SearchHistory();
            entry.setAlbumId(100 + i);
            entry.setAlbumTitle("Album " + i);
            entry.setClickCount(i);
            dao.insert(entry);
        }

        SearchViewModel model = new SearchViewModel();
        model.refreshHistory(() -> DaoSessionInstance.getDaoSession(application));

        List<SearchHistory> shown = model.getHistory().getValue();
        assertEquals(6, shown.size());
        assertEquals("Album 8", shown.get(0).getAlbumTitle());
        assertEquals("Album 3", shown.get(5).getAlbumTitle());
    }
}
