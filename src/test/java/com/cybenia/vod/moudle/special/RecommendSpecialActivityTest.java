package com.cybenia.vod.moudle.special;

import static com.cybenia.vod.LooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.cybenia.tv.vod.R;
import com.cybenia.vod.application.LauncherApp;
import com.cybenia.vod.itemviews.BubbleItemView;
import com.cybenia.vod.moudle.play.VideoDetailActivity;
import com.cybenia.vod.moudle.play.entity.VideoPlayEntity;

import contentserver.ContentServer;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The legacy app's topic: a topic tile of the home page opens the topic with the content server's albums of that
 * row; an album there opens its detail.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LauncherApp.class)
public class RecommendSpecialActivityTest {
    @BeforeClass
    public static void startContentServer() throws Exception {
        ContentServer.startShared();
    }

    @Test
    public void topicShowsItsAlbums() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), RecommendSpecialActivity.class);
        start.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        start.putExtra("special_id_key", 11);
        start.putExtra("position", 7);
        start.putExtra("type", 2);
        RecommendSpecialActivity topic = Robolectric.buildActivity(RecommendSpecialActivity.class, start).setup().get();
        ViewGroup container = topic.findViewById(R.id.special_gallery_container);
        waitFor(() -> container.getChildCount() >= 2);
        AdapterView<?> gallery = (AdapterView<?>) container.getChildAt(1);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < gallery.getAdapter().getCount(); i++) {
            View item = gallery.getAdapter().getView(i, null, gallery);
            if (item instanceof BubbleItemView) {
                names.add(((BubbleItemView) item).info.getName());
            }
        }
        assertEquals("[Harbour Lights, River Town, The Long Road North, Night Shift]", names.toString());

        gallery.performItemClick(gallery.getAdapter().getView(0, null, gallery), 0, 0);
        Intent open = shadowOf(topic).getNextStartedActivity();
        assertEquals("a free film opens its detail", VideoDetailActivity.class.getName(), open.getComponent().getClassName());
        VideoPlayEntity video = (VideoPlayEntity) open.getSerializableExtra("video");
        assertEquals("101/10101", video.sid + "/" + video.vid);
    }
}
