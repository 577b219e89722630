package com.cybenia.vod.moudle.search;

import static com.cybenia.vod.LooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.cybenia.tv.vod.R;
import com.cybenia.vod.application.LauncherApp;
import com.cybenia.vod.entity.BaseItemData;
import com.cybenia.vod.moudle.play.VideoDetailActivity;
import com.cybenia.vod.moudle.play.entity.VideoPlayEntity;
import com.cybenia.vod.moudle.search.adapter.SearchResultFragmentAdapter;
import com.cybenia.vod.moudle.search.entity.SearchHintVideoData;
import com.cybenia.vod.moudle.search.entity.SearchVideo;
import com.google.gson.Gson;

import contentserver.ContentServer;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;


/**
 * The legacy app's search: the search page the home's search tile opens shows the most played videos; typing
 * initials on its keyboard shows the matching albums, and the search key opens the results page,
 * which lists the albums those initials find; a result opens its album.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LauncherApp.class)
public class SearchActivityTest {
    @BeforeClass
    public static void startContentServer() throws Exception {
        ContentServer.startShared();
    }


    @Test
    @Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
    public void typedInitialsShowMatchingAlbumsAndSearchKeyOpensResults() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)).setup().get();
        ViewGroup bubbles = search.findViewById(R.id.search_hot_videos_container);
        waitFor(() -> bubbles.getChildCount() > 0);
        assertTrue("the most played videos are shown first", bubbles.getChildCount() >= 5);

        search.findViewById(R.id.button_r).performClick();
        search.findViewById(R.id.button_t).performClick();
        waitFor(() -> bubbles.getChildCount() > 0 && bubbles.getChildAt(0).getTag() instanceof SearchHintVideoData.SearchHintVideo);
        SearchHintVideoData.SearchHintVideo hint = (SearchHintVideoData.SearchHintVideo) bubbles.getChildAt(0).getTag();
        assertEquals("River Town", hint.album_title);

        search.findViewById(R.id.button_search).performClick();
        Intent results = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchResultActivityNew.class.getName(), results.getComponent().getClassName());
        assertEquals("RT", results.getStringExtra("keyWord"));

        SearchResultActivityNew found = Robolectric.buildActivity(SearchResultActivityNew.class, results).setup().get();
        AdapterView<?> grid = found.findViewById(R.id.smooth_gridview);
        waitFor(() -> grid.getAdapter() != null);
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals("River Town", ((BaseItemData<?>) grid.getAdapter().getItem(0)).data.getName());
        ViewGroup cell = (ViewGroup) grid.getChildAt(0);
        View card = ((ViewGroup) cell.getChildAt(0)).getChildAt(0);
        assertTrue("the card " + card.getWidth() + " px fits its column " + cell.getWidth(), card.getWidth() <= cell.getWidth());

        grid.performItemClick(null, 0, 0);
        Intent open = shadowOf(found).getNextStartedActivity();
        assertEquals("a free series opens its detail", VideoDetailActivity.class.getName(), open.getComponent().getClassName());
        VideoPlayEntity video = (VideoPlayEntity) open.getSerializableExtra("video");
        assertEquals("201/20101", video.sid + "/" + video.vid);
    }

    @Test
    public void albumsAfterSevenMoviesFillTheirEntriesAndTheirLastPage() {
        SearchResultFragmentAdapter<SearchVideo> adapter = new SearchResultFragmentAdapter<>(
                RuntimeEnvironment.getApplication(), 6, 4, Color.YELLOW);
        // Seven movies take two rows of six, so the albums start at layout position 12, entry 7.
        adapter.setItemCount(7, "movies", 30, "albums");
        adapter.addFirstPageDatas(videos("Movie", 1, 7), videos("Album", 1, 24), "A");
        assertEquals("Album 1", adapter.getDataItem(7).data.getName());
        assertEquals("Album 24", adapter.getDataItem(30).data.getName());

        BaseItemData<SearchVideo> next = adapter.getDataItem(31);
        adapter.addItemData1(next.position, videos("Album", 25, 6), "A");
        assertEquals("Album 25", adapter.getDataItem(31).data.getName());
        assertEquals("Album 30", adapter.getDataItem(36).data.getName());
    }

    private static List<SearchVideo> videos(String name, int first, int count) {
        List<SearchVideo> videos = new ArrayList<>();
        for (int i = first; i < first + count; i++) {
            videos.add(new Gson().fromJson("{\"album_title\":\"" + name + " " + i + "\"}", SearchVideo.class));
        }
        return videos;
    }
}
