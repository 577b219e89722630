package app.search.handlers;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.cybenia.tv.vod.lib.api.OkHttpClientInstance;
import com.cybenia.tv.vod.lib.db.greendao.DaoSessionInstance;
import com.cybenia.tv.vod.lib.db.greendao.SearchHistory;
import com.cybenia.tv.vod.lib.db.greendao.SearchHistoryDao;
import com.cybenia.tv.vod.model.SearchHot;

import contentserver.ContentServer;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The search screen's panels before anything is typed (J7): the hot words are the ones the
 * server serves, in its order; the history shows the six entries with the highest click count.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchViewModelTest {

    /** What SohuAppUtil.init does for requests once the privacy consent is given. */
    @Before
    public void startTheRequestClientAsAfterTheConsent() {
        OkHttpClientInstance.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void hotWordsAreTheServersInItsOrder() throws Exception {
        ContentServer.startShared();
        SearchViewModel model = new SearchViewModel();
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> SearchHotListCoroutineKt.searchHotList(model, scope, continuation));

        List<String> names = new ArrayList<>();
        for (SearchHot.Data word : model.getHotList().getValue()) {
            names.add(word.getName());
        }
        assertEquals(8, names.size());
        assertEquals("River Town", names.get(0));
        assertEquals("Quiet Orbit", names.get(1));
        assertEquals("Summer Kitchen", names.get(7));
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
