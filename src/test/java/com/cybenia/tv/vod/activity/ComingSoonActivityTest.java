package com.cybenia.tv.vod.activity;

import static com.cybenia.vod.Views.find;
import static com.cybenia.vod.Views.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cybenia.tv.vod.ModesStart;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.adapter.HomeTabAdapter;
import com.cybenia.tv.vod.fragment.HomeBaseFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import contentserver.ContentServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

/** The older home's coming-soon tile (type 12, subjectType 1) opens the coming-soon page on the topic's albums. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class ComingSoonActivityTest {
    @BeforeClass
    public static void startContentServer() throws Exception {
        ContentServer.startShared();
    }

    /** The page lists the topic's albums and shows the first one's details (it threw on opening: its layout had no loading view). */
    @Test
    public void theOlderHomesComingSoonTileOpensThePage() throws Exception {
        // the small player's loading spinner loops: frames come only as the test's clock moves
        ShadowChoreographer.setPaused(true);
        ModesStart.throughThePrivacyGate();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View tiles = home.findViewById(R.id.pager);
        ModesStart.waitUntil(() -> texts(tiles, R.id.title).contains("Coming soon"));
        find(tiles, RecyclerView.class).getChildAt(2).performClick();
        Intent open = ModesStart.started(home);
        assertEquals(ComingSoonActivity.class.getName(), open.getComponent().getClassName());

        ComingSoonActivity page = Robolectric.buildActivity(ComingSoonActivity.class, open).setup().get();
        TextView title = page.findViewById(R.id.cs_title);
        ModesStart.waitUntil(() -> "River Town".contentEquals(title.getText()));
    }

    /** A tab the server sends with no name gets an empty page (getItem gave null; the home's paths cast it to HomeBaseFragment). */
    @Test
    public void aTabWithNoNameGetsAnEmptyPage() throws Exception {
        JsonElement name = ContentServer.startShared().putInCatalogue("channels", 9, "name", new JsonPrimitive(""));
        try {
            ShadowChoreographer.setPaused(true);
            ModesStart.throughThePrivacyGate();
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            ViewPager pager = home.findViewById(R.id.pager);
            ModesStart.waitUntil(() -> pager.getAdapter() != null);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(((HomeTabAdapter) pager.getAdapter()).getItem(0) instanceof HomeBaseFragment);
        } finally {
            ContentServer.startShared().putInCatalogue("channels", 9, "name", name);
        }
    }

    /** A row whose comment carries no booking data (the topic's rows carry none): its poster and its book button
     * (logged out: the login page) are pressed without the page throwing. */
    @Test
    public void aRowWithoutBookingDataCanBePressed() throws Exception {
        ShadowChoreographer.setPaused(true);
        ModesStart.throughThePrivacyGate();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View tiles = home.findViewById(R.id.pager);
        ModesStart.waitUntil(() -> texts(tiles, R.id.title).contains("Coming soon"));
        find(tiles, RecyclerView.class).getChildAt(2).performClick();
        ComingSoonActivity page = Robolectric.buildActivity(ComingSoonActivity.class, ModesStart.started(home)).setup().get();
        TextView title = page.findViewById(R.id.cs_title);
        ModesStart.waitUntil(() -> "River Town".contentEquals(title.getText()));
        RecyclerView rows = page.findViewById(R.id.cs_videolist);
        ModesStart.waitUntil(() -> rows.getChildCount() > 0);

        rows.getChildAt(0).findViewById(R.id.layout_video_intro).performClick();
        assertEquals("River Town", title.getText().toString());
        rows.getChildAt(0).findViewById(R.id.btn_coming_soon_book).performClick();
        assertEquals(LoginActivity.class.getName(), ModesStart.started(page).getComponent().getClassName());
    }
}
