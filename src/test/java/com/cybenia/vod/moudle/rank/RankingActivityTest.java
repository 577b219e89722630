package com.cybenia.vod.moudle.rank;

import static com.cybenia.vod.LooperWait.waitFor;
import static com.cybenia.vod.Views.find;
import static com.cybenia.vod.Views.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.vod.LooperWait;
import com.cybenia.vod.application.LauncherApp;
import com.cybenia.vod.moudle.play.VideoDetailActivity;
import com.cybenia.vod.moudle.play.entity.VideoPlayEntity;

import contentserver.ContentServer;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The legacy app's ranking: the ranking the home's ranking tile opens shows the content server's real-time list,
 * one row for each channel with its albums, and a ranked album opens its detail.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LauncherApp.class)
public class RankingActivityTest {
    @BeforeClass
    public static void startContentServer() throws Exception {
        ContentServer.startShared();
    }

    private ActivityController<RankingActivity> shown;

    /** The ranking as the home's ranking tile starts it, once its list is shown. */
    private RankingActivity openRanking() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), RankingActivity.class);
        start.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shown = Robolectric.buildActivity(RankingActivity.class, start).setup();
        View content = shown.get().findViewById(android.R.id.content);
        waitFor(() -> find(content, ListView.class) != null);
        return shown.get();
    }

    /** Leaves the ranking: its fragment hears the key and polling events of the bus no more. */
    @After
    public void leaveRanking() {
        if (shown != null) shown.pause().stop().destroy();
    }

    /** Each row of the ranking's list: its channel and how many albums it ranks. */
    private static String columnsOf(RankingActivity ranking) {
        ListView rows = find(ranking.findViewById(android.R.id.content), ListView.class);
        List<String> columns = new ArrayList<>();
        for (int row = 0; row < rows.getAdapter().getCount(); row++) {
            View view = rows.getAdapter().getView(row, null, rows);
            columns.add(find(view, TextView.class).getText() + ":" + find(view, AdapterView.class).getAdapter().getCount());
        }
        return columns.toString();
    }

    @Test
    public void rankingShowsOneRowForEachChannel() throws Exception {
        RankingActivity ranking = openRanking();
        assertEquals("[Movies:4, Series:4]", columnsOf(ranking));
        ListView rows = find(ranking.findViewById(android.R.id.content), ListView.class);

        AdapterView<?> movies = find(rows.getAdapter().getView(0, null, rows), AdapterView.class);
        movies.performItemClick(movies.getAdapter().getView(0, null, movies), 0, 0);
        Intent open = shadowOf(ranking).getNextStartedActivity();
        assertEquals("the most played movie is free: its detail opens", VideoDetailActivity.class.getName(),
                open.getComponent().getClassName());
        assertEquals(104L, ((VideoPlayEntity) open.getSerializableExtra("video")).sid);
    }

    /**
     * The menu key offers the ranking's periods; the one chosen is named in the top bar and the
     * ranking is loaded again for it. (The choice stays for the JVM in the fragment's static
     * parameters; "total" ranks the catalogue's all-time play counts, as the real-time list does.)
     */
    @Test
    public void menuKeyChoosesTheRankingPeriod() throws Exception {
        RankingActivity ranking = openRanking();
        ranking.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment periods = (DialogFragment) ranking.getFragmentManager().findFragmentByTag("CalmeLiaPopUpDialogFragment");
        assertEquals("[\u5b9e\u65f6, \u672c\u5468, \u672c\u6708, \u5168\u90e8]", texts(periods.getView(), View.NO_ID).toString());

        ((ViewGroup) find(periods.getView(), TextView.class).getParent()).getChildAt(3).performClick();
        TextView period = ranking.getTopLayout().findViewById(R.id.text_category);
        assertEquals("\u5168\u90e8", period.getText().toString());
        LooperWait.run(1000);
        assertEquals("[Movies:4, Series:4]", columnsOf(ranking));
    }

    /**
     * A ranked album's item that its row hands back for the next album shows that album's caption
     * alone, as a new item for it does (reusing it threw).
     */
    @Test
    public void reusedRankItemShowsTheNextAlbum() throws Exception {
        RankingActivity ranking = openRanking();
        ListView rows = find(ranking.findViewById(android.R.id.content), ListView.class);
        AdapterView<?> movies = find(rows.getAdapter().getView(0, null, rows), AdapterView.class);
        View first = movies.getAdapter().getView(0, null, movies);
        List<String> second = texts(movies.getAdapter().getView(1, null, movies), View.NO_ID);
        assertEquals(second, texts(movies.getAdapter().getView(1, first, movies), View.NO_ID));
    }
}
