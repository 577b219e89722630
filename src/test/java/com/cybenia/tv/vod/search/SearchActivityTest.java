package com.cybenia.tv.vod.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.ModesStart;
import com.cybenia.vod.LooperWait;
import com.cybenia.tv.vod.activity.ProcessActivity;
import com.cybenia.tv.vod.activity.SearchInputActivity;
import com.cybenia.tv.vod.activity.SearchResultActivity;
import com.cybenia.tv.vod.adapter.SearchNoInputAdapter;
import com.cybenia.tv.vod.lib.model.HotSearchNew;
import com.cybenia.tv.vod.utils.ActivityLauncher;
import com.cybenia.tv.vod.videodetail.activity.VideoActivity;
import com.cybenia.vod.Views;
import com.cybenia.tv.vod.activity.launcher.LauncherActivity;
import com.cybenia.tv.vod.lib.db.greendao.SearchHistory;
import com.cybenia.tv.vod.model.SearchHot;
import com.cybenia.tv.vod.model.SearchResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.compress.MmkvUtils;
import contentserver.ContentServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * The launcher's top bar opens the search screen; it shows the server's hot words, typing on
 * the T9 and the full keyboard brings the server's suggestions for the typed text and the results
 * of the first one, and choosing a result stores it in the search history the screen shows next time,
 * until the history is cleared; a hot word shows its results over the whole screen, whose tabs
 * order them. The SEARCH action's result screen (SearchResultActivity) has a tab for each kind.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class SearchActivityTest {

    @BeforeClass
    public static void startContentServer() throws Exception {
        ContentServer.startShared();
    }

    @Test
    public void topBarSearchShowsHotWordsAndTypedResults() throws Exception {
        // the full-screen results' focused tile animates itself: frames come only as the waits move the clock
        ShadowChoreographer.setPaused(true);
        Intent toSearch = searchFromTheTopBar();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, toSearch).setup().get();
        ModesStart.waitUntil(() -> search.getHotListAdapter().size() > 0);
        assertEquals("River Town", ((SearchHot.Data) search.getHotListAdapter().get(0)).getName());

        // T9: key 7 (PQRS), then R in its pop-up; then I on the full keyboard
        typeT9(search, "7PQRS", "R");
        search.getBinding().keyboardFull.performClick();
        assertEquals(View.VISIBLE, search.getBinding().fullKeyboardLayout.getVisibility());
        fullKey(search, "I").performClick();
        assertEquals("RI", search.getBinding().searchEditText.getText().toString());
        ModesStart.waitUntil(() -> search.getAssociateItemAdapter().size() > 0);
        assertEquals(View.VISIBLE, search.getBinding().searchAssociateRoot.getVisibility());
        assertEquals(1, search.getAssociateItemAdapter().size());

        ModesStart.waitUntil(() -> search.getBinding().searchResultRight.getChildCount() > 0
                && ((SearchResultView) search.getBinding().searchResultRight.getChildAt(0)).getResultAdapter().size() > 0);
        SearchResultView results = (SearchResultView) search.getBinding().searchResultRight.getChildAt(0);
        SearchResult.Data.SearchItem first = (SearchResult.Data.SearchItem) results.getResultAdapter().get(0);
        assertEquals("River Town", first.getTvName());

        // choosing the result stores it; the next search screen shows it under history (a pick that an
        // earlier test of this class left can fall in the same second of the history's clock: none is kept)
        search.getDaoSession().getSearchHistoryDao().deleteAll();
        ModesStart.waitUntil(() -> results.getBinding().searchResultList.findViewHolderForAdapterPosition(0) != null);
        results.getBinding().searchResultList.findViewHolderForAdapterPosition(0).itemView.performClick();
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class, toSearch).setup().get();
        ModesStart.waitUntil(() -> again.getBinding().historyList.getVisibility() == View.VISIBLE);
        assertEquals("River Town", ((SearchHistory) again.getHistoryAdapter().get(0)).getAlbumTitle());

        // the history's clear entry empties it
        again.getBinding().historyClear.performClick();
        ModesStart.waitUntil(() -> again.getBinding().historyList.getVisibility() == View.GONE);
        assertEquals(0, again.getDaoSession().getSearchHistoryDao().count());

        // a hot word shows its results over the whole screen, in place of the keyboard
        ModesStart.waitUntil(() -> again.getBinding().searchHotList.findViewHolderForAdapterPosition(0) != null);
        again.getBinding().searchHotList.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(View.GONE, again.getBinding().keyboardRoot.getVisibility());
        SearchResultView full = (SearchResultView) again.getBinding().searchResultFull.getChildAt(0);
        ModesStart.waitUntil(() -> full.getResultAdapter().size() > 0);
        assertEquals("River Town", ((SearchResult.Data.SearchItem) full.getResultAdapter().get(0)).getTvName());
    }

    /**
     * A hot word that albums of two kinds hold (a series and a documentary of that name) lists both
     * under the result tabs; the new tab lists them newest first, and the documentary opens its detail.
     */
    @Test
    public void aWordOfSeveralAlbumsListsThemInTheChosenTabsOrder() throws Exception {
        ShadowChoreographer.setPaused(true);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, searchFromTheTopBar()).setup().get();
        SearchResultView results = pickNightShift(search);
        ModesStart.waitUntil(() -> results.getResultAdapter().size() == 2);
        assertEquals(Arrays.asList("Night Shift", "Night Shift: Behind the Badge"), names(results));

        results.getBinding().searchResultNew.requestFocus();
        ModesStart.waitUntil(() -> "Night Shift: Behind the Badge".equals(names(results).get(0)));
        ModesStart.waitUntil(() -> results.getBinding().searchResultList.findViewHolderForAdapterPosition(0) != null);
        View newest = results.getBinding().searchResultList.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("纪录片 | 2024 | Documentary", ((TextView) newest.findViewById(R.id.line1)).getText().toString());
        newest.performClick();
        assertEquals("105", ModesStart.started(search).getStringExtra("aid"));
    }

    /**
     * The related titles follow the first hit of the chosen tab: the new tab's first hit (the only
     * documentary) has none, so the series' related titles go; back on the default tab they and
     * their title show again.
     */
    @Test
    public void aTabWhoseFirstHitHasNoRelatedTitlesShowsNoneAndTheNextTabShowsItsOwn() throws Exception {
        ShadowChoreographer.setPaused(true);
        SearchResultView results = pickNightShift(Robolectric.buildActivity(SearchActivity.class, searchFromTheTopBar()).setup().get());
        RecyclerView related = results.getBinding().searchRelativeList;
        ModesStart.waitUntil(() -> related.getAdapter().getItemCount() == 3);

        results.getBinding().searchResultNew.requestFocus();
        ModesStart.waitUntil(() -> "Night Shift: Behind the Badge".equals(names(results).get(0)));
        assertEquals(0, related.getAdapter().getItemCount());

        results.getBinding().searchResultDefault.requestFocus();
        ModesStart.waitUntil(() -> related.getAdapter().getItemCount() == 3);
        assertEquals(View.VISIBLE, results.getBinding().searchRelativeTitle.getVisibility());
    }

    /**
     * The SEARCH action (the phone remote's voice search starts the same screen) lists a word's hits
     * under a tab for all and one for each kind; a kind's tab lists that kind, and a hit opens its detail.
     */
    @Test
    public void theSearchActionListsTheHitsByKind() throws Exception {
        MmkvUtils.INSTANCE.putInt(1, "KEY_ALERT_PRIVACY_VERSION");
        com.tordania.RendererBinding.register();
        ModesStart.routeFromThisApp();
        Intent action = new Intent("com.cybenia.tv.vod.action.SEARCH").putExtra("search_txt", "Night Shift");
        ProcessActivity entry = Robolectric.buildActivity(ProcessActivity.class, action).setup().get();
        Intent next = ModesStart.started(entry);
        assertEquals(SearchResultActivity.class.getName(), next.getComponent().getClassName());

        SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class, next).setup().get();
        ModesStart.waitUntil(() -> result.resultAdapter != null);
        List<String> tabs = new ArrayList<>();
        for (Button tab : result.tabButtons) {
            if (tab.getVisibility() == View.VISIBLE) tabs.add(tab.getText().toString());
        }
        assertEquals(Arrays.asList("全部", "电视剧", "纪录片"), tabs);
        assertEquals(2, result.resultAdapter.searchResult.getItems().size());

        result.tabButtons.get(2).requestFocus();
        ModesStart.waitUntil(() -> result.resultAdapter.requestId == 107);
        assertEquals(1, result.resultAdapter.searchResult.getItems().size());
        ModesStart.waitUntil(() -> result.resultRecyclerView.findViewHolderForAdapterPosition(1) != null);
        View hit = result.resultRecyclerView.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Night Shift: Behind the Badge", ((TextView) hit.findViewById(R.id.search_result_big_poster_title_tv)).getText().toString());
        hit.performClick();
        assertEquals("105", ModesStart.started(result).getStringExtra("aid"));
    }

    /** A new word while a kind's tab holds the focus: the word's own tabs and hits, none of the old word's. */
    @Test
    public void aNewWordOnTheResultScreenListsOnlyItsOwnHits() throws Exception {
        Intent first = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), SearchResultActivity.class)
                .putExtra("search_txt", "Night Shift");
        org.robolectric.android.controller.ActivityController<SearchResultActivity> page =
                Robolectric.buildActivity(SearchResultActivity.class, first).setup();
        SearchResultActivity result = page.get();
        ModesStart.waitUntil(() -> result.resultAdapter != null && visibleTabs(result).size() == 3);
        result.tabButtons.get(2).requestFocus();
        ModesStart.waitUntil(() -> result.resultAdapter.requestId == 107);

        page.newIntent(new Intent(first).putExtra("search_txt", "Harbour Lights"));
        ModesStart.waitUntil(() -> Arrays.asList("全部", "电影").equals(visibleTabs(result))
                && result.resultAdapter.searchResult.getItems().size() == 1);
        LooperWait.run(500);                                    // a late answer for the old word would land here
        assertEquals(Arrays.asList("全部", "电影"), visibleTabs(result));
        assertEquals("Harbour Lights", result.resultAdapter.searchResult.getItems().get(0).getTitle());
    }

    private static List<String> visibleTabs(SearchResultActivity result) {
        List<String> tabs = new ArrayList<>();
        for (Button tab : result.tabButtons) {
            if (tab.getVisibility() == View.VISIBLE) tabs.add(tab.getText().toString());
        }
        return tabs;
    }

    /**
     * The older search input (ActivityLauncher.startSearchActivity, as the grid's footer opens it) suggests
     * every album whose name holds the typed letters, not only the children's; a suggestion opens the
     * album's detail.
     */
    @Test
    public void theOlderSearchInputSuggestsTheTypedLettersAlbums() throws Exception {
        LauncherActivity launcher = ModesStart.launcher();
        ActivityLauncher.startSearchActivity(launcher);
        Intent toSearch = shadowOf(launcher).getNextStartedActivity();
        SearchInputActivity search = Robolectric.buildActivity(SearchInputActivity.class, toSearch).setup().get();
        RecyclerView list = search.findViewById(R.id.search_no_input_view);
        search.findViewById(R.id.full_keyboard_btn).performClick();
        Views.findText(search.fullKeyboardLayout, "R").performClick();
        Views.findText(search.fullKeyboardLayout, "I").performClick();
        ModesStart.waitUntil(() -> list.getAdapter() == search.suggestAdapter && Views.findText(list, "River Town") != null);
        ((View) Views.findText(list, "River Town").getParent()).performClick();
        Intent detail = ModesStart.started(search);
        assertEquals(VideoActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("201", detail.getStringExtra("aid"));
    }

    /**
     * The older search input with no suggestion for the typed letters lists the no-result line, the
     * hot words (here three plain words, in two rows), then the history under its own title.
     */
    @Test
    public void theOlderSearchInputsNoResultListShowsTheHistoryUnderItsTitle() throws Exception {
        LauncherActivity launcher = ModesStart.launcher();
        ActivityLauncher.startSearchActivity(launcher);
        SearchInputActivity search = Robolectric.buildActivity(SearchInputActivity.class,
                shadowOf(launcher).getNextStartedActivity()).setup().get();
        List<HotSearchNew.DataBean> words = new ArrayList<>();
        for (String genre : Arrays.asList("Drama", "Comedy", "Crime")) {
            HotSearchNew.DataBean word = new HotSearchNew.DataBean();
            word.t = genre;
            word.title = genre;
            words.add(word);
        }
        SearchHistory seen = new SearchHistory();
        seen.setAlbumTitle("River Town");
        SearchNoInputAdapter adapter = search.createAdapter(words, Arrays.asList(seen), true);
        RecyclerView list = search.findViewById(R.id.search_no_input_view);
        List<String> rows = new ArrayList<>();
        for (int row = 0; row < adapter.getItemCount(); row++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(row));
            adapter.bindViewHolder(holder, row);
            rows.add(Views.findText(holder.itemView, "搜索历史") != null ? "history title"
                    : Views.findText(holder.itemView, "River Town") != null ? "River Town" : "");
        }
        assertEquals(Arrays.asList("", "", "", "", "history title", "River Town"), rows);
    }

    /** The launcher's top bar search entry: the search screen's intent. */
    private static Intent searchFromTheTopBar() throws Exception {
        LauncherActivity launcher = ModesStart.launcher();
        // the top bar expands when it takes focus; its search entry opens the search screen
        launcher.findViewById(R.id.top_bar).requestFocus();
        LooperWait.run(300);
        launcher.findViewById(R.id.search_view).performClick();
        Intent toSearch = shadowOf(launcher).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), toSearch.getComponent().getClassName());
        return toSearch;
    }

    /** Picks the hot word "Night Shift" on the search screen and gives the results it opens. */
    private static SearchResultView pickNightShift(SearchActivity search) throws Exception {
        ModesStart.waitUntil(() -> search.getHotListAdapter().size() > 0);
        int word = 0;
        while (!"Night Shift".equals(((SearchHot.Data) search.getHotListAdapter().get(word)).getName())) word++;
        int at = word;
        ModesStart.waitUntil(() -> search.getBinding().searchHotList.findViewHolderForAdapterPosition(at) != null);
        search.getBinding().searchHotList.findViewHolderForAdapterPosition(at).itemView.performClick();
        return (SearchResultView) search.getBinding().searchResultFull.getChildAt(0);
    }

    private static List<String> names(SearchResultView results) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < results.getResultAdapter().size(); i++) {
            names.add(((SearchResult.Data.SearchItem) results.getResultAdapter().get(i)).getTvName());
        }
        return names;
    }

    private static void typeT9(SearchActivity search, String key, String letter) {
        ViewGroup keys = search.getBinding().fullT9Layout;
        for (int i = 0; i < keys.getChildCount(); i++) {
            View item = keys.getChildAt(i);
            if (key.equals(((TextView) item.findViewById(R.id.topTV)).getText().toString()
                    + ((TextView) item.findViewById(R.id.bottomTV)).getText().toString())) {
                item.performClick();
            }
        }
        for (Button button : search.getBinding().fullT9PopLayout.popView.buttons) {
            if (letter.equals(button.getText().toString()) && button.getVisibility() == View.VISIBLE) {
                button.performClick();
                return;
            }
        }
        throw new AssertionError("no pop-up button " + letter + " for key " + key);
    }

    private static View fullKey(SearchActivity search, String key) {
        ViewGroup rows = search.getBinding().fullKeyboardLayout;
        for (int i = 0; i < rows.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) rows.getChildAt(i);
            for (int j = 0; j < row.getChildCount(); j++) {
                if (key.equals(((Button) row.getChildAt(j)).getText().toString())) return row.getChildAt(j);
            }
        }
        throw new AssertionError("no full keyboard key " + key);
    }
}
