package com.cybenia.vod.moudle.channel;

import static com.cybenia.vod.LooperWait.waitFor;
import static com.cybenia.vod.Views.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.vod.application.LauncherApp;
import com.cybenia.vod.entity.BaseItemData;
import com.cybenia.vod.entity.BaseMediaItemInfo;
import com.cybenia.vod.entity.WheelData;
import com.cybenia.vod.itemviews.ItemViewFlowUnit;
import com.cybenia.vod.moudle.channel.entity.LongShortVideo;
import com.cybenia.vod.moudle.channel.entity.MediaChannel;
import com.cybenia.vod.moudle.play.views.OptionContainer;
import com.cybenia.vod.moudle.play.views.OptionItemView;
import com.cybenia.vod.moudle.special.RecommendSpecialActivity;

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
 * The legacy app's channel: the members' channel that the home's members tile opens lists the content server's
 * paid movies, the most played of them also in its header; its menu filters them; a topic's "more"
 * tile opens the channel of all topics.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LauncherApp.class)
public class ChannelListActivityTest {
    @BeforeClass
    public static void startContentServer() throws Exception {
        ContentServer.startShared();
    }

    @Test
    public void membersChannelListsThePaidMovies() throws Exception {
        ChannelListActivity channel = openMembers();

        AdapterView<?> list = channel.findViewById(R.id.smooth_listview);
        waitFor(() -> list.getAdapter() != null);
        Adapter videos = list.getAdapter();
        assertNotNull("the channel lists its videos", videos);
        List<String> names = new ArrayList<>();
        for (int row = 0; row < videos.getCount(); row++) {
            collectNames(videos.getView(row, null, list), names);
        }
        assertEquals("the most played paid movie heads the channel, then the list of them",
                "[The Long Road North, The Long Road North]", names.toString());
    }

    /** A row that the list hands back for another position, as a scroll does, shows that row's movie. */
    @Test
    public void recycledRowShowsItsOwnVideos() throws Exception {
        ChannelListActivity channel = openMembers();
        AdapterView<?> list = channel.findViewById(R.id.smooth_listview);
        waitFor(() -> list.getAdapter() != null);
        Adapter videos = list.getAdapter();
        View row = videos.getView(1, videos.getView(0, null, list), list);
        View tile = row.findViewById(6);
        assertNotNull("the first tile of the newest list's row, not the header", tile);
        assertEquals("The Long Road North", ((LongShortVideo) tile.getTag()).getName());
    }

    private static ActivityController<ChannelListActivity> opened;

    /** The user leaves the channel (its menu, one for the app, goes with it). */
    @After
    public void leaveTheChannel() {
        if (opened != null) opened.destroy();
        opened = null;
    }

    /** The members' channel as the home page's members tile opens it. */
    private static ChannelListActivity openMembers() {
        MediaChannel members = new MediaChannel();
        members.setCate_code(100);
        members.setStat_code(100);
        members.setCategory_title("Members");
        members.setType(1);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ChannelListActivity.class);
        start.putExtra("channel", members);
        start.putExtra("fee", 1);
        opened = Robolectric.buildActivity(ChannelListActivity.class, start).setup();
        return opened.get();
    }

    /** The menu key opens the server's filters; a genre no paid movie has leaves the list empty. */
    @Test
    public void menuGenreFilterReloadsTheList() throws Exception {
        ChannelListActivity channel = openMembers();
        AdapterView<?> list = choose(channel, "Genre", "Drama");
        View prompt = list.getRootView().findViewById(R.id.prompt_view);
        waitFor(() -> prompt.getVisibility() == View.VISIBLE);
        assertEquals("no paid drama: the list gives way to the no-data prompt", View.VISIBLE, prompt.getVisibility());
        assertEquals(channel.getString(R.string.channel_no_data), find(prompt, TextView.class).getText().toString());
        assertEquals(View.GONE, list.getVisibility());
    }

    /** The menu's year reaches the list's request (the page kept none): no paid movie of 2019. */
    @Test
    public void menuYearFilterReloadsTheList() throws Exception {
        AdapterView<?> list = choose(openMembers(), "Year", "2019");
        View prompt = list.getRootView().findViewById(R.id.prompt_view);
        waitFor(() -> prompt.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
    }

    /** The channel recreated (a configuration change) while its menu is open comes back with the menu. */
    @Test
    public void openMenuSurvivesRecreation() throws Exception {
        ChannelListActivity channel = openMembers();
        AdapterView<?> list = channel.findViewById(R.id.smooth_listview);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        channel.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        channel.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
        waitFor(() -> MenuDialogFragment.getInstance().getDialog() != null);

        opened.recreate();
        assertNotNull(opened.get().getFragmentManager().findFragmentByTag(MenuDialogFragment.TAG));
    }

    /** The item of the menu's wheel chosen, once the list shows: the list. */
    private static AdapterView<?> choose(ChannelListActivity channel, String wheelName, String item) throws Exception {
        AdapterView<?> list = channel.findViewById(R.id.smooth_listview);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);

        channel.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        channel.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
        waitFor(() -> MenuDialogFragment.getInstance().getDialog() != null);
        OptionContainer wheels = MenuDialogFragment.getInstance().getDialog().findViewById(R.id.option1);
        AdapterView<?> options = null;
        for (int i = 0; i < wheels.getChildCount(); i++) {
            OptionItemView wheel = (OptionItemView) wheels.getChildAt(i);
            if (wheelName.equals(((WheelData) wheel.getTag()).getName())) options = wheel.findViewById(R.id.option_item_list);
        }
        assertNotNull("the menu holds the server's filter " + wheelName, options);
        int chosen = ((OptionItemView.OptionListAdapter) options.getAdapter()).getItemNames().indexOf(item);
        options.performItemClick(null, chosen, chosen);
        return list;
    }

    /** A topic's last tile ("more") opens the channel of all the server's topics; a topic there opens it. */
    @Test
    public void topicsMoreTileListsAllTopics() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), RecommendSpecialActivity.class);
        start.putExtra("special_id_key", 11);
        start.putExtra("type", 2);
        RecommendSpecialActivity topic = Robolectric.buildActivity(RecommendSpecialActivity.class, start).setup().get();
        ViewGroup container = topic.findViewById(R.id.special_gallery_container);
        waitFor(() -> container.getChildCount() >= 2);
        AdapterView<?> gallery = (AdapterView<?>) container.getChildAt(1);
        int more = gallery.getAdapter().getCount() - 1;
        View moreTile = gallery.getAdapter().getView(more, null, gallery);
        assertEquals(ItemViewFlowUnit.class, moreTile.getClass());
        gallery.performItemClick(moreTile, more, more);
        Intent open = shadowOf(topic).getNextStartedActivity();
        assertEquals(ChannelListActivity.class.getName(), open.getComponent().getClassName());

        ChannelListActivity topics = Robolectric.buildActivity(ChannelListActivity.class, open).setup().get();
        AdapterView<?> grid = topics.findViewById(R.id.smooth_gridview);
        waitFor(() -> grid.getAdapter() != null);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            names.add(((BaseItemData<?>) grid.getAdapter().getItem(i)).data.getName());
        }
        assertEquals("[Popular now, New this week, All movies, All series, Collections, Spotlight backdrop, Spotlight, Spotlight picks]", names.toString());
        grid.performItemClick(null, 3, 3);
        Intent series = shadowOf(topics).getNextStartedActivity();
        assertEquals(RecommendSpecialActivity.class.getName(), series.getComponent().getClassName());
        assertEquals(31, series.getIntExtra("special_id_key", -1));
    }

    /** The names of the videos that the row's tiles carry as their tags. */
    private static void collectNames(View view, List<String> names) {
        if (view.getTag() instanceof BaseMediaItemInfo) {
            names.add(((BaseMediaItemInfo) view.getTag()).getName());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectNames(((ViewGroup) view).getChildAt(i), names);
            }
        }
    }
}
