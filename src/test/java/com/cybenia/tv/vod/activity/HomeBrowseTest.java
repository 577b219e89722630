package com.cybenia.tv.vod.activity;

import static com.cybenia.vod.Views.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;

import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.RecyclerView;

import com.cybenia.tv.vod.ModesStart;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.configuration.ConfigurationListActivity;
import com.cybenia.tv.vod.activity.launcher.LauncherActivity;
import com.cybenia.vod.LooperWait;
import com.cybenia.vod.Views;
import com.cybenia.tv.vod.videodetail.activity.VideoActivity;
import app.fragment.SubjectPageFragment;
import app.network.ApiClient;
import app.presenter.MoreFilterGridObserver;
import app.presenter.TagLeftListObserver;
import com.cybenia.tv.vod.lib.model.AllLabel;
import com.cybenia.tv.vod.lib.model.FilterBean;
import com.cybenia.tv.vod.lib.model.HomeRecommendBean;
import ui.grid.HomeAllCategoryAdapter;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import contentserver.ContentServer;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * Browsing from the home: the launcher's category tab (started through the privacy gate) shows
 * the catalogue's tiles; each tile opens its list screen, which loads its list from the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class HomeBrowseTest {
    /**
     * The template page's player loading view loops its animation while it shows; closing the screen detaches it
     * and ends the loop, which the next test's set-up (the main looper's idle) would otherwise turn frame by frame
     * without end.
     */
    @After
    public void closeTheOpenedScreen() {
        if (opened != null) opened.pause().stop().destroy();
    }

    @Before
    public void noScreenOpenedYet() {
        opened = null; // LiveTvActivityTest opens through open() too
    }

    @BeforeClass
    public static void startContentServer() throws Exception {
        ContentServer.startShared();
    }

    /** The category tab's tiles, once bound. */
    private static RecyclerView categoryTiles(LauncherActivity launcher) throws Exception {
        launcher.homeBinding.hgTitle.setSelectedPosition(launcher.indexOfTab(6));
        RecyclerView[] tiles = new RecyclerView[1];
        ModesStart.waitUntil(() -> {
            View page = launcher.contentAdapter.getCachedFragment(launcher.currentPageIndex).getView();
            tiles[0] = page == null ? null : page.findViewById(R.id.recyclerview);
            return tiles[0] != null && tiles[0].getChildCount() > 0;
        });
        return tiles[0];
    }

    /** The screen the tile of this name opens, started as the app starts it. */
    static <T extends Activity> T open(String tile, Class<T> screen) throws Exception {
        LauncherActivity launcher = ModesStart.launcher();
        RecyclerView tiles = categoryTiles(launcher);
        List<String> names = new ArrayList<>();
        for (HomeRecommendBean.Data.Content content : ((HomeAllCategoryAdapter) tiles.getAdapter()).contents) {
            names.add(content.getName());
        }
        int position = names.indexOf(tile);
        assertTrue(tile + " in " + names, position >= 0);
        tiles.scrollToPosition(position); // the remote moves down to it
        ModesStart.waitUntil(() -> tiles.findViewHolderForAdapterPosition(position) != null);
        tiles.findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent next = ModesStart.started(launcher);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return start(screen, next);
    }

    /** The screen started last (closed after the test). */
    private static ActivityController<?> opened;

    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened = controller;
        return controller.get();
    }

    @Test
    public void aCategoryTileOpensTheGridOfItsAlbums() throws Exception {
        GridListActivityNew grid = open("Series", GridListActivityNew.class);
        ModesStart.waitUntil(() -> grid.gridList.getChildCount() > 0);
        assertEquals(List.of("River Town", "Night Shift", "Garden of Clocks", "Summer Kitchen"), texts(grid.gridList, R.id.grid_model_title));
        assertEquals("Series", grid.gridTypeText.getText().toString());
        assertEquals(List.of("Drama", "Crime", "Fantasy", "Comedy"), texts(grid.leftList, R.id.tv_grid_left));
        // the category, its genres, the first album's name and the account entry each in a place of its own
        Views.assertEachShowsItsWordApart(grid.findViewById(android.R.id.content), grid.gridTypeText, grid.leftList.getChildAt(0).findViewById(R.id.tv_grid_left),
                grid.gridList.getChildAt(0).findViewById(R.id.grid_model_title), grid.findViewById(R.id.tv_header_login));

        grid.leftList.getChildAt(1).requestFocus(); // the remote moves onto "Crime"
        ModesStart.waitUntil(() -> texts(grid.gridList, R.id.grid_model_title).size() == 1);
        assertEquals(List.of("Night Shift"), texts(grid.gridList, R.id.grid_model_title));
    }

    /** A filter picked while the one before is still loading: the earlier query, answered last, leaves the grid to the new one. */
    @Test
    public void aFilterQueryAnsweredAfterTheNextOneLeavesTheGridToIt() throws Exception {
        GridListActivityNew grid = open("Series", GridListActivityNew.class);
        ModesStart.waitUntil(() -> grid.gridList.getChildCount() > 0);
        // the area filter's values Asia and America
        grid.gridController.filterData = new Gson().fromJson("[{\"alias\":\"area\",\"cateValues\":[{\"searchKey\":\"3\"},{\"searchKey\":\"2\"}]}]",
                new TypeToken<List<FilterBean.DataEntity>>() { }.getType());
        List<Runnable> network = new ArrayList<>();
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.from(network::add));
        try {
            grid.gridController.items.clear();
            grid.gridController.items.add(0);
            grid.applyFilterSelection();
            grid.gridController.items.set(0, 1);
            grid.applyFilterSelection();
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        for (int i = network.size() - 1; i >= 0; i--) {
            network.get(i).run(); // the later query is answered first
        }
        LooperWait.run(500);
        assertEquals("Night Shift", grid.gridAdapter.albums.get(0).tvName);
        assertEquals(1, grid.gridAdapter.albums.size());
    }

    /** A filter picked while the page after the last filter's is still loading: that page, answered last, is not added to the grid. */
    @Test
    public void aFilterPageAnsweredAfterTheNextFilterLeavesTheGridToIt() throws Exception {
        GridListActivityNew grid = open("Series", GridListActivityNew.class);
        ModesStart.waitUntil(() -> grid.gridList.getChildCount() > 0);
        grid.gridController.filterData = new Gson().fromJson("[{\"alias\":\"area\",\"cateValues\":[{\"searchKey\":\"3\"},{\"searchKey\":\"2\"}]}]",
                new TypeToken<List<FilterBean.DataEntity>>() { }.getType());
        grid.gridController.items.clear();
        grid.gridController.items.add(0);
        grid.applyFilterSelection();
        LooperWait.run(500);
        List<Runnable> network = new ArrayList<>();
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.from(network::add));
        try { // the grid's end is reached (its next page asked for), then the next filter is picked
            ApiClient.loadVideoGridList(grid.gridController.buildRequest(0, grid.gridController.filterParams, false),
                    new MoreFilterGridObserver(grid.gridController));
            grid.gridController.items.set(0, 1);
            grid.applyFilterSelection();
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        for (int i = network.size() - 1; i >= 0; i--) {
            network.get(i).run(); // the next filter is answered first
        }
        LooperWait.run(500);
        assertEquals(1, grid.gridAdapter.albums.size());
        assertEquals("Night Shift", grid.gridAdapter.albums.get(0).tvName);
    }

    /**
     * The label list tile (type 10): the category menu and every label; a label opens its albums (ListVideoActivity),
     * a label with no albums its words that it has none.
     */
    @Test
    public void theLabelTileListsTheLabelsAndALabelOpensItsAlbums() throws Exception {
        JsonElement albums = ContentServer.startShared().putInCatalogue("labels", 303, "albums", new JsonArray());
        try {
            labelsAndTheirAlbums();
        } finally {
            ContentServer.startShared().putInCatalogue("labels", 303, "albums", albums);
        }
    }

    /**
     * A card pressed while a new label's list replaces the old one (the list not laid out again yet, so the
     * card has no position) opens nothing, and the new list then shows.
     */
    @Test
    public void aCardPressedWhileTheLabelsListIsReplacedOpensNothing() throws Exception {
        ShadowChoreographer.setPaused(true); // no layout pass but as the waits move the clock
        GridListTagActivityNew tags = open("All labels", GridListTagActivityNew.class);
        ModesStart.waitUntil(() -> tags.tagRecyclerView.getChildCount() >= 3);
        tags.tagRecyclerView.getChildAt(1).performClick();
        Intent label = ModesStart.started(tags);
        ActivityController<ListVideoActivity> page = Robolectric.buildActivity(ListVideoActivity.class, label).setup();
        ListVideoActivity list = page.get();
        ModesStart.waitUntil(() -> list.listView.getChildCount() > 0);
        View card = list.listView.getChildAt(0);

        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        page.newIntent(new Intent(label));
        card.performClick();
        assertNull(shadowOf(list).getNextStartedActivity());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        ModesStart.waitUntil(() -> list.adapter.getItemCount() == 3);
        page.pause().stop().destroy();
    }

    private static void labelsAndTheirAlbums() throws Exception {
        GridListTagActivityNew tags = open("All labels", GridListTagActivityNew.class);
        ModesStart.waitUntil(() -> tags.tagRecyclerView.getChildCount() >= 3);
        assertEquals(List.of("全部", "Movies", "Series"), texts(tags.leftRecyclerView, R.id.tv_grid_left));
        List<String> labels = texts(tags.tagRecyclerView, R.id.tv_label_title);
        assertEquals(List.of("Award winners", "Family evenings", "Weekend laughs"), labels.subList(0, 3));
        Views.assertEachShowsItsWordApart(tags.findViewById(android.R.id.content), tags.gridTagTypeView,
                tags.leftRecyclerView.getChildAt(0).findViewById(R.id.tv_grid_left), tags.tagRecyclerView.getChildAt(0).findViewById(R.id.tv_label_title));

        tags.tagRecyclerView.getChildAt(1).performClick();
        ListVideoActivity list = Robolectric.buildActivity(ListVideoActivity.class, ModesStart.started(tags)).setup().get();
        ModesStart.waitUntil(() -> list.adapter.getItemCount() > 0);
        assertEquals("Family evenings", list.title.getText().toString());
        assertEquals("Series", list.category.getText().toString());
        assertEquals(3, list.adapter.getItemCount());
        assertEquals("River Town", list.albumTitle.getText().toString());
        Views.assertEachShowsItsWordApart(list.findViewById(android.R.id.content), list.title, list.category, list.albumTitle, list.albumDirector, list.albumDetails);

        tags.tagRecyclerView.getChildAt(2).performClick(); // "Weekend laughs", emptied
        ListVideoActivity empty = Robolectric.buildActivity(ListVideoActivity.class, ModesStart.started(tags)).setup().get();
        ModesStart.waitUntil(() -> empty.errorView.getVisibility() == View.VISIBLE);
        android.widget.TextView hint = empty.errorView.findViewById(R.id.error_hint);
        assertEquals("Nothing to show here", hint.getText().toString());
        Views.assertEachShowsItsWordApart(empty.findViewById(android.R.id.content), hint);
    }

    /** An empty first page of a category the user has already left does not cover the labels now shown. */
    @Test
    public void aLateEmptyPageOfALeftCategoryLeavesTheShownLabels() throws Exception {
        GridListTagActivityNew tags = open("All labels", GridListTagActivityNew.class);
        ModesStart.waitUntil(() -> tags.tagRecyclerView.getChildCount() >= 3);
        int shown = tags.presenter.subCategoryId;
        tags.presenter.subCategoryId = shown + 1; // a category picked before, its page still on the way
        TagLeftListObserver left = new TagLeftListObserver(tags.presenter);
        tags.presenter.subCategoryId = shown;
        left.onNext(new AllLabel()); // its page comes now, empty
        assertEquals(View.GONE, tags.tagErrorView.getVisibility());
        assertEquals(View.VISIBLE, tags.tagRecyclerView.getVisibility());
    }

    /**
     * A topic tile (type 12, subject type 2) opens the topic's two pages; the page's template says
     * which button opens which of the topic's albums (template 3: page 1 has no first button).
     */
    @Test
    public void aTopicTileOpensTheTopicsPagesWhoseButtonsOpenItsAlbums() throws Exception {
        SubjectActivity topic = open("Winter evenings", SubjectActivity.class);
        ModesStart.waitUntil(() -> topic.pagerAdapter.getCount() == 2 && topic.pagerAdapter.fragmentCache.get(1) != null);
        SubjectPageFragment first = topic.pagerAdapter.fragmentCache.get(0).get();
        SubjectPageFragment second = topic.pagerAdapter.fragmentCache.get(1).get();
        assertEquals(View.GONE, first.btn1.getVisibility());
        first.btn2.performClick();
        assertEquals("201", detailStarted().getStringExtra("aid"));
        second.btn4.performClick();
        assertEquals("203", detailStarted().getStringExtra("aid"));
    }

    /**
     * The personal cinema tile (type 18): the day's picks, the categories and the stars; a category
     * opens its grid by the filter (LabelGridListActivity), a star the actor's page (ActorListActivity)
     * with the actor's albums.
     */
    @Test
    public void thePersonalCinemaTileShowsPicksCategoriesAndStarsThatOpenTheirAlbums() throws Exception {
        PersonalCinemaActivity cinema = open("My cinema", PersonalCinemaActivity.class);
        ModesStart.waitUntil(() -> cinema.recyclerView.getChildCount() == 3);
        assertEquals(List.of("Movies", "Series"), texts(cinema.recyclerView.getChildAt(1), R.id.titleTV));
        assertEquals(List.of("Yu Wen", "Ida Vos", "Lena Moss", "Nick Ford"), texts(cinema.recyclerView.getChildAt(2), R.id.detail_actor_name));

        Views.find(cinema.recyclerView.getChildAt(1), RecyclerView.class).getChildAt(1).performClick();
        LabelGridListActivity grid = Robolectric.buildActivity(LabelGridListActivity.class, ModesStart.started(cinema)).setup().get();
        ModesStart.waitUntil(() -> grid.videoRecyclerView.getChildCount() > 0);
        assertEquals(List.of("River Town", "Night Shift", "Garden of Clocks", "Summer Kitchen"), texts(grid.videoRecyclerView, R.id.grid_model_title));
        Views.assertEachShowsItsWordApart(grid.findViewById(android.R.id.content), grid.findViewById(R.id.tv_label_title), grid.sumLineView,
                grid.videoRecyclerView.getChildAt(0).findViewById(R.id.grid_model_title));

        cinema.recyclerView.getChildAt(2).findViewById(R.id.focus).performClick();
        ActorListActivity actor = Robolectric.buildActivity(ActorListActivity.class, ModesStart.started(cinema)).setup().get();
        View list = actor.findViewById(R.id.list);
        ModesStart.waitUntil(() -> !texts(list, R.id.video_title).isEmpty());
        assertEquals(List.of("River Town"), texts(list, R.id.video_title));
        android.widget.TextView name = actor.findViewById(R.id.actor_name);
        ModesStart.waitUntil(() -> "Yu Wen".equals(name.getText().toString())); // the server's star information
    }

    /**
     * A template tile on the category tab (type 2, showType 1) opens its category's template page with
     * the tile's own poster, also as the app's first click.
     */
    @Test
    public void aTemplateTileOnTheCategoryTabOpensItsTemplatePageWithItsPoster() throws Exception {
        TempletActivity templet = open("Series by genre", TempletActivity.class);
        assertEquals("Series by genre", templet.csText.getText().toString());
        assertTrue(templet.albumPoster, templet.albumPoster.endsWith("/img/tile/6106_ver.png")); // the tile's, the category row's seventh
        ModesStart.waitUntil(() -> texts(templet.videoList, R.id.tv_grid_left).size() == 4);
    }

    /**
     * A membership offer on the category tab (type 13, activity type 2) opens the cashier in its poster mode:
     * the tile's poster fills the screen and the membership's pay code stands whole on it.
     */
    @Test
    public void aMembershipOfferTileOpensTheCashierOnItsPoster() throws Exception {
        PayActivity pay = open("Membership offer", PayActivity.class);
        assertTrue(pay.albumPoster, pay.isFullPosterMode() && pay.albumPoster.endsWith("/img/tile/6107_ver.png"));
        ImageView poster = pay.findViewById(R.id.pay_root_background);
        ModesStart.waitUntil(() -> poster.getDrawable() != null && pay.vipQrImage.getDrawable() != null);
        View screen = pay.findViewById(R.id.pay_root_view);
        assertEquals(screen.getWidth() + "x" + screen.getHeight(), poster.getWidth() + "x" + poster.getHeight());
        Rect code = new Rect();
        assertTrue(pay.vipQrImage.getGlobalVisibleRect(code));
        assertTrue(code.toString(), code.width() >= 300 && code.width() == pay.vipQrImage.getWidth() && code.height() == pay.vipQrImage.getHeight());
    }

    /**
     * A collection tile on the Series tab's rows (type 16, ContentClickHandler) routes to the
     * configured list of its channel (/listView/activity, ConfigurationListActivity), which shows
     * that channel's rows.
     */
    @Test
    public void aCollectionTileOpensTheListOfItsChannel() throws Exception {
        Intent next = clickSeriesTile(1, 3, "For teenagers");
        assertEquals(ConfigurationListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("5", next.getStringExtra("mChannelId"));

        ConfigurationListActivity list = Robolectric.buildActivity(ConfigurationListActivity.class, next).setup().get();
        View lists = list.findViewById(R.id.leanback_config_list);
        ModesStart.waitUntil(() -> !texts(lists, R.id.tv_type_two_name).isEmpty());
        assertEquals("Paper Moon Cafe", texts(lists, R.id.tv_type_two_name).get(0)); // the channel's first row
    }

    /** The configured list of a channel without rows shows its error line; back leaves it at the first press. */
    @Test
    public void backLeavesTheListOfAChannelWithoutRows() throws Exception {
        Intent next = clickSeriesTile(1, 3, "For teenagers");
        ConfigurationListActivity list = start(ConfigurationListActivity.class, new Intent(next).putExtra("mChannelId", "4")); // "My"
        ModesStart.waitUntil(() -> list.findViewById(R.id.tv_error).isShown());
        list.onBackPressed();
        assertTrue(list.isFinishing());
    }

    /** The configured list given a new intent shows the new channel's rows, each time. */
    @Test
    public void aNewIntentShowsTheListOfItsChannel() throws Exception {
        Intent next = clickSeriesTile(1, 3, "For teenagers");
        ConfigurationListActivity list = start(ConfigurationListActivity.class, new Intent(next).putExtra("mChannelId", "4"));
        ModesStart.waitUntil(() -> list.findViewById(R.id.tv_error).isShown());
        View lists = list.findViewById(R.id.leanback_config_list);
        for (int i = 0; i < 2; i++) {
            opened.newIntent(next); // channel 5
            ModesStart.waitUntil(() -> !texts(lists, R.id.tv_type_two_name).isEmpty());
            assertEquals("Paper Moon Cafe", texts(lists, R.id.tv_type_two_name).get(0));
        }
    }

    /**
     * A template tile on the Series tab's third row (type 2, showType 1) opens the category's template page:
     * its genres on the left, each a page of its albums; the first album plays, a chosen one next.
     */
    @Test
    public void aTemplateTileShowsTheGenresOfItsCategoryAndPlaysTheirAlbums() throws Exception {
        Intent next = clickSeriesTile(2, 0, "Series by genre");
        assertEquals(TempletActivity.class.getName(), next.getComponent().getClassName());
        TempletActivity templet = start(TempletActivity.class, next);
        ModesStart.waitUntil(() -> texts(templet.videoList, R.id.tv_grid_left).size() == 4
                && "River Town".equals(templet.titleText.getText().toString()));
        assertEquals("Series by genre", templet.csText.getText().toString());
        assertEquals(List.of("Drama", "Crime", "Fantasy", "Comedy"), texts(templet.videoList, R.id.tv_grid_left));

        templet.videoList.getChildAt(1).requestFocus(); // the remote moves onto "Crime"
        assertEquals(1, templet.viewPager.getCurrentItem());
        View crime = templet.pagerAdapter.fragments.get(1).get().getView();
        ModesStart.waitUntil(() -> texts(crime, R.id.cs_item_title).size() == 1);
        assertEquals(List.of("Night Shift"), texts(crime, R.id.cs_item_title));
        Views.find(crime, RecyclerView.class).getChildAt(0).performClick();
        assertEquals("Night Shift", templet.titleText.getText().toString());
    }

    /**
     * A producer tile on that row (type 8) opens the producer's page: name, note and play lists; the first
     * list's videos show, another list's replace them, and a video opens its detail.
     */
    @Test
    public void aProducerTileShowsItsPlayListsAndTheirVideos() throws Exception {
        Intent next = clickSeriesTile(2, 2, "Lantern Films");
        assertEquals(ProducerActivity.class.getName(), next.getComponent().getClassName());
        ProducerActivity producer = Robolectric.buildActivity(ProducerActivity.class, next).setup().get();
        ModesStart.waitUntil(() -> texts(producer.listView, com.airbnb.lottie.R.id.title).size() == 3);
        assertEquals("Lantern Films", producer.nameView.getText().toString());
        assertEquals("Stories told after dark.", producer.introView.getText().toString());
        assertEquals(List.of("Garden of Clocks", "River Town"), texts(producer.subListView, R.id.playlist_name));
        assertEquals(List.of("Garden of Clocks 1", "Garden of Clocks 2", "Garden of Clocks 3"),
                texts(producer.listView, com.airbnb.lottie.R.id.title));

        producer.subListView.getChildAt(1).performClick();
        ModesStart.waitUntil(() -> texts(producer.listView, com.airbnb.lottie.R.id.title).size() == 4);
        assertEquals("River Town 1", texts(producer.listView, com.airbnb.lottie.R.id.title).get(0));
        producer.listView.getChildAt(1).performClick();
        assertEquals("20102", detailStarted().getStringExtra("aid"));
    }

    /**
     * A full page of the first play list's videos that answers only after another list was picked
     * is not added to the picked list's videos.
     */
    @Test
    public void aLatePageOfTheFormerPlayListIsNotAddedToTheNewOne() throws Exception {
        Intent next = clickSeriesTile(2, 2, "Lantern Films");
        ProducerActivity producer = Robolectric.buildActivity(ProducerActivity.class, next).setup().get();
        ModesStart.waitUntil(() -> texts(producer.listView, com.airbnb.lottie.R.id.title).size() == 3);
        int former = producer.presenter.playlistId;
        producer.subListView.getChildAt(1).performClick();
        ModesStart.waitUntil(() -> texts(producer.listView, com.airbnb.lottie.R.id.title).size() == 4);

        JsonArray videos = new JsonArray();
        for (int i = 1; i <= 10; i++) {
            videos.add(com.google.gson.JsonParser.parseString("{\"videoId\":" + i + ",\"videoTitle\":\"Garden of Clocks " + i + "\"}"));
        }
        String page = "{\"data\":{\"result\":{\"videos\":" + videos + "}},\"extend\":{\"playListId\":" + former + "}}";
        new app.presenter.ProducerMoreVideosObserver(producer.presenter)
                .onNext(new com.google.gson.Gson().fromJson(page, com.cybenia.tv.vod.lib.model.ProducerVideoList.class));
        assertEquals(4, producer.videoAdapter.videos.size());
        assertEquals("River Town 1", producer.videoAdapter.videos.get(0).videoTitle);
    }

    /**
     * The Series tab's row at this place: the remote moves down to it and right to its tile at
     * this place, which is clicked; the screen that it starts.
     */
    private static Intent clickSeriesTile(int rowIndex, int position, String name) throws Exception {
        // the focused tile's ripple repeats itself: frames run only as the waits move the clock
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        LauncherActivity launcher = ModesStart.launcher();
        launcher.homeBinding.hgTitle.setSelectedPosition(launcher.indexOfTab(3));
        VerticalGridView[] rows = new VerticalGridView[1];
        ModesStart.waitUntil(() -> {
            View page = launcher.currentPageIndex != launcher.indexOfTab(3) ? null
                    : launcher.contentAdapter.getCachedFragment(launcher.currentPageIndex).getView();
            rows[0] = page == null ? null : Views.find(page, VerticalGridView.class);
            return rows[0] != null && rows[0].getAdapter() != null && rows[0].getAdapter().getItemCount() > rowIndex;
        });
        rows[0].setSelectedPosition(rowIndex);
        ModesStart.waitUntil(() -> rows[0].findViewHolderForAdapterPosition(rowIndex) != null);
        HorizontalGridView row = Views.find(rows[0].findViewHolderForAdapterPosition(rowIndex).itemView, HorizontalGridView.class);
        row.setSelectedPosition(position);
        ModesStart.waitUntil(() -> row.findViewHolderForAdapterPosition(position) != null);
        View title = row.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_type_two_name);
        assertEquals(List.of(name), texts(title, R.id.tv_type_two_name));
        View card = Views.clickable(title); // the card around its name
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // screens the start opened
        }
        card.performClick();
        return ModesStart.started(launcher);
    }

    /** The detail screen the app started last (through its route). */
    private static Intent detailStarted() throws Exception {
        Intent[] next = new Intent[1];
        ModesStart.waitUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(VideoActivity.class.getName(), next[0].getComponent().getClassName());
        return next[0];
    }
}
