package com.cybenia.vod.moudle.homepage;

import static com.cybenia.vod.LooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cybenia.tv.vod.R;
import com.cybenia.vod.Views;
import com.cybenia.vod.application.LauncherApp;
import com.cybenia.vod.moudle.rank.RankingActivity;

import contentserver.ContentServer;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The legacy app's home: the home page the splash opens shows the content server's twelve tiles in their rows
 * (history and search first), each with its name, and the ranking tile opens the ranking screen; without the network
 * the history tile offers the network settings.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LauncherApp.class)
public class HomePageActivityTest {
    @BeforeClass
    public static void startContentServer() throws Exception {
        ContentServer.startShared();
    }

    @Test
    public void homeShowsTheServersTilesAndTheRankingTileOpensTheRanking() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), HomePageActivity.class);
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class, start).setup().get();
        RecyclerView rows = (RecyclerView) home.recommendFragment.getScrollView();
        waitFor(() -> rows.getAdapter().getItemCount() != 0);
        assertEquals("history and search, three tiles, then three big tiles each with two small", 8, rows.getAdapter().getItemCount());

        rows.scrollToPosition(2);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder rankRow = rows.findViewHolderForAdapterPosition(2);
        assertNotNull(rankRow);
        TextView name = Views.find(rankRow.itemView.findViewById(R.id.rect01), TextView.class);
        assertEquals("the tile shows its name", "Top lists", name == null ? null : name.getText().toString());
        rankRow.itemView.findViewById(R.id.rect01).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertNotNull("the ranking tile opens a screen", next);
        assertEquals(RankingActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Without the network, the history tile offers the network settings instead of the history. */
    @Test
    public void withoutNetworkTheHistoryTileOffersTheNetworkSettings() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomePageActivity.class)).setup().get();
        RecyclerView rows = (RecyclerView) home.recommendFragment.getScrollView();
        waitFor(() -> rows.getAdapter().getItemCount() != 0);

        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rect01).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull("no history page without the network", shadowOf(home).getNextStartedActivity());
        DialogFragment prompt = (DialogFragment) home.getFragmentManager().findFragmentByTag("NoNetDialogFragment");
        assertNotNull(prompt);
        prompt.getDialog().findViewById(R.id.dialog_confirm).performClick();
        Intent settings = shadowOf(home).getNextStartedActivity();
        assertEquals("com.android.settings.wifi.WifiSettings", settings.getComponent().getClassName());
    }

    /** The network prompt that a rotation brings back still opens the network settings. */
    @Test
    public void theNetworkPromptBroughtBackByARotationStillOpensTheNetworkSettings() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        ActivityController<HomePageActivity> controller = Robolectric.buildActivity(HomePageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomePageActivity.class)).setup();
        RecyclerView rows = (RecyclerView) controller.get().recommendFragment.getScrollView();
        waitFor(() -> rows.getAdapter().getItemCount() != 0);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rect01).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        HomePageActivity home = controller.get();
        DialogFragment prompt = (DialogFragment) home.getFragmentManager().findFragmentByTag("NoNetDialogFragment");
        assertNotNull(prompt);
        prompt.getDialog().findViewById(R.id.dialog_confirm).performClick();
        Intent settings = shadowOf(home).getNextStartedActivity();
        assertEquals("com.android.settings.wifi.WifiSettings", settings.getComponent().getClassName());
    }
}
