package scalemenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.leanback.widget.Presenter;

import com.cybenia.tv.vod.R;

import java.util.Collections;

import app.scalemenu.callback.ContentItemDiffCallback;
import menu.ScaleContentClarityMenuItem;
import menu.ScaleContentOnlySeeMenuItem;
import menu.ScaleContentSpeedMenuItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The player's scale menu rows: what a row shows, how focus recolours it, and the only-see diff. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScaleMenuPresenterTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private Presenter.ViewHolder bind(Presenter presenter, Object item) {
        Presenter.ViewHolder holder = presenter.onCreateViewHolder(new FrameLayout(activity));
        presenter.onBindViewHolder(holder, item, Collections.emptyList());
        return holder;
    }

    private int color(int res) {
        return ContextCompat.getColor(activity, res);
    }

    @Test
    public void speedRowShowsTheSelectedSpeedInRedAndFocusTurnsItLightThenBack() {
        Presenter.ViewHolder holder = bind(new SpeedMenuAdapter(activity), new ScaleContentSpeedMenuItem("1.5X", true));
        View row = holder.view.findViewById(R.id.cl_scale_menu_speed);
        TextView text = holder.view.findViewById(R.id.tv_scale_menu_speed);
        assertEquals("1.5X", text.getText().toString());
        assertEquals(color(R.color.tv_color_ff6247), text.getCurrentTextColor());

        row.getOnFocusChangeListener().onFocusChange(row, true);
        assertEquals(color(R.color.tv_color_e8e8ff), text.getCurrentTextColor());
        row.getOnFocusChangeListener().onFocusChange(row, false);
        assertEquals(color(R.color.tv_color_ff6247), text.getCurrentTextColor());
    }

    @Test
    public void clarityRowRecycledFromAMembersRowToAPlainOneShowsNoBadge() {
        ClarityMenuAdapter adapter = new ClarityMenuAdapter(activity);
        Presenter.ViewHolder holder = bind(adapter, new ScaleContentClarityMenuItem(false, null, "4K", false, true, false, true));
        View badge = holder.view.findViewById(R.id.iv_scale_menu_clarity);
        assertEquals(View.VISIBLE, badge.getVisibility());

        adapter.onBindViewHolder(holder, new ScaleContentClarityMenuItem(false, null, "720P", false, false, false, false), Collections.emptyList());
        assertEquals(View.GONE, badge.getVisibility());
    }

    @Test
    public void focusedClarityRowTakesItsOwnBackgroundWhateverRowWasBoundLast() {
        ClarityMenuAdapter adapter = new ClarityMenuAdapter(activity);
        View members = bind(adapter, new ScaleContentClarityMenuItem(false, null, "4K", false, true, false, true)).view.findViewById(R.id.cl_scale_menu_clarity);
        View plain = bind(adapter, new ScaleContentClarityMenuItem(false, null, "720P", false, false, false, false)).view.findViewById(R.id.cl_scale_menu_clarity);

        members.getOnFocusChangeListener().onFocusChange(members, true);
        plain.getOnFocusChangeListener().onFocusChange(plain, true);
        assertEquals(0xFF593132, ((GradientDrawable) members.getBackground()).getColor().getDefaultColor());
        assertEquals(0xFFF24894, ((GradientDrawable) plain.getBackground()).getColor().getDefaultColor());
    }

    @Test
    public void onlySeeAllEntryShowsOneNameAndOtherEntriesShowNameAndTime() {
        ScaleContentOnlySeeMenuItem all = new ScaleContentOnlySeeMenuItem();
        all.setItemId("0");
        all.setItemName("全部");
        View allRow = bind(new OnlySeeMenuAdapter(activity), all).view;
        assertEquals(View.VISIBLE, allRow.findViewById(R.id.tv_only_see_all_name).getVisibility());
        assertEquals(View.GONE, allRow.findViewById(R.id.tv_only_see_name).getVisibility());
        assertEquals("全部", ((TextView) allRow.findViewById(R.id.tv_only_see_all_name)).getText().toString());

        ScaleContentOnlySeeMenuItem actor = new ScaleContentOnlySeeMenuItem();
        actor.setItemId("7");
        actor.setItemName("A");
        actor.setAllTime("12分钟");
        View actorRow = bind(new OnlySeeMenuAdapter(activity), actor).view;
        assertEquals(View.GONE, actorRow.findViewById(R.id.tv_only_see_all_name).getVisibility());
        assertEquals("A", ((TextView) actorRow.findViewById(R.id.tv_only_see_name)).getText().toString());
        assertEquals("12分钟", ((TextView) actorRow.findViewById(R.id.tv_only_see_all_time)).getText().toString());
    }

    @Test
    public void onlySeeDiffMatchesByNameAndRebindsOnlyWhenTheSelectionChanges() {
        ContentItemDiffCallback diff = new ContentItemDiffCallback();
        ScaleContentOnlySeeMenuItem before = new ScaleContentOnlySeeMenuItem();
        before.setItemName("A");
        ScaleContentOnlySeeMenuItem after = new ScaleContentOnlySeeMenuItem();
        after.setItemName("A");
        after.setHasCurrentSelected(true);
        assertTrue(diff.areItemsTheSame(before, after));
        assertFalse(diff.areContentsTheSame(before, after));
        after.setItemName("B");
        assertFalse(diff.areItemsTheSame(before, after));
    }
}
