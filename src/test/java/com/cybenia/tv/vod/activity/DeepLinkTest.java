package com.cybenia.tv.vod.activity;

import static org.junit.Assert.assertEquals;
import static com.cybenia.vod.LooperWait.waitFor;
import static com.cybenia.vod.Views.texts;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import app.compress.MmkvUtils;
import com.cybenia.tv.vod.videodetail.activity.VideoActivity;

import com.cybenia.tv.vod.R;

import java.util.List;

import contentserver.ContentServer;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's external entry: a VIEW link of another app reaches ProcessActivity, which forwards it to its screen. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {
    @BeforeClass
    public static void startContentServer() throws Exception {
        ContentServer.startShared();
    }

    @Test
    public void aDetailLinkOpensTheDetailScreenOnceThePrivacyIsAccepted() throws Exception {
        MmkvUtils.putInt(1, "KEY_ALERT_PRIVACY_VERSION"); // the privacy version the server asks for, accepted before
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("yt://vod.example/videodetail?aid=101&vid=10101"));
        Intent next = forwarded(link);
        assertEquals(VideoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("/videodetail.internal", next.getData().getPath());
        assertEquals("101", next.getData().getQueryParameter("aid"));
    }

    /**
     * Category browsing from outside: the GRIDLIST action (its extras handed on) opens a category's grid, a
     * /listvideo link (its query handed on) a label's albums; each loads its list from the server.
     */
    @Test
    public void theGridListActionAndTheListVideoLinkOpenTheirListsWithContent() throws Exception {
        MmkvUtils.putInt(1, "KEY_ALERT_PRIVACY_VERSION");
        Intent action = new Intent("com.cybenia.tv.vod.action.GRIDLIST").putExtra("cate_id", "100");
        Intent next = forwarded(action);
        GridListActivityNew grid = Robolectric.buildActivity(GridListActivityNew.class, next).setup().get();
        assertTrue(waitFor(() -> grid.gridList.getChildCount() == 4));
        assertEquals(List.of("Quiet Orbit", "Harbour Lights", "The Long Road North", "Paper Moon Cafe"),
                texts(grid.gridList, R.id.grid_model_title));

        next = forwarded(new Intent(Intent.ACTION_VIEW, Uri.parse("yt://vod.example/listvideo?label_id=302")));
        ListVideoActivity list = Robolectric.buildActivity(ListVideoActivity.class, next).setup().get();
        assertTrue(waitFor(() -> list.adapter.getItemCount() > 0));
        assertEquals("Family evenings", list.title.getText().toString());
        assertEquals(3, list.adapter.getItemCount());
    }

    /** An action sent without extras is forwarded all the same: the PAY action opens the cashier. */
    @Test
    public void anActionWithoutExtrasOpensItsScreen() throws Exception {
        MmkvUtils.putInt(1, "KEY_ALERT_PRIVACY_VERSION");
        Intent next = forwarded(new Intent("com.cybenia.tv.vod.action.PAY"));
        assertEquals(PayActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The screen ProcessActivity (which the intent resolves to) forwards it to; it finishes. */
    private static Intent forwarded(Intent intent) throws Exception {
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertEquals(ProcessActivity.class.getName(), target.activityInfo.name);
        com.tordania.RendererBinding.register();
        ProcessActivity entry = Robolectric.buildActivity(ProcessActivity.class, intent).setup().get();
        Intent[] next = new Intent[1];
        assertTrue("the intent is forwarded", waitFor(() -> (next[0] = shadowOf(entry).getNextStartedActivity()) != null));
        assertTrue(entry.isFinishing());
        return next[0];
    }
}
