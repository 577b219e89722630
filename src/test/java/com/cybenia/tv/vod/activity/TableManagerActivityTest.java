package com.cybenia.tv.vod.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.utils.TableManagerInfoHelper;
import com.cybenia.vod.Views;
import com.tencent.mmkv.MMKV;

import contentserver.ContentServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The desk manager (oldest home's tab manager): the server's channel groups fill the grids, the top
 * row is the forced tabs, the choice and an empty last entry; leaving with fewer than three chosen
 * asks first, otherwise the choice is saved.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class TableManagerActivityTest {

    @Test
    public void serverGroupsFillTheGridsResetRestoresDefaultsBackSavesTheChoice() throws Exception {
        ContentServer.startShared();
        Application application = RuntimeEnvironment.getApplication();
        MMKV.initialize(application);                           // what the Application sets up
        app.account2.AppContextHolder.mApp = application;
        com.cybenia.tv.vod.lib.api.OkHttpClientInstance.init(application);
        TableManagerInfoHelper saved = new TableManagerInfoHelper(application);
        saved.putForcedTabs("[{\"id\":1,\"name\":\"Home\",\"locked\":1}]");
        saved.putDefaultTabs("[{\"id\":2,\"name\":\"Film\"},{\"id\":3,\"name\":\"Series\"},{\"id\":4,\"name\":\"Kids\"}]");
        TableManagerActivity activity = Robolectric.buildActivity(TableManagerActivity.class).setup().get();
        long end = System.currentTimeMillis() + 10_000;          // the presenter asks the server
        while (activity.bottomAdapter.getItemCount() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("no channel group", activity.bottomAdapter.getItemCount() > 0);

        assertEquals(2, activity.tabItems.size());              // forced tab + last entry
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertNotNull(activity.dialog);                         // nothing chosen: asks first
        assertEquals("", saved.getOptionalTabs());
        activity.dialog.dismiss();
        activity.dialog = null;

        activity.findViewById(R.id.layout_table_manager_reset).performClick();
        assertEquals(5, activity.tabItems.size());
        assertEquals("Home", activity.tabItems.get(0).name);
        assertEquals("3", activity.selectedNumText.getText().toString());
        // on a TV's screen the buttons and the tabs' boxes stand apart, each with its name: the top row's
        // forced and chosen tabs, the first group's channels (its first and last)
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup top = activity.topRecycler;
        RecyclerView grid = (RecyclerView) activity.gridViews.get(0);
        Views.assertEachShowsItsWordApart(activity.getWindow().getDecorView(), activity.resetLayout, activity.changeLayout,
                box(top, 0), box(top, 1), box(top, 2), box(top, 3), box(grid, 0), box(grid, 5));
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertNull(activity.dialog);
        String choice = saved.getOptionalTabs();
        assertTrue(choice.contains("Film") && choice.contains("Series") && choice.contains("Kids"));
        assertFalse(choice.contains("Home"));
    }

    /** Back before the channel groups have come, then quit in the dialog: the page closes, saving nothing. */
    @Test
    public void quittingBeforeTheGroupsLoadClosesThePage() throws Exception {
        ContentServer.startShared();
        Application application = RuntimeEnvironment.getApplication();
        MMKV.initialize(application);
        app.account2.AppContextHolder.mApp = application;
        com.cybenia.tv.vod.lib.api.OkHttpClientInstance.init(application);
        TableManagerActivity activity = Robolectric.buildActivity(TableManagerActivity.class).create().get();
        assertTrue(activity.tabItems.isEmpty());                 // the groups' answer is not in yet
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dialog.findViewById(R.id.btn_dialog_negative).performClick();
        assertTrue(activity.isFinishing());
        assertEquals("", new TableManagerInfoHelper(application).getOptionalTabs());
    }

    private static View box(ViewGroup list, int index) {
        return list.getChildAt(index).findViewById(R.id.layout_item_table_manager);
    }
}
