package com.cybenia.vod.moudle.play;

import static com.cybenia.vod.LooperWait.waitFor;
import static com.cybenia.vod.Views.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.FragmentManager;
import android.content.Intent;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cybenia.tv.vod.R;
import com.cybenia.vod.LegacyHistory;
import com.cybenia.vod.Views;
import com.cybenia.vod.application.LauncherApp;
import com.cybenia.vod.moudle.homepage.HomePageActivity;
import com.cybenia.vod.moudle.play.views.VideoDetailButtonContainer;
import com.cybenia.vod.moudle.usercenter.activity.LoginPayActivity;

import com.cybenia.vod.moudle.play.event.FeeEpisodePlayEvent;
import com.cybenia.vod.moudle.play.event.PlayCompletionEvent;
import de.greenrobot.event.EventBus;
import com.cybenia.vod.moudle.play.entity.VideoPlayEntity;
import com.cybenia.vod.moudle.rank.RankingActivity;
import android.widget.AdapterView;
import android.widget.ListView;
import org.robolectric.android.controller.ActivityController;
import contentserver.ContentServer;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;


/** The legacy VIP play screen finds its player, detail and recommendation panes in its layout. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LauncherApp.class)
public class VipPlayerActivityTest {
    @BeforeClass
    public static void startContentServer() throws Exception {
        ContentServer.startShared();
    }


    @Test
    public void screenHoldsPlayerDetailAndRecommendations() {
        VipPlayerActivity activity = Robolectric.buildActivity(VipPlayerActivity.class, new Intent()).setup().get();
        FragmentManager fragments = activity.getFragmentManager();
        assertTrue(fragments.findFragmentById(R.id.fragment_player) instanceof PlayerFragment);
        assertTrue(fragments.findFragmentById(R.id.videodetail) instanceof VipVideoDetailFragment);
        assertTrue(fragments.findFragmentById(R.id.videorecomment) instanceof VideoRecommendFragment);
    }

    /** The VIP play screen that the home page's paid film tile (Long Road North) opens. */
    private static VipPlayerActivity openPaidFilm() throws Exception {
        return openTile(1, R.id.rect03);
    }

    /** The VIP play screen that the home page's paid tile opens (row 1 rect03: Long Road North, row 3 rect02: Night Shift). */
    private static VipPlayerActivity openTile(int row, int tile) throws Exception {
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomePageActivity.class)).setup().get();
        RecyclerView rows = (RecyclerView) home.recommendFragment.getScrollView();
        waitFor(() -> rows.getAdapter().getItemCount() > 0);
        rows.scrollToPosition(row);
        waitFor(() -> rows.findViewHolderForAdapterPosition(row) != null);
        rows.findViewHolderForAdapterPosition(row).itemView.findViewById(tile).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(VipPlayerActivity.class.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(VipPlayerActivity.class, open).setup().get();
    }

    /**
     * The legacy app's VIP play: a paid film's tile on the home page opens the VIP player; the film's permission
     * is refused (nobody pays here), so the player fetches the film's play information and plays
     * its preview.
     */
    @Test
    public void paidFilmTilePlaysThePreview() throws Exception {
        VipPlayerActivity vip = openPaidFilm();
        PlayerFragment player = (PlayerFragment) vip.getFragmentManager().findFragmentById(R.id.fragment_player);
        waitFor(() -> player.mVideoPlayEntity != null && player.mVideoPlayEntity.playUrl != null);
        assertTrue(String.valueOf(player.mVideoPlayEntity.playUrl),
                String.valueOf(player.mVideoPlayEntity.playUrl).endsWith("/media/playlist.m3u8?vid=10201&preview=1"));
    }

    /**
     * The paid film's VIP player is drawn whole: its Episodes and Trailer buttons have no description,
     * which stays hidden (drawing it with no text threw).
     */
    @Test
    @Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void paidFilmScreenIsDrawn() throws Exception {
        VipPlayerActivity vip = openPaidFilm();
        waitFor(() -> vip.findViewById(VideoDetailButtonContainer.BUTTONS.TRAILER.hashCode()) != null);
        View window = vip.getWindow().getDecorView();
        window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    /**
     * The legacy app's pay: for a user who has not paid, the VIP player offers the server's commodities for the
     * film; its single-film button opens the pay page for that film at the server's price, which
     * shows the pay QR code from the server.
     */
    @Test
    @Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
    public void unpaidUserIsOfferedTheFilmOnThePayPage() throws Exception {
        VipPlayerActivity vip = openPaidFilm();
        waitFor(() -> vip.findViewById(VideoDetailButtonContainer.BUTTONS.FEE_ALBUM.hashCode()) != null);
        vip.findViewById(VideoDetailButtonContainer.BUTTONS.FEE_ALBUM.hashCode()).performClick();
        Intent pay = shadowOf(vip).getNextStartedActivity();
        assertEquals(LoginPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(1, pay.getIntExtra(LoginPayActivity.TYPE_KEY, -1));

        LoginPayActivity page = Robolectric.buildActivity(LoginPayActivity.class, pay).setup().get();
        assertEquals("5", ((TextView) page.findViewById(R.id.dialog2_content2_textview)).getText().toString());
        ImageView qr = page.findViewById(R.id.dialog2_qrcode_image);
        waitFor(() -> qr.getDrawable() instanceof BitmapDrawable);
        assertTrue(qr.getDrawable() instanceof BitmapDrawable);
        Views.assertEachShowsItsWordApart(page.findViewById(android.R.id.content), page.findViewById(R.id.dialog2_title_textview),
                page.findViewById(R.id.dialog2_content2_textview), qr, page.findViewById(R.id.dialog2_content_textview));
    }

    /**
     * A paid series (Night Shift): its first episode, free to start, plays its preview; a paid episode
     * chosen in the episode list is refused (nobody pays), so the player stays on the first and offers the pay page.
     */
    @Test
    public void paidSeriesPlaysItsPreviewThenOffersThePayPage() throws Exception {
        VipPlayerActivity vip = openTile(3, R.id.rect02);
        PlayerFragment player = (PlayerFragment) vip.getFragmentManager().findFragmentById(R.id.fragment_player);
        waitFor(() -> player.mVideoPlayEntity != null && player.mVideoPlayEntity.playUrl != null);
        assertTrue(String.valueOf(player.mVideoPlayEntity.playUrl),
                String.valueOf(player.mVideoPlayEntity.playUrl).endsWith("/media/playlist.m3u8?vid=20201&preview=1"));
        EventBus.getDefault().post(new FeeEpisodePlayEvent(1)); // as the episode list posts a paid episode
        Intent[] pay = new Intent[1];
        waitFor(() -> (pay[0] = shadowOf(vip).getNextStartedActivity()) != null);
        assertEquals(LoginPayActivity.class.getName(), pay[0].getComponent().getClassName());
    }

    /**
     * A paid episode of Night Shift on the history page (a member watched it) opens the VIP player there;
     * its permission is refused before anything played, so the player offers the pay page (it threw
     * rolling back to the last played episode, of which there was none).
     */
    @Test
    public void paidEpisodeFromTheHistoryOffersThePayPage() throws Exception {
        LegacyHistory.played(20202L, 202L, "Night Shift 2", 60, 1);
        Intent open = LegacyHistory.openFirstRow();
        assertEquals(VipPlayerActivity.class.getName(), open.getComponent().getClassName());
        VipPlayerActivity vip = Robolectric.buildActivity(VipPlayerActivity.class, open).setup().get();
        Intent[] pay = new Intent[1];
        waitFor(() -> (pay[0] = shadowOf(vip).getNextStartedActivity()) != null);
        assertEquals(LoginPayActivity.class.getName(), pay[0].getComponent().getClassName());
    }

    /**
     * The ranking's paid film (ottFee 1) opens the VIP player, which plays the album's trailer (its preview,
     * as album/videos.json lists it); the trailer button opens the trailer's own player.
     */
    @Test
    public void rankedPaidFilmPlaysItsTrailerAndTheTrailerButtonOpensIt() throws Exception {
        ActivityController<RankingActivity> shown = Robolectric.buildActivity(RankingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RankingActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)).setup();
        RankingActivity ranking = shown.get();
        waitFor(() -> find(ranking.findViewById(android.R.id.content), ListView.class) != null);
        ListView rows = find(ranking.findViewById(android.R.id.content), ListView.class);
        AdapterView<?> movies = find(rows.getAdapter().getView(0, null, rows), AdapterView.class);
        Intent open = null;
        for (int i = 0; open == null || ((VideoPlayEntity) open.getSerializableExtra("video")).sid != 102; i++) {
            movies.performItemClick(movies.getAdapter().getView(i, null, movies), i, i);
            open = shadowOf(ranking).getNextStartedActivity();
        }
        shown.pause().stop().destroy();
        assertEquals(VipPlayerActivity.class.getName(), open.getComponent().getClassName());
        VipPlayerActivity vip = Robolectric.buildActivity(VipPlayerActivity.class, open).setup().get();
        PlayerFragment player = (PlayerFragment) vip.getFragmentManager().findFragmentById(R.id.fragment_player);
        waitFor(() -> player.mVideoPlayEntity != null && player.mVideoPlayEntity.playUrl != null);
        assertTrue(String.valueOf(player.mVideoPlayEntity.playUrl),
                String.valueOf(player.mVideoPlayEntity.playUrl).endsWith("/media/playlist.m3u8?vid=10201&preview=1"));

        int trailer = VideoDetailButtonContainer.BUTTONS.TRAILER.hashCode();
        waitFor(() -> vip.findViewById(trailer) != null);
        vip.findViewById(trailer).performClick();
        assertEquals(TrailePlayActivity.class.getName(), shadowOf(vip).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * A film's preview ends while the server's commodities have not come (their request failed or is
     * still out): the screen leaves full screen with no pay offer (it threw).
     */
    @Test
    public void previewEndingBeforeTheCommoditiesLeavesFullScreen() {
        VipPlayerActivity vip = Robolectric.buildActivity(VipPlayerActivity.class, new Intent()).setup().get();
        vip.setFullScreen(true);
        vip.onEventMainThread(new PlayCompletionEvent(60000L, 60000L));
        assertFalse(vip.isFullScreen());
    }
}
