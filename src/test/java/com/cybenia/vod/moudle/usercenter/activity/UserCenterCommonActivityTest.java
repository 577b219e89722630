package com.cybenia.vod.moudle.usercenter.activity;

import static com.cybenia.vod.LooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DialogFragment;
import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.vod.LegacyHistory;
import com.cybenia.vod.application.LauncherApp;
import com.cybenia.vod.entity.BaseMediaItemInfo;

import contentserver.ContentServer;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;


/**
 * The legacy app's user centre: the history page the home's history tile opens lists the videos played on this
 * device and, under them, the content server's other albums of their category; its delete mode
 * removes a clicked video and its clear button, once confirmed, all of them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LauncherApp.class)
public class UserCenterCommonActivityTest {
    @BeforeClass
    public static void startContentServer() throws Exception {
        ContentServer.startShared();
    }

    private static Adapter adapterOf(UserCenterCommonActivity activity, int id) {
        AdapterView<?> row = activity.findViewById(id);
        return row == null ? null : row.getAdapter();
    }

    /** Two videos played on the device, then the history page as the home's tile opens it, its list shown. */
    private static UserCenterCommonActivity pageWithTwoPlayedVideos() throws Exception {
        LegacyHistory.played(20102L, 201L, "River Town 2", 0);
        LegacyHistory.played(10101L, 101L, "Harbour Lights 1", 0);
        UserCenterCommonActivity activity = LegacyHistory.openPage();
        waitFor(() -> adapterOf(activity, R.id.recent_h_listview) != null);
        return activity;
    }

    @Test
    public void historyPageListsPlayedVideosAndRecommendsTheirCategory() throws Exception {
        LegacyHistory.played(20102L, 201L, "River Town 2", 0);

        UserCenterCommonActivity activity = LegacyHistory.openPage();
        waitFor(() -> adapterOf(activity, R.id.recommend_h_listview) != null);
        assertEquals(1, adapterOf(activity, R.id.recent_h_listview).getCount());
        Adapter recommended = adapterOf(activity, R.id.recommend_h_listview);
        assertEquals(3, recommended.getCount());
        assertEquals("River Town 2", ((BaseMediaItemInfo) adapterOf(activity, R.id.recent_h_listview).getItem(0)).getName());
        assertEquals("Night Shift", ((BaseMediaItemInfo) recommended.getItem(0)).getName());
    }

    /** In delete mode a click on a played video removes it from the page and from the device's history. */
    @Test
    public void deleteModeRemovesTheClickedVideo() throws Exception {
        UserCenterCommonActivity activity = pageWithTwoPlayedVideos();
        AdapterView<?> recent = activity.findViewById(R.id.recent_h_listview);
        String kept = ((BaseMediaItemInfo) recent.getAdapter().getItem(1)).getName();

        activity.findViewById(R.id.user_record_delete_btn).performClick();
        recent.performItemClick(recent.getAdapter().getView(0, null, recent), 0, 0);
        assertEquals(1, recent.getAdapter().getCount());
        assertEquals(kept, ((BaseMediaItemInfo) recent.getAdapter().getItem(0)).getName());
        waitFor(() -> LegacyHistory.rows() == 1, 5000);
        assertEquals(1, LegacyHistory.rows());
    }

    /** Clear asks first; confirmed, the device's history is empty and the page says there is nothing. */
    @Test
    public void confirmedClearEmptiesTheHistory() throws Exception {
        UserCenterCommonActivity activity = pageWithTwoPlayedVideos();

        activity.findViewById(R.id.user_record_clear_btn).performClick();
        waitFor(() -> activity.getFragmentManager().findFragmentByTag("clear_play_history") != null, 2000);
        DialogFragment ask = (DialogFragment) activity.getFragmentManager().findFragmentByTag("clear_play_history");
        ask.getDialog().findViewById(R.id.dialog_confirm).performClick();
        waitFor(() -> LegacyHistory.rows() == 0, 5000);
        assertEquals(0, LegacyHistory.rows());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.user_record_no_data).getVisibility());
    }

    /**
     * Deleting the last video in delete mode leaves delete mode: once the page shows a newly
     * played video again, its delete button reads Delete and clear can be used.
     */
    @Test
    public void deletingTheLastVideoLeavesDeleteMode() throws Exception {
        LegacyHistory.played(20102L, 201L, "River Town 2", 0);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), UserCenterCommonActivity.class);
        start.putExtra("Index", 1);
        ActivityController<UserCenterCommonActivity> page = Robolectric.buildActivity(UserCenterCommonActivity.class, start).setup();
        UserCenterCommonActivity activity = page.get();
        waitFor(() -> adapterOf(activity, R.id.recent_h_listview) != null);
        AdapterView<?> recent = activity.findViewById(R.id.recent_h_listview);
        activity.findViewById(R.id.user_record_delete_btn).performClick();
        recent.performItemClick(recent.getAdapter().getView(0, null, recent), 0, 0);
        waitFor(() -> LegacyHistory.rows() == 0, 5000);

        LegacyHistory.played(10101L, 101L, "Harbour Lights 1", 0);
        page.pause().stop().restart().start().resume();
        waitFor(() -> activity.findViewById(R.id.user_record_delete_btn).isShown(), 5000);
        assertEquals(1, recent.getAdapter().getCount());
        assertEquals(activity.getString(R.string.user_record_delete_btn),
                ((TextView) activity.findViewById(R.id.user_record_delete_btn)).getText().toString());
        assertTrue(activity.findViewById(R.id.user_record_clear_btn).isEnabled());
    }
}
