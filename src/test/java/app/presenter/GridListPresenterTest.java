package app.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The grid list's paging and request URLs, as its observers page through a category. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GridListPresenterTest {

    private GridListPresenter presenter(int channelId, int specialCode) {
        return new GridListPresenter(RuntimeEnvironment.getApplication(), null, channelId, specialCode, 7);
    }

    @Test
    public void longPressPagesBy80OnlyWhenTheLoadedCountIsAlignedTo80() {
        GridListPresenter presenter = presenter(0, 0);
        presenter.loadedCount = 160;
        assertEquals(80, presenter.calcPageSize(true));
        assertEquals(3, presenter.page);
        presenter.loadedCount = 120;
        assertEquals(40, presenter.calcPageSize(true));
        assertEquals(4, presenter.page);
        presenter.loadedCount = 160;
        assertEquals(40, presenter.calcPageSize(false));
        assertEquals(5, presenter.page);
    }

    @Test
    public void channelAndSpecialCodePickTheEndpointAndFiltersAreAppended() {
        assertTrue(presenter(3, 9999998).buildRequest(0, "", false)
                .endsWith("/album/pgcAlbumList.json?pageSize=40&page=1&ottCategoryId=7&queryType=1"));
        assertTrue(presenter(3, 0).buildRequest(5, "", false)
                .endsWith("/video/searchPgcVideoList.json?pageSize=40&page=1&queryType=2&ottCategoryId=7&subClassifyId=5"));
        assertTrue(presenter(0, 0).buildRequest(5, "&year=2020", false)
                .endsWith("/search/ottCategoryList.json?pageSize=40&page=1&ott_category_id=7&year=2020"));
    }
}
