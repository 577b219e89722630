package com.cybenia.tv.vod.child.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewRootImpl;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cybenia.tv.vod.ModesStart;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.account.AccountScreens;
import com.cybenia.tv.vod.activity.HomeActivity;
import com.cybenia.tv.vod.activity.WelfareActivity;
import com.cybenia.tv.vod.app.SohuAppUtil;
import com.cybenia.tv.vod.child.allclassify.ChildAllClassifyActivity;
import com.cybenia.tv.vod.child.cartoon.ChildCartoonActivity;
import com.cybenia.tv.vod.child.detail.ChildVideoDetailActivity;
import com.cybenia.tv.vod.child.grid.ChildGridListActivity;
import com.cybenia.tv.vod.child.history.ChildHistoryEmptyView;
import com.cybenia.tv.vod.child.history.ChildHorCActivity;
import com.cybenia.tv.vod.child.home.adapter.ChildHomeTemplateAdapter;
import com.cybenia.tv.vod.child.labeldetail.ChildLabelDetailActivity;
import com.cybenia.tv.vod.child.subcategoryplay.ChildSubcategoryPlayActivity;
import com.cybenia.tv.vod.child.view.RoundCornerImageView;
import com.cybenia.tv.vod.lib.rvhelper.BaseQuickAdapter;
import com.cybenia.tv.vod.child.search.ChildSearchInputActivity;
import com.cybenia.tv.vod.child.search.ChildSearchResultActivity;
import com.cybenia.tv.vod.child.setting.ChildControlActvity;
import com.cybenia.tv.vod.child.setting.ChildSettingAlarmActivity;
import com.cybenia.tv.vod.child.setting.ChildSettingUserActivity;
import com.cybenia.tv.vod.lib.utils.ChildSPUtil;
import com.cybenia.tv.vod.lib.model.ListAlbumModel;
import com.cybenia.tv.vod.lib.model.VideoDetailRecommend;
import com.cybenia.tv.vod.view.VrsTextView;
import com.cybenia.vod.LooperWait;
import com.cybenia.vod.Views;

import contentserver.ContentServer;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

/**
 * The old home's tile of the child channel (content type 16, channel type 15) stores that
 * channel and opens the child home, which shows the channel's rows from the content server: the
 * header with the first row's album for the small player, the next rows' category icons and cartoons,
 * then the channel's template zones. The small player asks the album video's play info (its definitions)
 * and hands the stream of the preferred definition to the player SDK. The header's entries (play history,
 * parents' centre, search) and the zones' label tiles open the child mode's screens past the home.
 */
@RunWith(RobolectricTestRunner.class)
public class ChildModeTest {

    @BeforeClass
    public static void startContentServer() throws Exception {
        ContentServer.startShared();
    }

    /** (Kids' labels holds a label with no albums: its tile has its own picture, the zones still show, and its page says it has nothing.) */
    @Test
    public void theChildChannelTileOpensTheChildHome() throws Exception {
        com.google.gson.JsonElement albums = ContentServer.startShared().putInCatalogue("labels", 802, "albums", new com.google.gson.JsonArray());
        try {
            childHome();
        } finally {
            ContentServer.startShared().putInCatalogue("labels", 802, "albums", albums);
        }
    }

    /** Left within its boot picture's three seconds and come back to, the child home still ends the picture and shows its rows. */
    @Test
    public void theChildHomeLeftDuringItsBootPictureShowsItsRowsOnReturn() throws Exception {
        Intent again = openChildHome().getIntent();
        ActivityController<ChildHomeActivity> screen = Robolectric.buildActivity(ChildHomeActivity.class, again).setup();
        screen.pause().stop().restart().start().resume();
        ModesStart.waitUntil(() -> screen.get().findViewById(R.id.rv_child_home).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.get().bootImage.getVisibility());
    }

    /** The child detail page, opened again for another album, labels that album alone (its area). */
    @Test
    public void theChildDetailOpenedForAnotherAlbumLabelsThatAlbumAlone() throws Exception {
        ChildHomeActivity child = openChildHome();
        com.cybenia.tv.vod.child.utils.ChildActivityLauncher.startChildVideoDetailActivity(child, 203, 0, 24);
        ActivityController<ChildVideoDetailActivity> screen = Robolectric.buildActivity(ChildVideoDetailActivity.class,
                shadowOf(child).getNextStartedActivity()).setup();
        ChildVideoDetailActivity page = screen.get();
        ModesStart.waitUntil(() -> page.vListView.introView != null && page.vListView.introView.nameView != null
                && page.vListView.introView.nameView.getText().toString().startsWith("Garden of Clocks"));
        com.cybenia.tv.vod.child.utils.ChildActivityLauncher.startChildVideoDetailActivity(child, 204, 0, 24);
        screen.newIntent(shadowOf(child).getNextStartedActivity());
        ModesStart.waitUntil(() -> page.vListView.introView.nameView.getText().toString().startsWith("Summer Kitchen"));
        assertEquals(Arrays.asList("Asia", ""), Arrays.asList(page.vListView.introView.labelViews.get(0).getText().toString(),
                page.vListView.introView.labelViews.get(1).getText().toString()));
    }

    /**
     * The child grid of the cartoon zone, given a new intent (the albums of an area) before the zone's answer
     * arrives: the zone's late answer is not fed to the area's list, which shows the area's albums.
     */
    @Test
    public void theChildGridGivenANewIntentTakesNoLateAnswerOfTheFormerOne() throws Exception {
        ChildHomeActivity child = openChildHome();
        com.cybenia.tv.vod.child.utils.ChildActivityLauncher.startChildGridListActivity(child, 3, 74);
        Intent zone = shadowOf(child).getNextStartedActivity();
        com.cybenia.tv.vod.child.utils.ChildActivityLauncher.startChildGridListActivity(child, 1, "area=1", "Europe");
        Intent area = shadowOf(child).getNextStartedActivity();
        List<Throwable> errors = new CopyOnWriteArrayList<>();
        RxJavaPlugins.setErrorHandler(errors::add);
        try {
            ActivityController<ChildGridListActivity> screen = Robolectric.buildActivity(ChildGridListActivity.class, zone).create();
            screen.newIntent(area).start().postCreate(null).resume().visible();
            ChildGridListActivity grid = screen.get();
            ModesStart.waitUntil(() -> !Views.texts(grid.getWindow().getDecorView(), R.id.tv_title_image).isEmpty());
            LooperWait.run(1000); // the zone's answer has come too
            assertTrue(String.valueOf(errors), errors.isEmpty());
            assertEquals(Arrays.asList("Harbour Lights", "Garden of Clocks"), Views.texts(grid.getWindow().getDecorView(), R.id.tv_title_image));
        } finally {
            RxJavaPlugins.setErrorHandler(null);
        }
    }

    private static void childHome() throws Exception {
        ChildHomeActivity child = openChildHome();
        assertEquals(View.GONE, child.findViewById(R.id.err_view).getVisibility());
        // the channel's first row heads the page, its first album is the one the small player takes
        assertEquals("Kids' pick", child.homeData.get(0).getName());
        ModesStart.waitUntil(() -> "推荐影片".equals(child.playLabel.getText().toString()));
        assertEquals(20301, child.currentVideoId);
        // the header, the category icons, the cartoons, then the template zones: each one's title and its tiles
        ModesStart.waitUntil(() -> child.delegateAdapter.getAdaptersCount() == 7);
        // the small player hands the server's stream of that video to the player SDK (the definition
        // the play settings prefer: an earlier test's menu may have changed it), behind the local
        // decrypting server's address once the start's player choice (the system player) is in
        String server = ContentServer.startShared().baseUrl();
        ModesStart.waitUntil(() -> ModesStart.plays(server, 20301));
        // the emptied label's tile (the zone's second) has its own picture and opens its page, which says in words that
        // it holds nothing
        assertEquals(server + "/img/label/802_hor.png", ((ChildHomeTemplateAdapter.HomeBaseViewHolder) childHomeTile(child, 2)).imageUrl);
        ChildLabelDetailActivity empty = Robolectric.buildActivity(ChildLabelDetailActivity.class, clickChildHomeTile(child, 2)).setup().get();
        ModesStart.waitUntil(() -> empty.errView.isShown() && !empty.errView.isLayoutRequested());
        Views.assertEachShowsItsWordApart(empty.findViewById(android.R.id.content), empty.errView);
        assertEquals("Nothing to show here", ((TextView) empty.errView).getText().toString());
    }

    /**
     * The history entry of the header: with no play yet, the empty history offers the server's
     * picks for children (guessChildLike), most played first; a pick opens the child detail page.
     */
    @Test
    public void theHeadersHistoryOffersThePicksForChildrenWhenNothingWasPlayed() throws Exception {
        ChildHomeActivity child = openChildHome();
        Intent next = click(child, R.id.layout_child_home_header_play_history);
        assertEquals(ChildHorCActivity.class.getName(), next.getComponent().getClassName());

        ChildHorCActivity<?> history = Robolectric.buildActivity(ChildHorCActivity.class, next).setup().get();
        ChildHistoryEmptyView[] empty = new ChildHistoryEmptyView[1];
        ModesStart.waitUntil(() -> (empty[0] = history.findViewById(R.id.children_history_empty_view)) != null
                && empty[0].getAdapter().getDatas() != null);
        List<String> picks = new ArrayList<>();
        for (VideoDetailRecommend.DataEntity pick : empty[0].getAdapter().getDatas()) {
            picks.add(pick.getTvName());
        }
        assertEquals(Arrays.asList("River Town", "Harbour Lights", "The Long Road North"), picks);

        RecyclerView list = empty[0].findViewById(R.id.personal_recommend_rv);
        ModesStart.waitUntil(() -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        Intent detail = shadowOf(history).getNextStartedActivity();
        assertEquals(ChildVideoDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("201", detail.getData().getQueryParameter("aid"));
    }

    /**
     * The header's parents' centre, for a logged-in parent: the account and membership tiles are
     * open, the points tile shows the server's points and asks a two-digit product, digit by digit (a wrong digit starts the answer
     * over), and only the right answer opens the points mall.
     */
    @Test
    public void theParentsCentreOpensThePointsMallOnceTheProductIsAnswered() throws Exception {
        ChildControlActvity centre = openParentsCentre();
        assertEquals("普通用户", ((TextView) centre.userItem.findViewById(R.id.sub_title)).getText().toString());
        assertTrue(centre.memberItem.isFocusable());
        // the points tile opens once the server's points are in
        TextView points = centre.scoreItem.findViewById(R.id.title);
        ModesStart.waitUntil(() -> "积分：120".equals(points.getText().toString()));
        centre.scoreItem.performClick();
        Dialog question = ShadowDialog.getLatestDialog();
        String[] terms = ((TextView) question.findViewById(R.id.function)).getText().toString().split(" ");
        int product = Integer.parseInt(terms[0]) * Integer.parseInt(terms[2]);

        press(question, -1, product / 10);
        assertEquals("输入错误1次了，还有2次机会", ((TextView) question.findViewById(R.id.hint)).getText().toString());
        assertNull(shadowOf(centre).getNextStartedActivity());
        press(question, product / 10, -1);
        press(question, product % 10, -1);
        assertFalse(question.isShowing());
        assertEquals(WelfareActivity.class.getName(), shadowOf(centre).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The header's search opens the child search, which shows the server's hot words for children
     * (their title, then two rows of the album words with pictures).
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
    public void theHeadersSearchTakesTheHotWordsForChildren() throws Exception {
        ChildHomeActivity child = openChildHome();
        Intent next = click(child, R.id.tv_child_home_header_search);
        assertEquals(ChildSearchInputActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<ChildSearchInputActivity> screen = Robolectric.buildActivity(ChildSearchInputActivity.class, next).setup();
        ChildSearchInputActivity search = screen.get();
        RecyclerView list = search.findViewById(R.id.search_no_input_view);
        ModesStart.waitUntil(() -> search.noInputAdapter != null && list.getAdapter() == search.noInputAdapter);
        assertEquals(3, search.noInputAdapter.getItemCount());

        // a letter of the full keyboard asks the child suggestions; an album among them opens its detail
        search.findViewById(R.id.full_keyboard_btn).performClick();
        Views.findText(search.fullKeyboardLayout, "K").performClick();
        assertEquals("K", search.searchContentTV.getText().toString());
        ModesStart.waitUntil(() -> list.getAdapter() == search.suggestAdapter && Views.findText(list, "Summer Kitchen") != null);
        ((View) Views.findText(list, "Summer Kitchen").getParent()).performClick();
        Intent result = shadowOf(search).getNextStartedActivity();
        assertEquals(ChildVideoDetailActivity.class.getName(), result.getComponent().getClassName());
        // coming back from the results, the search goes on
        screen.pause().stop().restart().start().resume();
        assertEquals("K", search.searchContentTV.getText().toString());

        // letters no album holds: a row says so (its words are its art) above the hot words, which stay in the list
        Views.findText(search.fullKeyboardLayout, "Q").performClick();
        ModesStart.waitUntil(() -> list.getAdapter() == search.noInputAdapter && Views.findText(list, "热门搜索") != null);
        View noResult = list.getChildAt(0);
        View hotWords = Views.findText(list, "热门搜索");
        assertTrue(noResult.getBackground() != null && noResult.getHeight() > 0);
        assertTrue(noResult.getBottom() <= hotWords.getTop() && hotWords.getBottom() <= list.getHeight());
    }

    /**
     * A typed word's suggested genre opens the child search result, which lists the children's albums of
     * that genre under its tab (it threw: its layout left the tab buttons outside the tab row).
     */
    @Test
    @Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
    public void aSuggestedWordOpensTheChildSearchResult() throws Exception {
        Intent next = click(openChildHome(), R.id.tv_child_home_header_search);
        ChildSearchInputActivity search = Robolectric.buildActivity(ChildSearchInputActivity.class, next).setup().get();
        RecyclerView list = search.findViewById(R.id.search_no_input_view);
        search.findViewById(R.id.full_keyboard_btn).performClick();
        Views.findText(search.fullKeyboardLayout, "F").performClick();
        Views.findText(search.fullKeyboardLayout, "A").performClick();
        ModesStart.waitUntil(() -> list.getAdapter() == search.suggestAdapter && Views.findText(list, "Fantasy") != null);
        ((View) Views.findText(list, "Fantasy").getParent()).performClick();
        Intent open = shadowOf(search).getNextStartedActivity();
        assertEquals(ChildSearchResultActivity.class.getName(), open.getComponent().getClassName());

        ChildSearchResultActivity result = Robolectric.buildActivity(ChildSearchResultActivity.class, open).setup().get();
        ModesStart.waitUntil(() -> result.resultRecyclerView.findViewHolderForAdapterPosition(1) != null);
        assertEquals("Garden of Clocks", result.resultAdapter.searchResult.getItems().get(0).getTitle());
    }

    /**
     * The parents' centre's alarm tile asks the same product first; the daily limit then picked
     * (50 minutes) is what the child player reads, and the server keeps it for the account.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
    public void theParentsCentresAlarmKeepsThePickedDailyLimit() throws Exception {
        ChildControlActvity centre = openParentsCentre();
        centre.findViewById(R.id.alarm_info).performClick();
        Intent next = shadowOf(centre).getNextStartedActivity();
        assertEquals(ChildSettingAlarmActivity.class.getName(), next.getComponent().getClassName());

        ChildSettingAlarmActivity alarm = Robolectric.buildActivity(ChildSettingAlarmActivity.class, next).setup().get();
        Dialog question = ShadowDialog.getLatestDialog();
        String[] terms = ((TextView) question.findViewById(R.id.function)).getText().toString().split(" ");
        int product = Integer.parseInt(terms[0]) * Integer.parseInt(terms[2]);
        press(question, product / 10, -1);
        press(question, product % 10, -1);
        ModesStart.waitUntil(() -> alarm.findViewById(R.id.item_3) != null);
        // the page's title, the clock, the hint and the limits apart on the screen (once laid out)
        ModesStart.waitUntil(() -> alarm.findViewById(R.id.header_title).getWidth() > 0);
        Views.assertEachShowsItsWordApart(alarm.findViewById(android.R.id.content), alarm.findViewById(R.id.header_title),
                alarm.findViewById(R.id.time_view), alarm.findViewById(R.id.hint), alarm.findViewById(R.id.item_1));
        alarm.findViewById(R.id.item_3).performClick();
        assertEquals(3000, ChildSPUtil.getChildAlarmInfo(alarm));
        String kept = ContentServer.startShared().baseUrl() + "/childSetting/setting.json?passport=viewer@local";
        ModesStart.waitUntil(() -> read(kept).contains("\"dayTotalSecs\":3000"));
    }

    /** The parents' centre's account tile, for a logged-in parent, shows the account's page in the child mode. */
    @Test
    public void theParentsCentresAccountTileShowsTheAccount() throws Exception {
        ChildControlActvity centre = openParentsCentre();
        centre.userItem.performClick();
        Intent next = shadowOf(centre).getNextStartedActivity();
        assertEquals(ChildSettingUserActivity.class.getName(), next.getComponent().getClassName());

        ChildSettingUserActivity account = Robolectric.buildActivity(ChildSettingUserActivity.class, next).setup().get();
        // the server's refresh of the account: a common (not VIP) user, who may log out here
        String common = account.getString(R.string.txt_fragment_my_user_common_type);
        ModesStart.waitUntil(() -> account.findViewById(R.id.tv_my_type) != null
                && common.equals(((TextView) account.findViewById(R.id.tv_my_type)).getText().toString()));
        assertEquals(account.getString(R.string.txt_fragment_my_user_logout_btn),
                ((TextView) account.findViewById(R.id.btn_my_login)).getText().toString());
    }

    private static String read(String url) {
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The numbers the row's shown episode tiles read. */
    private static List<String> episodeNumbers(View view) {
        List<String> numbers = new ArrayList<>();
        if (view instanceof VrsTextView && view.isShown()) numbers.add(((VrsTextView) view).getText());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            numbers.addAll(episodeNumbers(((ViewGroup) view).getChildAt(i)));
        }
        return numbers;
    }

    /** The colours of the picture's middle half (its rows from a quarter to three quarters down, clear of its round corners). */
    private static long middleColours(ImageView view) {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] rows = new int[bitmap.getWidth() * (bitmap.getHeight() / 2)];
        bitmap.getPixels(rows, 0, bitmap.getWidth(), 0, bitmap.getHeight() / 4, bitmap.getWidth(), bitmap.getHeight() / 2);
        return Arrays.stream(rows).distinct().count();
    }

    /** Clicks the dialog's digit key showing digit (or, for -1, the first key not showing other). */
    private static void press(Dialog dialog, int digit, int other) {
        for (int id : new int[] {R.id.hint0, R.id.hint1, R.id.hint2, R.id.hint3}) {
            TextView key = dialog.findViewById(id);
            int shown = Integer.parseInt(key.getText().toString());
            if (digit == -1 ? shown != other : shown == digit) {
                key.performClick();
                return;
            }
        }
        throw new AssertionError("no key for " + digit);
    }

    /**
     * A label tile of the channel's zones (content type 3) opens the label's page with the server's
     * albums of that label, each tile's picture showing its album's name; an album there opens the child
     * detail page, whose episode row lists its episodes (the one chosen with the remote plays), whose area
     * label lists the child albums of that area, and where collecting it puts it in the header's collection list.
     */
    @Test
    @Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aLabelTileOpensTheLabelsAlbums() throws Exception {
        ChildHomeActivity child = openChildHome();
        // the 1+1+1 zone's tiles end the page
        Intent next = clickChildHomeTile(child, 3);
        assertEquals(ChildLabelDetailActivity.class.getName(), next.getComponent().getClassName());

        ChildLabelDetailActivity label = Robolectric.buildActivity(ChildLabelDetailActivity.class, next).setup().get();
        ModesStart.waitUntil(() -> label.adapter.getData().size() > 0);
        assertEquals("Clockwork tales", label.labelName);
        List<String> albums = new ArrayList<>();
        for (Object album : label.adapter.getData()) {
            albums.add(((ListAlbumModel) album).tvName);
        }
        assertEquals(Arrays.asList("Garden of Clocks", "Summer Kitchen"), albums);
        ModesStart.waitUntil(() -> label.recyclerView.findViewHolderForAdapterPosition(0) != null);
        // the album tile's picture carries the album's name: its middle half is not one colour
        ImageView poster = label.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.poster);
        ModesStart.waitUntil(() -> poster.getDrawable() instanceof BitmapDrawable && middleColours(poster) > 2);
        label.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(label).getNextStartedActivity();
        assertEquals(ChildVideoDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("203", detail.getData().getQueryParameter("aid"));

        // the child detail page shows the server's album
        ChildVideoDetailActivity page = Robolectric.buildActivity(ChildVideoDetailActivity.class, detail).setup().get();
        ModesStart.waitUntil(() -> page.vListView.introView != null && page.vListView.introView.nameView != null
                && "Garden of Clocks".equals(page.vListView.introView.nameView.getText().toString()));
        // the server has no recommendations for it: the loading line (the list's second part) goes, and with it the
        // list's rebinding, which would take the focus from the remote's keys below
        ModesStart.waitUntil(() -> page.vListView.adapter.getAdaptersCount() == 1
                && Views.findText(page.vListView, "正在全力加载数据") == null);
        // the episode row shows the album's episodes by their numbers (last first: the album's sort order);
        // the remote reaches episode 2 (down to the row's page tab, up into the row, right) and OK plays it
        View row = page.vListView.introView.episodeLayout;
        ModesStart.waitUntil(() -> episodeNumbers(row).equals(Arrays.asList("3", "2", "1")));
        page.vListView.introView.posterView.requestFocusFromTouch(); // a TV has no touch mode
        for (int key : new int[] {KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER}) {
            ModesStart.press(page, key);
        }
        String server = ContentServer.startShared().baseUrl();
        ModesStart.waitUntil(() -> ModesStart.plays(server, 20302));

        // its area label lists the child albums of that area
        TextView area = page.vListView.introView.labelViews.get(0);
        assertEquals("Europe", area.getText().toString());
        area.performClick();
        Intent byArea = shadowOf(page).getNextStartedActivity();
        assertEquals(ChildGridListActivity.class.getName(), byArea.getComponent().getClassName());
        ChildGridListActivity grid = Robolectric.buildActivity(ChildGridListActivity.class, byArea).setup().get();
        ModesStart.waitUntil(() -> !Views.texts(grid.getWindow().getDecorView(), R.id.tv_title_image).isEmpty());
        assertEquals(Arrays.asList("Harbour Lights", "Garden of Clocks"), Views.texts(grid.getWindow().getDecorView(), R.id.tv_title_image));

        // collected there (no login: kept on the TV), it is in the header's collection list
        TextView collect = page.vListView.introView.collectButton.getTextView();
        page.vListView.introView.collectButton.performClick();
        ModesStart.waitUntil(() -> "已收藏".equals(collect.getText().toString()));
        ((RecyclerView) child.findViewById(R.id.rv_child_home)).scrollToPosition(0); // the header heads the page
        ChildHorCActivity<?> collection = Robolectric.buildActivity(ChildHorCActivity.class,
                click(child, R.id.layout_child_home_header_collection)).setup().get();
        ModesStart.waitUntil(() -> Views.texts(collection.getWindow().getDecorView(), R.id.child_tv_title)
                .contains("Garden of Clocks"));
    }

    /**
     * The remote (a D-pad TV: the window out of touch mode) goes down from the header through every row to
     * Kids' labels, whose tiles show their pictures, each with its name, side by side within the screen; OK opens
     * that label's page.
     */
    @Test
    @Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theRemoteReachesTheKidsLabelsWhichShowTheirPictures() throws Exception {
        ChildHomeActivity child = openChildHome();
        ModesStart.waitUntil(() -> child.delegateAdapter.getAdaptersCount() == 7);
        RecyclerView rows = child.findViewById(R.id.rv_child_home);
        ViewRootImpl window = ModesStart.focusedWindow(rows);
        for (int i = 0; i < 10 && !(rows.getFocusedChild() instanceof RoundCornerImageView); i++) {
            ModesStart.press(window, KeyEvent.KEYCODE_DPAD_DOWN);
            ModesStart.waitUntil(() -> rows.getScrollState() == RecyclerView.SCROLL_STATE_IDLE); // the rows drop a key while they scroll
        }
        List<ImageView> tiles = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (rows.getChildAt(i) instanceof RoundCornerImageView) tiles.add((ImageView) rows.getChildAt(i));
        }
        assertEquals(3, tiles.size());
        assertTrue(tiles.get(0).isFocused());
        ModesStart.waitUntil(() -> tiles.stream().allMatch(tile -> tile.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) tile.getDrawable()).getBitmap() != null));
        for (int i = 0; i < tiles.size(); i++) {
            ImageView tile = tiles.get(i);
            assertTrue(tile.getRight() <= (i + 1 < tiles.size() ? tiles.get(i + 1).getLeft() : 1920));
            assertTrue(middleColours(tile) > 2); // its name on its picture
        }
        ModesStart.press(window, KeyEvent.KEYCODE_DPAD_CENTER);
        Intent next = shadowOf(child).getNextStartedActivity();
        assertEquals(ChildLabelDetailActivity.class.getName(), next.getComponent().getClassName());
        ChildLabelDetailActivity label = Robolectric.buildActivity(ChildLabelDetailActivity.class, next).setup().get();
        ModesStart.waitUntil(() -> "Clockwork tales".equals(label.labelName));
    }

    @Test
    public void aSubCategoryTileListsTheSubCategorysAlbums() throws Exception {
        ChildHomeActivity child = openChildHome();
        // the zone's sub-category tile (Fantasy) ends the page
        Intent next = clickChildHomeTile(child, 1);
        assertEquals(ChildSubcategoryPlayActivity.class.getName(), next.getComponent().getClassName());

        ChildSubcategoryPlayActivity play = Robolectric.buildActivity(ChildSubcategoryPlayActivity.class, next).setup().get();
        RecyclerView list = play.findViewById(R.id.list);
        ModesStart.waitUntil(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() > 0);
        List<String> albums = new ArrayList<>();
        for (Object album : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            albums.add(((ListAlbumModel) album).tvName);
        }
        assertEquals(Arrays.asList("Garden of Clocks"), albums);
        assertEquals("Fantasy 1 / 1", ((TextView) play.findViewById(R.id.title)).getText().toString());
    }

    /**
     * The category icons' "all categories" opens the child categories, each with its child albums' genres; the
     * cartoon tile opens its zone's albums.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
    public void theAllCategoriesIconAndTheCartoonTileOpenTheirScreens() throws Exception {
        ChildHomeActivity child = openChildHome();
        ModesStart.waitUntil(() -> child.delegateAdapter.getAdaptersCount() == 7);
        RecyclerView rows = child.findViewById(R.id.rv_child_home);
        ModesStart.waitUntil(() -> rows.findViewHolderForAdapterPosition(1) != null); // laid out after its adapters
        rows.findViewHolderForAdapterPosition(1).itemView.performClick(); // the header, then the icons
        Intent next = shadowOf(child).getNextStartedActivity();
        assertEquals(ChildAllClassifyActivity.class.getName(), next.getComponent().getClassName());
        ChildAllClassifyActivity all = Robolectric.buildActivity(ChildAllClassifyActivity.class, next).setup().get();
        ModesStart.waitUntil(() -> all.recyclerView.getAdapter() != null && all.recyclerView.getChildCount() == 2);
        assertEquals(Arrays.asList("Drama", "Adventure", "Comedy", "Drama", "Fantasy", "Comedy"), Views.texts(all.recyclerView, R.id.title));

        rows.scrollToPosition(7);
        ModesStart.waitUntil(() -> rows.findViewHolderForAdapterPosition(7) != null);
        rows.findViewHolderForAdapterPosition(7).itemView.performClick(); // six icons, then the cartoons
        next = shadowOf(child).getNextStartedActivity();
        assertEquals(ChildCartoonActivity.class.getName(), next.getComponent().getClassName());
        ChildCartoonActivity cartoon = Robolectric.buildActivity(ChildCartoonActivity.class, next).setup().get();
        ModesStart.waitUntil(() -> Views.texts(cartoon.recyclerView, R.id.child_tv_title).size() == 3);
        assertEquals(Arrays.asList("Garden of Clocks", "Summer Kitchen", "Paper Moon Cafe"),
                Views.texts(cartoon.recyclerView, R.id.child_tv_title));
    }

    /** The child home's parents' centre, opened by a logged-in parent. */
    private static ChildControlActvity openParentsCentre() throws Exception {
        ChildHomeActivity child = openChildHome();
        AccountScreens.logIn("viewer@local");
        Intent next = click(child, R.id.layout_control_center);
        assertEquals(ChildControlActvity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(ChildControlActvity.class, next).setup().get();
    }

    /** The child home's tile at that place from the page's end, clicked: the screen it starts. */
    private static Intent clickChildHomeTile(ChildHomeActivity child, int fromEnd) throws Exception {
        childHomeTile(child, fromEnd).itemView.performClick();
        return shadowOf(child).getNextStartedActivity();
    }

    private static RecyclerView.ViewHolder childHomeTile(ChildHomeActivity child, int fromEnd) throws Exception {
        ModesStart.waitUntil(() -> child.delegateAdapter.getAdaptersCount() == 7);
        RecyclerView rows = child.findViewById(R.id.rv_child_home);
        int tile = rows.getAdapter().getItemCount() - fromEnd;
        rows.scrollToPosition(tile);
        ModesStart.waitUntil(() -> rows.findViewHolderForAdapterPosition(tile) != null);
        return rows.findViewHolderForAdapterPosition(tile);
    }

    /** From the app's start, the older home's kids tile opens the child home (the boot picture stays three seconds, then the rows show). */
    private static ChildHomeActivity openChildHome() throws Exception {
        // the small player's loading animation restarts itself: frames come only as the test's clock moves
        ShadowChoreographer.setPaused(true);
        ModesStart.throughThePrivacyGate();
        ModesStart.olderPlayerContextOnThisApplication();
        SohuAppUtil.init(RuntimeEnvironment.getApplication()); // the SDK start runs once per process: this test's app gets its own
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        View tiles = home.get().findViewById(R.id.pager);
        ModesStart.waitUntil(() -> Views.texts(tiles, R.id.title).contains("Kids"));
        Views.find(tiles, RecyclerView.class).findContainingItemView(Views.findText(tiles, "Kids")).performClick();
        Intent next = ModesStart.started(home.get());
        assertEquals(ChildHomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(home.get().isFinishing()); // the tile ends the older home as the child home opens
        home.pause().stop().destroy();

        ChildHomeActivity child = Robolectric.buildActivity(ChildHomeActivity.class, next).setup().get();
        ModesStart.waitUntil(() -> child.findViewById(R.id.rv_child_home).getVisibility() == View.VISIBLE);
        return child;
    }

    /** A click on the child home's header entry; the screen it starts. */
    private static Intent click(ChildHomeActivity child, int id) throws Exception {
        ModesStart.waitUntil(() -> child.findViewById(id) != null);
        child.findViewById(id).performClick();
        return shadowOf(child).getNextStartedActivity();
    }
}
