package com.cybenia.tv.vod.account.mypage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Supplier;

import androidx.recyclerview.widget.RecyclerView;
import app.account.UserSession;
import app.fragment.EduRelatedFragment;
import com.cybenia.tv.vod.ModesStart;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.account.AccountScreens;
import com.cybenia.tv.vod.activity.ListEduUserRelatedActivity;
import com.cybenia.tv.vod.activity.ListUserRelatedActivity;
import com.cybenia.tv.vod.activity.PayActivity;
import com.cybenia.tv.vod.activity.PayInfoActivity;
import com.cybenia.tv.vod.activity.RenewActivity;
import com.cybenia.tv.vod.activity.WelfareActivity;
import com.cybenia.tv.vod.activity.launcher.LauncherActivity;
import com.cybenia.tv.vod.model.HistoryEvent;
import com.cybenia.tv.vod.utils.SecurityUtil;
import com.cybenia.vod.LooperWait;
import com.cybenia.vod.Views;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import contentserver.ContentServer;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import okhttp3.FormBody;
import org.greenrobot.eventbus.EventBus;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import ui.grid.EduHistoryFavorAdapter;

/**
 * The account entries of the launcher's My page (MineFragment), each clicked there after the app's start
 * for a logged-in account: membership info and auto renewal, points and the course records.
 * Nothing is ever paid here: the account is no member and has bought no course.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "retrofit2", qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class MyPageAccountTest {
    private static String base;

    @BeforeClass
    public static void setUp() throws Exception {
        base = ContentServer.startShared().baseUrl();
        AccountScreens.androidCallbacks();
    }

    /** viewer@local logged in, the screen that the My page's entry starts, created from the started intent. */
    private static Activity open(int entry) throws Exception {
        return openScreen(entry).get();
    }

    private static ActivityController<? extends Activity> openScreen(int entry) throws Exception {
        UserSession.clearUserInfo();
        AccountScreens.logIn("viewer@local");
        LauncherActivity launcher = ModesStart.launcher();
        ModesStart.myPage(launcher).findViewById(entry).performClick();
        Intent intent = ModesStart.started(launcher);
        // the app refreshes the logged-in user from the server, which gives the session its nickname
        assertTrue(LooperWait.waitFor(() -> !UserSession.getNickName().isEmpty()));
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup();
    }

    /** Membership info shows the account, no membership, and its "open membership" button opens the cashier. */
    @Test
    public void payInfoShowsNoMembershipAndOpensTheCashier() throws Exception {
        PayInfoActivity info = (PayInfoActivity) open(R.id.my_pay_info);
        List<String> shown = AccountScreens.texts(info);
        assertTrue(shown.toString(), shown.contains("Viewer") && shown.contains("您未开通该服务"));
        assertEquals("开通会员", info.getBinding().openVip.getText().toString());
        LooperWait.run(1000); // the sign state comes back: no auto renewal signed
        assertFalse(info.getBinding().autoSign.isShown());
        // the page's title, the account, its membership and the three buttons, each apart on the screen
        Views.assertEachShowsItsWordApart(info.findViewById(android.R.id.content), info.getBinding().title, info.getBinding().userName,
                info.getBinding().vipTime, info.getBinding().openVip, info.getBinding().historyOrder, info.getBinding().autoManager);

        info.getBinding().openVip.performClick();
        assertEquals(PayActivity.class.getName(), ModesStart.started(info).getComponent().getClassName());
    }

    /** Auto renewal shows the account's renewal code. */
    @Test
    public void autoRenewShowsTheRenewalCode() throws Exception {
        RenewActivity renew = (RenewActivity) open(R.id.auto_fee_manage);
        assertTrue(LooperWait.waitFor(() -> renew.cornerQrImage.getDrawable() != null, 10000));
        // what the page is for, above the code
        Views.assertEachShowsItsWordApart(renew.findViewById(android.R.id.content), renew.titleView, renew.titleDetailView, renew.cornerQrImage);
        assertFalse(renew.isFinishing());
        assertFalse(UserSession.isVip());
    }

    /**
     * The points page shows the account's points and rank and the tasks that earn points, fewest points first; a watch
     * task's tile opens the task's details; its daily sign-in earns points, which its record shows; it leads to the mall.
     */
    @Test
    public void pointsShowTheAccountsPointsAndTasks() throws Exception {
        // the player's report of 10 minutes watched (as PointReportHelper sends it) earns the 10-minute watch task once
        AccountScreens.session("viewer@local");
        String now = String.valueOf(System.currentTimeMillis());
        AccountScreens.call(base + "/score/action.json", new FormBody.Builder().add("ts", SecurityUtil.encrypt(now))
                .add("param", SecurityUtil.encrypt("taskId=9&passport=viewer@local", now)).build());
        ListUserRelatedActivity page = (ListUserRelatedActivity) open(R.id.my_score);
        JsonObject points = JsonParser.parseString(AccountScreens.call(base + "/score/userInfo.json?passport=viewer@local", null))
                .getAsJsonObject();
        String standing = points.getAsJsonObject("extend").toString();
        // the watching time the server answers for the task, which depends on what the account earned by it today
        String watched = points.getAsJsonArray("data").asList().stream().map(JsonElement::getAsJsonObject)
                .filter(t -> t.get("taskId").getAsInt() == 9).findFirst().get().get("currentValue").getAsString();
        // the server's answer fills the total (its points and " 分")
        assertTrue(LooperWait.waitFor(() -> page.pointFragment != null
                && page.pointFragment.sumButton.getText().toString().endsWith(" 分"), 10000));
        assertTrue(page.pointFragment.rankText.isShown());
        assertEquals("Viewer", page.pointFragment.nicknameText.getText().toString());
        assertTrue(standing, standing.contains("\"rank\":" + page.pointFragment.rankText.getText() + ","));
        assertTrue(standing, standing.contains("\"totalScore\":" + page.pointFragment.sumButton.getText().toString().replace(" 分", "")));
        assertEquals("30 分", page.pointFragment.monthOneText.getText().toString());
        List<String> shown = AccountScreens.texts(page);
        assertTrue(shown.toString(), shown.indexOf("Watch for 10 minutes") >= 0
                && shown.indexOf("Watch for 10 minutes") < shown.indexOf("Watch 6 min of a video"));
        // OK (the remote) on the first watch task's tile opens its popup: the server's name and description of the task,
        // apart from the points and the watching time it earned today; back closes it
        page.pointFragment.groupTwoRecycler.getChildAt(0).requestFocusFromTouch();
        ModesStart.press(page, KeyEvent.KEYCODE_DPAD_CENTER);
        View task = page.pointFragment.popupWindow.getContentView();
        assertTrue(LooperWait.waitFor(() -> Views.texts(task, R.id.tv_task_title).contains("Watch for 10 minutes"), 10000));
        assertEquals("Earn points for every 10 minutes you watch.", Views.texts(task, R.id.tv_task_desc).get(0));
        assertEquals(watched, Views.texts(task, R.id.tv_task_count).get(0));
        Views.assertEachShowsItsWordApart(task, task.findViewById(R.id.tv_task_title), task.findViewById(R.id.tv_task_desc),
                task.findViewById(R.id.tv_task_sum), task.findViewById(R.id.tv_task_count));
        ModesStart.press(ModesStart.focusedWindow(task), KeyEvent.KEYCODE_BACK);
        assertFalse(page.pointFragment.popupWindow.isShowing());

        // the daily sign-in by the remote: the server gives the task's 2 points, and the page shows the new total
        int total = JsonParser.parseString(standing).getAsJsonObject().get("totalScore").getAsInt();
        page.pointFragment.signLayout.requestFocusFromTouch(); // a TV has no touch mode
        ModesStart.press(page, KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(LooperWait.waitFor(() -> ((total + 2) + "分").contentEquals(page.pointFragment.sumButton.getText()), 10000));
        assertTrue(AccountScreens.call(base + "/score/userInfo.json?passport=viewer@local", null).contains("\"totalScore\":" + (total + 2)));
        // its total button (the remote) opens the points record: the sign-in's 2 points, last, with the new total
        page.pointFragment.sumButton.requestFocusFromTouch();
        ModesStart.press(page, KeyEvent.KEYCODE_DPAD_CENTER);
        View record = page.pointFragment.popupWindow.getContentView();
        assertTrue(LooperWait.waitFor(() -> Views.texts(record, R.id.tv_record_project).contains("Daily sign-in"), 10000));
        assertEquals("Daily sign-in +2 " + (total + 2), Views.texts(record, R.id.tv_record_project).get(1) + " " // row 0: the titles
                + Views.texts(record, R.id.tv_record_score).get(1) + " " + Views.texts(record, R.id.tv_record_sum_score).get(1));

        // its mall button opens the points mall
        page.pointFragment.welfareButton.performClick();
        assertEquals(WelfareActivity.class.getName(), ModesStart.started(page).getComponent().getClassName());
    }

    /**
     * The course records: the entry asks for the course purchases, which are empty as nothing is bought; the
     * menu's history item shows the account's course history, which holds no course (its history is of
     * other albums).
     */
    @Test
    public void courseRecordsShowNoPurchaseAndOnlyCoursesInTheHistory() throws Exception {
        AccountScreens.call(base + "/his/manage.json", new FormBody.Builder().add("passport", "viewer@local").add("op", "1")
                .add("playrecords", "[{\"albumId\":201,\"videoId\":20102,\"watchTime\":60,\"recordTime\":3000}]").build());
        ListEduUserRelatedActivity records = (ListEduUserRelatedActivity) open(R.id.my_class);
        assertEquals("4", records.getIntent().getData().getQueryParameter("left_index"));
        // Robolectric's views are in touch mode until the window shows, so the screen's own focus on that
        // item in onCreate is refused (a TV has no touch mode); the remote moves the focus there.
        records.findViewById(R.id.item_edu_purchase).requestFocus();
        // the server's answer: no record, so the list stays hidden and the empty page shows
        assertTrue(LooperWait.waitFor(() -> records.purchaseFragment.isVisible()
                && records.purchaseFragment.loadingView.getVisibility() == View.GONE
                && records.purchaseFragment.recordLayout.getVisibility() == View.GONE, 10000));
        assertTrue(records.purchaseFragment.emptyView.isShown());
        // the menu, the header's entries and the empty page's message apart; no loading circle left over them
        assertFalse(records.loadingView.isShown());
        Views.assertEachShowsItsWordApart(records.findViewById(android.R.id.content), records.findViewById(R.id.item_edu_my),
                records.findViewById(R.id.item_edu_purchase), records.findViewById(R.id.layout_header_home),
                records.findViewById(R.id.layout_header_mine), records.findViewById(R.id.tv_edu_empty_view));

        records.findViewById(R.id.item_edu_history).requestFocus();
        assertTrue(LooperWait.waitFor(() -> records.collectionFragment.isVisible()
                && records.collectionFragment.emptyView.isShown(), 10000));
        assertFalse(records.collectionFragment.errorView.isShown());
        assertFalse(AccountScreens.texts(records).toString(), AccountScreens.texts(records).stream().anyMatch(text -> text.startsWith("River Town")));
    }

    /**
     * A course record marked on the history (MENU, one by one) and clicked, then the list moved on
     * past its row before the server answers: the server refuses the delete (it keeps no course
     * records to delete), and the screen says so and keeps the record (the answer, with no row to
     * reset, had stopped the screen).
     */
    @Test
    public void aCourseRecordWhoseDeleteFailsOutOfViewStaysListed() throws Exception {
        ContentServer server = ContentServer.startShared();
        int[] albums = {101, 102, 103, 104, 105, 201, 202, 203, 204};
        JsonElement[] categories = new JsonElement[albums.length];
        StringBuilder watched = new StringBuilder();
        List<Throwable> errors = new CopyOnWriteArrayList<>();
        AccountScreens.logIn("viewer@local"); // the server keeps the history of a logged-in account
        RxJavaPlugins.setErrorHandler(errors::add);
        try {
            for (int i = 0; i < albums.length; i++) {
                // the catalogue's albums taken as courses (category 21) for this case
                categories[i] = server.putInCatalogue("albums", albums[i], "cateCode", new JsonPrimitive(21));
                watched.append(i == 0 ? "[" : ",").append("{\"albumId\":").append(albums[i]).append(",\"recordTime\":").append(1000 + i).append('}');
            }
            AccountScreens.call(base + "/his/manage.json", new FormBody.Builder().add("passport", "viewer@local").add("op", "1")
                    .add("playrecords", watched.append(']').toString()).build());
            ListEduUserRelatedActivity records = (ListEduUserRelatedActivity) open(R.id.my_class);
            records.findViewById(R.id.item_edu_history).requestFocus();
            EduRelatedFragment history = records.collectionFragment;
            assertTrue(LooperWait.waitFor(() -> history.adapter != null && history.recordList.getChildCount() > 0, 10000));
            assertEquals(albums.length, history.adapter.getItemCount());
            records.onKeyUp(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
            history.confirmDialog.itemButton.performClick();
            RecyclerView list = history.recordList;
            list.scrollBy(0, list.getHeight()); // down to the first watched, the last record
            LooperWait.run(300);
            int last = albums.length - 1;
            int toasts = ShadowToast.shownToastCount();
            list.findViewHolderForAdapterPosition(last).itemView.performClick();
            list.scrollBy(0, -list.getHeight()); // back up before the answer: the record's row goes
            assertNull(list.findViewHolderForAdapterPosition(last));
            assertTrue(LooperWait.waitFor(() -> ShadowToast.shownToastCount() > toasts || !errors.isEmpty(), 10000));
            assertTrue(String.valueOf(errors), errors.isEmpty());
            assertEquals(albums.length, history.adapter.getItemCount());
            // down again, the record shows its delete mark and no progress
            list.scrollBy(0, list.getHeight());
            EduHistoryFavorAdapter.ItemViewHolder row = (EduHistoryFavorAdapter.ItemViewHolder) list.findViewHolderForAdapterPosition(last);
            assertEquals(View.VISIBLE, row.deleteIcon.getVisibility());
            assertEquals(View.GONE, row.progressBar.getVisibility());
        } finally {
            RxJavaPlugins.setErrorHandler(null);
            for (int i = 0; i < albums.length && categories[i] != null; i++) {
                server.putInCatalogue("albums", albums[i], "cateCode", categories[i]);
            }
            AccountScreens.call(base + "/his/manage.json", new FormBody.Builder().add("passport", "viewer@local").add("op", "2")
                    .add("playrecords", watched.toString()).build());
        }
    }

    /**
     * A course record opened from the history, and the screen left at once on the way back: the
     * record's reload, which the return starts, answers after the screen is gone and changes nothing
     * (it wrote into the screen's emptied list, which stopped the app).
     */
    @Test
    public void aCourseRecordsReloadAnsweringAfterTheScreenIsGoneChangesNothing() throws Exception {
        List<Throwable> errors = recordReloaded(R.id.my_class, false);
        assertTrue(String.valueOf(errors), errors.isEmpty());
    }

    /** The same record's reload on the way back, which the server fails: the screen stays (the failure stopped the app). */
    @Test
    public void aCourseRecordsReloadThatTheServerFailsLeavesTheScreen() throws Exception {
        List<Throwable> errors = recordReloaded(R.id.my_class, true);
        assertTrue(String.valueOf(errors), errors.isEmpty());
    }

    /** The same on the play history (the user's own history screen): the screen stays (the failure stopped the app). */
    @Test
    public void aHistoryRecordsReloadThatTheServerFailsLeavesTheScreen() throws Exception {
        List<Throwable> errors = recordReloaded(R.id.play_history, true);
        assertTrue(String.valueOf(errors), errors.isEmpty());
    }

    /**
     * A course record changed while the screen was away (the player's HistoryEvent) and the screen back in front:
     * the history list answers before the record's reload, and the reloaded record then takes the record's row
     * (the list emptied the row, and the reload's record was dropped).
     */
    @Test
    public void aChangedCourseRecordsReloadAnsweringAfterTheListTakesItsRow() throws Exception {
        ContentServer server = ContentServer.startShared();
        JsonElement category = server.putInCatalogue("albums", 201, "cateCode", new JsonPrimitive(21));
        String watched = "[{\"albumId\":201,\"recordTime\":1000}]";
        TestScheduler held = new TestScheduler();
        AccountScreens.logIn("viewer@local"); // the server keeps the history of a logged-in account
        try {
            AccountScreens.call(base + "/his/manage.json", new FormBody.Builder().add("passport", "viewer@local").add("op", "1")
                    .add("playrecords", watched).build());
            ActivityController<? extends Activity> screen = openScreen(R.id.my_class);
            View tab = screen.get().findViewById(R.id.item_edu_history);
            tab.requestFocus();
            EduRelatedFragment history = ((ListEduUserRelatedActivity) screen.get()).collectionFragment;
            assertTrue(LooperWait.waitFor(() -> history.adapter != null && history.recordList.getChildCount() > 0, 10000));
            Shadows.shadowOf(screen.get()).setCurrentFocus(tab); // the remote stays on the history tab (Robolectric's getCurrentFocus)
            screen.pause().stop();
            EventBus.getDefault().post(new HistoryEvent(0, 201));
            // the list's and the record's loads that the return starts are held and then started in that order, so
            // the list answers before the record's reload sends its request
            RxJavaPlugins.setIoSchedulerHandler(scheduler -> held);
            screen.restart().start().resume();
            RxJavaPlugins.setIoSchedulerHandler(null);
            held.triggerActions();
            assertTrue(LooperWait.waitFor(() -> history.currentHistory != null && !history.historyChanged, 10000));
            assertNotNull(history.historyRecords.get(0));
            assertSame(history.currentHistory, history.historyRecords.get(0));
            assertEquals(0, history.adapter.findPositionByAlbumId(201));
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null);
            server.putInCatalogue("albums", 201, "cateCode", category);
            AccountScreens.call(base + "/his/manage.json", new FormBody.Builder().add("passport", "viewer@local").add("op", "2")
                    .add("playrecords", watched).build());
        }
    }

    /**
     * Album 201 in viewer@local's history (as a course for the course records, my_class), its record clicked on
     * the history of the My page's entry (its detail opens) and the screen back in front, its server failing the
     * history meanwhile or the screen left at once after; the errors the screen's work let through to RxJava.
     */
    private static List<Throwable> recordReloaded(int entry, boolean serverFails) throws Exception {
        ContentServer server = ContentServer.startShared();
        boolean course = entry == R.id.my_class;
        JsonElement category = course ? server.putInCatalogue("albums", 201, "cateCode", new JsonPrimitive(21)) : null;
        JsonElement name = null;
        String watched = "[{\"albumId\":201,\"recordTime\":1000}]";
        List<Throwable> errors = new CopyOnWriteArrayList<>();
        AccountScreens.logIn("viewer@local"); // the server keeps the history of a logged-in account
        RxJavaPlugins.setErrorHandler(errors::add);
        try {
            AccountScreens.call(base + "/his/manage.json", new FormBody.Builder().add("passport", "viewer@local").add("op", "1")
                    .add("playrecords", watched).build());
            ActivityController<? extends Activity> screen = openScreen(entry);
            if (course) {
                screen.get().findViewById(R.id.item_edu_history).requestFocus();
            }
            Supplier<RecyclerView> list = () -> course ? ((ListEduUserRelatedActivity) screen.get()).collectionFragment.recordList
                    : ((ListUserRelatedActivity) screen.get()).recordFragment.customRecyclerView2;
            assertTrue(LooperWait.waitFor(() -> list.get() != null && list.get().getChildCount() > 0, 10000));
            list.get().getChildAt(0).performClick();
            if (serverFails) {
                name = server.putInCatalogue("albums", 201, "name", JsonNull.INSTANCE); // the history's answer fails (500)
            }
            screen.pause().stop().restart().start().resume(); // back from the detail: the record is reloaded
            if (!serverFails) {
                screen.pause().stop().destroy();
            }
            LooperWait.waitFor(() -> !errors.isEmpty(), 3000);
            return errors;
        } finally {
            RxJavaPlugins.setErrorHandler(null);
            if (name != null) {
                server.putInCatalogue("albums", 201, "name", name);
            }
            if (category != null) {
                server.putInCatalogue("albums", 201, "cateCode", category);
            }
            AccountScreens.call(base + "/his/manage.json", new FormBody.Builder().add("passport", "viewer@local").add("op", "2")
                    .add("playrecords", watched).build());
        }
    }
}
