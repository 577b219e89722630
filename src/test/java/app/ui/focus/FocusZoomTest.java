package app.ui.focus;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.widget.lb.focus.MyFocusHighlightHelper;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The leanback rows' focus zoom, as their presenters drive it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FocusZoomTest {

    @Test
    public void focusedCardGrowsToItsZoomFactorAndShrinksBack() {
        View card = new View(RuntimeEnvironment.getApplication());
        MyFocusHighlightHelper.BrowseItemFocusHighlight highlight =
                new MyFocusHighlightHelper.BrowseItemFocusHighlight(1, false);
        float zoom = card.getResources().getFraction(R.fraction.lb_focus_zoom_factor_small, 1, 1);

        highlight.onItemFocused(card, true);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals(zoom, card.getScaleX(), 0.001f);
        assertEquals(zoom, card.getScaleY(), 0.001f);

        highlight.onItemFocused(card, false);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals(1f, card.getScaleX(), 0.001f);
    }

    @Test
    public void zoomIndexZeroKeepsSizeAndUnknownIndexIsRefused() {
        View card = new View(RuntimeEnvironment.getApplication());
        new FocusZoom.FocusZoomScaler(0).setFocused(card, true);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals(1f, card.getScaleX(), 0.001f);
        try {
            new FocusZoom.FocusZoomScaler(8);
            throw new AssertionError("index 8 accepted");
        } catch (IllegalArgumentException expected) {
            // only indices 0 to 7 name a zoom factor
        }
    }
}
