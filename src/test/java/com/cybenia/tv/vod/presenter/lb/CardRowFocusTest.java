package com.cybenia.tv.vod.presenter.lb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.Presenter;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.customview.RippleDiffuse;
import com.cybenia.tv.vod.lib.model.ContentGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The remote's way into a home row: the row's album cards take focus, the focused card swaps
 * its name label for the focus overlay (name, description, episode hint), and Right moves focus to
 * the next card, whose overlay then shows while the first card's label comes back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class CardRowFocusTest {

    @Test
    public void cardsTakeFocusAndRightMovesIt() {
        // the focused card's ripple repeats itself: frames run only as the waits move the clock
        ShadowChoreographer.setPaused(true);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        ArrayObjectAdapter albums = new ArrayObjectAdapter(new TypeTwoContentPresenter());
        for (int i = 0; i < 4; i++) {
            ContentGroup.DataBean.ContentsBean.AlbumListBean album = new ContentGroup.DataBean.ContentsBean.AlbumListBean();
            album.tvName = "Album " + i;
            album.tvComment = "About album " + i;
            albums.add(album);
        }
        HorizontalGridView row = new HorizontalGridView(activity);
        row.setAdapter(new ItemBridgeAdapter(albums));
        FrameLayout root = new FrameLayout(activity);
        root.addView(row, new FrameLayout.LayoutParams(1920, 400));
        activity.setContentView(root);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);

        assertTrue("the row gives its focus to a card", row.requestFocus());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        View first = row.getChildAt(0);
        assertTrue(first.hasFocus());
        assertEquals(View.VISIBLE, first.findViewById(R.id.type_two_focus_root).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.tv_type_two_name).getVisibility());
        assertTrue("the focused card's name stands above its description",
                first.findViewById(R.id.type_two_focus_name).getBottom() <= first.findViewById(R.id.type_two_focus_desc).getTop());

        // what the window does with Right: search the next focus from the focused card and move it there
        View next = row.findFocus().focusSearch(View.FOCUS_RIGHT);
        assertTrue(next != null && next.requestFocus(View.FOCUS_RIGHT));
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(1, row.getSelectedPosition());
        View second = row.getLayoutManager().findViewByPosition(1);
        assertTrue(second.hasFocus());
        assertEquals(View.VISIBLE, second.findViewById(R.id.type_two_focus_root).getVisibility());
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_type_two_name).getVisibility());

        // the first card's waves stop with its focus, those still queued to start as well
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        List<?> waves = ((RippleDiffuse) first.findViewById(R.id.type_two_focus_play)).waveViews;
        assertEquals(3, waves.size());
        for (Object wave : waves) {
            assertNull(((View) wave).getAnimation());
        }
    }

    /** A card that showed a content without a comment, then bound to one with a comment, shows that comment. */
    @Test
    public void aCardReboundToAContentWithACommentShowsIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TypeOneContentPresenter presenter = new TypeOneContentPresenter();
        Presenter.ViewHolder card = presenter.onCreateViewHolder(new FrameLayout(activity));
        presenter.onBindViewHolder(card, content("Plain", ""));
        presenter.onBindViewHolder(card, content("Told", "About Told"));
        TextView desc = card.view.findViewById(R.id.type_one_focus_desc);
        assertEquals(View.VISIBLE, desc.getVisibility());
        assertEquals("About Told", desc.getText().toString());
    }

    private static ContentGroup.DataBean.ContentsBean content(String name, String comment) {
        ContentGroup.DataBean.ContentsBean content = new ContentGroup.DataBean.ContentsBean();
        content.type = "0";
        content.name = name;
        content.tvComment = comment;
        return content;
    }
}
